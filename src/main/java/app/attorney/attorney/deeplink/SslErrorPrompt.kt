/*
 * Decides what a WebView does with a certificate error. An action UrlRouter holds for the host is
 * applied at once; otherwise a dialog asks the user and answer carries out the choice. The page
 * waits until the handler gets proceed or cancel, so every path ends in one of them. Only an
 * explicit proceed or deny with the box ticked is stored.
 */
package app.attorney.attorney.deeplink

import android.app.Activity
import android.net.Uri
import android.net.http.SslError
import android.view.LayoutInflater
import android.webkit.SslErrorHandler
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bf.browserfast.browserantiblokir.R

/**
 * Answers a page's certificate error: with the action [router] remembers for the page's host, else
 * by asking the user, whose answer is remembered for the host when the user asks for it.
 */
class SslErrorPrompt(private val activity: Activity, private val router: UrlRouter) {

    fun onReceivedSslError(handler: SslErrorHandler, error: SslError) {
        // A null from resolve is the only branch that asks the user.
        when (router.resolve(error.url)) {
            UrlRouter.Action.PROCEED -> handler.proceed()
            UrlRouter.Action.CANCEL -> handler.cancel()
            null -> ask(error) { decision, remember -> answer(handler, error, decision, remember) }
        }
    }

    /** Carries out [decision]; a proceed or deny is remembered for the host when [remember]. */
    fun answer(handler: SslErrorHandler, error: SslError, decision: SslDecision, remember: Boolean) {
        when (decision) {
            SslDecision.Proceed -> {
                if (remember) router.register(error.url, UrlRouter.Action.PROCEED)
                handler.proceed()
            }
            SslDecision.Deny -> {
                if (remember) router.register(error.url, UrlRouter.Action.CANCEL)
                handler.cancel()
            }
            is SslDecision.Failed -> handler.cancel()
        }
    }

    /**
     * Asks the user about [error]: proceed, go back, or (dialog dismissed) no decision, which is
     * [SslDecision.Failed]. [onDecision] also gets whether "remember" was ticked.
     */
    fun ask(error: SslError, onDecision: (SslDecision, Boolean) -> Unit) {
        val view = LayoutInflater.from(activity).inflate(R.layout.ssl_prompt, null)
        val remember = view.findViewById<CheckBox>(R.id.ssl_remember)!!
        view.findViewById<TextView>(R.id.ssl_message)!!.text =
            activity.getString(R.string.ssl_message, Uri.parse(error.url).host ?: error.url, activity.getString(reason(error)))
        AlertDialog.Builder(activity)
            .setTitle(R.string.ssl_title)
            .setView(view)
            .setPositiveButton(R.string.ssl_proceed) { _, _ -> onDecision(SslDecision.Proceed, remember.isChecked) }
            .setNegativeButton(R.string.ssl_cancel) { _, _ -> onDecision(SslDecision.Deny, remember.isChecked) }
            .setOnCancelListener { onDecision(SslDecision.Failed(error), false) }
            .show()
    }

    /**
     * primaryError is the most severe of the error's problems. Any code not listed here, such as
     * SSL_INVALID, falls to the generic message.
     */
    private fun reason(error: SslError): Int = when (error.primaryError) {
        SslError.SSL_NOTYETVALID -> R.string.ssl_not_yet_valid
        SslError.SSL_EXPIRED -> R.string.ssl_expired
        SslError.SSL_IDMISMATCH -> R.string.ssl_id_mismatch
        SslError.SSL_UNTRUSTED -> R.string.ssl_untrusted
        SslError.SSL_DATE_INVALID -> R.string.ssl_date_invalid
        else -> R.string.ssl_invalid
    }
}
