/*
 * Plays one audio stream inside a foreground service using an ExoPlayer, and exposes its state
 * through static fields and a static list of listeners. playMediaItem fills the static url, title,
 * key and seek fields and starts the service; onStartCommand then calls startPlayer, which
 * releases any earlier player, builds a new one in makePlayer and registers a phone-call listener.
 * ExoPlayer state changes are routed into the MediaPlayer-style callbacks, which update the flags,
 * apply a pending seek and notify listeners. killPlayer stores the playback position in default
 * shared preferences under the item key, so a later playMediaItem of the same item resumes there,
 * and completion deletes that entry. Losing audio focus or an incoming call pauses playback, and
 * onDestroy tears down the player, phone listener, media session and focus request.
 */
package com.belravel.common.android.radio;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.media.MediaSessionHelper;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements the MediaPlayer listener interfaces, but the only player built here is an ExoPlayer.
 * Its listener in makePlayer calls onPrepared, onBufferingUpdate and onCompletion with a null
 * MediaPlayer, and none of these bodies reads that argument.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {

    public static final String RADIO_CHANNEL_ID = "46";

    /**
     * Position in milliseconds to seek to when the player reaches the ready state; -1 means no
     * seek. playMediaItem sets it, and onPrepared applies it once and resets it to -1.
     */
    public static int seekTo = -1;
    /**
     * Preference key made of the title followed by the id, so a title "News" with id 7 gives
     * "News7". makePlayer copies it into playerItemKey, so each player saves its position under
     * the item it was built for.
     */
    public static String mediaItemKey;

    /**
     * Set by playMediaItem and cleared by killPlayer. startPlayer passes it to the session title
     * before it calls killPlayer.
     */
    public static volatile String streamName;
    public static String url;
    public static String image;
    public static String streamId;

    public static int RESOURCE_ID_URL;
    public static int APP_ICON_ID;
    public static int STOP_ICON_ID;

    protected ExoPlayer player;
    /**
     * Key under which killPlayer saves this player's position. It is set to null once the position
     * is saved or removed, so each player writes its position at most once.
     */
    private String playerItemKey;

    /**
     * These flags can be read without binding. startPlayer sets RUNNING, onPrepared and
     * onIsPlayingChanged set PLAYING, and BUFFERING covers the wait for the ready state; onDestroy
     * clears all three.
     */
    public static boolean BUFFERING = false;
    public static boolean PLAYING = false;
    public static boolean RUNNING = false;
    /**
     * Set only when a ringing call paused a player that was actually playing, so the idle state
     * resumes only playback that the call stopped. Being static, it outlives a single service
     * instance.
     */
    private static boolean pausedForCall = false;

    public static final int NOTIFICATION_ID = 43;

    RadioMediaSessionHelper sessionHelper;

    private static final int REQ_CODE_PI_HOME = 44;
    private static final int REQ_CODE_PI_RADIOSERVICE = 45;
    private static PhoneStateListener phoneListener;
    /**
     * Copy-on-write, so the notify loops can iterate while listeners are added or removed. It
     * stays null until a setter creates it, which is why every notifier checks for null first.
     */
    private static CopyOnWriteArrayList<RadioServiceListener> radioServiceListeners;

    /**
     * An intent with this action makes onStartCommand stop the service instead of starting
     * playback.
     */
    private static final String ACTION_STOP_SERVICE = "com.belravel.nba.radio.STOP";

    /**
     * onCompletion reports COMPLETION, onError and onPlayerError report ERROR, and onDestroy
     * reports KILLED.
     */
    public enum RadioStoppageReason{COMPLETION,ERROR,KILLED}

    /**
     * Returns with no effect for a null item. A seekPosition above 0 takes priority; otherwise the
     * saved position is used, and -1 means nothing was saved. Example: seekPosition 0 with 90000
     * saved under "News7" gives seekTo 90000, which onPrepared applies.
     */
    public static void playMediaItem(Context context, MediaItem item, int seekPosition) {
        if (item == null) {
            return;
        }
        url = item.url;
        streamName = item.title;
        mediaItemKey = item.title + item.id;
        image = item.fullImageUrl;
        if (seekPosition > 0) {
            seekTo = seekPosition;
        } else {
            // Resume from the position saved when this item was last played
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            seekTo = preferences.getInt(item.title + item.id, -1);
        }
        // The static fields must be set before this call, because onCreate and onStartCommand read
        // them once the service starts.
        context.startForegroundService(new Intent(context, RadioService.class));
    }

    /**
     * Matches this class name against the services that ActivityManager reports. It returns false
     * when no entry matches.
     */
    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (RadioService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * PLAYING is static and can keep its value after the service is gone, so it is trusted only
     * while the service is still reported as running.
     */
    public static boolean isPLAYING(Context context) {
        if (isRunning(context)) {
            return PLAYING;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate() {
        // The service is being created
        super.onCreate();
        // The title and image come from the static fields that playMediaItem set before starting
        // the service. The stop listener removes the notification, pauses the player and stops the
        // service.
        sessionHelper = new RadioMediaSessionHelper(this);
        sessionHelper.setTitle(streamName);
        sessionHelper.setBackgroundUrl(image);
        sessionHelper.setStopListener(() -> {
            stopForeground(STOP_FOREGROUND_REMOVE);
            if (player != null) player.pause();
            stopSelf();
            return null;
        });

        // The channel is created before the session helper starts the foreground notification.
        createRadioNotificationChannel();

        sessionHelper.startForeground(this);
        setupAudioFocusListener();
    }

    /**
     * Requests media focus with AUDIOFOCUS_GAIN and allows delayed gain, so the system may grant
     * focus later and report the change through audioFocusChangeListener.
     */
    private void setupAudioFocusListener(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build();
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    private void removeAudioFocusListener(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    /**
     * Pauses on permanent or transient loss and on AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE. Every
     * other change, including regaining focus or a duck-able loss, leaves playback as it is;
     * nothing here resumes playback.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> {
        Log.e("Audio_focus", "" + focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
            if (player != null) {
                // Pause shortly after losing focus, on the main thread
                new Thread(() -> {
                    try {
                        Thread.sleep(300);
                    } catch (Exception e) {
                    }
                    // The pause is posted to the main looper, where makePlayer built the player,
                    // and both fields are checked again because they may change during the 300 ms
                    // delay.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (player != null) player.pause();
                        if (sessionHelper != null) sessionHelper.setPlaying(false);
                    });
                }).start();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Three cases, chosen by action. The stop action ends the service. An action equal to the
        // MediaSessionHelper class name is passed to the session helper. Any other intent starts
        // playback of the stream held in the static fields.
        if (ACTION_STOP_SERVICE.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
        } else if (MediaSessionHelper.class.getName().equals(intent.getAction())) {
            sessionHelper.handleIntent(intent);
        } else {
            // The listener is static and created again after each destroy; it reads the current
            // player field when called, so it follows whichever player the running service holds.
            if (phoneListener == null) {
                phoneListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        // If player service is not even running, don't bother responding to these.
                        if (!RUNNING)
                            return;
                        DLog.v("Radio", "Received stat callback for phone: " + state);
                        // CALL_STATE_OFFHOOK has no case, so only the ringing state pauses
                        // playback. Ringing pauses only a player that is ready and set to play,
                        // which is why pausedForCall stays false for a player that was already
                        // paused.
                        switch (state) {
                            case TelephonyManager.CALL_STATE_RINGING:
                                try {
                                    if (player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady()) {
                                        pausedForCall = true;
                                        player.setPlayWhenReady(false);
                                        sessionHelper.setPlaying(false);
                                    }
                                } catch (IllegalStateException e) {
                                    DLog.v("Radio", "Caught ISE pausing player in phone Listener: " + e.getMessage());
                                    e.printStackTrace();
                                }
                                break;
                            case TelephonyManager.CALL_STATE_IDLE:
                                try {
                                    if (player != null && pausedForCall) {
                                        pausedForCall = false;
                                        player.setPlayWhenReady(true);
                                        sessionHelper.setPlaying(true);
                                    }
                                } catch (IllegalStateException e) {
                                    DLog.v("Radio", "Caught ISE pausing player in phone Listener: " + e.getMessage());
                                    e.printStackTrace();
                                }
                                break;
                        }
                        super.onCallStateChanged(state, incomingNumber);
                    }
                };

            }

            startPlayer();
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // playback never restarts on its own.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Listeners get KILLED here even when onCompletion or onError has already reported a stop,
        // so one stream can produce two onStopped calls: COMPLETION or ERROR first, then KILLED.
        RUNNING = false;
        PLAYING = false;
        BUFFERING = false;
        if (radioServiceListeners != null) {
            for (RadioServiceListener l : radioServiceListeners) {
                if (l != null) l.onStopped(RadioStoppageReason.KILLED);
            }
        }
        killPlayer();
        unregisterTelephonyListener();
        phoneListener = null;
        // sessionHelper is nulled after this, so any later focus callback must check it first,
        // as it does; the phone listener is unregistered above.
        sessionHelper.onDestroy();
        sessionHelper = null;
        stopForeground(true);
        removeAudioFocusListener();
        stopSelf();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new RadioBinder that wraps this service instance.
        return new RadioBinder(this);
    }

    /**
     * Runs on every move to STATE_READY, not only the first, for example after each rebuffer. The
     * pending seek is applied once because seekTo is reset to -1, but listeners get onStarted
     * every time.
     */
    @Override
    public void onPrepared(MediaPlayer iplayer) {
        PLAYING = true;
        BUFFERING = false;
        if (seekTo > -1) {
            if (player != null) {
                player.seekTo(seekTo);
            }
            seekTo = -1;
        }
        if (radioServiceListeners != null) {
            for (RadioServiceListener l : radioServiceListeners) {
                if (l != null) l.onStarted();
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        BUFFERING = false;
        DLog.v("Radio", "RadioService onError: what: " + what + " extra: " + extra);
        if (radioServiceListeners != null) {
            for (RadioServiceListener l : radioServiceListeners) {
                if (l != null) l.onStopped(RadioStoppageReason.ERROR);
            }
        }
        // Returning true tells a MediaPlayer caller that the error was handled.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //finish service when audio file playing completely.
        PLAYING=false;
        BUFFERING=false;
        // Deletes the saved position before killPlayer runs and sets the key to null, so
        // killPlayer does not store the end position. A finished item therefore starts from the
        // beginning next time.
        if (playerItemKey != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove(playerItemKey).apply();
            playerItemKey = null;
        }
        killPlayer();
        if (radioServiceListeners != null) {
            for (RadioServiceListener l : radioServiceListeners) {
                if (l!=null) l.onStopped(RadioStoppageReason.COMPLETION);
            }
        }
        serviceStopSelf();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Clears the flags and streamName even when no player exists. Example: stopping at 1 min 30 s
     * stores 90000 under the item key, and playMediaItem later reads it back as the seek position.
     */
    protected void killPlayer() {
        BUFFERING = false;
        PLAYING = false;

        streamName = null;

        if (player != null) {
            try {
                // The position is saved before stop and release, because it cannot be read from
                // the player afterwards. playerItemKey is cleared so a second killPlayer call does
                // not overwrite the saved value with that of a later player.
                if (playerItemKey != null) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(playerItemKey, (int) player.getCurrentPosition()).apply();
                    playerItemKey = null;
                }
                // stop is called only while playing, and release sits in its own try block, so the
                // player is released even if stop throws.
                if (player.isPlaying()) player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                player.release();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void makePlayer() {
        // The key is copied before the player is built, so a later playMediaItem that changes the
        // static key does not redirect where this player saves its position.
        playerItemKey = mediaItemKey;
        player = new ExoPlayer.Builder(this).build();
        sessionHelper.setExoPlayer(player);
        player.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Maps ExoPlayer states onto the MediaPlayer-style callbacks. STATE_IDLE has no
                // case.
                switch (playbackState){
                    case Player.STATE_BUFFERING: onBufferingUpdate(null,player.getBufferedPercentage());break;
                    case Player.STATE_READY: onPrepared(null);break;
                    case Player.STATE_ENDED: onCompletion(null);break;
                }
            }
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Copies isPlaying only in the ready state, so a pause caused by buffering does
                // not clear PLAYING.
                if (player != null && player.getPlaybackState() == Player.STATE_READY) PLAYING = isPlaying;
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // The message is wrapped in a new Error with the PlaybackException attached as
                // suppressed, so the crash report carries both.
                Throwable tr = new Error(error.getMessage());
                tr.addSuppressed(error);
                FirebaseCrashlytics.getInstance().recordException(tr);
                if (radioServiceListeners != null) {
                    for (RadioServiceListener l : radioServiceListeners) {
                        l.onStopped(RadioStoppageReason.ERROR);
                    }
                }
                stopSelf();
            }
        });

        // The helper sets the media source from the static url. With play-when-ready set, playback
        // starts as soon as the player reaches the ready state.
        MediaSessionHelper.Companion.setVideoSource(url, this, player);
        player.setPlayWhenReady(true);
        sessionHelper.setPlaying(true);
    }

    /**
     * A null url stops the service. Any player from an earlier start is released first, saving its
     * position, so a playMediaItem call during playback switches streams within the same service
     * instance. Any exception here stops the service instead of escaping onStartCommand.
     */
    public void startPlayer() {
        try {
            if (url == null) {
                DLog.v("Url was found to be null. Calling stopSelf()");
                serviceStopSelf();
                return;
            }

            RUNNING = true;
            sessionHelper.setTitle(streamName);
            sessionHelper.setBackgroundUrl(image);
            if (player != null) {
                killPlayer();
                player = null;
            }
            makePlayer();
            BUFFERING = true;
            if (radioServiceListeners != null) {
                for (RadioServiceListener l : radioServiceListeners) {
                    if (l != null) {
                        l.onBufferingStarted();
                    }
                }
            }
        } catch (Exception e) {
            DLog.v("Caught exception in startPlayer()");

            serviceStopSelf();
            return;
        }
        // This runs only when the try block succeeded, so the phone listener is not registered
        // on a service that is stopping.
        registerTelephonyListener();
    }

    /**
     * Used on the service instance. Unlike the static seekTo field, it seeks the current player at
     * once, and it does nothing if no player has been built yet.
     */
    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    /**
     * Stops the service and unregisters the phone listener; calling stopSelf directly, as
     * onPlayerError does, leaves the listener registered until onDestroy.
     */
    protected void serviceStopSelf() {
        unregisterTelephonyListener();
        super.stopSelf();
    }

    public void registerTelephonyListener() {
        TelephonyManager mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            // From API level 31, listening for call state needs READ_PHONE_STATE. Without that
            // permission the listener is not registered and calls do not pause playback; earlier
            // versions register unconditionally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED)
                    mgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }else {
                mgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }        } else {
            DLog.v("Radio", "No Telephony Manager found in radio service");
        }
    }

    public void unregisterTelephonyListener() {
        // Does nothing while phoneListener is null. LISTEN_NONE removes the registration made by
        // registerTelephonyListener.
        if (phoneListener != null) {
            TelephonyManager mgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            } else {
                DLog.v("Radio", "No Telephony Manager found in radio service");
            }
        }
    }

    /**
     * Replaces the whole list and drops null entries. Calling it with no arguments empties the
     * list.
     */
    public static void setRadioListeners(RadioServiceListener... listener) {
        if (radioServiceListeners == null) {
            radioServiceListeners = new CopyOnWriteArrayList<>();
        }
        radioServiceListeners.clear();
        for (RadioServiceListener l : listener) {
            if (l != null) radioServiceListeners.add(l);
        }
    }

    /**
     * Same as the varargs form but takes a list. A null list throws NullPointerException from the
     * loop.
     */
    public static void setRadioListeners(ArrayList<RadioServiceListener> listeners) {
        if (radioServiceListeners == null) {
            radioServiceListeners = new CopyOnWriteArrayList<>();
        }
        radioServiceListeners.clear();
        for (RadioServiceListener l : listeners) {
            if (l != null) radioServiceListeners.add(l);
        }
    }

    /**
     * Unlike the setters, this neither drops null nor skips duplicates: adding the same listener
     * twice makes it receive each callback twice.
     */
    public static void addRadioListener(RadioServiceListener listener) {
        if (radioServiceListeners == null) {
            radioServiceListeners = new CopyOnWriteArrayList<>();
        }
        radioServiceListeners.add(listener);
    }

    /**
     * Leaves an empty list rather than null, so isRegisteredListener and the notify loops both see
     * an empty list afterwards.
     */
    public static void clearRadioListeners() {
        if (radioServiceListeners == null) {
            radioServiceListeners = new CopyOnWriteArrayList<>();
        } else {
            radioServiceListeners.clear();
        }
    }

    /**
     * Removes only the first occurrence, so a listener added twice is still registered once
     * afterwards.
     */
    public static void removeRadioListener(RadioServiceListener listener) {
        if (radioServiceListeners != null && radioServiceListeners.contains(listener)) {
            radioServiceListeners.remove(listener);
        }
    }

    public static boolean isRegisteredListener(RadioServiceListener listener) {
        if (radioServiceListeners == null) {
            return false;
        }
        return radioServiceListeners.contains(listener);
    }

    private String createNotificationTitle() {
        String notificationTitle = "Playing Radio";
        if (!TextUtils.isEmpty(streamName)) {
            notificationTitle = "Now Playing: " + streamName;
        }
        return notificationTitle;
    }

    /**
     * Creating a channel whose id already exists does not add a second channel, so this can run on
     * every onCreate.
     */
    private void createRadioNotificationChannel() {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationChannel = new NotificationChannel(RADIO_CHANNEL_ID, "Radio", importance);
        notificationChannel.setDescription("For radio playback");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Called from the player callbacks and from onDestroy, which run on the main thread.
     */
    public interface RadioServiceListener {
        void onStarted();

        void onStopped(RadioStoppageReason reason);

        void onBufferingStarted();
    }
}
