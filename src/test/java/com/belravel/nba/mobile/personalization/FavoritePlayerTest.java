package com.belravel.nba.mobile.personalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Job 18 (personalisation): the favourite-player link, as a card's button follows it, toggles the player in the
 * device profile that the sign-on server keeps (its stand-in holds one favourite player) and on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritePlayerTest extends ContentServerTest {

    @Test
    public void favouritePlayerLinkAddsThenRemovesThePlayer() throws Exception {
        signOn.answer("/profile2/device/DEFAULT", "<Profile><Entry><Key>favorite_players</Key><Value>7</Value></Entry></Profile>");
        Activity home = AppStart.start(null);
        YCUrlResolver.get().resolveUrl("yc://action/TOGGLE_FAV_PLAYER?id=23", home);
        AppStart.settle();
        assertEquals(Arrays.asList("7", "23"), FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(home));
        assertTrue(signOn.answered("/profile2/device/DEFAULT").contains("<Value>7,23</Value>"));

        YCUrlResolver.get().resolveUrl("yc://action/TOGGLE_FAV_PLAYER?id=23", home);
        AppStart.settle();
        assertEquals(Arrays.asList("7"), FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(home));
    }
}
