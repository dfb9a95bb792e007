/*
 * Checks the path from a media id to playback. The resolver activity fetches the item from the
 * content server and starts ImaVideoPlayerActivity with the item as an extra. The test polls until
 * that start is recorded, then points the item's URL at this test's server. It sets an empty
 * preroll, resets the static play counter, opens the player and polls until the counter moves. A
 * second test gives the resolver an answer with no item and expects it to finish without starting
 * anything.
 */
package com.belravel.nba.mobile.video.ima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.media.MediaItemResolverActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A media item opened by its id plays in the video player; with no preroll due, the
 * content stream starts at once and counts as a play.
 */
@RunWith(RobolectricTestRunner.class)
public class ImaVideoPlayerActivityTest extends ContentServerTest {

    @Test
    public void itemOpenedByIdPlaysItsStream() throws Exception {
        // The server's actual port is used to rebuild the item's URL later.
        String base = "http://localhost:" + server.port();
        server.put("/Media/Item/v1/highlights.mp4", "stream");

        Intent byId = new Intent(RuntimeEnvironment.getApplication(), MediaItemResolverActivity.class)
                .putExtra(MediaItemResolverActivity.EXTRA_MEDIA_ID, "v1");
        MediaItemResolverActivity resolver = Robolectric.buildActivity(MediaItemResolverActivity.class, byId).setup().get();
        Intent play = null;
        // The lookup completes asynchronously. The test therefore sleeps and drains the main
        // looper up to 50 times at 100 ms each, about 5 seconds, stopping as soon as a start is
        // recorded.
        for (int i = 0; i < 50 && play == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            play = Shadows.shadowOf(resolver).getNextStartedActivity();
        }
        // If the loop ran out, play is still null and this line throws instead of failing an
        // assertion.
        assertEquals(ImaVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The item travels in the intent as a Serializable extra.
        MediaItem item = (MediaItem) play.getSerializableExtra(ImaVideoPlayerActivity.EXTRA_ITEM);
        assertEquals("Practice highlights", item.title);

        // The stand-in's item is served from this test's port.
        item.url = base + "/Media/Item/v1/highlights.mp4";
        // Putting the changed item back replaces the resolver's extra, so the player reads the
        // rewritten URL.
        play.putExtra(ImaVideoPlayerActivity.EXTRA_ITEM, item);
        PrerollConfig noPreroll = new PrerollConfig();
        ImaVideoPlayerActivity.initPreroll(noPreroll);
        // PLAYS_SINCE_AD is static and shared across tests, so it is reset to 0 here. The loop
        // below waits for it to change.
        ImaVideoPlayerActivity.PLAYS_SINCE_AD = 0;
        ImaVideoPlayerActivity player = Robolectric.buildActivity(ImaVideoPlayerActivity.class, play).setup().get();
        ImaVideoView video = player.findViewById(R.id.video_player_video);
        // This uses the same bound as before, 50 waits of 100 ms, and ends once the play has been
        // counted.
        for (int i = 0; i < 50 && ImaVideoPlayerActivity.PLAYS_SINCE_AD == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(item.url, Shadows.shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        // Exactly one play is counted: the content started once.
        assertEquals(1, ImaVideoPlayerActivity.PLAYS_SINCE_AD);
    }

    /** An id the server answers with no item closes the resolver instead of crashing it. */
    @Test
    public void itemOpenedByAnIdWithNoItemClosesTheResolver() throws Exception {
        // "<Media/>" is an answer that holds no Item element.
        server.put("/Media/Item/gone", "<Media/>");
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), MediaItemResolverActivity.class)
                .putExtra(MediaItemResolverActivity.EXTRA_MEDIA_ID, "gone");
        MediaItemResolverActivity resolver = Robolectric.buildActivity(MediaItemResolverActivity.class, byId).setup().get();
        // This uses the same bound and ends as soon as the resolver is finishing.
        for (int i = 0; i < 50 && !resolver.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(resolver.isFinishing());
        // No player screen is started for an id that has no item.
        assertEquals(null, Shadows.shadowOf(resolver).getNextStartedActivity());
    }
}
