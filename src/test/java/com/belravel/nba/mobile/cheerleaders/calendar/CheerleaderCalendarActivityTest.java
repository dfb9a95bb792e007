/*
 * Opens the cheerleader calendar without a subscription and checks its paywall and the slideshow
 * preview limit. Opening the screen raises a purchase prompt and loads five calendar items with a
 * cover image. A slideshow intent carrying all five is then built by hand, and the test checks
 * that the pager still offers only MAX_PREVIEW_COUNT pages.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.billing.SubscriptionManager;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

/** Unpaid, the calendar offers the subscription and its slideshow shows only the free preview. */
@RunWith(RobolectricTestRunner.class)
public class CheerleaderCalendarActivityTest extends ContentServerTest {

    @Test
    public void unpaidCalendarOffersPurchaseAndPreviewsThreePhotos() throws Exception {
        AppStart.startApp();
        CheerleaderCalendarActivity screen = AppStart.open(CheerleaderCalendarActivity.class);

        // No subscription is granted in this run, which is why the purchase prompt appears.
        assertFalse(SubscriptionManager.isSubscriptionAuthorized());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertTrue(String.valueOf(Shadows.shadowOf(prompt).getMessage()).contains("Purchase this feature"));
        // The five served calendar items are loaded into calendarData.
        assertEquals(5, screen.calendarData.size());
        assertNotNull(((ImageView) screen.findViewById(R.id.calendar_cover_image)).getDrawable());

        // The slideshow intent carries all five photos and the CALENDAR type by its enum name, as
        // the slideshow reads it.
        Intent slides = new Intent(screen, CheerleaderCalendarSlideshowActivity.class)
                .putExtra(CheerleaderCalendarSlideshowActivity.EXTRA_PHOTOS, new ArrayList<>(screen.calendarData))
                .putExtra(CheerleaderCalendarSlideshowActivity.EXTRA_SLIDESHOW_TYPE,
                        CheerleaderCalendarSlideshowActivity.CalendarSlideshowType.CALENDAR.name());
        CheerleaderCalendarSlideshowActivity slideshow = Robolectric.buildActivity(CheerleaderCalendarSlideshowActivity.class, slides).setup().get();
        ViewPager pager = slideshow.findViewById(R.id.photo_slideshow_pager);
        // The pager is capped at the preview count even though more photos were passed.
        assertEquals(CheerleaderCalendarActivity.MAX_PREVIEW_COUNT, pager.getAdapter().getCount());
    }
}
