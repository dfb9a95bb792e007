/*
 * Robolectric tests of the buffered video player, which downloads its EXTRA_URL into a file and
 * gives that file's path to its VideoView. The VideoView's shadow reports that path. Two tests use
 * the shared content server's stub. The other two run their own JDK HttpServer on a free port,
 * with a handler that blocks on a latch. This lets the test decide when a download's response
 * arrives relative to pause, resume and destroy. Each such server is stopped in a finally block.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.VideoView;

import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.application.ContentServerTest;
import com.belravel.nba.mobileapp.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The buffered player copies the served video into a file and plays that file while it fills. */
@RunWith(RobolectricTestRunner.class)
public class BufferedVideoPlayerActivityTest extends ContentServerTest {

    @Test
    public void servedVideoIsBufferedToAFileAndPlayed() throws Exception {
        AppStart.startApp();
        // The stub serves an 11-byte body, and the played file must hold exactly that body.
        server.put("/Media/Item/v1/highlights.mp4", "video bytes");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BufferedVideoPlayerActivity.class)
                .putExtra(BufferedVideoPlayerActivity.EXTRA_URL, "http://localhost:8089/Media/Item/v1/highlights.mp4");
        BufferedVideoPlayerActivity screen = AppStart.open(BufferedVideoPlayerActivity.class, intent);

        VideoView video = screen.findViewById(R.id.video_player_test_video);
        // The shadow's video URI is the local file path, which is read back to compare contents.
        String played = Shadows.shadowOf(video).getVideoURIString();
        assertNotNull(played);
        assertEquals("video bytes", new String(Files.readAllBytes(new File(played).toPath())));
        assertTrue(video.isPlaying());
    }

    /** A download that a pause and resume replaced, answered late, neither reports an error nor takes the played file. */
    @Test
    public void downloadReplacedAtResumeLeavesTheScreenToTheNewOne() throws Exception {
        AppStart.startApp();
        // firstAsked marks the arrival of the first request, and release holds that response until
        // the test frees it.
        CountDownLatch firstAsked = new CountDownLatch(1), release = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back to build the URL. The
        // cached thread pool lets later requests be answered while the first is still held.
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            // Only the first request waits. Once firstAsked reaches zero, the request made after
            // the resume is answered at once.
            if (firstAsked.getCount() > 0) {
                firstAsked.countDown();
                // The wait is bounded at ten seconds so a failing test cannot hang the server
                // thread. An interrupt ends the handler without a response.
                try { release.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { return; }
            }
            // The declared length 11 matches the byte count of the body written next.
            exchange.sendResponseHeaders(200, 11);
            exchange.getResponseBody().write("video bytes".getBytes());
            exchange.close();
        });
        slow.start();
        try {
            ActivityController<BufferedVideoPlayerActivity> screen = Robolectric.buildActivity(BufferedVideoPlayerActivity.class,
                    new Intent().putExtra(BufferedVideoPlayerActivity.EXTRA_URL, "http://localhost:" + slow.getAddress().getPort() + "/v.mp4")).setup();
            // The first download must already be waiting on the server before the pause and resume
            // replace it.
            assertTrue(firstAsked.await(10, TimeUnit.SECONDS));
            screen.pause().resume();
            AppStart.settle();
            VideoView video = screen.get().findViewById(R.id.video_player_test_video);
            // The second request was answered at once, so a file is already playing before the
            // first response is released.
            String played = Shadows.shadowOf(video).getVideoURIString();
            assertNotNull(played);
            // Releasing the first response now makes it arrive late. It must raise no error dialog
            // and leave the played path unchanged.
            release.countDown();
            AppStart.settle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(played, Shadows.shadowOf(video).getVideoURIString());
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            slow.stop(0);
        }
    }

    /** The file of a download that a resume replaced, and the file of a closed screen, are deleted. */
    @Test
    public void bufferedFilesAreDeletedOnceNoLongerPlayed() {
        AppStart.startApp();
        server.put("/Media/Item/v1/highlights.mp4", "video bytes");
        ActivityController<BufferedVideoPlayerActivity> screen = Robolectric.buildActivity(BufferedVideoPlayerActivity.class,
                new Intent().putExtra(BufferedVideoPlayerActivity.EXTRA_URL, "http://localhost:8089/Media/Item/v1/highlights.mp4")).setup();
        AppStart.settle();
        File first = new File(Shadows.shadowOf((VideoView) screen.get().findViewById(R.id.video_player_test_video)).getVideoURIString());
        // The resume starts a new download into a second file, after which the first file must be
        // gone.
        screen.pause().resume();
        AppStart.settle();
        File second = new File(Shadows.shadowOf((VideoView) screen.get().findViewById(R.id.video_player_test_video)).getVideoURIString());
        assertFalse(first.exists());
        assertTrue(second.exists());
        // Destroying the screen deletes the file it was playing.
        screen.pause().stop().destroy();
        assertFalse(second.exists());
    }

    /** A screen left while its download waits for the server does not go on to buffer and play it. */
    @Test
    public void leavingDuringADownloadStopsIt() throws Exception {
        AppStart.startApp();
        CountDownLatch asked = new CountDownLatch(1), release = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            // Every request is held here, unlike the first request alone in the earlier test.
            asked.countDown();
            try { release.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { return; }
            exchange.sendResponseHeaders(200, 11);
            exchange.getResponseBody().write("video bytes".getBytes());
            exchange.close();
        });
        slow.start();
        try {
            ActivityController<BufferedVideoPlayerActivity> screen = Robolectric.buildActivity(BufferedVideoPlayerActivity.class,
                    new Intent().putExtra(BufferedVideoPlayerActivity.EXTRA_URL, "http://localhost:" + slow.getAddress().getPort() + "/v.mp4")).setup();
            assertTrue(asked.await(10, TimeUnit.SECONDS));
            VideoView video = screen.get().findViewById(R.id.video_player_test_video);
            // The screen is destroyed while its only request is still held, and only then is the
            // response released.
            screen.pause().stop().destroy();
            release.countDown();
            AppStart.settle();
            // No URI was ever set on the video view, so the late body was not played.
            assertNull(Shadows.shadowOf(video).getVideoURIString());
        } finally {
            slow.stop(0);
        }
    }
}
