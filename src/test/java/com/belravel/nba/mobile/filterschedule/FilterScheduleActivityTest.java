/*
 * Opens the filtered schedule and checks that each filter tab lists only its own rows. The shows
 * helper finds a tab's fragment by its analytics label and searches that fragment's view for a
 * text. A missing tab fails the test rather than counting as a missing row.
 */
package com.belravel.nba.mobile.filterschedule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The filtered schedule makes a tab per filter item and lists its games and events. */
@RunWith(RobolectricTestRunner.class)
public class FilterScheduleActivityTest extends ContentServerTest {

    @Test
    public void filterTabsListGamesAndEvents() throws Exception {
        AppStart.startApp();
        FilterScheduleActivity screen = AppStart.open(FilterScheduleActivity.class);
        // Settles once more so the fragments have loaded their rows before any text is read.
        AppStart.settle();

        List<String> text = AppStart.visibleText(screen);
        // The tab labels come from the served filter items.
        assertTrue(text.toString(), text.contains("Games") && text.contains("Events"));

        // Each tab lists only its own filter item's rows (?type=games, ?type=events).
        assertTrue(shows(screen, "Games", "Visitors") && shows(screen, "Games", "Mountain"));
        // A concert belongs to the events tab and must not appear under games.
        assertFalse(shows(screen, "Games", "Holiday Concert"));
        assertTrue(shows(screen, "Events", "Holiday Concert") && shows(screen, "Events", "Sun, Dec 20"));
        // Likewise, a game must not appear under events.
        assertFalse(shows(screen, "Events", "Mountain"));
    }

    /**
     * Returns whether the named tab's fragment shows a view containing the text, matched
     * case-insensitively.
     */
    private static boolean shows(FilterScheduleActivity screen, String tab, String text) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by the fragment's analytics label, and only among fragments the
            // manager currently holds.
            if (fragment instanceof FilterScheduleFragment && tab.equals(((FilterScheduleFragment) fragment).getAnalyticsMinorString())) {
                ArrayList<View> found = new ArrayList<>();
                fragment.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            }
        }
        // A tab with no matching fragment fails the test rather than reporting the text as absent.
        throw new AssertionError("no " + tab + " tab");
    }
}
