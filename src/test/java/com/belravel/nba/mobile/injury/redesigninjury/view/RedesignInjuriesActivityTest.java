/*
 * Opens the injury feature link and checks that it lands on the redesigned injuries screen showing
 * week 14's report, then that the previous-week arrow replaces it with week 13's. Both tests read
 * the screen through AppStart.visibleText, and the first also reads the table on its own so it can
 * check the table's order.
 */
package com.belravel.nba.mobile.injury.redesigninjury.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The injury link shows the team's latest weekly report as a table; the week arrows load another week's. */
@RunWith(RobolectricTestRunner.class)
public class RedesignInjuriesActivityTest extends ContentServerTest {

    @Test
    public void injuryLinkShowsTheLatestWeeksReport() {
        Activity screen = AppStart.start("yc://feature/INJURY");
        assertEquals(RedesignInjuriesActivity.class, screen.getClass());

        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("Week 14"));
        List<String> table = AppStart.visibleText(screen.findViewById(R.id.redesign_injury_table));
        // The table's text comes column by column: a header, then the two players' values, so the
        // first nine entries are the Player, Pos and Injury columns.
        assertEquals(Arrays.asList("Player", "Zed Adams", "Al Brooks", "Pos", "G", "F",
                "Injury", "Ankle", "Knee"), table.subList(0, 9));
        // The last three entries are the Status column, which closes the table.
        assertEquals(Arrays.asList("Status", "Questionable", "Probable"), table.subList(table.size() - 3, table.size()));
    }

    @Test
    public void previousWeekArrowShowsThatWeeksReport() {
        Activity screen = AppStart.start("yc://feature/INJURY");
        // The settle after the click lets the other week's report load before the text is read.
        screen.findViewById(R.id.prev_week_selector).performClick();
        AppStart.settle();

        List<String> text = AppStart.visibleText(screen);
        assertTrue(text.toString(), text.contains("Week 13") && text.contains("Cy Dawson") && text.contains("Hamstring"));
        // Week 14's player must be gone, so the table is replaced rather than added to.
        assertFalse(text.toString(), text.contains("Zed Adams"));
    }
}
