/*
 * Opens the depth chart through its feature link and checks the visible texts inside the chart
 * view for the first two tabs. The expected lists follow the chart's layout order, the position
 * column first and then each depth column with its players.
 */
package com.belravel.nba.mobile.depth.redesigndepthchart.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The depth chart link shows the offense's positions with their players in depth order; a tab shows its unit. */
@RunWith(RobolectricTestRunner.class)
public class RedesignDepthChartActivityTest extends ContentServerTest {

    @Test
    public void depthLinkShowsTheOffenseByPosition() {
        Activity screen = AppStart.start("yc://feature/DEPTH");
        assertEquals(RedesignDepthChartActivity.class, screen.getClass());

        // Only texts inside the chart view are compared, in layout order. The position column
        // comes first, then the STARTER, 2ND and 3RD columns, each followed by its players.
        assertEquals(Arrays.asList("Position", "QB", "RB", "STARTER", "Lou Mack", "Pat Quinn", "2ND", "Ned Orr", "Ray Soto",
                "3RD", "Sam Tate"), AppStart.visibleText(screen.findViewById(R.id.redesign_depth_chart)));
    }

    @Test
    public void defenseTabShowsTheDefense() {
        Activity screen = AppStart.start("yc://feature/DEPTH");
        TabLayout tabs = screen.findViewById(R.id.redesign_depth_chart_tab_layout);
        // Tab index 1 is the second tab. The settle call lets the chart redraw before it is read.
        tabs.getTabAt(1).select();
        AppStart.settle();

        assertEquals(Arrays.asList("Position", "CB", "STARTER", "Ty Upton", "2ND", "Vic Wade"),
                AppStart.visibleText(screen.findViewById(R.id.redesign_depth_chart)));
    }
}
