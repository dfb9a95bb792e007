/*
 * Checks the streaming player's end-of-video cycle. The screen is opened with a URL, and the test
 * confirms the video view got that path and is playing. It then fires the completion listener the
 * screen set on the view, which should swap the video for a "play again" frame. A click on the
 * image in that frame should hide the frame and start playback again.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

/** The streaming player plays the address it is given, offers "play again" when the video ends, and replays on a tap. */
@RunWith(RobolectricTestRunner.class)
public class VideoTestPlayerActivityTest {

    @Test
    public void finishedVideoOffersPlayAgainAndReplays() {
        AppStart.startApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTestPlayerActivity.class)
                .putExtra(VideoTestPlayerActivity.EXTRA_URL, "http://localhost:8089/Media/Item/v1/highlights.mp4");
        VideoTestPlayerActivity screen = AppStart.open(VideoTestPlayerActivity.class, intent);
        VideoView video = screen.findViewById(R.id.video_player_test_video);
        ShadowVideoView shadow = Shadows.shadowOf(video);
        assertEquals("http://localhost:8089/Media/Item/v1/highlights.mp4", shadow.getVideoPath());
        assertTrue(video.isPlaying());

        // Robolectric never plays a video to its end, so the screen's own completion listener is
        // called directly with a null media player.
        shadow.getOnCompletionListener().onCompletion(null);
        // This lets any work the listener posted to the main thread run before the visibility
        // checks.
        ShadowLooper.idleMainLooper();
        View playAgain = screen.findViewById(R.id.video_media_player_activity_test_frame_image);
        assertEquals(View.VISIBLE, playAgain.getVisibility());
        // INVISIBLE keeps the video view's space in the layout, unlike GONE.
        assertEquals(View.INVISIBLE, video.getVisibility());

        // Pausing first means the final isPlaying check can only pass if the tap itself restarted
        // playback.
        video.pause();
        screen.findViewById(R.id.video_media_player_activity_test_image).performClick();
        ShadowLooper.idleMainLooper();
        // After the tap the frame is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, playAgain.getVisibility());
        assertTrue(video.isPlaying());
    }
}
