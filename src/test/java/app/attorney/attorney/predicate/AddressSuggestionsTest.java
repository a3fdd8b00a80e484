/*
 * Seeds history through HistoryRepository, opens MainActivity, and types into url_field, then
 * watches the suggestions ViewGroup. The first test checks that the list is capped at five rows,
 * that the title match comes first, and that tapping a row loads its URL and hides the list. The
 * second checks that changing to a query with no match hides and empties the list.
 */
package app.attorney.attorney.predicate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import acr.browser.lightning.MainActivity;
import attorney.history.HistoryRepository;
import bf.browserfast.browserantiblokir.R;
import bf.browserfast.testing.AppTest;
import browserapp.core.common.di.Injector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Typing in the address field offers earlier pages (AddressSuggestions); tapping one loads it. */
public class AddressSuggestionsTest extends AppTest {

    private MainActivity activity;
    private ViewGroup list;

    /** The browser screen with six pages on example.com and one titled "Example news" in its history. */
    private void browserWithHistory() {
        // The repository comes from the app's injected component, so the activity built next reads
        // the same history.
        HistoryRepository history = Injector.getAppComponent(app()).historyRepository;
        for (int i = 0; i < 6; i++) {
            // blockingAwait waits until each row is written, so all seven entries exist before the
            // activity starts.
            history.addEntry("http://example.com/page" + i, "Page " + i).blockingAwait();
        }
        history.addEntry("http://news.org/", "Example news").blockingAwait();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil("the first tab", () -> activity.tabs().getCurrentTab() != null);
        list = activity.findViewById(R.id.suggestions);
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.url_field)).setText(text);
    }

    @Test
    public void typingOffersUpToFiveEarlierPagesTitleMatchesFirstAndATapLoadsOne() {
        browserWithHistory();
        type("Example");
        runUntil("the suggestions", () -> list.getVisibility() == View.VISIBLE);
        // Seven entries match "Example" by title or address, but only five rows are shown.
        assertEquals(5, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Example news", ((TextView) first.findViewById(R.id.suggestion_title)).getText().toString());

        // Tapping the row must load its URL in the current tab and hide the list again.
        first.performClick();
        assertEquals("http://news.org/", shadowOf(activity.tabs().getCurrentTab().getWebView()).getLastLoadedUrl());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void anUnmatchedQueryOffersNothing() {
        browserWithHistory();
        type("example");
        // The list is first made visible, so the later GONE state reflects the new query rather
        // than the list's initial state.
        runUntil("the suggestions", () -> list.getVisibility() == View.VISIBLE);
        type("nothing like it");
        runUntil("the list to go", () -> list.getVisibility() == View.GONE);
        // The hidden list must also hold no stale rows.
        assertEquals(0, list.getChildCount());
    }
}
