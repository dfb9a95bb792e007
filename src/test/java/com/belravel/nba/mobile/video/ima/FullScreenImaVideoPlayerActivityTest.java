/*
 * Checks that the full-screen player remembers a video's position between two instances of the
 * screen. Each test builds the item from XML, sets a default preroll configuration, and runs a
 * first instance through setup. It then moves that instance's position and destroys it. A second
 * instance opens with the same intent, its content is reported as prepared, and the test reads its
 * start position. A seek to 42,000 ms should be restored, but a video whose completion callback
 * fired should start at 0.
 */
package com.belravel.nba.mobile.video.ima;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The full-screen player keeps where a video was left and resumes it there next time. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenImaVideoPlayerActivityTest extends ContentServerTest {

    @Test
    public void videoResumesWhereItWasLeft() throws Exception {
        AppStart.startApp();
        // Registers an answer for the item's media URL on the content server.
        server.put("/Media/Item/v1/highlights.mp4", "stream");
        // Both tests build the item from the same XML, so each run uses the same id "v1" and the
        // same URL.
        MediaItem item = new MediaItem(NodeFactory.nodeFromString("<Item Type=\"V\" Subtype=\"N\"><Id>v1</Id>"
                + "<Title>Practice highlights</Title><Video Type=\"N\"/>"
                + "<MediaUrl>http://localhost:8089/Media/Item/v1/highlights.mp4</MediaUrl></Item>"));
        // initPreroll is static, so it runs before the activity is created.
        FullScreenImaVideoPlayerActivity.initPreroll(new PrerollConfig());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImaVideoPlayerActivity.class)
                .putExtra(FullScreenImaVideoPlayerActivity.EXTRA_ITEM, item);

        // The first instance is built through a controller so it can be shut down step by step
        // below.
        ActivityController<FullScreenImaVideoPlayerActivity> first = Robolectric.buildActivity(FullScreenImaVideoPlayerActivity.class, intent).setup();
        AppStart.settle();
        ImaVideoView video = first.get().findViewById(R.id.video_player_video);
        assertEquals(item.url, Shadows.shadowOf(video).getVideoURIString());
        // seekTo takes milliseconds, so 42_000 is 42 seconds into the video.
        video.seekTo(42_000);
        // The second instance can only see what this shutdown of the first left behind.
        first.pause().stop().destroy();

        FullScreenImaVideoPlayerActivity again = AppStart.open(FullScreenImaVideoPlayerActivity.class, intent);
        ImaVideoView resumed = again.findViewById(R.id.video_player_video);
        // The content is ready to play, as the media player reports.
        Shadows.shadowOf(resumed).getOnPreparedListener().onPrepared(null);
        // The expected value is the earlier seek, 42,000 ms, read after onPrepared was fired.
        assertEquals(42_000, resumed.getCurrentPosition());
    }

    /** A video watched to its end starts from the beginning when opened again. */
    @Test
    public void finishedVideoStartsOverNextTime() throws Exception {
        AppStart.startApp();
        server.put("/Media/Item/v1/highlights.mp4", "stream");
        MediaItem item = new MediaItem(NodeFactory.nodeFromString("<Item Type=\"V\" Subtype=\"N\"><Id>v1</Id>"
                + "<Title>Practice highlights</Title><Video Type=\"N\"/>"
                + "<MediaUrl>http://localhost:8089/Media/Item/v1/highlights.mp4</MediaUrl></Item>"));
        FullScreenImaVideoPlayerActivity.initPreroll(new PrerollConfig());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImaVideoPlayerActivity.class)
                .putExtra(FullScreenImaVideoPlayerActivity.EXTRA_ITEM, item);

        ActivityController<FullScreenImaVideoPlayerActivity> first = Robolectric.buildActivity(FullScreenImaVideoPlayerActivity.class, intent).setup();
        AppStart.settle();
        ImaVideoView video = first.get().findViewById(R.id.video_player_video);
        // This last seek, 90,000 ms, is expected not to come back.
        video.seekTo(90_000);
        // The completion listener fires before shutdown. That marks the video as watched to its
        // end, which is why the next instance should start at 0 despite the 90,000 ms seek.
        Shadows.shadowOf(video).getOnCompletionListener().onCompletion(null);
        first.pause().stop().destroy();

        FullScreenImaVideoPlayerActivity again = AppStart.open(FullScreenImaVideoPlayerActivity.class, intent);
        ImaVideoView replay = again.findViewById(R.id.video_player_video);
        // As in the first test, onPrepared is fired by hand because Robolectric never prepares the
        // content.
        Shadows.shadowOf(replay).getOnPreparedListener().onPrepared(null);
        // Zero shows that the saved position was not applied after the video completed.
        assertEquals(0, replay.getCurrentPosition());
    }
}
