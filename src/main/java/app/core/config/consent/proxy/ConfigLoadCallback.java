/*
 * Handles the text returned by a remote load during splash startup. It parses the text as JSON,
 * shows a blocking dialog when the package check or the minimum version check fails, and otherwise
 * stores the settings and moves startup forward. Work is shared with the splash activity through
 * three fields: configRejected decides whether settings are written, proxyList receives parsed
 * entries, and proxyListUrl chooses the next step. That next step is either a second UrlTextLoader
 * run with ProxyListLoader or a ConsentManager update. Both onError and any exception inside
 * onLoaded end in SplashActivity2.showExitDialog.
 */
package app.core.config.consent.proxy;

import app.attorney.attorney.AdConfigStore;
import app.attorney.attorney.consent.AdCounter;
import app.attorney.attorney.consent.ConsentManager;
import app.attorney.attorney.consent.CryptoUtils;
import app.attorney.attorney.consent.UrlTextLoader;
import attorney.attorney.consent.proxy.ConsentStatusHandler;
import attorney.attorney.consent.proxy.ProxyListLoader;

import acr.browser.lightning.settings.license.SplashActivity2;
import acr.browser.lightning.settings.model.ProxyList;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import bf.browserfast.browserantiblokir.R;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

import ConfigKeys.attorney.attorney.StringDecoder;

public class ConfigLoadCallback implements UrlTextLoader.LoadCallback {
    /**
     * Splash screen used as the context for dialogs, intents and AdConfigStore, and as the holder
     * of the shared startup state that onLoaded reads and writes.
     */
    public final SplashActivity2 activity;

    public ConfigLoadCallback(SplashActivity2 activity) {
        this.activity = activity;
    }

