/*
 * Checks the hand-off from the auto player to the docked player, and one teardown path of the ad
 * player. The first test opens the auto player with an item and minimizes it. It then checks
 * DockedMediaPlayer's shared static state and the next screen's docked row, where it toggles play
 * and pause and then closes the row. The second test builds an ImaVideoPlayer directly, adds a
 * proxy callback to its ad player and calls tearDown. It has no assertion and fails only if
 * something throws.
 */
package com.belravel.nba.mobile.video.ima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.media.dockedplayer.DockedMediaPlayer;
import com.belravel.nba.mobileapp.R;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** The media player shows the item it plays, and minimizing it hands the video on to the docked player on the next screen. */
@RunWith(RobolectricTestRunner.class)
public class ImaVideoAutoPlayerActivityTest extends ContentServerTest {

    @Test
    public void minimizedVideoMovesToTheDockedPlayer() throws Exception {
        AppStart.startApp();
        MediaItem item = new MediaItem(NodeFactory.nodeFromString("<Item Type=\"V\" Subtype=\"N\"><Id>v1</Id>"
                + "<Title>Practice highlights</Title><Video Type=\"N\"/>"
                + "<MediaUrl>http://localhost:8089/Media/Item/v1/highlights.mp4</MediaUrl></Item>"));
        // The static preroll setter on FullScreenImaVideoPlayerActivity also runs before this
        // player opens.
        FullScreenImaVideoPlayerActivity.initPreroll(new PrerollConfig());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImaVideoAutoPlayerActivity.class)
                .putExtra(ImaVideoAutoPlayerActivity.EXTRA_ITEM, item);
        ImaVideoAutoPlayerActivity screen = AppStart.open(ImaVideoAutoPlayerActivity.class, intent);
        assertEquals("Practice highlights", ((TextView) screen.findViewById(R.id.video_playing_title)).getText().toString());

        screen.findViewById(R.id.minimizeButton).performClick();
        // Minimizing finishes this screen, so the video carries on only through
        // DockedMediaPlayer's static state checked next.
        assertTrue(screen.isFinishing());
        assertTrue(DockedMediaPlayer.INSTANCE.showVideoDockedPlayer());
        // The docked item keeps the id "v1" from the XML, which shows that this same item was
        // handed on.
        assertEquals("v1", DockedMediaPlayer.dockedMediaItem.id);

        // The next screen docks the video in one row: its title shows, play/pause and close work.
        ViewGroup docked = AppStart.start(null).findViewById(R.id.media_player);
        // The row's only visible text is the item's title.
        assertEquals(Arrays.asList("Practice highlights"), AppStart.visibleText(docked));
        docked.findViewById(R.id.video_play_pause_button).performClick();
        // The first tap starts docked playback, and the second tap stops it.
        assertTrue(DockedMediaPlayer.INSTANCE.isDockedVideoPlaying());
        docked.findViewById(R.id.video_play_pause_button).performClick();
        assertFalse(DockedMediaPlayer.INSTANCE.isDockedVideoPlaying());
        docked.findViewById(R.id.close_button).performClick();
        assertFalse(DockedMediaPlayer.INSTANCE.showVideoDockedPlayer());
        // Closing clears the docked flag and leaves the container with zero children.
        assertEquals(0, docked.getChildCount());
    }

    /** The player's teardown removes the callback the ad SDK registered, without a crash. */
    @Test
    public void tearDownAfterTheAdSdkRegisteredItsCallback() {
        ImaVideoPlayer player = new ImaVideoPlayer(new ImaVideoView(RuntimeEnvironment.getApplication()), null, false);
        player.init();
        // The proxy answers equals by identity, so a removal that compares by equals finds exactly
        // this callback. Every other method returns null.
        player.getVideoAdPlayer().addCallback((VideoAdPlayer.VideoAdPlayerCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VideoAdPlayer.VideoAdPlayerCallback.class}, (proxy, method, args) -> "equals".equals(method.getName()) ? proxy == args[0] : null));
        // There is no assertion here: the test fails only if tearDown throws.
        player.tearDown();
    }
}
