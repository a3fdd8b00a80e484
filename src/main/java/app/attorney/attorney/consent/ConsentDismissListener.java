/*
 * Reports a consent form that failed to load to the loader's listener as result code -13; the form
 * error is turned into a string, but that string is not kept.
 */
package app.attorney.attorney.consent;

public class ConsentDismissListener implements Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.OnFormLoadFailureListener {
    public final HtmlAdLoader adLoader;

    public ConsentDismissListener(HtmlAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onFormLoadFailure(Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.FormError formError) {
        formError.toString();
        adLoader.listener.onResult(-13);

    }
}
