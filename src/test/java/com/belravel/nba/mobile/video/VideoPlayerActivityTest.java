package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.VideoView;

import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A video on demand plays its stream in the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void theStreamGoesToTheVideoView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.EXTRA_URL, "http://localhost:8089/video/clip.mp4")
                .putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_VIDEO_TITLE, "Clip");
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = screen.findViewById(R.id.video_player_video);
        assertEquals("http://localhost:8089/video/clip.mp4", Shadows.shadowOf(video).getVideoPath());
    }
}
