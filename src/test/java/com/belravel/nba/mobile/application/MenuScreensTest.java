package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.nba.mobile.chatbot.ChatbotActivity;
import com.belravel.nba.mobile.cheerleaders.calendar.CheerleaderCalendarActivity;
import com.belravel.nba.mobile.feedback.FeedbackActivity;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;
import com.belravel.nba.mobile.roster.RedesignedRosterActivity;
import com.belravel.nba.mobile.scores.ScoresActivity;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.standings.StandingsFilterActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The side menu from the program's start: an entry whose type names one of the app's screens opens that screen with
 * the entry's title and the data the server serves it; an entry with only a link opens the link's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest extends ContentServerTest {

    private static final String MENU = "<Menu><Items>"
            + item("Home", "HOME", "yc://feature/HOME")
            + item("Weekly scores", "SCORES", "yc://feature/SCORES")
            + item("Cheer calendar", "CHEER_CAL", "yc://feature/CHEER_CAL")
            + item("League table", "STANDINGS", "yc://feature/STANDINGS")
            + item("The squad", "ROSTER_LIST", "yc://feature/ROSTER")
            + item("Inbox", "MSG_CNTR", "yc://feature/MESSAGE_CENTER")
            + item("Tell us", "FEEDBACK", "yc://feature/FEEDBACK")
            + item("Preferences", "APPLICATION_SETTINGS", "yc://feature/SETTINGS")
            + item("Ask us", "YC_URL", "yc://feature/CHATBOT")
            + "</Items></Menu>";

    private static String item(String name, String type, String url) {
        return "<Item Name=\"" + name + "\" Type=\"" + type + "\"><Title>" + name + "</Title><Url>" + url + "</Url></Item>";
    }

    @After
    public void reset() {
        YinzMenuActivity.NETWORK_MENU_CONFIG = false;
    }

    @Test
    public void menuEntriesOpenTheirScreensWithTheServedData() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Navigation Menu Prefs File", Context.MODE_PRIVATE).edit()
                .putString("Navigation Menu Prefs Menu Config", MENU).commit();
        YinzMenuActivity.NETWORK_MENU_CONFIG = true;
        Activity home = AppStart.start(null);

        List<String> scores = AppStart.visibleText(tap(home, "Weekly scores", ScoresActivity.class));
        assertTrue(scores.toString(), scores.contains("Weekly scores") && scores.contains("Week of Dec 7"));
        CheerleaderCalendarActivity calendar = tap(home, "Cheer calendar", CheerleaderCalendarActivity.class);
        assertEquals(3, ((ViewGroup) calendar.findViewById(R.id.calendar_thumbs_frame)).getChildCount());
        List<String> standings = AppStart.visibleText(tap(home, "League table", StandingsFilterActivity.class));
        assertTrue(standings.toString(), standings.contains(".739"));
        List<String> roster = AppStart.visibleText(tap(home, "The squad", RedesignedRosterActivity.class));
        assertTrue(roster.toString(), roster.contains("The squad") && roster.contains("Zed Adams"));
        assertTrue(AppStart.visibleText(tap(home, "Inbox", MessageCenterActivity.class)).contains("Inbox"));
        tap(home, "Tell us", FeedbackActivity.class);
        assertTrue(AppStart.visibleText(tap(home, "Preferences", ApplicationSettingsActivity.class)).contains("Preferences"));

        tap(home, "Ask us", ChatbotActivity.class);
    }

    /**
     * Taps the menu's entry of that name (its bottom tab, or else its row in the side menu) and starts the screen the
     * menu then opens, which must be of that type.
     */
    private static <T extends Activity> T tap(Activity home, String name, Class<T> type) {
        View tab = find(home.findViewById(R.id.yinz_activity_tab_bar), v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()));
        while (tab != null && !tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        if (tab != null) {
            tab.performClick();
        } else {
            ExpandableListView list = (ExpandableListView) find(home.findViewById(R.id.yinz_side_menu_activity_menu), v -> v instanceof ExpandableListView);
            ExpandableListAdapter rows = list.getExpandableListAdapter();
            for (int group = 0; group < rows.getGroupCount(); group++) {
                ExpandableNavigationMenu.ExpandableMenuRow row = (ExpandableNavigationMenu.ExpandableMenuRow) rows.getGroup(group);
                if (row.entry != null && name.equals(row.entry.name)) {
                    int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
                    list.performItemClick(rows.getGroupView(group, false, null, list), position, rows.getGroupId(group));
                }
            }
        }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(name, type.getName(), next.getComponent().getClassName());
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
