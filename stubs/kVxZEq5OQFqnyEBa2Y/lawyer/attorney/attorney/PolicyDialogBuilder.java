// Stand-in for the privacy-policy dialog library: the dialog's builder, with the fields the app sets and reads (the
// app builds and shows the dialog itself). Plain replacement.
package kVxZEq5OQFqnyEBa2Y.lawyer.attorney.attorney;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import ui.lawyer.attorney.attorney.lawyer.OnCloseListener;

/** What the policy dialog shows and who hears its answer. */
public class PolicyDialogBuilder {
    /** The activity the dialog is shown over. */
    public final Activity activity;
    /** The library's own preferences. */
    public final SharedPreferences preferences;
    /** Link targets: the terms of service and the privacy policy. */
    public String termsOfServiceUrl;
    public String privacyPolicyUrl;
    /** Title and subtitle (the subtitle is a template with {accept}, {privacy}, {terms} marks). */
    public String title = "";
    public String subtitle = "";
    /** Labels of the accept and decline buttons. */
    public CharSequence acceptText;
    public CharSequence declineText;
    /** Colours: background, title, subtitle, links, accept button, accept text, decline text, policy lines. */
    public int backgroundColor = Color.WHITE;
    public int titleColor = Color.BLACK;
    public int subtitleColor = Color.DKGRAY;
    public int linkColor = Color.BLUE;
    public int acceptButtonColor = Color.DKGRAY;
    public int acceptTextColor = Color.WHITE;
    public int declineTextColor = Color.GRAY;
    public int policyTextColor = Color.DKGRAY;
    /** The policy lines. */
    public final List<String> policies = new ArrayList<>();
    /** The adapter that lists the policy lines. */
    public PolicyListAdapter policyListAdapter;
    /** Hears the answer. */
    public OnCloseListener closeListener;
    /** The shown dialog. */
    public AlertDialog dialog;

    public PolicyDialogBuilder(Activity activity, String termsOfServiceUrl, String privacyPolicyUrl) {
        this.activity = activity;
        preferences = activity.getSharedPreferences("policy_dialog", Context.MODE_PRIVATE);
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        acceptText = activity.getText(android.R.string.ok);
        declineText = activity.getText(android.R.string.cancel);
    }

    /** Adds a policy line. */
    public void addPolicy(String line) {
        policies.add(line);
    }
}
