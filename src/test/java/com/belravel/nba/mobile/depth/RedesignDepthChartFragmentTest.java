/*
 * Shows the depth chart fragment for team t1 in a host activity and checks the order of its
 * visible texts. Each position group is located by its title, and fixed slices after that index
 * must match the header row followed by positions and players in depth order.
 */
package com.belravel.nba.mobile.depth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The team's depth chart shows each position group under its title, players in depth order. */
@RunWith(RobolectricTestRunner.class)
public class RedesignDepthChartFragmentTest extends ContentServerTest {

    @Test
    public void positionGroupsListTheirPlayersInDepthOrder() throws Exception {
        AppStart.startApp();
        Activity host = AppStart.show(RedesignDepthChartFragment.getInstance("t1", null));

        List<String> text = AppStart.visibleText(host);
        int guards = text.indexOf("Guards");
        assertTrue(text.toString(), guards >= 0);
        // Starting at the "Guards" title, the next seven texts are the three column headers
        // followed by the first position and its starter and backup.
        assertEquals(text.toString(), Arrays.asList("Guards", "POS", "STARTER", "2ND", "PG", "Cy Dawson", "Ed Fox"),
                text.subList(guards, guards + 7));
        int forwards = text.indexOf("Forwards");
        // Skipping four texts after "Forwards" passes the title and its three headers and lands on
        // the first forward position.
        assertEquals(text.toString(), Arrays.asList("SF", "Al Brooks", "Kip Lane"), text.subList(forwards + 4, forwards + 7));
    }
}
