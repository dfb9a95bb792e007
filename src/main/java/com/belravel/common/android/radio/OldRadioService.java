/*
 * Plays one radio stream URL with MediaPlayer inside a foreground service, keeping its state in
 * static fields so other code reads PLAYING, BUFFERING and streamName and sets url without
 * binding. onCreate posts an ongoing notification; each start command either stops the service,
 * for the notification's stop action, or builds a fresh player and prepares it asynchronously. The
 * player callbacks update the flags and notify the registered RadioServiceListener entries; error,
 * completion and destroy all tear the player down. A phone-state listener pauses playback while a
 * call rings and resumes it when the line goes idle.
 */
package com.belravel.common.android.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class OldRadioService extends Service implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener {

    /**
     * Static and copy-on-write so entries can change while a callback loop iterates and survive
     * between service instances; null until the first add, set or clear call.
     */
    private static CopyOnWriteArrayList<RadioServiceListener> radioServiceListeners;

    public static int RESOURCE_ID_URL;

    // This boolean flag keeps track of whether the RadioService process is running
    // Note that if the service is killed against, RUNNING may go stale. SHould only
    // be relied upon during the onCreate() lifecycle
    public static boolean RUNNING = false;

    /**
     * Set by startPlayer and the player callbacks; both end false after error, completion or
     * destroy.
     */
    public static boolean PLAYING = false;

    public static boolean BUFFERING = false;

    /**
     * protected static MediaPlayer player
     * Static member that allows 1 RadioService at a time to be playing.
     */
    protected static MediaPlayer player;

    public static String streamId;

    /**
     * Read when building the notification title; killPlayer clears it, so startPlayer saves and
     * restores it around that call.
     */
    public static volatile String streamName;

    /**
     * String holding the radio url
     */
    public static String url;

    // Misc variables
    private static boolean pausedForCall = false;
    /**
     * Created on the first non-stop start command and kept static, so the same object is passed to
     * listen() both to register and to unregister.
     */
    private static PhoneStateListener phoneListener;

    //Notification variables
    private static final int NOTIFICATION_ID = 43;
    /**
     * Separate request codes for the launcher and stop PendingIntents so they are created and
     * updated independently.
     */
    private static final int REQ_CODE_PI_HOME = 44;
    private static final int REQ_CODE_PI_RADIOSERVICE = 45;
    /**
     * Set on the notification's stop intent; onStartCommand checks for it to stop instead of
     * playing.
     */
    private static final String ACTION_STOP_SERVICE = "com.belravel.nba.radio.STOP";
    /**
     * createRadioNotificationChannel and the notification builder must use the same channel id.
     */
    private static final String RADIO_CHANNEL_ID = "46";

    /**
     * Resource ids that must be set before the service is created, since onCreate builds the
     * notification with them.
     */
    public static int APP_ICON_ID;
    public static int STOP_ICON_ID;

    /**
     * The channel must exist before startForeground posts the notification on it; the title uses
     * streamName as it is at this moment.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createRadioNotificationChannel();
        startForeground(NOTIFICATION_ID, createNotification());
    }

    /**
     * intent must not be null here; returning START_NOT_STICKY keeps the system from restarting
     * the service with a null intent after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (ACTION_STOP_SERVICE.equals(intent.getAction())){
            stopForeground(true);
            stopSelf();
        } else {
            if (phoneListener == null) {
                phoneListener = new PhoneStateListener() {
                    /**
                     * Callback invoked when device call state changes.
                     *
                     * @param state       call state
                     * @param phoneNumber incoming phone number
                     */
                    @Override
                    public void onCallStateChanged(int state, String phoneNumber) {
                        // The static listener can outlive the service, so events are ignored once
                        // RUNNING is false.
                        if (!RUNNING) {
                            return;
                        }
                        DLog.v("Radio", "Received stat callback for phone: " + state);
                        // Pauses only a player that is actually playing and records it in
                        // pausedForCall, so idle resumes only what a ring paused. Example: RINGING
                        // pauses, OFFHOOK does nothing, IDLE starts the player again.
                        if (state == TelephonyManager.CALL_STATE_RINGING) {
                            try {
                                if (player != null && player.isPlaying()) {
                                    pausedForCall = true;
                                    player.pause();
                                }
                            } catch (IllegalStateException ise) {
                                DLog.v("Radio", "Caught ISE pausing player in phone Listener: " + ise.getMessage());
                                ise.printStackTrace();
                            }
                        } else {
                            try {
                                if ((state == TelephonyManager.CALL_STATE_IDLE) && (player != null) && (pausedForCall == true)) {
                                    pausedForCall = false;
                                    player.start();
                                }
                            } catch (IllegalStateException ise) {
                                DLog.v("Radio", "Caught ISE pausing player in phone Listener: " + ise.getMessage());
                                ise.printStackTrace();
                            }
                        }
                        super.onCallStateChanged(state, phoneNumber);
                    }
                };
            }

            // Every non-stop command rebuilds the player, even when the same url is already
            // playing.
            startPlayer();
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; clients use the static fields and listener methods instead.
        return null;
    }

    @Override
    public void onDestroy() {
        // Flags are cleared before listeners are told, so they read the stopped state.
        RUNNING = false;
        PLAYING = false;
        BUFFERING = false;

        if (radioServiceListeners != null) {
            for (RadioServiceListener listener : radioServiceListeners) {
                if (listener != null) {
                    // Listeners hear KILLED for any destroy, including one that follows the
                    // notification's stop action.
                    listener.onStopped(RadioStoppageReason.KILLED);
                }
            }
        }
        // Release happens off the main thread. The static player is cleared first, so a later
        // startPlayer call creates a new player that this thread does not touch.
        final MediaPlayer oldPlayer = player;
        player = null;
        new Thread() {public void run() {releasePlayer(oldPlayer);}}.start();
        // Stops call events from reaching a service that is going away.
        unregisterTelephonyListener();

        super.onDestroy();
    }

    /**
     * Runs once prepareAsync finishes; the flags switch from buffering to playing before listeners
     * are told so they read the new state.
     */
    public void onPrepared(MediaPlayer player) {
        PLAYING = true;
        BUFFERING = false;
        OldRadioService.player.start();
        if (radioServiceListeners != null) {
            for (RadioServiceListener listener : radioServiceListeners) {
                if (listener != null) {
                    listener.onStarted();
                }
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {

    }

    /**
     * Returning false leaves info events unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        return false;
    }

    /**
     * Tears the player down, reports ERROR and stops the service; returning true marks the error
     * handled, so MediaPlayer does not also call onCompletion.
     */
    public boolean onError(MediaPlayer player, int what, int extra) {
        PLAYING = false;
        BUFFERING = false;
        killPlayer();
        DLog.v("Radio", "RadioService onError: what: " + what + " extra: " + extra);
        if (radioServiceListeners != null) {
            for (RadioServiceListener listener : radioServiceListeners) {
                if (listener != null) {
                    listener.onStopped(RadioStoppageReason.ERROR);
                }
            }
        }

        serviceStopSelf();
        return true;

    }

    /**
     * The end of the stream gets the same teardown as an error, reported as COMPLETION.
     */
    public void onCompletion(MediaPlayer player) {
        PLAYING = false;
        BUFFERING = false;
        killPlayer();

        if (radioServiceListeners != null) {
            for (RadioServiceListener listener : radioServiceListeners) {
                if (listener != null) {
                    listener.onStopped(RadioStoppageReason.COMPLETION);
                }
            }
        }
        serviceStopSelf();
    }

    /**
     * COMPLETION comes from onCompletion, ERROR from onError and KILLED from onDestroy.
     */
    public enum RadioStoppageReason {
        COMPLETION,
        ERROR,
        KILLED
    }

    /**
     * onBufferingStarted follows prepareAsync in startPlayer, onStarted follows onPrepared, and
     * onStopped follows each teardown path.
     */
    public interface RadioServiceListener {
        void onStarted();
        void onBufferingStarted();
        void onStopped(RadioStoppageReason stoppageReason);
    }


    /**
     * Stops and releases the static player while ignoring state and null errors, so it can run on
     * a null or already released player; the field still points at the released player until a
     * caller changes it.
     */
    protected static void killPlayer() {
        BUFFERING = false;
        PLAYING = false;
        streamName = null;

        try {
            player.stop();
        } catch (IllegalStateException ie) {

        } catch (NullPointerException ne) {

        }

        try {
            player.release();
        } catch (IllegalStateException ie) {

        } catch (NullPointerException ne) {

        }
    }

    /**
     * The same stop-then-release steps for a given player; onDestroy runs it on a background
     * thread.
     */
    private static void releasePlayer(MediaPlayer mp) {
        try {
            mp.stop();
        } catch (IllegalStateException | NullPointerException e) {

        }

        try {
            mp.release();
        } catch (IllegalStateException | NullPointerException e) {

        }
    }

    /**
     * Without a url the service stops and the phone listener is not registered. Otherwise it sets
     * RUNNING, tears down any previous player, attaches this service to every player callback and
     * prepares asynchronously. Any exception stops the service, and registration after the try
     * still runs on that path.
     */
    protected void startPlayer() {

        try {

            // without a url there's no reason for the service to be running
            if (url == null) {
                DLog.v("Url was found to be null. Calling stopSelf()");
                serviceStopSelf();
                return;
            }

            RUNNING = true;

            // killPlayer clears streamName, so it is saved and put back for the notification
            // title.
            if (player != null) {
                String name = streamName;
                killPlayer();
                streamName = name;
                player = null;
            }

            player = new MediaPlayer();

            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnInfoListener(this);

            player.setDataSource(url);
            // prepareAsync returns at once; onPrepared or onError follows later, and BUFFERING
            // stays true until then.
            player.prepareAsync();

            BUFFERING = true;

            if (radioServiceListeners != null) {
                for (RadioServiceListener listener : radioServiceListeners) {
                    if (listener != null) {
                        listener.onBufferingStarted();
                    }
                }
            }

        } catch (Exception e) {
            DLog.v("Caught exception in startPlayer()");
            serviceStopSelf();
        }

        registerTelephonyListener();

    }


    /**
     * Unregisters the phone listener before stopping so call events stop reaching the service.
     */
    protected void serviceStopSelf() {
        unregisterTelephonyListener();
        super.stopSelf();
    }

    /**
     * Relies on onStartCommand having created phoneListener first.
     */
    public void registerTelephonyListener() {
        TelephonyManager tmanger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tmanger != null) {
            tmanger.listen(
                    phoneListener,
                    PhoneStateListener.LISTEN_CALL_STATE
            );
        } else {
            DLog.v("Radio", "No Telephony Manager found in radio service");
        }
    }

    public void unregisterTelephonyListener() {
        if (phoneListener != null) {
            TelephonyManager tmanger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tmanger != null) {
                tmanger.listen(
                        phoneListener,
                        PhoneStateListener.LISTEN_NONE
                );
            } else {
                DLog.v("Radio", "No Telephony Manager found in radio service");
            }
        }
    }


    /**
     * Replaces the whole set, skipping null entries. Example: (a, null, b) leaves exactly a and b.
     */
    public static void setRadioListeners(RadioServiceListener ... listeners) {
        if (radioServiceListeners == null) {
            radioServiceListeners = new CopyOnWriteArrayList<RadioServiceListener>();
        }

        radioServiceListeners.clear();
        for (RadioServiceListener listener : listeners) {
            if (listener != null) {
                radioServiceListeners.add(listener);
            }
        }
    }

    /**
     * Same replacement from a list; the list itself must not be null.
     */
    public static void setRadioListeners(ArrayList<RadioServiceListener> listeners) {
        if (radioServiceListeners == null) {
            radioServiceListeners = new CopyOnWriteArrayList<RadioServiceListener>();
        }

        radioServiceListeners.clear();
        for (RadioServiceListener listener : listeners) {
            if (listener != null) {
                radioServiceListeners.add(listener);
            }
        }

    }

    /**
     * Unlike the set methods, adds null and duplicates as given; the callback loops skip null
     * entries.
     */
    public static void addRadioListener(RadioServiceListener listener) {
        if (radioServiceListeners == null) {
            radioServiceListeners = new CopyOnWriteArrayList<RadioServiceListener>();
        }

        radioServiceListeners.add(listener);
    }

    /**
     * Leaves an empty list rather than null in both branches.
     */
    public static void clearRadioListeners() {
        if (radioServiceListeners == null) {
            radioServiceListeners = new CopyOnWriteArrayList<RadioServiceListener>();
        } else {
            radioServiceListeners.clear();
        }
    }

    /**
     * remove takes out only the first equal entry, so a listener added twice stays registered
     * once.
     */
    public static void removeRadioListener(RadioServiceListener listener) {
        if ((radioServiceListeners != null) && (radioServiceListeners.contains(listener))) {
            radioServiceListeners.remove(listener);
        }
    }

    public static boolean isRegisteredListener(RadioServiceListener listener) {
        if (radioServiceListeners == null) {
            return false;
        }
        return radioServiceListeners.contains(listener);
    }

    /**
     * Tapping the notification opens the app's launch activity, and the Stop action sends
     * ACTION_STOP_SERVICE back through onStartCommand; FLAG_UPDATE_CURRENT refreshes the extras of
     * a matching existing PendingIntent.
     */
    private Notification createNotification(){
        Intent launcherIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendApp = PendingIntent.getActivity(
                this,
                REQ_CODE_PI_HOME,
                launcherIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        Intent stopIntent = new Intent(this, OldRadioService.class);
        stopIntent.setAction(ACTION_STOP_SERVICE);
        PendingIntent pendStop = PendingIntent.getService(
                this,
                REQ_CODE_PI_RADIOSERVICE,
                stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(this, RADIO_CHANNEL_ID)
                .setSmallIcon(APP_ICON_ID)
                .setContentTitle(createNotificationTitle())
                .setContentIntent(pendApp)
                .addAction(
                        STOP_ICON_ID,
                        "Stop",
                        pendStop
                )
                .setOngoing(true)
                .build();
    }

    /**
     * Example: streamName "Jazz" gives "Now Playing: Jazz"; null or empty gives "Playing Radio".
     */
    private String createNotificationTitle(){
        if(!TextUtils.isEmpty(streamName)){
            return "Now Playing: " + streamName;
        } else {
            return "Playing Radio";
        }
    }

    /**
     * Creating a channel with an id that already exists updates it rather than adding another, so
     * running this on each onCreate does not pile up channels.
     */
    private void createRadioNotificationChannel(){
        CharSequence name = "Radio";
        String description = "For radio playback";

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(RADIO_CHANNEL_ID, name, importance);
        channel.setDescription(description);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
