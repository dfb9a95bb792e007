package com.belravel.nba.mobile.uber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The map screen, opened with its config as a menu item opens it, loads the points around the
 * venue; a point's detail screen offers a ride to it, or none where the point only takes drop-offs. The map's markers
 * need the Google Maps engine (Play services), which the test device lacks, so the detail screen is opened as a
 * marker's info window opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class RideShareTest extends ContentServerTest {

    @Test
    public void pointsLoadAndAPointOffersARideThereUnlessDropOffOnly() {
        AppStart.start(null);
        UberMapActivity map = Robolectric.buildActivity(UberMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UberMapActivity.class)
                        .putExtra(YinzMenuActivity.URL_PARAM, "http://localhost:8089/uber/")).setup().get();
        AppStart.settle();
        assertEquals(2, map.locations.size());
        assertEquals("Ride-share pick-up and drop-off points around the arena.", map.infoText);

        UberLocationDetailActivity.location = map.locations.get(0);
        UberLocationDetailActivity north = Robolectric.buildActivity(UberLocationDetailActivity.class,
                new Intent().putExtra(UberLocationDetailActivity.EXTRA_INSIDE_RADIUS, false)).setup().get();
        List<String> text = AppStart.visibleText(north);
        assertTrue(text.toString(), text.contains("North plaza") && text.contains("Arriving at the arena"));
        ((ViewGroup) north.findViewById(R.id.ride_there_button_container)).getChildAt(0).performClick();
        String ride = Shadows.shadowOf(north).getNextStartedActivity().getDataString();
        assertTrue(ride, ride.contains("client_id=client-1"));

        UberLocationDetailActivity.location = map.locations.get(1);
        UberLocationDetailActivity east = Robolectric.buildActivity(UberLocationDetailActivity.class,
                new Intent().putExtra(UberLocationDetailActivity.EXTRA_INSIDE_RADIUS, true)).setup().get();
        assertEquals(View.GONE, east.findViewById(R.id.ride_there_button_container).getVisibility());
        assertTrue(AppStart.visibleText(east).contains("Drop-off only"));
        // Arriving there is allowed, but the point names no ride service to offer.
        UberLocationDetailActivity eastArriving = Robolectric.buildActivity(UberLocationDetailActivity.class,
                new Intent().putExtra(UberLocationDetailActivity.EXTRA_INSIDE_RADIUS, false)).setup().get();
        assertEquals(0, ((ViewGroup) eastArriving.findViewById(R.id.ride_there_button_container)).getChildCount());
    }
}
