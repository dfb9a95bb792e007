/*
 * Starts the app on its menu-based home screen with the shared content server. The first test
 * opens the drop-down switcher from the title bar, where each mode view is tagged with its Mode,
 * clicks the second one and checks that it becomes current and the container hides. The second
 * test counts bus callbacks in a switcher subclass. It adds and removes that fragment, then posts
 * a mode update on the named bus and expects no callback.
 */
package com.belravel.common.android.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the program's start, tapping the home title bar opens the drop-down
 * switcher with the server's modes (stubs/content/mode/switcher); picking one makes it the current mode and closes
 * the switcher.
 */
@RunWith(RobolectricTestRunner.class)
public class DropDownModeSwitcherFragmentTest extends ContentServerTest {

    /**
     * call is overridden to count instead of handling the update, so the count shows only whether
     * the fragment is still subscribed.
     */
    public static class CountingSwitcher extends DropDownModeSwitcherFragment {
        int updates;

        @Override
        public void call(ModeUpdateRxEvent event) {
            updates++;
        }
    }

    @Test
    public void titleBarOpensTheServersModesAndPickingOneSwitchesTheMode() {
        YinzMenuActivity home = (YinzMenuActivity) AppStart.start(null);
        // This is the starting mode, recorded so the later switch can be seen as a change.
        assertEquals("NBA_POR", ModeManager.getCurrentMode().getId());

        home.toggleModeSwitcherView();
        // Settling lets the switcher finish loading and laying out its modes before its views are
        // read.
        AppStart.settle();

        ViewGroup modes = home.findViewById(R.id.drop_down_mode_container_frame);
        assertTrue(modes.isShown());
        assertEquals(2, modes.getChildCount());

        // Index 1 is the second mode view, and its tag holds the Mode object that the click
        // selects.
        View arena = modes.getChildAt(1);
        assertEquals("VENUE", ((Mode) arena.getTag()).getId());
        arena.performClick();
        AppStart.settle();

        assertEquals("VENUE", ModeManager.getCurrentMode().getId());
        // The switch runs to its end (the title bar's arrow keeps a drawable to tint): the switcher closes.
        assertFalse(modes.isShown());
    }

    @Test
    public void aRemovedSwitcherNoLongerHearsModeUpdates() {
        YinzMenuActivity home = (YinzMenuActivity) AppStart.start(null);
        CountingSwitcher switcher = new CountingSwitcher();
        home.getSupportFragmentManager().beginTransaction().add(switcher, "switcher").commitNow();
        home.getSupportFragmentManager().beginTransaction().remove(switcher).commitNow();
        // The count is reset after the add and remove, so anything delivered during those
        // transactions is not counted.
        switcher.updates = 0;

        RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ModeUpdateRxEvent());

        // A count still at 0 after the post means the fragment's subscription ended when the
        // fragment was removed.
        assertEquals(0, switcher.updates);
    }
}
