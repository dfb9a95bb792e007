/*
 * Checks that the surface player starts only when two things hold: its surface exists and the
 * video has reported a width and height. Robolectric's media player is given media info for the
 * URL first, and then the activity opens. The surface callbacks are fired by hand, and the main
 * looper is drained so preparation can finish. Only the later size callback should turn playback
 * on.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The surface player starts once its surface exists and the video is prepared with a known size. */
@RunWith(RobolectricTestRunner.class)
public class VideoMediaPlayerActivityTest {

    @Test
    public void playsOncePreparedWithAKnownSize() {
        AppStart.startApp();
        String url = "http://localhost:8089/Media/Item/v1/highlights.mp4";
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source before it
        // can prepare it. This source lasts 90,000 ms (90 s) and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(90_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMediaPlayerActivity.class)
                .putExtra(VideoMediaPlayerActivity.EXTRA_URL, url);
        VideoMediaPlayerActivity screen = AppStart.open(VideoMediaPlayerActivity.class, intent);

        // The system creates the video surface, and the media player prepares the stream.
        SurfaceView surface = screen.findViewById(R.id.video_media_player_activity_video_view);
        // Robolectric never creates the surface itself, so each callback the screen registered is
        // told that the surface now exists.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // This runs the queued preparation. The player must still be idle afterwards, because no
        // video size is known yet.
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isPlaying());

        // The media player argument is null. The assertion shows that a 640 by 360 size report is
        // what starts playback.
        screen.onVideoSizeChanged(null, 640, 360);
        assertTrue(screen.isPlaying());
    }
}
