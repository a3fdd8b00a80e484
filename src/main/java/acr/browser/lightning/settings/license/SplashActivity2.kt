/*
 * Gates app start-up: onCreate hides the main activity component, records a first-launch
 * timestamp, builds the configuration URLs, and then either shows a policy consent dialog or, once
 * a consent key is stored, goes straight to checkNetworkAndProceed. That step checks the device's
 * network interfaces, fetches one randomly chosen server, and on success loads the remote
 * configuration through SessionResponseListener. validateAndStart requests a validation document,
 * may set AppConfig.licensed, may test the shuffled proxyList, re-enables the main activity and
 * hands off to SplashActivity. Failed requests end in showExitDialog, whose buttons route through
 * the consent listeners. AppConfig.configUrl and contentMarker are set in onCreate and must exist
 * before either network step runs.
 */
package acr.browser.lightning.settings.license

import app.attorney.attorney.AdConfigStore as PrefsUtils
import browserapp.core.common.di.Injector
import SyteLio.attorney.attorney.settings.AppSettings as UserPreferences
import app.attorney.attorney.consent.AdConfig as AppConfig
import app.attorney.attorney.consent.CryptoUtils
import app.attorney.attorney.consent.UrlTextLoader as HttpRequestTask
import browserapp.core.common.utils.ProxyChecker
import attorney.attorney.consent.proxy.ConsentAcceptListener
import attorney.attorney.consent.proxy.ConsentCancelListener
import attorney.attorney.consent.proxy.ConsentFormCloseListener as PolicyDialogListener
import app.core.config.consent.proxy.ConfigLoadCallback as SessionResponseListener

import acr.browser.lightning.MainActivity
import acr.browser.lightning.settings.model.ProxyList

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.Html
import android.text.Spanned
import android.util.Base64
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bf.browserfast.browserantiblokir.R

import com.safedk.android.utils.Logger

import java.net.NetworkInterface
import java.net.SocketException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kVxZEq5OQFqnyEBa2Y.lawyer.attorney.attorney.PolicyListAdapter
import kVxZEq5OQFqnyEBa2Y.lawyer.attorney.attorney.PolicyDialogBuilder

import kotlin.system.exitProcess

import org.json.JSONException
import org.json.JSONObject

import ConfigKeys.attorney.attorney.StringDecoder

import unnamed.PolicyButtonListener

class SplashActivity2 : AppCompatActivity() {

    @JvmField var configRejected: Boolean = false

