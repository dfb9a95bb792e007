/*
 * Starts the app to its home screen while the shared content server answers the venue page with an
 * in-venue YinzNode. The first test checks the static venue status the start leaves behind. The
 * second grants location permissions, enables the network provider, simulates a fix and turns the
 * static 4G flag on. It then runs venueCheck and waits for a callback reporting both changed and
 * resolved. Afterwards it checks that the fix's coordinates were kept in BaseConfig and
 * LocationCache. The third passes a null fix after the status is known and checks that nothing is
 * cached.
 */
package com.belravel.common.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.home.NBAHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The home screen, a geofenced venue screen, checks the venue as it comes up; in this app's
 * Wi-Fi-only venue the server's venue page answers with the YinzNode that says whether the user is in the venue. A
 * 4G venue first takes a network fix from the location manager and sends it with the check.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoFencedVenueActivityTest extends ContentServerTest {

    @BeforeClass
    public static void serveVenue() {
        // The same in-venue reply is served for every test in the class, under the "/venue/" path
        // with its trailing slash.
        server.put("/venue/", "<Venue><YinzNode InVenue=\"true\" VenueStatus=\"I\"/></Venue>");
    }

    @Test
    public void homeScreenAsksTheServerWhetherTheUserIsInTheVenue() {
        assertEquals(NBAHomeActivity.class, AppStart.start(null).getClass());
        assertEquals(BaseConfig.VenueStatus.IN_VENUE, GeoFencedVenueActivity.venueStatus());
        assertTrue(GeoFencedVenueActivity.userIsInVenue());
    }

    @Test
    public void fourGVenueChecksTheNetworkFixAndKeepsIt() throws InterruptedException {
        NBAHomeActivity home = (NBAHomeActivity) AppStart.start(null);
        // The permissions are granted before the provider is set up and before venueCheck asks for
        // a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location arena = new Location(LocationManager.NETWORK_PROVIDER);
        arena.setLatitude(45.5316);
        arena.setLongitude(-122.6668);
        arena.setAccuracy(20);
        // Stamping the fix with the current time gives it a recent age.
        arena.setTime(System.currentTimeMillis());
        // This fix is fed to the shadow location manager for the network provider.
        shadowOf(locations).simulateLocation(arena);

        AtomicBoolean updated = new AtomicBoolean();
        BaseConfig.VENUE_HAS_4G = true;
        ConnectionFactory.USE_HTTPS = false; // the stand-in speaks http only; the check converts its URL
        // VENUE_HAS_4G and USE_HTTPS are static and shared with other tests, so the finally block
        // restores them even if the check throws.
        try {
            home.venueCheck(false, new GeoFencedVenueActivity.LocationUpdateListener() {
                @Override
                public void onLocationUpdated(boolean changed, boolean resolved) {
                    // Only an update that is both changed and resolved ends the wait; if either is
                    // false, updated stays false.
                    updated.set(changed && resolved);
                }
            }, true);
            // The loop waits up to 100 × 50 ms, about 5 seconds, and stops as soon as the listener
            // reports.
            for (int i = 0; i < 100 && !updated.get(); i++) {
                Thread.sleep(50);
            }
        } finally {
            BaseConfig.VENUE_HAS_4G = false;
            ConnectionFactory.USE_HTTPS = true;
        }

        assertTrue(updated.get());
        // Latitude is read from BaseConfig and longitude from the cache, both from the same
        // simulated fix and within 1e-6 degrees.
        assertEquals(45.5316, BaseConfig.BEST_LAT, 1e-6);
        assertEquals(-122.6668, LocationCache.retrieve(home).getLongitude(), 1e-6);
    }

    @Test
    public void aMissingFixAfterAKnownVenueStatusIsNotKeptAsTheUsersLocation() throws InterruptedException {
        NBAHomeActivity home = (NBAHomeActivity) AppStart.start(null);
        assertEquals(BaseConfig.VenueStatus.IN_VENUE, GeoFencedVenueActivity.venueStatus());
        // The cast fixes the parameter type that the null request is matched against.
        home.onAcceptiblePositionFix(null, (YinzLocationManager.GeoFixRequest) null);
        // The loop waits up to 40 × 50 ms, 2 seconds, and stops early if a location does get
        // cached, so a late background write would still be caught.
        for (int i = 0; i < 40 && LocationCache.retrieve(home) == null; i++) {
            Thread.sleep(50);
        }
        assertNull(LocationCache.retrieve(home));
    }
}
