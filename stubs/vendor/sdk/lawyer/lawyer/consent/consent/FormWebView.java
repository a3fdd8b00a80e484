// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): FormWebView, the blank web view of a form.
package vendor.sdk.lawyer.lawyer.consent.consent;

import android.content.Context;
import android.webkit.WebView;

/** The web view a form is shown in; once it has the form page, its presenter hears it on the main looper. */
public class FormWebView extends WebView {
    final FormPresenter presenter;

    FormWebView(Context context, FormPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        MainThread.handler.post(presenter::onPageLoaded);
    }
}
