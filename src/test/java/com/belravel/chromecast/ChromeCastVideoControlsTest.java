/*
 * Runs ChromeCastVideoControls over an ImaVideoView in a Robolectric activity. The Cast classes
 * are shadowed by nested classes that keep all session and receiver state in this test's static
 * fields. Tests change the cast state by calling the listeners the controls registered.
 * startSession and endSession fire the session callbacks in start and end order. Setup resets
 * those statics and turns the Chromecast setting off, and teardown restores the setting, because
 * statics outlive a single test.
 */
package com.belravel.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.belravel.chromecastvideo.R;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.application.AppStart;
import com.belravel.nba.mobile.video.ima.ImaVideoView;
import com.belravel.nba.mobile.video.ima.VideoPlayerInterface;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * With the Chromecast setting on, the cast button lists the cast devices in its bottom sheet;
 * picking one connects a session, the video goes on on the receiver where the phone was, the controls' play, pause
 * and seek go to the receiver, and when the session ends the phone plays on from the receiver's position.
 *
 * The Cast framework needs Google Play services' cast module, which a JVM does not have: the shadows below stand in
 * for it at its public entry points (CastContext, SessionManager, CastSession, RemoteMediaClient), and a media route
 * provider offers one device, as the framework's discovery would; picking its route starts a session, as the
 * framework does. No screen of the app holds the controls yet, so a plain activity holds them with a video view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ChromeCastVideoControlsTest.CastContextStandIn.class, ChromeCastVideoControlsTest.SessionsStandIn.class,
        ChromeCastVideoControlsTest.SessionStandIn.class, ChromeCastVideoControlsTest.CastSessionStandIn.class,
        ChromeCastVideoControlsTest.ReceiverStandIn.class})
public class ChromeCastVideoControlsTest {

    // One control category shared by OneDevice's route filter, the merged selector from
    // CastContextStandIn and the router callback, so the device's route matches every selector
    // built from it.
    private static final String CATEGORY = "stand-in.CAST";

    // SessionsStandIn returns this, SessionStandIn's isConnected compares against it, and
    // startSession and endSession set and clear it.
    static CastSession current;
    // Every CastStateListener the controls add through the CastContext shadow; tests call these to
    // report device availability.
    static final List<CastStateListener> stateListeners = new ArrayList<>();
    // Listeners added through the SessionManager shadow; startSession and endSession iterate over
    // copies of this list.
    static final List<SessionManagerListener<Session>> sessionListeners = new ArrayList<>();
    // The receiver's state is written by ReceiverStandIn's load, play, pause, stop and seek, and
    // read back by its getters and by the assertions.
    static MediaInfo receiverMedia;
    static long receiverPosition;
    static int receiverState;
    static int receiverIdleReason;
    // Counts the loads that reached the receiver: a resume must not add one, and a session started
    // with no video set must leave it at zero.
    static int loads;

    private boolean chromecastSetting;

    // Static state survives across tests in one JVM, so each test starts with no session, no
    // listeners and an idle receiver, and with the Chromecast setting off unless the test turns it
    // on.
    @Before
    public void standInsStartEmpty() {
        current = null;
        stateListeners.clear();
        sessionListeners.clear();
        receiverMedia = null;
        receiverPosition = 0;
        receiverState = MediaStatus.PLAYER_STATE_IDLE;
        receiverIdleReason = MediaStatus.IDLE_REASON_NONE;
        loads = 0;
        chromecastSetting = BaseConfig.CHROMECAST_ENABLED;
        BaseConfig.CHROMECAST_ENABLED = false;
    }

    @After
    public void settingBack() {
        BaseConfig.CHROMECAST_ENABLED = chromecastSetting;
        // The router outlives a test, the platform router under it does not.
        MediaRouter.resetGlobalRouter();
    }

    @Test
    public void aCastSessionTakesOverPlaybackAndHandsItBackWhenItEnds() {
        // The cast button only shows with this setting on, as
        // withTheSettingOffTheCastButtonStaysHiddenWhenADeviceIsFound checks.
        BaseConfig.CHROMECAST_ENABLED = true;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImaVideoView video = new ImaVideoView(host);
        ChromeCastVideoControls controls = new ChromeCastVideoControls(host);
        FrameLayout root = new FrameLayout(host);
        root.addView(video);
        root.addView(controls);
        host.setContentView(root);
        controls.setVideoView(video);
        String url = "http://localhost:8089/Media/Item/v1/highlights.m3u8";
        controls.setVideoURI(Uri.parse(url));
        // Playing and then seeking to 5000 ms sets the phone position that the receiver must later
        // load at.
        controls.play();
        controls.seekTo(5000);
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());
        View castingImage = controls.findViewById(R.id.casting_default_image);
        // casting_default_image is hidden while the phone plays and is expected to be visible
        // while a session is active.
        assertEquals(View.GONE, castingImage.getVisibility());

