package com.belravel.nba.mobile.gamestats.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.schedule.list.ScheduleRow;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;
import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubs.server.ContentServer;

/** The team schedule screen lists the served games under their section and opens a game's stats. */
@RunWith(RobolectricTestRunner.class)
public class GamestatsScheduleActivityTest {

    @Before
    public void startApp() {
        Config.loadContextConfig(RuntimeEnvironment.getApplication());
        FacebookSdk.setApplicationId("0");
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        }
        YinzMenuActivity.GET_YCURL = Intent::getDataString;
    }

    @Test
    public void listsServedGamesAndOpensTheTappedGame() throws Exception {
        try (ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT)) {
            GamestatsScheduleActivity activity = Robolectric.buildActivity(GamestatsScheduleActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.list);
            for (int i = 0; i < 50 && list.getAdapter().getCount() < 3; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(3, list.getAdapter().getCount());
            assertEquals("October", ((ScheduleRow) list.getAdapter().getItem(0)).section.heading);
            assertEquals(ScheduleRow.Type.GAME_FINAL, ((ScheduleRow) list.getAdapter().getItem(1)).type);

            list.performItemClick(null, 2, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameStatsTabActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("1002", next.getStringExtra("YinzMenuActivity id param"));
        }
    }
}
