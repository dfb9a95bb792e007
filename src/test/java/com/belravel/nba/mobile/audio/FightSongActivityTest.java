/*
 * Exercises the fight song screen under Robolectric in three cases: served lyrics with playback, a
 * fallback to the bundled lyrics when the lyrics address is not found, and a song whose opening is
 * delayed by three seconds. Each test starts the app, builds the activity from an intent whose
 * extras carry the song and lyrics addresses, and idles the main looper so posted work reaches the
 * views. ShadowMediaPlayer must learn a song address's duration and open delay before the activity
 * is built, because the shadow player looks media up by that data source.
 */
package com.belravel.nba.mobile.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.nba.mobile.application.AppStart;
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

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubs.server.ContentServer;

/** The fight song screen shows the lyrics from the content server and plays the song. */
@RunWith(RobolectricTestRunner.class)
public class FightSongActivityTest {

    @Test
    public void showsServedLyricsAndPlaysTheSong() throws Exception {
        AppStart.startApp();
        // Port 0 lets the server pick a free port, read back through port(); try-with-resources
        // closes the server when the test ends.
        try (ContentServer server = new ContentServer(new File("stubs/content"), 0)) {
            String base = "http://localhost:" + server.port();
            server.put("/audio/fightsong/lyrics.txt", "Rip City, here we go");
            String songUrl = base + "/audio/fightsong/song.mp3";
            // The info is keyed by the same data source the activity will open, so the URL strings
            // must match exactly; 90_000 ms is the length and 0 ms the open delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(songUrl)),
                    new ShadowMediaPlayer.MediaInfo(90_000, 0));

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FightSongActivity.class)
                    .putExtra(FightSongActivity.EXTRA_SONG_URL, songUrl)
                    .putExtra(FightSongActivity.EXTRA_LYRICS_URL, base + "/audio/fightsong/lyrics.txt")
                    .putExtra(FightSongActivity.EXTRA_SONG_TITLE, "Fight song");
            // setup() drives the activity through creation up to resume, so its start-up work has
            // already run when the views are read.
            ActivityController<FightSongActivity> controller = Robolectric.buildActivity(FightSongActivity.class, intent).setup();
            FightSongActivity activity = controller.get();

            TextView lyrics = activity.findViewById(R.id.fight_song_text);
            // The lyrics arrive asynchronously, so this polls at most 50 times at 100 ms, about 5
            // s, and idles the looper each round so a posted update can land.
            for (int i = 0; i < 50 && !"Rip City, here we go".contentEquals(lyrics.getText()); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Rip City, here we go", lyrics.getText().toString());

            ImageView button = activity.findViewById(R.id.fight_song_button);
            // After the click, idling runs any posted state change; a content description of
            // "Pause" means playback has begun.
            button.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Pause", button.getContentDescription());
            // Takes the activity down through pause, stop and destroy before the server closes.
            controller.pause().stop().destroy();
        }
    }

    /** A lyrics address that the server answers with "not found" shows the bundled lyrics. */
    @Test
    public void missingServedLyricsFallBackToTheBundledText() throws Exception {
        AppStart.startApp();
        try (ContentServer server = new ContentServer(new File("stubs/content"), 0)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FightSongActivity.class)
                    .putExtra(FightSongActivity.EXTRA_LYRICS_URL, "http://localhost:" + server.port() + "/audio/fightsong/missing.txt");
            ActivityController<FightSongActivity> controller = Robolectric.buildActivity(FightSongActivity.class, intent).setup();
            // The expected text comes from the activity's own string resources, so it follows
            // whatever text is bundled.
            String bundled = controller.get().getString(R.string.fight_song);
            TextView lyrics = controller.get().findViewById(R.id.fight_song_text);
            for (int i = 0; i < 50 && !bundled.contentEquals(lyrics.getText()); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(bundled, lyrics.getText().toString());
            controller.pause().stop().destroy();
        }
    }

    /** A song that takes three seconds to open over the network does not hold up the screen, and plays once open. */
    @Test
    public void slowSongOpensWithoutHoldingUpTheScreen() {
        AppStart.startApp();
        String songUrl = "http://localhost:1/audio/fightsong/song.mp3";
        // A 3_000 ms open delay makes the shadow player take three seconds to open this song.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(songUrl)),
                new ShadowMediaPlayer.MediaInfo(90_000, 3_000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FightSongActivity.class)
                .putExtra(FightSongActivity.EXTRA_SONG_URL, songUrl);

        // The check passes only if setup() returns before the three-second open delay has elapsed
        // on the clock, so opening must not block the screen.
        long opened = SystemClock.uptimeMillis();
        ActivityController<FightSongActivity> controller = Robolectric.buildActivity(FightSongActivity.class, intent).setup();
        assertTrue(SystemClock.uptimeMillis() - opened < 3_000);

        // Advancing the looper by three seconds lets the delayed open finish before the play
        // button is tried.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ImageView button = controller.get().findViewById(R.id.fight_song_button);
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Pause", button.getContentDescription());
        controller.pause().stop().destroy();
    }
}
