/*
 * Stores a menu config XML in the shared preferences ExpandableNavigationMenu reads while
 * NETWORK_MENU_CONFIG is on, then checks the entries it builds. The first test covers top-level
 * items, the default-launch id, the AndroidBottomNav Data flag, nested items and entry types. The
 * second checks that a group id reaches items nested two levels down. NETWORK_MENU_CONFIG is a
 * static flag, so the @After hook turns it off to keep it from leaking into other tests.
 */
package com.belravel.common.android.ui.menu.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the network menu on, the menu is built from the navigation menu config the server sent (its Data, default entry and nested items). */
@RunWith(RobolectricTestRunner.class)
public class ExpandableNavigationMenuTest {

    /**
     * Four top-level items: Home is DefaultLaunch, Team carries Group "east" and two children, and
     * AndroidBottomNav is true; the Links block is never asserted on.
     */
    private static final String MENU = "<Menu><Data><Entry Key=\"AndroidBottomNav\" Value=\"true\"/></Data><Items>"
            + "<Item Name=\"Home\" Type=\"HOME\" DefaultLaunch=\"true\"><Url>yc://feature/HOME</Url></Item>"
            + "<Item Name=\"Scores\" Type=\"SCORES\"><Url>yc://feature/SCORES</Url></Item>"
            + "<Item Name=\"Team\" Type=\"TEAM\" Group=\"east\"><Item Name=\"Roster\" Type=\"TEAM\"/><Item Name=\"Staff\" Type=\"TEAM\"/></Item>"
            + "<Item Name=\"Radio\" Type=\"RADIO\"/></Items><Links><Link1>yc://a</Link1></Links></Menu>";

    @After
    public void reset() {
        YinzMenuActivity.NETWORK_MENU_CONFIG = false;
    }

    @Test
    public void entriesComeFromTheServersMenu() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the constructor below already sees the config.
        context.getSharedPreferences("Navigation Menu Prefs File", Context.MODE_PRIVATE).edit()
                .putString("Navigation Menu Prefs Menu Config", MENU).commit();
        YinzMenuActivity.NETWORK_MENU_CONFIG = true;

        ExpandableNavigationMenu menu = new ExpandableNavigationMenu(context);

        assertEquals(4, menu.entries.size());
        // Expected to be "0", which matches Home's place as the first item.
        assertEquals("0", ExpandableNavigationMenu.getDefaultLaunchId());
        assertTrue(ExpandableNavigationMenu.isBottomNav());
        NavigationSideMenuEntry team = menu.entries.get(2);
        assertEquals(2, team.childEntries.size());
        // Staff names no Group of its own, yet it is expected to carry its parent Team's "east".
        assertEquals("east", ((NavigationSideMenuEntry) team.childEntries.get(1)).group_id);
        assertEquals(NavigationMenuEntry.EntryType.RADIO, menu.entries.get(3).type);
    }

    @Test
    public void itemsNestedTwoDeepTakeTheGroupOfTheirAncestor() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Navigation Menu Prefs File", Context.MODE_PRIVATE).edit()
                .putString("Navigation Menu Prefs Menu Config", MENU.replace("<Item Name=\"Staff\" Type=\"TEAM\"/>",
                        "<Item Name=\"Staff\" Type=\"TEAM\"><Item Name=\"Coaches\" Type=\"TEAM\"/></Item>")).commit();
        YinzMenuActivity.NETWORK_MENU_CONFIG = true;

        ExpandableNavigationMenu menu = new ExpandableNavigationMenu(context);

        NavigationSideMenuEntry staff = (NavigationSideMenuEntry) menu.entries.get(2).childEntries.get(1);
        // Only Team names the group; Coaches sits under Staff, which sits under Team.
        assertEquals("east", ((NavigationSideMenuEntry) staff.childEntries.get(0)).group_id);
    }
}
