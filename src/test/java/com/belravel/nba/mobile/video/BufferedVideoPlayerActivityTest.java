package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.VideoView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

/** The buffered player copies the served video into a file and plays that file while it fills. */
@RunWith(RobolectricTestRunner.class)
public class BufferedVideoPlayerActivityTest extends ContentServerTest {

    @Test
    public void servedVideoIsBufferedToAFileAndPlayed() throws Exception {
        AppStart.startApp();
        server.put("/Media/Item/v1/highlights.mp4", "video bytes");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BufferedVideoPlayerActivity.class)
                .putExtra(BufferedVideoPlayerActivity.EXTRA_URL, "http://localhost:8089/Media/Item/v1/highlights.mp4");
        BufferedVideoPlayerActivity screen = AppStart.open(BufferedVideoPlayerActivity.class, intent);

        VideoView video = screen.findViewById(R.id.video_player_test_video);
        String played = Shadows.shadowOf(video).getVideoURIString();
        assertNotNull(played);
        assertEquals("video bytes", new String(Files.readAllBytes(new File(played).toPath())));
        assertTrue(video.isPlaying());
    }
}
