/*
 * Robolectric tests that start the app with AppStart.startApp and show the roster fragment built
 * for the ROSTER section with an empty second argument. They then drive its player carousel
 * through view ids. One test narrows the carousel to a position through the category dropdown. The
 * other taps a player's card and reads the intent that the tap starts.
 */
package com.belravel.nba.mobile.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The carousel holds a card per player, picking a position keeps only its players, and a tapped card opens its player. */
@RunWith(RobolectricTestRunner.class)
public class RedesignedRosterFragmentTest extends ContentServerTest {

    @Test
    public void rosterCarouselFiltersByPosition() throws Exception {
        AppStart.startApp();
        Activity host = AppStart.show(RedesignedRosterFragment.newInstance("ROSTER", ""));

        ViewPager carousel = host.findViewById(R.id.roster_carousel);
        // The served roster yields three players, so the adapter holds three cards before any
        // filter is picked.
        assertEquals(3, carousel.getAdapter().getCount());

        // Tapping the selected-category container opens the dropdown, whose rows are then
        // searched.
        host.findViewById(R.id.roster_carousel_selected_category_container).performClick();
        ViewGroup dropdown = host.findViewById(R.id.roster_carousel_filter_dropdown_container);
        View forward = null;
        // Rows are matched by their shown name rather than by index, so the order of the
        // categories does not matter. If no row reads Forward, forward stays null and the
        // assertion below reports it.
        for (int i = 0; i < dropdown.getChildCount(); i++) {
            TextView name = dropdown.getChildAt(i).findViewById(R.id.roster_carousel_filter_category_name);
            if ("Forward".contentEquals(name.getText())) forward = dropdown.getChildAt(i);
        }
        assertTrue(forward != null);
        forward.performClick();

        // After Forward is picked only one card remains, and the visible text must include that
        // player's name.
        assertEquals(1, carousel.getAdapter().getCount());
        assertTrue(AppStart.visibleText(host).toString(), AppStart.visibleText(host).contains("Al Brooks"));
    }

    @Test
    public void tappingAPlayerOpensThePlayer() {
        AppStart.startApp();
        Activity host = AppStart.show(RedesignedRosterFragment.newInstance("ROSTER", ""));

        ViewPager carousel = host.findViewById(R.id.roster_carousel);
        View card = null;
        // Only the child views the ViewPager has created are searched. If no card reads Zed Adams,
        // card stays null and the click below throws.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            TextView name = carousel.getChildAt(i).findViewById(R.id.card_player_name);
            if ("Zed Adams".contentEquals(name.getText())) card = carousel.getChildAt(i);
        }
        card.performClick();

        // getNextStartedActivity returns the intent the tap started without launching it. The
        // intent must name PlayerActivity and carry the player id p11.
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p11", opened.getStringExtra(PlayerActivity.EXTRA_PLAYER_ID));
    }
}
