package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity;
import com.belravel.nba.mobile.roster.RedesignedRosterActivity;
import com.belravel.nba.mobile.scores.ScoresActivity;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The app's own menu from the program's start (the bundled common_navigation_menu, no menu given): a bottom tab opens
 * its screen (declared, so that a device resolves it: Scores, Tickets), and the More tab opens the side menu, whose rows
 * open theirs (the roster with its title once).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest extends ContentServerTest {

    @Test
    public void aTabOpensScoresAndTheMoreMenuOpensSettingsAndRoster() {
        Activity home = AppStart.start(null);
        View bar = home.findViewById(R.id.yinz_activity_tab_bar);

        tab(bar, "Scores").performClick();
        assertTrue(AppStart.visibleText(next(home, ScoresActivity.class)).contains("Scores"));
        tab(bar, "Tickets").performClick();
        next(home, TicketmasterTicketsLauncherActivity.class);

        tab(bar, home.getString(R.string.more)).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer slides open as frames are drawn; this is the frame after the slide's time.
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        ExpandableListView list = (ExpandableListView) find(home.findViewById(R.id.yinz_side_menu_activity_menu), v -> v instanceof ExpandableListView);
        tapRow(list, "Settings");
        assertTrue(AppStart.visibleText(next(home, ApplicationSettingsActivity.class)).contains("Settings"));

        // The roster draws its own title in the title bar: it shows once.
        tapRow(list, "Roster");
        List<String> title = AppStart.visibleText(next(home, RedesignedRosterActivity.class).titlebar);
        assertEquals(title.toString(), 1, Collections.frequency(title, "Roster"));
    }

    /** Taps the side menu's row that shows that word. */
    private static void tapRow(ExpandableListView list, String name) {
        View row = find(list, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()));
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The bottom tab that shows that word. */
    private static View tab(View bar, String name) {
        View tab = find(bar, v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()));
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        return tab;
    }

    /** Starts the screen the home screen opened next, which must be of that type and declared, so that a device resolves it. */
    private static <T extends Activity> T next(Activity home, Class<T> type) {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertNotNull(home.getPackageManager().resolveActivity(next, 0));
        T screen = Robolectric.buildActivity(type, next).setup().get();
        AppStart.settle();
        return screen;
    }

    /** The first view, depth first, that passes the test. */
    private static View find(View view, Predicate<View> test) {
        if (view == null || test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
