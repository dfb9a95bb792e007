package com.belravel.nba.mobile.personalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
 * device profile that the sign-on server keeps (a new device starts with an empty one) and on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritePlayerTest extends ContentServerTest {

    @Test
    public void favouritePlayerLinkAddsThenRemovesThePlayer() throws Exception {
        Activity home = AppStart.start(null);
        YCUrlResolver.get().resolveUrl("yc://action/TOGGLE_FAV_PLAYER?id=31", home);
        AppStart.settle();
        assertEquals(Arrays.asList("31"), FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(home));
        assertTrue(signOn.answered("/profile2/device/DEFAULT").contains("<Value>31</Value>"));

        YCUrlResolver.get().resolveUrl("yc://action/TOGGLE_FAV_PLAYER?id=31", home);
        AppStart.settle();
        assertNull(FavoritePlayersSingleton.INSTANCE.getPrefsFavoritePlayerIds(home));
        assertTrue(signOn.answered("/profile2/device/DEFAULT").contains("<Value></Value>"));
    }
}
