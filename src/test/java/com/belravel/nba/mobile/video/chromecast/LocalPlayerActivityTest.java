/*
 * Checks that the cast player screen, when no cast session is connected, plays the item on the
 * device. The test expects the item's URL to be set on the video view as a Uri and playback to
 * start. The item's title should be shown, and a click on the round play button should turn
 * playback off.
 */
package com.belravel.nba.mobile.video.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** With no cast device connected, the cast player plays the item here and its button pauses it. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayerActivityTest {

    @Test
    public void withoutACastSessionTheItemPlaysOnThePhone() {
        AppStart.startApp();
        // The URL given to the MediaItem constructor is read back below as item.url.
        MediaItem item = new MediaItem("http://localhost:8089/Media/Item/v1/highlights.mp4");
        item.title = "Practice highlights";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalPlayerActivity.class)
                .putExtra(LocalPlayerActivity.EXTRA_MEDIA_ITEM, item);
        LocalPlayerActivity screen = AppStart.open(LocalPlayerActivity.class, intent);

        VideoView video = screen.findViewById(R.id.videoView1);
        // getVideoURIString is used rather than getVideoPath. Robolectric records a Uri set on the
        // view apart from a path.
        assertEquals(item.url, Shadows.shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        assertEquals("Practice highlights", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());

        // performClick calls the listener at once, so no looper idling is needed before the pause
        // check.
        screen.findViewById(R.id.play_circle).performClick();
        assertFalse(video.isPlaying());
    }
}