        // No device: no cast button. A device appears: the button shows, and its sheet lists the device.
        View castButton = controls.findViewById(R.id.fragment_video_player_cast_button);
        // Calling the listeners the controls registered reports the cast state the test wants, in
        // place of the Cast framework's own reports.
        for (CastStateListener l : stateListeners) {
            l.onCastStateChanged(CastState.NO_DEVICES_AVAILABLE);
        }
        assertEquals(View.GONE, castButton.getVisibility());
        MediaRouter router = MediaRouter.getInstance(host);
        router.addProvider(new OneDevice(host));
        // The callback fires only for routes matching CATEGORY, which means OneDevice's route, and
        // turns selecting that route into startSession's callbacks.
        router.addCallback(new MediaRouteSelector.Builder().addControlCategory(CATEGORY).build(), new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter r, MediaRouter.RouteInfo route, int reason) {
                startSession();
            }
        });
        for (CastStateListener l : stateListeners) {
            l.onCastStateChanged(CastState.NOT_CONNECTED);
        }
        // NOT_CONNECTED means a device exists but no session is open; once the main looper runs,
        // the button must be visible.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, castButton.getVisibility());
        castButton.performClick();
        ShadowLooper.idleMainLooper();
        BottomSheetDialog sheet = (BottomSheetDialog) host.getSupportFragmentManager().findFragmentByTag("cast dialog");
        assertNotNull(sheet);
        List<String> choices = AppStart.visibleText(sheet.requireView());
        assertEquals(List.of("Living Room TV", "Cancel"), choices);

        // Picking it connects a session: the receiver loads the video where the phone was, and the phone stops.
        ((ViewGroup) sheet.requireView()).getChildAt(0).performClick();
        settleUntil(() -> receiverMedia != null);
        assertEquals(url, receiverMedia.getContentId());
        // The phone was sought to 5000 ms before casting, so the load must carry 5000 as its play
        // position.
        assertEquals(5000, receiverPosition);
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, receiverState);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, castingImage.getVisibility());

        // The controls now drive the receiver.
        controls.pause();
        // The shadow's pause sets the receiver state at once, so this check needs no settling.
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, receiverState);
        controls.seekTo(42000);
        assertEquals(42000, receiverPosition);
        // The local player stays at 5000 ms, because seeks during a session go only to the
        // receiver.
        assertEquals(5000, video.getCurrentPosition());
        controls.play();
        // The test polls until the receiver plays; loads still being 1 then shows the resume went
        // through play rather than through a second load.
        settleUntil(() -> receiverState == MediaStatus.PLAYER_STATE_PLAYING);
        assertEquals("the same video resumes, not reloaded", 1, loads);

        // The session ends: the phone plays on from the receiver's position.
        endSession();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());
        assertEquals(42000, video.getCurrentPosition());
        assertEquals(View.GONE, castingImage.getVisibility());
        controls.pause();
        assertFalse(video.isPlaying());
        // After the handover the controls no longer drive the receiver: the phone's pause leaves
        // the receiver in the playing state from before.
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, receiverState);
    }

    @Test
    public void aCastVideoThatPlaysToItsEndIsReportedCompletedOnce() {
        // The Chromecast setting stays off in this test, so the session is started directly rather
        // than through the cast button.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImaVideoView video = new ImaVideoView(host);
        ChromeCastVideoControls controls = new ChromeCastVideoControls(host);
        FrameLayout root = new FrameLayout(host);
        root.addView(video);
        root.addView(controls);
        host.setContentView(root);
        controls.setVideoView(video);
        // The local duration is 60000 ms, so the receiver's last position of 59600 ms below is 400
        // ms short of it.
        Shadows.shadowOf(video).setDuration(60000);
        controls.setVideoURI(Uri.parse("http://localhost:8089/Media/Item/v1/highlights.m3u8"));
        List<String> completed = new ArrayList<>();
        // Only onCompleted records anything, so the list shows both that completion was reported
        // and how many times.
        controls.addPlayerCallback(new VideoPlayerInterface.PlayerCallback() {
            @Override public void onPlay() { }
            @Override public void onPrepared() { }
            @Override public void onCompleted() { completed.add("completed"); }
            @Override public void onError() { }
        });
        startSession();
        settleUntil(() -> receiverMedia != null);

        // The receiver finishes the video; the last position it reported was just short of the end.
        receiverPosition = 59600;
        receiverState = MediaStatus.PLAYER_STATE_IDLE;
        receiverIdleReason = MediaStatus.IDLE_REASON_FINISHED;
        // Advancing three seconds of main-looper time runs every task scheduled within that time;
        // exactly one entry means the finish was reported once, not on each pass.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(List.of("completed"), completed);
    }

    @Test
    public void withTheSettingOffTheCastButtonStaysHiddenWhenADeviceIsFound() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChromeCastVideoControls controls = new ChromeCastVideoControls(host);
        host.setContentView(controls);
        controls.setVideoView(new ImaVideoView(host));
        // Even with a device available the button stays hidden, because setup left
        // CHROMECAST_ENABLED false.
        for (CastStateListener l : stateListeners) {
            l.onCastStateChanged(CastState.NOT_CONNECTED);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, controls.findViewById(R.id.fragment_video_player_cast_button).getVisibility());
    }

    @Test
    public void aSessionThatStartsBeforeAnyVideoIsSetCastsNothing() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChromeCastVideoControls controls = new ChromeCastVideoControls(host);
        host.setContentView(controls);
        controls.setVideoView(new ImaVideoView(host));
        // No URI was set, so the session must load nothing; the casting image still shows because
        // a session is active.
        startSession();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, controls.findViewById(R.id.casting_default_image).getVisibility());
        assertEquals(0, loads);
    }

    @Test
    public void aLiveStreamShowsTheLiveIndicatorInsteadOfTheSeekBar() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImaVideoView video = new ImaVideoView(host);
        ChromeCastVideoControls controls = new ChromeCastVideoControls(host);
        FrameLayout root = new FrameLayout(host);
        root.addView(video);
        root.addView(controls);
        host.setContentView(root);
        controls.setVideoView(video);
        controls.setVideoURI(Uri.parse("http://localhost:8089/Media/Item/v1/live.m3u8"));
        // A live stream's player reports no duration.
        Shadows.shadowOf(video).setDuration(-1);
        // Two seconds of main-looper time let the controls' scheduled work read the -1 duration
        // and switch to the live indicator.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, controls.findViewById(R.id.live_video_indicator).getVisibility());
        assertEquals(View.GONE, controls.findViewById(R.id.video_progress).getVisibility());
    }

    // current is set before any callback, so listeners that query the SessionManager or
    // isConnected already see the new session; iterating over a copy lets a listener change the
    // list without a ConcurrentModificationException.
    private static void startSession() {
        current = Shadow.newInstanceOf(CastSession.class);
        for (SessionManagerListener<Session> l : new ArrayList<>(sessionListeners)) {
            l.onSessionStarting(current);
            l.onSessionStarted(current, "session-1");
        }
    }

    // Ending takes two phases. onSessionEnding runs while current still points at the session, so
    // listeners can read the receiver through a connected session. onSessionEnded runs only after
    // current is cleared.
    private static void endSession() {
        CastSession ending = current;
        for (SessionManagerListener<Session> l : new ArrayList<>(sessionListeners)) {
            l.onSessionEnding(ending);
        }
        current = null;
        for (SessionManagerListener<Session> l : new ArrayList<>(sessionListeners)) {
            l.onSessionEnded(ending, 0);
        }
    }

    /** The receiver's load waits for the stream type lookup off the main thread. */
    private static void settleUntil(BooleanSupplier done) {
        // This runs at most 100 rounds of idling the main looper and sleeping 50 ms, about five
        // seconds, so background work can post back; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** One cast device on the network, as the Cast framework's discovery would report it. */
    static class OneDevice extends MediaRouteProvider {
        /**
         * The route's control filter carries CATEGORY, so selectors built from it match; the route
         * is enabled and uses remote playback, so the router offers it as a selectable cast
         * device.
         */
        OneDevice(Context context) {
            super(context);
            IntentFilter filter = new IntentFilter();
            filter.addCategory(CATEGORY);
            setDescriptor(new MediaRouteProviderDescriptor.Builder()
                    .addRoute(new MediaRouteDescriptor.Builder("tv", "Living Room TV")
                            .addControlFilter(filter)
                            .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                            .setEnabled(true)
                            .build())
                    .build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return new RouteController() { };
        }
    }

    @Implements(CastContext.class)
    public static class CastContextStandIn {
        /**
         * This is not cleared in setup, so every test in the JVM gets the same CastContext object.
         */
        private static CastContext shared;

        @Implementation
        protected static CastContext getSharedInstance(Context context) {
            if (shared == null) {
                shared = Shadow.newInstanceOf(CastContext.class);
            }
            return shared;
        }

        /**
         * A new SessionManager object on each call; all of them share state through the test's
         * static fields, so every instance answers the same way.
         */
        @Implementation
        protected SessionManager getSessionManager() {
            return Shadow.newInstanceOf(SessionManager.class);
        }

        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return new MediaRouteSelector.Builder().addControlCategory(CATEGORY).build();
        }

        /**
         * Listeners are only collected, never fired here; tests call them with the cast state they
         * need.
         */
        @Implementation
        protected void addCastStateListener(CastStateListener listener) {
            stateListeners.add(listener);
        }
    }

    @Implements(SessionManager.class)
    public static class SessionsStandIn {
        /**
         * Both getters return current, so the current cast session is also the generic current
         * session; both return null before any session starts and after endSession.
         */
        @Implementation
        protected Session getCurrentSession() {
            return current;
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            return current;
        }

        @Implementation
        protected void addSessionManagerListener(SessionManagerListener<Session> listener) {
            sessionListeners.add(listener);
        }
    }

    @Implements(Session.class)
    public static class SessionStandIn {
        @RealObject
        private Session self;

        /**
         * A session is connected only while it is the current one, so a session that endSession
         * cleared reads as disconnected.
         */
        @Implementation
        protected boolean isConnected() {
            return self == current;
        }
    }

    @Implements(CastSession.class)
    public static class CastSessionStandIn {
        /**
         * Each call returns a new RemoteMediaClient; because its shadow keeps state in static
         * fields, every client sees the same receiver.
         */
        @Implementation
        protected RemoteMediaClient getRemoteMediaClient() {
            return Shadow.newInstanceOf(RemoteMediaClient.class);
        }
    }

    /** The receiver: keeps what it was told to play, where, and whether it plays. */
    @Implements(RemoteMediaClient.class)
    public static class ReceiverStandIn {
        /**
         * The request form hands off to the MediaInfo form, using the request's current time as
         * the play position, so both forms count as one load.
         */
        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaLoadRequestData request) {
            return load(request.getMediaInfo(), new MediaLoadOptions.Builder().setPlayPosition(request.getCurrentTime()).build());
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaInfo media, MediaLoadOptions options) {
            receiverMedia = media;
            receiverPosition = options.getPlayPosition();
            receiverState = MediaStatus.PLAYER_STATE_PLAYING;
            loads++;
            return done();
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> play() {
            receiverState = MediaStatus.PLAYER_STATE_PLAYING;
            return done();
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> pause() {
            receiverState = MediaStatus.PLAYER_STATE_PAUSED;
            return done();
        }

        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> stop() {
            receiverState = MediaStatus.PLAYER_STATE_IDLE;
            return done();
        }

        /**
         * Seeking only moves the position; the player state stays as it was, so a seek while
         * paused leaves the receiver paused.
         */
        @Implementation
        protected PendingResult<RemoteMediaClient.MediaChannelResult> seek(MediaSeekOptions options) {
            receiverPosition = options.getPosition();
            return done();
        }

        /**
         * Returns a result that has already completed with success and carries no error or custom
         * data, so callbacks the controls attach run without waiting.
         */
        private static PendingResult<RemoteMediaClient.MediaChannelResult> done() {
            return PendingResults.immediatePendingResult(new RemoteMediaClient.MediaChannelResult() {
                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }

                @Override
                public MediaError getMediaError() {
                    return null;
                }

                @Override
                public JSONObject getCustomData() {
                    return null;
                }
            });
        }

        @Implementation
        protected int getPlayerState() {
            return receiverState;
        }

        @Implementation
        protected boolean isPlaying() {
            return receiverState == MediaStatus.PLAYER_STATE_PLAYING;
        }

        @Implementation
        protected int getIdleReason() {
            return receiverIdleReason;
        }

        @Implementation
        protected MediaQueueItem getCurrentItem() {
            return receiverMedia == null ? null : new MediaQueueItem.Builder(receiverMedia).build();
        }

        /**
         * Returns the last loaded or sought position exactly, with no advance for time spent
         * playing; tests set it directly to move the receiver forward.
         */
        @Implementation
        protected long getApproximateStreamPosition() {
            return receiverPosition;
        }

        @Implementation
        protected long getStreamDuration() {
            return receiverMedia == null ? 0 : receiverMedia.getStreamDuration();
        }
    }
}
