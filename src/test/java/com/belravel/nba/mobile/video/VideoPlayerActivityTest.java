/*
 * Checks the plain video player as reached through the app's own link scheme. A VOD link with a
 * local file name opens this screen, which plays that file from the app's raw resources. A second
 * test takes the same screen through leaving and returning, and expects playback to be on at the
 * end.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.VideoView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A video-on-demand link naming a bundled file, from the app's start, plays it in the plain video player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest extends ContentServerTest {

    @Test
    public void bundledVideoLinkPlaysTheFile() throws Exception {
        // The localFilename value "intro" becomes the raw/intro path asserted below.
        Activity screen = AppStart.start("yc://feature/VOD?localFilename=intro");
        assertEquals(VideoPlayerActivity.class, screen.getClass());

        VideoView video = screen.findViewById(R.id.video_player_video);
        assertEquals("android.resource://" + screen.getPackageName() + "/raw/intro", Shadows.shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    /** Back from the background, the player plays the video again. */
    @Test
    public void returningToThePlayerPlaysAgain() throws Exception {
        Activity screen = AppStart.start("yc://feature/VOD?localFilename=intro");
        // A second controller is built from the same intent so its lifecycle steps can be driven
        // one at a time. The first screen is used only for its intent.
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, screen.getIntent()).setup();
        VideoView video = player.get().findViewById(R.id.video_player_video);
        // This is the full step sequence from pause back to resume, as when the user leaves the
        // app and returns.
        player.pause().stop().restart().start().resume();
        assertTrue(video.isPlaying());
    }
}
