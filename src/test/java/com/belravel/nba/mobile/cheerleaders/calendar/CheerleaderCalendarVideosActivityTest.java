/*
 * Opens the calendar's videos tab from its right segment and checks the unpaid limit on playback.
 * Four video rows are shown. Tapping the fourth row's cover raises a refusal dialog and starts
 * nothing, while tapping the first row's cover starts the video player with that video.
 */
package com.belravel.nba.mobile.cheerleaders.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The calendar's videos tab, unpaid, plays the first three videos and refuses the rest. */
@RunWith(RobolectricTestRunner.class)
public class CheerleaderCalendarVideosActivityTest extends ContentServerTest {

    @Test
    public void unpaidVideosTabPlaysOnlyTheFreeVideos() throws Exception {
        AppStart.startApp();
        CheerleaderCalendarActivity calendar = AppStart.open(CheerleaderCalendarActivity.class);
        calendar.findViewById(R.id.button_segmented_right).performClick();
        Intent tab = Shadows.shadowOf(calendar).getNextStartedActivity();
        assertEquals(CheerleaderCalendarVideosActivity.class.getName(), tab.getComponent().getClassName());

        CheerleaderCalendarVideosActivity videos = AppStart.open(CheerleaderCalendarVideosActivity.class, tab);
        ViewGroup rows = videos.findViewById(R.id.calendar_video_thumbs_frame);
        // Each served video gets its own row, four in all.
        assertEquals(4, rows.getChildCount());

        // Reset so that the calendar's opening prompt is not read as the refusal dialog.
        ShadowAlertDialog.reset();
        // The fourth video lies beyond the free ones, so its tap only shows the refusal message.
        rows.getChildAt(3).findViewById(R.id.calendar_cover_image).performClick();
        assertEquals("To view this video you must purchase this calendar.",
                String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // No activity may be started by the refused tap.
        assertNull(Shadows.shadowOf(videos).getNextStartedActivity());

        // The first video is free and starts the player with the video whose id is cv1.
        rows.getChildAt(0).findViewById(R.id.calendar_cover_image).performClick();
        Intent play = Shadows.shadowOf(videos).getNextStartedActivity();
        assertEquals(ImaVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("cv1", ((MediaItem) play.getSerializableExtra(ImaVideoPlayerActivity.EXTRA_ITEM)).id);
    }
}
