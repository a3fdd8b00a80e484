// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): FormPresenter. Once its web view has the
// form page, it makes the form object and hands it to the success listener; a failure (or the load timeout) goes to
// the failure listener instead. Only the first outcome counts.
package vendor.sdk.lawyer.lawyer.consent.consent;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J.ConsentFormImpl;
import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.FormError;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

/** Loads one form into its web view. */
public class FormPresenter {
    public final Provider<FormWebView> webViewProvider;
    public final AtomicReference<FormLoadListeners> listenersRef = new AtomicReference<>();
    public final FormContent content;
    public FormWebView webView;
    private final Application application;
    private final AtomicBoolean done = new AtomicBoolean();

    FormPresenter(Application application, FormContent content) {
        this.application = application;
        this.content = content;
        webViewProvider = () -> new FormWebView(application, this);
    }

    /** The form page is in the web view. */
    void onPageLoaded() {
        FormLoadListeners listeners = listenersRef.get();
        if (listeners != null && done.compareAndSet(false, true)) {
            listeners.success.onFormLoadSuccess(new ConsentFormImpl(application, webView,
                    ConsentModule.from(application).information));
        }
    }

    /** The form could not be loaded. */
    void onLoadFailed(FormError error) {
        FormLoadListeners listeners = listenersRef.get();
        if (listeners != null && done.compareAndSet(false, true)) {
            listeners.failure.onFormLoadFailure(error);
        }
    }
}
