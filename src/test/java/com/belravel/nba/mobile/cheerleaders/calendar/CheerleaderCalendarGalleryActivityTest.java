/*
 * Opens the calendar's gallery tab from its center segment and checks its rows of thumbnails and
 * its buy button. The tab's intent is taken from the calendar's shadow and opened through
 * AppStart, and the dialog shadow is reset before the buy button is tapped.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The calendar's gallery tab shows the served photos three to a row, and unpaid its buy button offers the subscription. */
@RunWith(RobolectricTestRunner.class)
public class CheerleaderCalendarGalleryActivityTest extends ContentServerTest {

    @Test
    public void galleryTabShowsThePhotosAndOffersTheSubscription() throws Exception {
        AppStart.startApp();
        CheerleaderCalendarActivity calendar = AppStart.open(CheerleaderCalendarActivity.class);
        // The center segment starts the gallery tab, whose intent is then opened as its own
        // activity.
        calendar.findViewById(R.id.button_segmented_center).performClick();
        Intent tab = Shadows.shadowOf(calendar).getNextStartedActivity();
        assertEquals(CheerleaderCalendarGalleryActivity.class.getName(), tab.getComponent().getClassName());

        CheerleaderCalendarGalleryActivity gallery = AppStart.open(CheerleaderCalendarGalleryActivity.class, tab);
        ViewGroup rows = gallery.findViewById(R.id.calendar_gallery_thumbs_frame);
        // The served photos fill two rows.
        assertEquals(2, rows.getChildCount());

        // The calendar raises its own purchase prompt on opening, so the reset keeps that dialog
        // from passing for the buy button's.
        ShadowAlertDialog.reset();
        gallery.findViewById(R.id.calendar_sub_bar).findViewById(R.id.calendar_sub_bar_buy).performClick();
        assertTrue(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("Purchase this feature"));
    }
}
