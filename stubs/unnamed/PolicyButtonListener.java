// Stand-in for the privacy-policy dialog library: the click handler of the dialog's accept (0) and decline (1)
// buttons. Plain replacement.
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import kVxZEq5OQFqnyEBa2Y.lawyer.attorney.attorney.PolicyDialogBuilder;
import ui.lawyer.attorney.attorney.lawyer.OnCloseListener;

/** Closes the policy dialog and tells the builder's listener whether the policies were accepted. */
public class PolicyButtonListener implements View.OnClickListener {
    private final int which;
    private final PolicyDialogBuilder builder;

    public PolicyButtonListener(int which, PolicyDialogBuilder builder) {
        this.which = which;
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = builder.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        OnCloseListener listener = builder.closeListener;
        if (listener != null) {
            listener.onResult(which == 0);
        }
    }
}
