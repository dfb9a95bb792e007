/*
 * Starts the app on the TRANSACTIONS feature link, which must open the redesigned transactions
 * screen, and checks its content against the server's two seasons. The container's visible text is
 * compared as an exact ordered list. Month headings, day labels and entries must therefore appear
 * in exactly that sequence. One test checks the inline ad placed after the first month, and
 * another picks the other season from the year dropdown.
 */
package com.belravel.nba.mobile.transactions.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The transactions link shows the latest season's transactions by month; picking a season shows its own. */
@RunWith(RobolectricTestRunner.class)
public class RedesignTransactionsActivityTest extends ContentServerTest {

    @Test
    public void transactionsLinkShowsTheSeasonByMonth() {
        Activity screen = AppStart.start("yc://feature/TRANSACTIONS");
        assertEquals(RedesignTransactionsActivity.class, screen.getClass());

        // The latest season, 2026-27, is the one shown first.
        assertTrue(AppStart.visibleText(screen).contains("2026-27"));
        // The exact list fixes the order: the newest month first, and within each month the later
        // day first.
        assertEquals(Arrays.asList("December 2026", "Dec 12", "Signed G Zed Adams to a 10-day contract.", "Dec 3",
                        "Waived F Kip Lane.", "November 2026", "Nov 20", "Recalled C Ike James from the G League."),
                AppStart.visibleText(screen.findViewById(R.id.transactions_container)));
    }

    /** The ad server's inline ad for the screen (stubs/content/ads, res_major=TRANSACTIONS) shows after the first month. */
    @Test
    public void inlineAdShowsAfterTheFirstMonth() {
        Activity screen = AppStart.start("yc://feature/TRANSACTIONS");
        // Settling lets the ad load finish, so its image is set before it is checked.
        AppStart.settle();
        // The container's second child, right after the first month, must be the ad container,
        // shown and holding a loaded image.
        View ad = ((ViewGroup) screen.findViewById(R.id.transactions_container)).getChildAt(1);
        assertEquals(R.id.adContainer, ad.getId());
        assertTrue(ad.isShown());
        assertNotNull(((ImageView) ad.findViewById(R.id.adImage)).getDrawable());
    }

    @Test
    public void pickingAnotherSeasonShowsItsTransactions() {
        Activity screen = AppStart.start("yc://feature/TRANSACTIONS");
        // Tapping the year filter opens its dropdown of seasons.
        screen.findViewById(R.id.year_filter_container).performClick();
        ViewGroup dropdown = screen.findViewById(R.id.year_filter_dropdown_container);
        // The season shown is left out of the choices.
        assertEquals(Collections.singletonList("2025-26"), AppStart.visibleText(dropdown));

        // Picking the only choice loads 2025-26, whose single month replaces the list and closes
        // the dropdown.
        dropdown.getChildAt(0).performClick();
        AppStart.settle();
        assertTrue(AppStart.visibleText(screen).contains("2025-26"));
        assertEquals(Arrays.asList("June 2026", "Jun 26", "Drafted F Al Brooks with the 12th pick."),
                AppStart.visibleText(screen.findViewById(R.id.transactions_container)));
        assertFalse(dropdown.isShown());
    }
}
