// Stand-in for the privacy-policy dialog library (kVxZEq5OQFqnyEBa2Y.lawyer.attorney.attorney, here spelled
// ui.lawyer.attorney.attorney): the listener the dialog's builder tells when the dialog closes.
package ui.lawyer.attorney.attorney.lawyer;

/** Hears that the policy dialog was answered: true when the policies were accepted. */
public interface OnCloseListener {
    void onResult(boolean accepted);
}
