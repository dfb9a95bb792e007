/*
 * Checks that the camera-angle player plays the stream the content server names for the chosen
 * angle. The test first registers a JSON answer for one angle's address. It then builds the launch
 * intent with the angle list, an index and a boolean flag, and opens the screen. Finally it reads
 * the path Robolectric recorded on the video view and the title text shown beside it.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.live.cameras.data.CustomCameraAngle;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/** The camera-angle player resolves the chosen angle's Turner address to its stream and plays it under the angle's title. */
@RunWith(RobolectricTestRunner.class)
public class CustomVideoPlayerActivityTest extends ContentServerTest {

    @Test
    public void chosenAngleIsResolvedAndPlayed() throws Exception {
        AppStart.startApp();
        // Only the second angle's address gets an answer, and its media.ref field is the path
        // expected below. A player that resolved the first angle would not receive this ref.
        server.put("/turner/baseline", "{\"status\":\"success\",\"media\":{\"ref\":\"http://localhost:8089/streams/baseline.m3u8\"}}");
        ArrayList<CustomCameraAngle> angles = new ArrayList<>(Arrays.asList(
                new CustomCameraAngle("Overhead", "http://localhost:8089/turner/overhead"),
                new CustomCameraAngle("Baseline", "http://localhost:8089/turner/baseline")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomVideoPlayerActivity.class)
                .putParcelableArrayListExtra(CustomVideoPlayerActivity.EXTRA_MEDIA_DATA, angles)
                .putExtra(CustomVideoPlayerActivity.EXTRA_MEDIA_INDEX, 1)
                .putExtra(CustomVideoPlayerActivity.EXTRA_TURNER_VIDEO, true);
        CustomVideoPlayerActivity screen = AppStart.open(CustomVideoPlayerActivity.class, intent);

        VideoView video = screen.findViewById(R.id.video_player_video);
        // Robolectric's VideoView shadow records the path the screen passed to the view.
        assertEquals("http://localhost:8089/streams/baseline.m3u8", Shadows.shadowOf(video).getVideoPath());
        assertEquals("Baseline", ((TextView) screen.findViewById(R.id.camera_title)).getText().toString());
    }
}
