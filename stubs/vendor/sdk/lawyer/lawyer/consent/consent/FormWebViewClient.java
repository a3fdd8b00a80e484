// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): FormWebViewClient.
package vendor.sdk.lawyer.lawyer.consent.consent;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Tells the form's presenter when its page has finished loading. */
public class FormWebViewClient extends WebViewClient {
    private final FormWebView formWebView;

    public FormWebViewClient(FormWebView formWebView, Object unused) {
        this.formWebView = formWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        formWebView.presenter.onPageLoaded();
    }
}
