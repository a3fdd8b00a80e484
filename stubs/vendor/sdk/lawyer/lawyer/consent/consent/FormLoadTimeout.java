// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): FormLoadTimeout.
package vendor.sdk.lawyer.lawyer.consent.consent;

/** Fails a form load that has not finished in time (nothing happens when it has). */
public class FormLoadTimeout implements Runnable {
    private final FormPresenter presenter;

    public FormLoadTimeout(FormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onLoadFailed(new ConsentException(2, "Web view timed out.").toError());
    }
}
