/*
 * Runs a consent flow for one activity. The constructor gets the consent information from
 * ConsentModule. load optionally resets stored consent, then runs a ConsentUpdateTask on the
 * updater's executor. When the update succeeds, showForm builds a presenter from the FormLoader's
 * cached content, loads its HTML into a transparent web view with JavaScript on, and schedules a
 * 10 s timeout. A failed update reports straight to ResultListener with the stored consent status.
 * dialog dismisses the dialog of consentForm when that is a ConsentFormImpl.
 */
package app.attorney.attorney.consent;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.FormError;
import vendor.sdk.lawyer.consent.ConsentForm;
import vendor.sdk.lawyer.consent.ConsentInformation;
import vendor.sdk.lawyer.consent.RequestParameters;
import vendor.sdk.lawyer.lawyer.consent.consent.ConsentException;
import vendor.sdk.lawyer.lawyer.consent.consent.ConsentInformationImpl;
import vendor.sdk.lawyer.lawyer.consent.consent.ConsentModule;
import vendor.sdk.lawyer.lawyer.consent.consent.ConsentUpdateTask;
import vendor.sdk.lawyer.lawyer.consent.consent.ConsentUpdater;
import vendor.sdk.lawyer.lawyer.consent.consent.FormContent;
import vendor.sdk.lawyer.lawyer.consent.consent.FormLoadListeners;
import vendor.sdk.lawyer.lawyer.consent.consent.FormLoadTimeout;
import vendor.sdk.lawyer.lawyer.consent.consent.FormLoader;
import vendor.sdk.lawyer.lawyer.consent.consent.FormPresenter;
import vendor.sdk.lawyer.lawyer.consent.consent.FormWebView;
import vendor.sdk.lawyer.lawyer.consent.consent.FormWebViewClient;
import vendor.sdk.lawyer.lawyer.consent.consent.MainThread;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J.ConsentFormImpl;

import lib.common.lawyer.lawyer.support.support.AdDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Objects;

public class HtmlAdLoader {
    public Activity activity;
    public RequestParameters requestParameters;
    public ConsentInformation consentInformation;
    public Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.LoadedConsentForm consentForm;
    /**
     * Receives the consent status, from handleFormDismissed or from load's failure listener.
     */
    public ResultListener listener;
    /** Takes down the shown form's dialog; does nothing while no form is shown. */
    public AdDialog dialog = new AdDialog() {
        @Override
        public void close() {
            // A null form or any other form type fails the instanceof check, so close then does
            // nothing.
            if (consentForm instanceof ConsentFormImpl) {
                Dialog shown = ((ConsentFormImpl) consentForm).dialog;
                if (shown != null) {
                    shown.dismiss();
                }
            }
        }
    };

    /**
     * The consent information comes from the module bound to this activity. RequestParameters are
     * built from an empty builder with a null second argument.
     */
    public HtmlAdLoader(Activity activity, ResultListener listener) {
        this.activity = activity;
        this.listener = listener;

        RequestParameters.Builder builder = new RequestParameters.Builder();
        requestParameters = new RequestParameters(builder, null);

        // Obtain the consent information
        consentInformation = ConsentModule.from(activity).getConsentInformation();
    }

    /**
     * Builds the consent form and loads its HTML into a web view; must run on the main thread.
     */
    public static void showForm(HtmlAdLoader adLoader) {
        final Activity activity = adLoader.activity;

        final ConsentFormShower formShower = new ConsentFormShower(adLoader);
        final ConsentDismissListener onDismissed = new ConsentDismissListener(adLoader);

        FormLoader formLoader = ConsentModule.from(activity).getFormLoader();
        // This throws NullPointerException when the module has no form loader, before the thread
        // check runs.
        Objects.requireNonNull(formLoader);
        // WebView work must happen on the main thread, so a call from any other thread throws
        // instead of building the form.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        // If no content is cached, the form cannot be built. onDismissed gets a code 3 error, and
        // nothing is loaded or scheduled.
        FormContent formContent = formLoader.contentRef.get();
        if (formContent == null) {
            onDismissed.onFormLoadFailure(new ConsentException(3, "No available form can be built.").toError());
        } else {
            // Each call builds a fresh component around the cached content and takes a new
            // presenter from it.
            FormPresenter presenter = formLoader.componentBuilderProvider.get()
                    .setFormContent(formContent).build().presenterProvider.get();
            FormWebView formWebView = presenter.webViewProvider.get();
            presenter.webView = formWebView;
            formWebView.setBackgroundColor(Color.TRANSPARENT);
            formWebView.getSettings().setJavaScriptEnabled(true);
            formWebView.setWebViewClient(new FormWebViewClient(formWebView, null));
            // The listeners are installed before the HTML starts loading, so callbacks from the
            // page have somewhere to go.
            presenter.listenersRef.set(new FormLoadListeners(formShower, onDismissed, null));
            WebView webView = presenter.webView;
            FormContent presenterContent = presenter.content;
            // Relative links in the form HTML resolve against the content's baseUrl; no history
            // URL is given.
            webView.loadDataWithBaseURL(presenterContent.baseUrl, presenterContent.html, "text/html", "UTF-8",
                    null);
            // FormLoadTimeout runs against this presenter 10000 ms (10 s) after the load starts.
            MainThread.handler.postDelayed(new FormLoadTimeout(presenter), 10000L);
        }
    }

    /**
     * The shown form has gone (or could not be shown): the listener hears the stored status.
     */
    public static void handleFormDismissed(HtmlAdLoader adLoader) {
        // The status is read when the form is dismissed, so it reflects whatever the form stored.
        adLoader.listener.onResult(adLoader.consentInformation.getConsentStatus());
    }

    /**
     * Both casts assume consentInformation is a ConsentInformationImpl. A reset clears stored
     * consent before the update runs.
     */
    public void load(boolean reset) {
        if (reset) {
            ((ConsentInformationImpl) consentInformation).reset();
        }

        // An update shows the form, which reports to ResultListener; a failed one reports at once.
        ConsentInformation.OnUpdateSuccessListener onUpdated = new ConsentInformation.OnUpdateSuccessListener() { @Override public void onConsentInfoUpdateSuccess() { showForm(HtmlAdLoader.this); } };
        // The FormError is ignored, so the listener gets the stored status and cannot tell a
        // failed update from a shown form by the argument alone.
        ConsentInformation.OnUpdateFailureListener onUpdateFailed = new ConsentInformation.OnUpdateFailureListener() { @Override public void onConsentInfoUpdateFailure(FormError formError) { listener.onResult(consentInformation.getConsentStatus()); } };

        // Request a consent information update on the updater's executor
        ConsentUpdater updater = ((ConsentInformationImpl) consentInformation).updater;
        // Each load call submits a new task, and nothing cancels earlier ones. showForm throws
        // unless the success callback arrives on the main thread.
        updater.executor.execute(new ConsentUpdateTask(updater, activity, requestParameters, onUpdated, onUpdateFailed));
    }

    /**
     * result is the value returned by consentInformation.getConsentStatus().
     */
    public interface ResultListener {
        void onResult(int result);
    }
}