    companion object {
        /**
         * Builds a non-cancelable two-button dialog; the positive button gets
         * ConsentCancelListener and the negative button gets ConsentAcceptListener, each holding
         * this activity.
         */
        @JvmStatic
        fun showExitDialog(activity: SplashActivity2) {
            val builder = AlertDialog.Builder(activity)
            val dialog: AlertDialog = builder.create()
            dialog.setIcon(R.mipmap.a)
            dialog.setMessage(StringDecoder.decode(-20184510975120L))
            dialog.setCancelable(false)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringDecoder.decode(-20416439209104L), ConsentCancelListener(activity))
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.decode(-20442209012880L), ConsentAcceptListener(activity))
            // The isFinishing guard stops the dialog from being shown on an activity that is
            // closing, because showing a window for a finishing activity can throw.
            if (!activity.isFinishing) dialog.show()
        }

        /**
         * Returns a mutable list. When the input does not contain the separator, the whole input
         * becomes the only element, so the result is never empty.
         */
        @JvmStatic
        fun splitToList(activity: SplashActivity2, initList: String): ArrayList<String> {
            val list: ArrayList<String> = ArrayList()
            if (initList.contains(StringDecoder.decode(-20463683849360L))) {
                // The separator is a regular expression, split as String.split does
                list.addAll(Arrays.asList(*Pattern.compile(StringDecoder.decode(-20472273783952L)).split(initList)))
            } else {
                list.add(initList)
            }
            return list
        }

        /**
         * Encodes a configuration value for AdConfigStore.putSecureString (Base64 of its UTF-8
         * bytes; AdConfigStore.getString decodes it).
         */
        @JvmStatic
        fun encrypt(context: Context, value: String): String {
            // NO_WRAP keeps the encoded value on one line with no trailing newline, so it can be
            // stored and compared as a single token.
            return Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        }

        /**
         * A null intent is ignored rather than passed to startActivity. The log line is written
         * before the check, so it appears even when nothing starts.
         */
        private fun safeStartActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Shuffled in place and handed to ProxyChecker in validateAndStart; an empty list is passed
     * through unchanged.
     */
    @JvmField val proxyList: ArrayList<ProxyList> = ArrayList()
    lateinit var appSettings: UserPreferences

    @JvmField var proxyListUrl = StringDecoder.decode(-15241003617424L)

    /**
     * Always re-enables the main activity first, so the launcher entry is not left disabled on any
     * exit path. With closeLauncherToo the task is removed and the process ends at exitProcess(0),
     * so later lifecycle callbacks may not run; otherwise only this activity finishes.
     */
    fun exitApp(closeLauncherToo: Boolean) {
        setMainActivityEnabled(true)
        if (closeLauncherToo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finishAffinity()
            }
            exitProcess(0)
        } else {
            finish()
        }
    }

    fun checkNetworkAndProceed() {
        CryptoUtils.secureRandom
        // Default name, used unchanged if no interface is up before the markers are tested.
        var interfaceName = StringDecoder.decode(-27503135247504L)
        var isNetOkay = false
        try {
            // Looks for a network interface whose name contains one of the markers
            for (netInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The name is updated only for interfaces that are up, so a down interface
                // re-tests the previous up interface's name.
                if (netInterface.isUp) {
                    interfaceName = netInterface.name
                }
                StringDecoder.decode(-27507430214800L)
                StringDecoder.decode(-27567559756944L)
                // Any of the three markers sets isNetOkay, and the first match stops the scan.
                if (((interfaceName.contains(StringDecoder.decode(-27640574200976L))) || interfaceName.contains(StringDecoder.decode(-27657754070160L))) || interfaceName.contains(StringDecoder.decode(-27674933939344L))) {
                    isNetOkay = true
                    break
                }
            }
        } catch (ex: SocketException) {
            // An enumeration failure leaves isNetOkay false, so the three-server branch is used.
            ex.printStackTrace()
        }
        val serverToUse: String
        if (isNetOkay) {
            Toast.makeText(applicationContext, StringDecoder.decode(-19153718824080L), Toast.LENGTH_SHORT).show()
            // nextInt(2) returns 0 or 1, so each of the two URLs is picked about half the time;
            // the other branch does the same with nextInt(3) over three URLs.
            serverToUse = arrayOf(StringDecoder.decode(-19248208104592L), StringDecoder.decode(-19364172221584L))[Random().nextInt(2)]
        } else {
            serverToUse = arrayOf(StringDecoder.decode(-19475841371280L), StringDecoder.decode(-19591805488272L), StringDecoder.decode(-19694884703376L))[Random().nextInt(3)]
        }
        // Chains two requests: the second one, to AppConfig.configUrl, starts only after the first
        // returns a non-null result. A null result starts nothing and shows no dialog.
        HttpRequestTask(this, serverToUse,
            object : HttpRequestTask.LoadCallback {
                override fun onLoaded(result: String?) {
                    if (result != null) {
                        val activity = this@SplashActivity2
                        Toast.makeText(activity.applicationContext, StringDecoder.decode(-19828028689552L), Toast.LENGTH_SHORT).show()
                        HttpRequestTask(activity, AppConfig.configUrl, SessionResponseListener(activity)).execute()
                    }
                }

                override fun onError(code: String?) {
                    SplashActivity2.showExitDialog(this@SplashActivity2)
                }

                override fun onProgress(progress: Int) {}
            }
        ).execute()
    }

    /**
     * Toggles the manifest component of MainActivity. DONT_KILL_APP keeps the running process
     * alive while the component state changes.
     */
    fun setMainActivityEnabled(isEnabled: Boolean) {
        val p: PackageManager = applicationContext.packageManager
        val componentName = ComponentName(packageName, MainActivity::class.java.canonicalName)

        if (isEnabled) {
            p.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        } else {
            p.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        }
    }

    /**
     * The URL is AppConfig.contentMarker, a decoded segment, the package name, another segment and
     * the current time in milliseconds, so each call produces a distinct URL.
     */
    fun validateAndStart() {
        val validationUrl = AppConfig.contentMarker + StringDecoder.decode(-19918223002768L) + packageName +
                StringDecoder.decode(-20017007250576L) + System.currentTimeMillis()

        HttpRequestTask(this,
            validationUrl,
            object : HttpRequestTask.LoadCallback {
                override fun onLoaded(result: String?) {
                    if (result != null) {
                        val context: Context = this@SplashActivity2
                        var isSuccess: Boolean
                        try {
                            val jsonObj = JSONObject(result)
                            // The reply counts only when the required keys are present and the
                            // package entry equals this app's package name. A reply that fails
                            // this check still parses, so it continues as a success without
                            // setting licensed.
                            if (jsonObj.has(StringDecoder.decode(-28448028052624L))
                                && jsonObj.getString(
                                    StringDecoder.decode(-28521042496656L)) ==
                                context.packageName
                                && jsonObj.has(StringDecoder.decode(-28594056940688L))
                                && jsonObj.has(StringDecoder.decode(-28662776417424L))) {
                                val x = jsonObj.getInt(StringDecoder.decode(-28748675763344L))
                                val y = jsonObj.getInt(StringDecoder.decode(-28817395240080L))
                                // Both numbers must be positive and the second at least the first:
                                // x=3, y=5 sets licensed; x=3, y=2 or x=0 leaves it unchanged.
                                if (x > 0 && y >= x) AppConfig.licensed = true
                            }
                            // Only a JSON parse or type error reaches the failure path; missing
                            // keys do not.
                            isSuccess = true
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                            isSuccess = false
                        }
                        if (isSuccess) {
                            val sp = this@SplashActivity2
                            // On API 21 and below verboseLogging is forced on, which skips the
                            // proxy check below.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                                AppConfig.verboseLogging = true
                            }
                            if (AppConfig.verboseLogging) {
                                StringDecoder.decode(-20047072021648L)
                            } else {
                                // Shuffling first spreads the checks across the list in random
                                // order; each proxy gets a 3000 ms timeout.
                                Collections.shuffle(sp.proxyList)
                                ProxyChecker(sp.applicationContext)
                                    .execute(sp.proxyList,
                                        TimeUnit.SECONDS.toMillis(3),
                                        StringDecoder.decode(-20128676400272L))
                            }
                            // The order matters: the main activity is enabled before
                            // SplashActivity starts, and this activity finishes with
                            // exitApp(false), so the process keeps running for the next screen.
                            sp.setMainActivityEnabled(true)
                            safeStartActivity(sp, Intent(sp, SplashActivity::class.java))
                            sp.exitApp(false)
                        } else {
                            SplashActivity2.showExitDialog(this@SplashActivity2)
                        }
                    }
                }

                // A request error shows the same exit dialog as a parse failure.
                override fun onError(code: String?) {
                    SplashActivity2.showExitDialog(this@SplashActivity2)
                }

                override fun onProgress(progress: Int) {}
            }
        ).execute()
    }

    /** validateAndStart under the name the consent steps call. */
    fun verifyLicense() = validateAndStart()

    /**
     * Back always performs the full exit, removing the task and ending the process.
     */
    override fun onBackPressed() {
        exitApp(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lifting the thread policy before super.onCreate disables StrictMode's disk and network
        // checks on the main thread for the rest of the process.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        super.onCreate(savedInstanceState)

        appSettings = Injector.getAppComponent(this).appSettingsProvider.get()

        // The main activity stays disabled until validateAndStart or exitApp enables it again.
        setMainActivityEnabled(false)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // Reads the preferences file named after the package, keyed by the package name. When no
        // value is stored and the device runs API 21 or lower, the retry limit is set to zero.
        val savedPackageName = getSharedPreferences(
            packageName, Context.MODE_PRIVATE).getString(packageName, null)
        if (savedPackageName == null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            appSettings.setRetryLimit(0)
        }

        CryptoUtils.secureRandom
        // The config URL combines AppConfig.keyBytes with the package name, then a suffix and the
        // current time. contentMarker uses the same combine with AppConfig.encodedLogTag and is
        // later used by validateAndStart.
        AppConfig.configUrl = CryptoUtils.combine(String(AppConfig.keyBytes), String(packageName.toByteArray())) + StringDecoder.decode(-15245298584720L) + System.currentTimeMillis()
        AppConfig.contentMarker = CryptoUtils.combine(String(AppConfig.encodedLogTag), String(packageName.toByteArray()))

        // A missing value reads as below 1, so the first launch stores the current time. The
        // stored value 1927 turns debugMode off directly. Any other value is treated as the
        // first-launch timestamp.
        val splashLoad = PrefsUtils.getLong(this, StringDecoder.decode(-15275363355792L))
        if (splashLoad < 1L) {
            val timeStamp = System.currentTimeMillis()
            PrefsUtils.setLong(this, StringDecoder.decode(-15352672767120L), timeStamp)
        } else if (splashLoad == 1927L) {
            AppConfig.debugMode = false
        } else {
            // The minute count is taken modulo 60. For example, 125 elapsed minutes gives 125 % 60
            // = 5, which replaces the timestamp with 1927 and turns debugMode off. 61 minutes
            // gives 1 and changes nothing.
            val splashLoadMinutesDiff = (System.currentTimeMillis() - splashLoad) / 60000L % 60L
            if (splashLoadMinutesDiff >= 2L) {
                val levelVal = 1927L
                PrefsUtils.setLong(this, StringDecoder.decode(-15429982178448L), levelVal)
                AppConfig.debugMode = false
            }
        }
        // A stored consent key skips the dialog and goes straight to the network step.
        if (PrefsUtils.hasKey(this, StringDecoder.decode(-15507291589776L))) {
                checkNetworkAndProceed()
        } else {
            // The builder collects the colours, texts, policies and listener; the dialog itself is
            // assembled below from its fields.
            val builder = PolicyDialogBuilder(this,
                    StringDecoder.decode(-15580306033808L), AppConfig.privacyPolicyUrl)
            builder.acceptButtonColor = ContextCompat.getColor(this, android.R.color.holo_green_dark)
            builder.title = StringDecoder.decode(-15584601001104L)

            builder.addPolicy(StringDecoder.decode(-15640435575952L))
            builder.addPolicy(StringDecoder.decode(-16130061847696L))
            builder.addPolicy(StringDecoder.decode(-16666932759696L))
            builder.addPolicy(StringDecoder.decode(-17959717915792L))

            builder.subtitle = StringDecoder.decode(-18509473729680L)
            builder.closeListener = PolicyDialogListener(this)

            // The flag is written false and then read back, and getBoolean sees the in-memory
            // value at once, so the dialog branch is taken.
            builder.preferences.edit().putBoolean("netKhirrPoliciesAccepted", false).apply()
            if (!builder.preferences.getBoolean("netKhirrPoliciesAccepted", false)) {
                val dialogBuilder = android.app.AlertDialog.Builder(builder.activity)
                val layout = builder.activity.layoutInflater.inflate(R.layout.cm, null)
                layout.findViewById<RelativeLayout>(R.id.e4).setBackgroundColor(builder.backgroundColor)
                val titleView = layout.findViewById<TextView>(R.id.od)
                titleView.text = builder.title
                layout.findViewById<TextView>(R.id.od).setTextColor(builder.titleColor)
                val subtitleView = layout.findViewById<TextView>(R.id.oc)
                val subtitle = builder.subtitle
                val acceptLabel = builder.activity.getString(R.string.gg)
                // Turns the placeholders of the subtitle into HTML links
                val body = subtitle
                    .replace("{accept}", acceptLabel)
                    .replace("{privacy}", "<a href=\"" + builder.privacyPolicyUrl + "\">")
                    .replace("{/privacy}", "</a>")
                    .replace("{terms}", "<a href=\"" + builder.termsOfServiceUrl + "\">")
                    .replace("{/terms}", "</a>")
                    .replace("{", "<")
                    .replace("}", ">")
                val sdkInt = Build.VERSION.SDK_INT
                val spanned: Spanned
                // FROM_HTML_MODE_LEGACY exists from API 24; older devices use the single-argument
                // fromHtml, which parses the same way.
                if (sdkInt >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    spanned = Html.fromHtml(body)
                }
                subtitleView.text = spanned
                // LinkMovementMethod makes the anchors in the subtitle respond to taps.
                layout.findViewById<TextView>(R.id.oc).movementMethod = LinkMovementMethod.getInstance()
                layout.findViewById<TextView>(R.id.oc).setLinkTextColor(builder.linkColor)
                layout.findViewById<TextView>(R.id.oc).setTextColor(builder.subtitleColor)
                layout.findViewById<TextView>(R.id.q).setTextColor(builder.acceptTextColor)
                val acceptButton: View? = layout.findViewById<RelativeLayout>(R.id.p)
                val acceptColor = builder.acceptButtonColor
                // The tint depends on the background type: ripples get a multiply filter, and
                // colour or gradient drawables get the colour directly. Any other background keeps
                // its look.
                if (acceptButton != null && acceptButton.background != null) {
                    if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && acceptButton.background is RippleDrawable) {
                        (acceptButton.background as RippleDrawable).setColorFilter(acceptColor, PorterDuff.Mode.MULTIPLY)
                    } else if (acceptButton.background is ColorDrawable) {
                        (acceptButton.background as ColorDrawable).color = acceptColor
                    } else if (acceptButton.background is GradientDrawable) {
                        (acceptButton.background as GradientDrawable).setColor(acceptColor)
                    }
                }
                layout.findViewById<TextView>(R.id.q).text = builder.acceptText
                layout.findViewById<TextView>(R.id.dc).text = builder.declineText
                layout.findViewById<TextView>(R.id.dc).setTextColor(builder.declineTextColor)
                // Both click areas share one listener class; index 0 goes to the view holding
                // acceptText and index 1 to the view holding declineText.
                layout.findViewById<RelativeLayout>(R.id.p).setOnClickListener(PolicyButtonListener(0, builder))
                layout.findViewById<RelativeLayout>(R.id.db).setOnClickListener(PolicyButtonListener(1, builder))
                val policiesView = layout.findViewById<RecyclerView>(R.id.l3)
                policiesView.layoutManager = LinearLayoutManager(builder.activity)
                builder.policyListAdapter = PolicyListAdapter(builder.policyTextColor)
                layout.findViewById<RecyclerView>(R.id.l3).adapter = builder.policyListAdapter
                val policiesAdapter = builder.policyListAdapter
                // The policies added with addPolicy are copied into the adapter's lines, replacing
                // anything already there.
                if (policiesAdapter != null) {
                    val items = builder.policies
                    policiesAdapter.lines.clear()
                    policiesAdapter.lines.addAll(items)
                }
                dialogBuilder.setView(layout)
                dialogBuilder.setCancelable(false)
                // The shown dialog is kept on the builder, where the click listeners, which
                // receive the builder, can reach it.
                builder.dialog = dialogBuilder.show()
            } else {
                // Reports a close result of false through the builder's listener without showing a
                // dialog.
                builder.closeListener?.onResult(false)
            }
        }
    }

    /**
     * This lifecycle override and the two after it only call the superclass.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
