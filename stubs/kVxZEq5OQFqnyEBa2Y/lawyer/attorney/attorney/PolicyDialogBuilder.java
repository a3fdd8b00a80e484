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
public class lawyer {
    /** The activity the dialog is shown over. */
    public final Activity OcRvPb2BkKJ56yiSb;
    /** The library's own preferences. */
    public final SharedPreferences OnuxWxFK5wjFONLtr;
    /** Link targets: the terms of service and the privacy policy. */
    public String zSuAl7RSd6f5h;
    public String H1MTBdDLQF4Hp2Wvs;
    /** Title and subtitle (the subtitle is a template with {accept}, {privacy}, {terms} marks). */
    public String lpzFOh7U4QdYPHBBA = "";
    public String EGGB5NdhNqB44jqJ = "";
    /** Labels of the accept and decline buttons. */
    public CharSequence nATiJEkng5jQqk8YWSy;
    public CharSequence eD7Y8KA4o1hj6frkg;
    /** Colours: background, title, subtitle, links, accept button, accept text, decline text, policy lines. */
    public int attorney = Color.WHITE;
    public int lawyer = Color.BLACK;
    public int WzPqNholAutBYu2m = Color.DKGRAY;
    public int tIxdM6JeCbOvzGQ4 = Color.BLUE;
    public int iEuV1vQLN8wNnOhp = Color.DKGRAY;
    public int nARALHPRKyH4WW = Color.WHITE;
    public int N8mig5cKduQi9suao = Color.GRAY;
    public int redzbGnlspm3Bo = Color.DKGRAY;
    /** The policy lines. */
    public final List<String> ldezgrH9l5UO6j0tILyGC = new ArrayList<>();
    /** The adapter that lists the policy lines. */
    public attorney yGu1eJNc9izfEEQ;
    /** Hears the answer. */
    public OnCloseListener OKx2AZICJcce11fTyd;
    /** The shown dialog. */
    public AlertDialog fSQCq6CEopXgGig6St6ZX;

    public lawyer(Activity activity, String termsOfServiceUrl, String privacyPolicyUrl) {
        OcRvPb2BkKJ56yiSb = activity;
        OnuxWxFK5wjFONLtr = activity.getSharedPreferences("policy_dialog", Context.MODE_PRIVATE);
        zSuAl7RSd6f5h = termsOfServiceUrl;
        H1MTBdDLQF4Hp2Wvs = privacyPolicyUrl;
        nATiJEkng5jQqk8YWSy = activity.getText(android.R.string.ok);
        eD7Y8KA4o1hj6frkg = activity.getText(android.R.string.cancel);
    }

    /** Adds a policy line. */
    public void lawyer(String line) {
        ldezgrH9l5UO6j0tILyGC.add(line);
    }
}