    // 启动 Activity，Intent 为空时直接返回
    private static void startActivitySafely(Activity activity, Intent intent) {
        // The log call runs before the null check, so it is logged even when no activity is
        // started. ActivityNotFoundException is not caught here, so the callers' catch blocks
        // receive it.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onLoaded(String result) {
        // A null result returns without a dialog or any further step, so startup does not advance
        // from this callback.
        if (result == null) return;
        try {
            // A malformed response, or any getString, getBoolean, getInt or getLong on a missing
            // key, throws a JSONException that the final catch turns into the exit dialog.
            JSONObject json = new JSONObject(result);
            // An empty package value skips the mismatch branch below, because that branch needs at
            // least one character, so the response goes on to the version check instead.
            String policyPkg = json.getString(StringDecoder.decode(-8304631434384L));
            String policyVersion = json.getString(StringDecoder.decode(-8338991172752L));

            // 检查包名不匹配，显示策略对话框
            if (!policyPkg.equals(activity.getPackageName()) && policyPkg.length() >= 1) {
                // Setting configRejected makes the save block below skip all config writes for this
                // response.
                activity.configRejected = true;
                // The dialog is shown but not waited on, so control goes straight on to the save
                // check, which is skipped because the flag was set just above.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertDialog dialog = builder.create();
                dialog.setIcon(R.mipmap.a);
                dialog.setMessage(StringDecoder.decode(-8729833196688L));
                // Back and outside taps cannot close the dialog; both buttons finish by calling
                // exitApp.
                dialog.setCancelable(false);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, StringDecoder.decode(-8923106725008L), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Both contains checks are evaluated. If either one matches, the value is
                        // parsed as a full URI for a main selector intent. Otherwise it is
                        // appended to a decoded prefix and used as intent data.
                        if (policyPkg.contains(StringDecoder.decode(-7437048040592L)) | policyPkg.contains(StringDecoder.decode(-7475702746256L))) {
                            Uri uri = Uri.parse(policyPkg);
                            Intent intent = Intent.makeMainSelectorActivity(StringDecoder.decode(-7510062484624L), StringDecoder.decode(-7626026601616L));
                            intent.setData(uri);
                            startActivitySafely(activity, intent);
                        } else {
                            try {
                                // If no app handles the first intent, startActivity throws
                                // ActivityNotFoundException and the catch retries with a second
                                // decoded action and prefix. This runs in the click handler, after
                                // onLoaded has returned, so a failure of the retry is not caught
                                // by onLoaded's catch.
                                startActivitySafely(activity, new Intent(StringDecoder.decode(-7780645424272L), Uri.parse(StringDecoder.decode(-7896609541264L) + policyPkg)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                startActivitySafely(activity, new Intent(StringDecoder.decode(-7986803854480L), Uri.parse(StringDecoder.decode(-8102767971472L) + policyPkg)));
                            }
                        }
                        // Runs after either intent attempt, including when the first one fell
                        // back.
                        activity.exitApp(false);
                    }
                });
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, StringDecoder.decode(-8953171496080L), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
						activity.exitApp(true);
                    }
                });
                // Skips showing a window for an activity that is already finishing. The flag stays
                // set, so the settings are still not saved.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                // 检查版本号
                int versionCode = 1;
                try {
                    PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    // If the lookup fails, versionCode stays 1, which makes the check below reject
                    // any required version of 2 or more.
                    versionCode = pi.versionCode;
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }

                // With an installed versionCode of 5, a policy of "7" gives 5 < 7 and shows the
                // update dialog, while "5" or "3" passes through to the save. A value that is not
                // numeric throws NumberFormatException into the final catch.
                if (versionCode < Integer.parseInt(policyVersion)) {
                    activity.configRejected = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog dialog = builder.create();
                    dialog.setIcon(R.mipmap.a);
                    dialog.setMessage(StringDecoder.decode(-8390530780304L));
                    dialog.setCancelable(false);
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, StringDecoder.decode(-8678293589136L), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This handler uses the app's own package name, not the policy value,
                            // for both intent attempts, with the same fallback pattern as the
                            // mismatch dialog.
                            dialog.dismiss();
                            try {
                                startActivitySafely(activity, new Intent(StringDecoder.decode(-6913062030480L), Uri.parse(StringDecoder.decode(-7029026147472L) + activity.getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                startActivitySafely(activity, new Intent(StringDecoder.decode(-7119220460688L), Uri.parse(StringDecoder.decode(-7235184577680L) + activity.getPackageName())));
                            }
                            activity.exitApp(false);
                        }
                    });
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, StringDecoder.decode(-8708358360208L), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
							activity.exitApp(true);
						}
                    });
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                }
            }

            // 保存配置
            if (!activity.configRejected) {
                // Writes happen one by one in this order. A missing or mistyped key throws at that
                // write, so earlier values stay stored, later ones are never written, and the exit
                // dialog appears.
                AdConfigStore.putString(activity, StringDecoder.decode(-8974646332560L), json.getString(StringDecoder.decode(-9039070842000L)));
                AdConfigStore.putString(activity, StringDecoder.decode(-9082020514960L), json.getString(StringDecoder.decode(-9215164501136L)));

                // These values go through SplashActivity2.encrypt before putSecureString. The
                // putString, putBoolean and putInt calls store the JSON value exactly as read.
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-9326833650832L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-9408438029456L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-9468567571600L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-9550171950224L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-9610301492368L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-9721970642064L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-9812164955280L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-9919539137680L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-10005438483600L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-10095632796816L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-10164352273552L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-10284611357840L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-10383395605648L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-10473589918864L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-10542309395600L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-10658273512592L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-10752762793104L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-10847252073616L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-10920266517648L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-11057705471120L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-11173669588112L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-11293928672400L))));
                AdConfigStore.putString(activity, StringDecoder.decode(-11392712920208L), json.getString(StringDecoder.decode(-11452842462352L)));
                AdConfigStore.putBoolean(activity, StringDecoder.decode(-11491497168016L), json.getBoolean(StringDecoder.decode(-11603166317712L)));

                AdConfigStore.putSecureString(activity, StringDecoder.decode(-11693360630928L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-11770670042256L))));
                AdConfigStore.putSecureString(activity, StringDecoder.decode(-11826504617104L), SplashActivity2.encrypt(activity, json.getString(StringDecoder.decode(-11929583832208L))));

                AdConfigStore.putString(activity, StringDecoder.decode(-12011188210832L), json.getString(StringDecoder.decode(-12088497622160L)));
                AdConfigStore.putBoolean(activity, StringDecoder.decode(-12144332197008L), json.getBoolean(StringDecoder.decode(-12251706379408L)));
                AdConfigStore.putBoolean(activity, StringDecoder.decode(-12337605725328L), json.getBoolean(StringDecoder.decode(-12444979907728L)));
                AdConfigStore.putBoolean(activity, StringDecoder.decode(-12530879253648L), json.getBoolean(StringDecoder.decode(-12638253436048L)));
                AdConfigStore.putBoolean(activity, StringDecoder.decode(-12724152781968L), json.getBoolean(StringDecoder.decode(-12831526964368L)));
                AdConfigStore.putBoolean(activity, StringDecoder.decode(-12917426310288L), json.getBoolean(StringDecoder.decode(-13050570296464L)));

                AdConfigStore.putInt(activity, StringDecoder.decode(-13162239446160L), json.getInt(StringDecoder.decode(-13282498530448L)));

                AdConfigStore.putString(activity, StringDecoder.decode(-13364102909072L), json.getString(StringDecoder.decode(-13454297222288L)));
                AdConfigStore.putString(activity, StringDecoder.decode(-13518721731728L), json.getString(StringDecoder.decode(-13617505979536L)));
                AdConfigStore.putString(activity, StringDecoder.decode(-13690520423568L), json.getString(StringDecoder.decode(-13750649965712L)));

                // Reached only after every write above has succeeded.
                Toast.makeText(activity.getApplicationContext(), StringDecoder.decode(-13789304671376L), Toast.LENGTH_SHORT).show();

                // 解析代理列表
                if (json.has(StringDecoder.decode(-13888088919184L)) && json.optJSONArray(StringDecoder.decode(-13935333559440L)) != null) {
                    // The list is emptied whenever the key holds an array. If parsing then returns
                    // null, the list stays empty rather than keeping its old entries.
                    if (activity.proxyList.size() > 0) {
                        activity.proxyList.clear();
                    }
                    // The parser is given the whole raw response text, not the array taken from
                    // json.
                    ArrayList<ProxyList> parsed = CryptoUtils.parseProxyList(result);
                    if (parsed != null) {
                        activity.proxyList.addAll(parsed);
                    }
                }

                // 更新广告计数器开关
                if (json.has(StringDecoder.decode(-13982578199696L))) {
                    // This is a static field, so the value applies to every AdCounter user in the
                    // process. It changes only when the key is present.
                    AdCounter.verboseLogging = json.getBoolean(StringDecoder.decode(-14064182578320L));
                }

                // 处理时间戳
                if (json.has(StringDecoder.decode(-14145786956944L))) {
                    long ts = json.getLong(StringDecoder.decode(-14240276237456L));
                    long now = System.currentTimeMillis();
                    // For example, with now 10000 and ts 4000, diff is 6000. A stored value of 0
                    // takes the first branch, 5000 takes the second because 5000 < 6000, and 7000
                    // leaves the stored timestamp alone.
                    long diff = now - ts;
                    long saved = AdConfigStore.getLong(activity, StringDecoder.decode(-14334765517968L));
                    if (saved < 1) {
                        AdConfigStore.saveTimestamp(activity, StringDecoder.decode(-14403484994704L));
                    } else if (saved < diff) {
                        AdConfigStore.saveTimestamp(activity, StringDecoder.decode(-14485089373328L));
                    }
                }

                // 读取页脚文本地址
                if (json.has(StringDecoder.decode(-14566693751952L))) {
                    // Adding the current milliseconds makes each load request a URL that differs
                    // by time.
                    activity.proxyListUrl = json.getString(StringDecoder.decode(-14631118261392L)) + StringDecoder.decode(-14695542770832L) + System.currentTimeMillis();
                }

                // 继续执行同意管理器或加载代理列表
                if (activity.proxyListUrl.length() < 1) {
                    ConsentManager manager = new ConsentManager(activity, new ConsentStatusHandler(activity));
                    manager.updateConsent(false);
                } else {
                    // ProxyListLoader receives this second response and carries startup on from
                    // there.
                    UrlTextLoader loader = new UrlTextLoader(activity, activity.proxyListUrl, new ProxyListLoader(activity));
                    loader.execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while parsing, checking or saving ends startup through the same exit
            // dialog as a load error.
            SplashActivity2.showExitDialog(activity);
        }
    }

    @Override
    public void onError(String error) {
        // A failed load gets no retry. The user only gets the exit dialog.
        SplashActivity2.showExitDialog(activity);
    }

    /**
     * Progress updates from the loader are ignored.
     */
    @Override
    public void onProgress(int progress) {
    }
}
