/*
 * Opens MainActivity, takes the first tab's WebView, and calls its client's onReceivedSslError
 * directly, as the page engine would. The user then answers the shown dialog through answer, and
 * each test checks the handler's shadow to see whether proceed or cancel was called. A choice made
 * with "remember" ticked must then apply to a different path on the same host without any dialog.
 */
package app.attorney.attorney.deeplink;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import acr.browser.lightning.MainActivity;
import bf.browserfast.browserantiblokir.R;
import bf.browserfast.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's certificate error is answered by the user (SslErrorPrompt), or by the host's remembered choice. */
public class SslErrorPromptTest extends AppTest {

    private static final String PAGE = "https://untrusted.example/page";

    private WebView view;

    @Before
    public void openBrowser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tab appears asynchronously after setup, so the test polls for it.
        runUntil("the first tab", () -> activity.tabs().getCurrentTab() != null);
        view = activity.tabs().getCurrentTab().getWebView();
    }

    /** The page engine reports a certificate error of [url] to the tab's client. */
    private SslErrorHandler certificateError(String url) {
        // The handler is built through ReflectionHelpers; its Robolectric shadow records whether
        // proceed or cancel is called.
        SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, url));
        return handler;
    }

    private static void answer(int button, boolean remember) {
        ((CheckBox) dialogView(R.id.ssl_remember)).setChecked(remember);
        dialogView(button).performClick();
        // Idling the main looper runs the work posted by the click before the handler is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCertificateErrorAsksTheUserAndGoBackCancels() {
        SslErrorHandler handler = certificateError(PAGE);
        String message = ((TextView) dialogView(R.id.ssl_message)).getText().toString();
        assertTrue(message, message.contains("untrusted.example"));
        // button2 is the dialog's negative button; answering it without remember must cancel the
        // load.
        answer(android.R.id.button2, false);
        assertTrue(shadowOf(handler).wasCancelCalled());

        certificateError(PAGE);
        // With remember unticked nothing is stored, so the same URL must show the dialog again.
        assertNotNull("an answer not to remember is asked again", shownDialog());
    }

    @Test
    public void aRememberedChoiceIsUsedWithoutADialog() {
        SslErrorHandler handler = certificateError(PAGE);
        answer(android.R.id.button1, true);
        assertTrue(shadowOf(handler).wasProceedCalled());
        // Counts the dialogs shown so far, so the second error can be shown to add none.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // A different path on the same host must be proceeded at once, so the remembered choice is
        // kept per host rather than per URL.
        SslErrorHandler again = certificateError("https://untrusted.example/other");
        assertTrue(shadowOf(again).wasProceedCalled());
        assertNull(shownDialog());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
