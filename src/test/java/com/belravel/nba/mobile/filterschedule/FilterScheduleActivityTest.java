package com.belravel.nba.mobile.filterschedule;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivityTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubs.server.ContentServer;

/** Job 3 (schedules): the filtered schedule makes a tab per filter item and lists its games and events. */
@RunWith(RobolectricTestRunner.class)
public class FilterScheduleActivityTest {

    @Test
    public void filterTabsListGamesAndEvents() throws Exception {
        GameStatsTabActivityTest.startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            Activity screen = Robolectric.buildActivity(FilterScheduleActivity.class).setup().get();
            AppStart.settle();
            AppStart.settle();

            List<String> text = AppStart.visibleText(screen);
            assertTrue(text.toString(), text.contains("Games") && text.contains("Events"));
            assertTrue(text.toString(), text.contains("Visitors") && text.contains("Mountain"));

            // The event row comes after the games, below the fold: scroll the first tab's list to it.
            RecyclerView list = screen.findViewById(R.id.filter_schedule_list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppStart.settle();
            text = AppStart.visibleText(screen);
            assertTrue(text.toString(), text.contains("Holiday Concert") && text.contains("Sun, Dec 20"));
        }
    }
}
