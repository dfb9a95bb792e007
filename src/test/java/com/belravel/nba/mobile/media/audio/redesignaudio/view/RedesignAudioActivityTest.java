/*
 * Registers a 600-second media entry for the item's address with Robolectric's media player
 * shadow, starts the audio activity for media id a1 and waits for the shared YCAudioPlayer to
 * play. It then pauses with the play button, minimizes, stops the activity and starts the home
 * screen, whose docked player resumes playback and, when closed, clears the shared media item and
 * its own views. The same MediaPlayer object is checked before and after docking, so both screens
 * control one player read from YCAudioPlayer.INSTANCE's observable values.
 */
package com.belravel.nba.mobile.media.audio.redesignaudio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobile.media.audio.redesignaudio.manager.YCAudioPlayer;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

/** The audio player looks its item up by id on the content server and plays it; minimized, it docks on the next screen. */
@RunWith(RobolectricTestRunner.class)
public class RedesignAudioActivityTest extends ContentServerTest {

    @Test
    public void playsTheItemOfTheGivenId() throws Exception {
        // Registers the item's audio address with the shadow player: 600,000 ms long, with a 0 ms
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8089/Media/Item/a1/podcast.mp3"),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedesignAudioActivity.class)
                .putExtra(RedesignAudioActivity.MEDIA_ID, "a1");
        ActivityController<RedesignAudioActivity> controller = Robolectric.buildActivity(RedesignAudioActivity.class, intent).setup();
        RedesignAudioActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.audioTitle);
        MediaPlayer player = null;
        // The item is looked up on the server before the player exists; up to 50 rounds of a 100
        // ms sleep and a main-looper idle wait until the shared player exists and is playing.
        for (int i = 0; i < 50 && (player == null || !player.isPlaying()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            player = YCAudioPlayer.INSTANCE.getAudioMediaPlayer().getValue();
        }
        assertEquals("Postgame podcast", title.getText().toString());
        assertTrue(player != null && player.isPlaying());

        // The same button toggles playback, so one click pauses the playing player.
        activity.findViewById(R.id.audioPlayPauseButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!player.isPlaying());

        // Minimized, it docks on the next screen, whose buttons play and stop the stream.
        activity.findViewById(R.id.minimizeButton).performClick();
        // The audio screen is paused and stopped, as it would be when another screen opens, before
        // the home screen starts.
        controller.pause().stop();
        ViewGroup docked = AppStart.start(null).findViewById(R.id.media_player);
        // The docked player shows only the item's title.
        assertEquals(Arrays.asList("Postgame podcast"), AppStart.visibleText(docked));
        docked.findViewById(R.id.audio_play_pause_button).performClick();
        ShadowLooper.idleMainLooper();
        // The docked button resumes the very player object the activity started.
        assertTrue(player.isPlaying());
        docked.findViewById(R.id.close_button).performClick();
        // Closing clears the shared media item and removes every view of the docked player.
        assertEquals(null, YCAudioPlayer.INSTANCE.getAudioMediaItem().getValue());
        assertEquals(0, docked.getChildCount());
        controller.destroy();
    }
}
