/*
 * download opens MainActivity and calls the tab WebView's DownloadListener directly with a PDF URL
 * and a length of 1234. The first test checks for one DownloadManager request, a toast naming the
 * file, and a matching row in the download table of DownloadsRepository. The second test drops
 * that table so recording fails, and waits for a log entry under the DownloadHandler tag.
 */
package app.main.core.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import acr.browser.lightning.MainActivity;
import bf.browserfast.testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A download a page starts is enqueued with the download manager and recorded (DownloadStore). */
public class DownloadStoreTest extends AppTest {

    private static final String FILE = "http://example.com/files/report.pdf";

    /** The page engine hands a download of the page in the browser's tab to the tab's listener. */
    private static void download() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil("the first tab", () -> activity.tabs().getCurrentTab() != null);
        WebView view = activity.tabs().getCurrentTab().getWebView();
        // No content disposition is given, so the file name in the toast can only come from the
        // URL.
        shadowOf(view).getDownloadListener().onDownloadStart(FILE, "agent", null, "application/pdf", 1234);
    }

    @Test
    public void aDownloadIsEnqueuedAndRecorded() {
        // The database is opened before the download so the same helper's table is queried. The
        // record is written asynchronously, hence the polling below.
        SQLiteDatabase records = new DownloadsRepository(app()).getReadableDatabase();
        download();
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("report.pdf"));
        // The row must carry both the URL and the length passed to onDownloadStart.
        runUntil("the record", () -> DatabaseUtils.queryNumEntries(records, "download",
                "url = ? AND size = 1234", new String[]{FILE}) == 1);
    }

    @Test
    public void aFailedRecordIsLogged() {
        // Without the table, the insert fails; the test then waits until something is logged under
        // DownloadHandler.
        new DownloadsRepository(app()).getWritableDatabase().execSQL("DROP TABLE download");
        download();
        runUntil("the logged failure", () -> !ShadowLog.getLogsForTag("DownloadHandler").isEmpty());
    }
}
