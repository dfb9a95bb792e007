/*
 * Plays a media item full screen, first resolving redirects on its URL and then deciding from a
 * preroll config whether ImaController plays an IMA ad before the content. onCreate reads the
 * intent extras and calls setup, which inflates the layout and starts the redirect request; its
 * success path calls initVideoPlayer. If no config is loaded yet, initVideoPlayer fetches one and
 * calls setup again. The first seek completion starts playback, analytics and a thread that
 * reports 25/50/75 percent milestones. Playback position is stored in default shared preferences
 * under buildKey: written on pause, read on resume and prepare, removed on completion. Static
 * fields carry the config and play counters across instances.
 */
package com.belravel.nba.mobile.video.ima;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.RxAsyncNetworkTask;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.video.chromecast.LocalPlayerActivity;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Full-screen video player that may play an IMA preroll ad before the content video. */

public class FullScreenImaVideoPlayerActivity  extends YinzActivity implements VideoPlayerInterface.PlayerCallback, ImaVideoPlayer.OnContentCompleteListener, ImaVideoPlayer.OnAdCompleteListener, AdobeManager.LoadingAdobeTracker, MediaPlayer.OnSeekCompleteListener
{

    /**
     * Keys of the intent extras that onCreate reads; the item extra must hold a MediaItem, because
     * setup dereferences its url.
     */
    public static final String EXTRA_ITEM = "Video player activity extra media item";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";
    public static final String EXTRA_IS_LIVE = "Video player activity extra boolean is live";
    /**
     * When true, no page view is recorded, the ad is always skipped, the plays counter is not
     * incremented and VOD_BEGIN is not sent.
     */
    public static final String IS_CALLED_FROM_INLINE_PLAYER = "Is called from Inline Player";

    /**
     * Preferences file and key for the plays counter used when the config's persist_counter is
     * set.
     */
    public static final String PREROLL_CONFIG_PREF_FILE = "Video player preroll config pref file ";
    public static final String PREROLL_VIDEO_PLAYS_VALUE = "Video player preroll played count";

    /**
     * Static, so once any instance has run initPreroll, later instances use the stored config
     * instead of fetching one.
     */
    public static boolean IMA_INITIALIZED = false;
    /**
     * In-memory plays counter shared by all instances; getPlaysSinceAd reads it only when the
     * counter is not persisted.
     */
    public static int PLAYS_SINCE_AD = 0;

    private MediaItem mediaItem;
    private String analyticsMajorRes;
    private String analyticsMinorRes;
    private boolean isLiveStream;

    private boolean isCalledFromInlinePlayer;

    private ImaVideoView videoView;
    private ViewGroup adContainer;
    private ImaController imaController;
    private ProgressSpinner spinner;
    private View spinnerFrame;
    private Subscription subscription;

    private long startTime;
    private boolean contentCompleted = false;

    /**
     * Assigned only in initPreroll, together with IMA_INITIALIZED, so initVideoPlayer reads its
     * fields only after it has been set.
     */
    private static PrerollConfig PREROLL_CONFIG;
    /**
     * Last known position; written from the saved state in onCreate, and from the controller in
     * onPause and onDestroy.
     */
    public static int positionRightNow = -1;

    private boolean isVodReferrer;
    private String video_title;

    /**
     * The config must be non-null, because its fields are read in the log line before it is
     * stored.
     */
    public static void initPreroll(PrerollConfig config) {
        DLog.v("Preroll","Setting AD_UNIT_ID to " + config.ad_unit_id + " and SIZE to " + config.size);
        PREROLL_CONFIG = config;
        IMA_INITIALIZED = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        if(savedInstanceState != null){
            positionRightNow = savedInstanceState.getInt("CURRENT_POSITION");
            Log.d("Vid_Debug", "Got Value as : " + positionRightNow);
        }
        // The extras are read before super.onCreate, so that shouldRecordPageView is already false
        // for inline launches when the base onCreate runs.
        Intent intent = getIntent();
        mediaItem = (MediaItem) intent.getSerializableExtra(EXTRA_ITEM);
        analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
        isLiveStream = intent.getBooleanExtra(EXTRA_IS_LIVE, false);
        isCalledFromInlinePlayer = intent.getBooleanExtra(IS_CALLED_FROM_INLINE_PLAYER, false);
        shouldRecordPageView = !isCalledFromInlinePlayer;
        // The title defaults to an empty string; it feeds buildKey, the loyalty actions and
        // getAdobePageDetail.
        video_title = mediaItem != null ? mediaItem.title : "";
        super.onCreate(savedInstanceState);

        setup();

        String vod_major_res = getResources().getString(R.string.analytics_res_major_video_vod);
        String live_media_major_res = getResources().getString(R.string.analytics_res_major_live_media_video);
        String live_angle_major_res = getResources().getString(R.string.analytics_res_major_video_live_play);
        String replay_major_res = getResources().getString(R.string.analytics_res_major_video_replay_play);

        // Matches the major analytics string against four resources to choose a loyalty action
        // type; a null or unmatched string reports nothing.
        if (analyticsMajorRes != null) {
            if (analyticsMajorRes.equals(vod_major_res))
                LoyaltyManager.reportAction(this,new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.PLAY_VIDEO,video_title, analyticsMinorRes));
            else if (analyticsMajorRes.equals(live_media_major_res))
                LoyaltyManager.reportAction(this,new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_MEDIA,video_title, analyticsMinorRes));
            else if (analyticsMajorRes.equals(live_angle_major_res))
                LoyaltyManager.reportAction(this,new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_ANGLE,video_title, analyticsMinorRes));
            else if (analyticsMajorRes.equals(replay_major_res))
                LoyaltyManager.reportAction(this,new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.WATCH_REPLAY,video_title, analyticsMinorRes));
        }
    }


    /**
     * Player setup is asynchronous: initVideoPlayer runs only from the redirect callback. A second
     * call, after the config arrives, inflates the layout again and replaces every view reference.
     */
    private void setup(){
        setContentView(R.layout.video_player_activity_ima_preroll);
        spinner = (ProgressSpinner) super.findViewById(R.id.video_activity_spinner);
        spinnerFrame = super.findViewById(R.id.video_activity_spinner_frame);

        videoView = (ImaVideoView) findViewById(R.id.video_player_video);
        videoView.setOnSeekCompleteListener(this);
        adContainer = (ViewGroup) findViewById(com.pelrero.ads.R.id.ad_container);
        followRedirects(mediaItem.url);
    }

    /**
     * Returns early when the layout has no video view. Otherwise either configures the controller
     * for this item or, without a config, fetches one and returns here through setup.
     */
    private void initVideoPlayer(){
        if(videoView == null)
            return;
        if (IMA_INITIALIZED) {
            final Bundle bundle = new Bundle();
            videoView.addPlayerCallback(FullScreenImaVideoPlayerActivity.this);
            // The controller takes the video view and the ad container, and gets the resolved URL
            // as its content video.
            imaController = new ImaController(FullScreenImaVideoPlayerActivity.this, videoView, adContainer, mediaItem.live_event);

            imaController.setAnalyticsData(analyticsMajorRes, analyticsMinorRes);

            imaController.setOnContentCompleteListener(FullScreenImaVideoPlayerActivity.this);
            imaController.setOnAdCompleteListener(FullScreenImaVideoPlayerActivity.this);
            imaController.setContentVideo(mediaItem.url);

            // The ad parameters come from both the static config and the item's channel and tag
            // URL.
            bundle.putString("ad unit id", PREROLL_CONFIG.ad_unit_id);
            bundle.putString("ad size", PREROLL_CONFIG.size);
            bundle.putString("channel", mediaItem.ad_channel);
            bundle.putString("ad tag url", mediaItem.ad_tag_url);
            AdobeManager.setHeartbeatChannel(mediaItem.ad_channel);
            // The interval is twice the channel's entry in channel_interval, or twice
            // default_interval when there is no entry; a channel value of 3 gives an interval of
            // 6.
            boolean skipAd;

            //Determine if ad should be skipped
            int interval = 2 *
                    ((PREROLL_CONFIG.channel_interval != null && PREROLL_CONFIG.channel_interval.containsKey(mediaItem.ad_channel)) ?
                            PREROLL_CONFIG.channel_interval.get(mediaItem.ad_channel) :
                            PREROLL_CONFIG.default_interval);
            DLog.v("Preroll", "Channel = " + mediaItem.ad_channel + " with interval " +interval);
            // With interval 6, persist_counter set and initial_grace_period 2: counts 0 and 1
            // skip, count 2 plays an ad, 3 skips, 6 and 12 play. Without persistence the grace
            // period is ignored and count 0 plays an ad. Interval 0 always skips, and
            // short-circuiting keeps the modulo from running with zero.
            skipAd = (interval == 0 || (PREROLL_CONFIG.persist_counter && getPlaysSinceAd() < PREROLL_CONFIG.initial_grace_period)) ||
                    (!(PREROLL_CONFIG.persist_counter && getPlaysSinceAd() == PREROLL_CONFIG.initial_grace_period) &&
                    getPlaysSinceAd() % interval != 0);
            // Inline launches never show a preroll, whatever the counter says.
            if (isCalledFromInlinePlayer)
                skipAd = true;

            // On the skip path the content is set directly on the view, and the method returns
            // before showSpinner. onAdComplete here only logs.
            if(skipAd){
                videoView.setVideoPath(mediaItem.url);
                onAdComplete();
                return;
            }else {
                // On the ad path the controller gets the ad bundle and the item to play.
                imaController.setAdData(bundle);
                imaController.play(mediaItem);
            }
        } else {
            // The config is fetched on a new thread and delivered on the main thread. Every
            // terminal callback stores a config (an empty one on error) and calls setup, which
            // resolves redirects again and reenters this method with IMA_INITIALIZED true. The
            // subscription is kept so onDestroy can cancel it.
            subscription = AdService.getPrerollConfigObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<PrerollConfig>() {
                        @Override
                        public void call(PrerollConfig prerollConfig) {
                            DLog.v("IMAVideo","onNext action called for preroll");
                            initPreroll(prerollConfig);
                            setup();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            DLog.v("IMAVideo","onError action called for preroll");
                            initPreroll(new PrerollConfig());
                            setup();
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            DLog.v("IMAVideo","onComplete action called for preroll");
                            // After onNext the config is already set, so this guard stops
                            // onCompleted from running setup a second time; it acts only when the
                            // stream completes without a value.
                            if (PREROLL_CONFIG == null) {
                                initPreroll(new PrerollConfig());
                                setup();
                            }
                        }
                    });
        }

        // Reached on the ad path and after starting the config fetch; the spinner is hidden again
        // by onPrepared or onError.
        showSpinner();
    }

    @Override
    protected void onResume()
    {
        Log.d("Vid_Debug", "Came in OnResume");
        // The screen stays on only while the activity is in the foreground; onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(imaController != null) {
            // Resumes from the position stored under buildKey, or from 0 when none is stored.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            int playTime = sharedPreferences
                    .getInt(buildKey(), 0);
            imaController.resume(playTime);
        }
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        Log.d("Vid_Debug", "Came in OnPause");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(imaController != null) {
            imaController.pause();
            // Positions are stored only while the content has not completed and is past 0.
            // onContentComplete removes the key and sets contentCompleted, so the pause that
            // follows finish does not write the key back.
            positionRightNow = imaController.getCurrentPosition();
            if (!contentCompleted && imaController.getCurrentPosition() > 0) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                sharedPreferences.edit().putInt(buildKey(), imaController.getCurrentPosition()).apply();
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d("Vid_Debug", "Came in OnStop");
        // An abort is reported when the activity stops while the ad has neither finished nor been
        // left through a click.
        if(imaController != null && !imaController.adFinishedPlaying && !imaController.adClickedAndNotResumed)
            imaController.registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_ABORT);
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        Log.d("Vid_Debug", "Came in OnDestroy");
        if(imaController != null) {
            positionRightNow = imaController.getCurrentPosition();
        }
        // Cancelling the subscription keeps a late config callback from running setup on a
        // destroyed activity.
        if(subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        // Interrupting the reporting thread ends its sleep loop; shouldRecordPageView is then set
        // back to true.
        stopReportThread();
        AdobeManager.trackHeartbeatVideoUnload();
        shouldRecordPageView = true;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        if (imaController != null) {
            Log.d("Vid_Debug", "Came in onSaveInstanceState and put " + imaController.getCurrentPosition());
            // onCreate reads this value back into positionRightNow.
            bundle.putInt("CURRENT_POSITION", imaController.getCurrentPosition());
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void handleBackPress()
    {
        // Forces portrait before the base class handles the back navigation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.handleBackPress();
    }

    @Override
    public void onPlay() {
        DLog.v("ImaLifecycle","PlayerCallback.onPlay called for activity");
    }

    @Override
    public void onPrepared() {
        DLog.v("ImaLifecycle","PlayerCallback.onPrepared called for activity");
        // Once the ad has finished, the view seeks to the stored position (0 when none). That
        // seek's completion reaches onSeekComplete, whose first call starts playback.
        if(imaController.adFinishedPlaying) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            int playTime = sharedPreferences
                    .getInt(buildKey(), 0);
            videoView.seekTo(playTime);
        }
        postHideSpinner();
    }

    @Override
    public void onCompleted() {
        DLog.v("ImaLifecycle","PlayerCallback.onCompleted called for activity");
    }

    @Override
    public void onError() {
        DLog.v("ImaLifecycle","PlayerCallback.onError called for activity");
        postHideSpinner();
    }


    @Override
    public void onContentComplete() {
        DLog.v("ImaLifecycle","onContentComplete() called for activity, finish()ing");
        DLog.v("VIDEO_TRACKING", "REPORT END");
        Date now = new Date();
        String currentTime = String.valueOf((now.getTime() - startTime) / 1000);
        // Completion sends the heartbeat and VOD_100, then removes the stored position so the next
        // play starts from the beginning.
        AdobeManager.trackHeartbeatVideoComplete();
        registerAnalyticsAction(AnalyticsAction.ActionType.VOD_100);
        contentCompleted = true;
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove(buildKey()).apply();

        // Resets the timer that the reporting thread also resets at each milestone.
        startTime = new Date().getTime();


        // For inline launches, ends the page view stored under the item id in the application's
        // map and drops the entry.
        if (isCalledFromInlinePlayer && NBAMobileApplication.inlineVideosViewed != null) {
            if (NBAMobileApplication.inlineVideosViewed.containsKey(mediaItem.id)) {
                AnalyticsManager.endPageView(NBAMobileApplication.inlineVideosViewed.get(mediaItem.id));
                NBAMobileApplication.inlineVideosViewed.remove(mediaItem.id);
                DLog.v("INLINE_VIDEO", "Pageview ended");
            }
        }
        // Removes this activity from navigation, restores portrait and closes the player once the
        // content ends.
        NavigationManager.removeActivity(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        finish();
    }

    /**
     * The null guard lets this run before setup has found the spinner views.
     */
    protected void showSpinner() {
        if(spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.VISIBLE);
            spinner.startAnimation();
        }

    }

    protected void hideSpinner() {
        if(spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.GONE);
            spinner.stopAnimation();
        }
    }

    /**
     * These wrappers let player callbacks change the spinner from any thread; runOnUiThread runs
     * the action at once when already on the UI thread.
     */
    protected void postShowSpinner()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSpinner();
            }
        });
    }

    protected void postHideSpinner()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
            }
        });
    }


    @Override
    public String getAnalyticsMajorString() {
        return analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }

    @Override
    protected String getAdobePageDetail() {
        return video_title;
    }

    /**
     * The event is built from the current session and the analytics strings; with no current
     * session the action is silently dropped.
     */
    protected void registerAnalyticsAction(AnalyticsAction.ActionType actionType)
    {
        if (AnalyticsManager.hasCurrentSession())
        {
            AnalyticsManager.registerAction(AnalyticsManager.currentSession.getEvent(actionType, analyticsMajorRes, analyticsMinorRes, null, null));
        }
    }

    /**
     * Only logs; the skip path in initVideoPlayer also calls it directly.
     */
    @Override
    public void onAdComplete() {
        DLog.v("VIDEO_TRACKING", "REPORT START");
    }

    /**
     * Periodically reports playback progress to analytics and the Adobe heartbeat.
     */
    public class ProgressReportingThread extends Thread
    {

        /**
         * State of one thread: the last computed percent, the milestones already reported, the
         * next milestone and a flag that gates reporting.
         */
        private double current_percent;
        private HashMap<Integer, Boolean> reportMap;

        /**
         * Milestones start at 25 and rise by 25 after each one is passed.
         */
        private int next_report_percent = 25;
        private int progress_report_increment = 25;
        private boolean report = true;

        /**
         * Called on the UI thread from the activity's onSeekComplete; it sets the reporting flag
         * and sends the new position to the heartbeat.
         */
        public void onSeekComplete() {
            report = true;
            AdobeManager.updateHeartbeatPlaybackTime(videoView.getCurrentPosition());
        }

        @Override
        public void run()
        {

            // Polls every 500 ms until interrupted by stopReportThread or until videoView is null.
            long updatePeriodMillis = 500;

            DLog.v("VIDEO_TRACKING","ProgressReportingThread started");

            reportMap = new HashMap<>();
            while (videoView != null) {
                try
                {
                    Thread.sleep(updatePeriodMillis);
                }
                catch (InterruptedException exception)
                {
                    return;
                }
                if(videoView == null)
                    break;

                boolean isPlaying = false;
                try 
                {
                    // A position of 30000 with a duration of 100000 gives 30.0. A zero duration
                    // yields Infinity or NaN, which fails the checks below, so nothing is
                    // reported. An exception from the player counts as not playing.
                    current_percent = (double) videoView.getCurrentPosition() / videoView.getDuration() * 100;
                    isPlaying = videoView.isPlaying();
                } 
                catch (Exception e) 
                {
                    DLog.v("VIDEO_TRACKING","EXCEPTION caught in ProgressReportingThread");
                    e.printStackTrace();
                    isPlaying = false;
                }

                DLog.v("VIDEO_TRACKING","Reporting thread setData: Is playing: "+isPlaying+ " current progress: " + current_percent + " next setData: " + next_report_percent);

                // With a next milestone of 25 and 30 percent played, VOD_25 is sent and the next
                // milestone becomes 50. A jump to 80 percent sends 25, 50 and 75 on three
                // successive ticks. Once the next milestone reaches 100 the condition cannot hold,
                // so only 25, 50 and 75 are reported.
                if (isPlaying && report && current_percent > next_report_percent && current_percent < 100) {
                    if (!reportMap.containsKey(next_report_percent)) {
                        DLog.v("VIDEO_TRACKING", "REPORT " + next_report_percent);
                        Date now = new Date();
                        String currentTime = String.valueOf((now.getTime() - startTime) / 1000);
                        registerAnalyticsAction(getActionTypeFromPercent(next_report_percent));
                        reportMap.put(next_report_percent, true);
                    }
                    next_report_percent += progress_report_increment;
                    startTime = new Date().getTime();
                }
                try
                {
                    // The heartbeat position is sent on every tick, whether or not the video is
                    // playing.
                    AdobeManager.updateHeartbeatPlaybackTime(videoView.getCurrentPosition());
                }
                catch (Exception e)
                {
                    DLog.v("VIDEO_TRACKING","EXCEPTION caught in ProgressReportingThread");
                    e.printStackTrace();
                }
            }
        }
    }
    private ProgressReportingThread reportThread;
    /**
     * Replaces any running thread and counts one play toward the ad interval, unless the launch is
     * inline.
     */
    private void startReportThread()
    {
        if (reportThread != null)
            stopReportThread();
        if (!isCalledFromInlinePlayer)
            incrementPlaysSinceAd();
        reportThread = new ProgressReportingThread();
        reportThread.start();
    }

    /**
     * Interrupting the thread ends its sleep with InterruptedException, and run then returns.
     */
    private void stopReportThread()
    {
        if (reportThread != null)
        {
            reportThread.interrupt();
            reportThread = null;
        }
    }

    /**
     * True until the first seek completes; that first seek comes from onPrepared rather than from
     * the user.
     */
    private boolean initialSeek = true;

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // The first completed seek loads the heartbeat with the duration, starts playback and
        // begins tracking. Later seeks only update the reporting thread and send a seek-end event.
        if (initialSeek) {
            AdobeManager.trackHeartbeatVideoLoad(analyticsMajorRes, mediaItem.title, mediaItem.adobeAnalyticsId, videoView.getDuration(), mediaItem.publisher);
            videoView.play();
            initialSeek = false;
            videoPlaybackAction();
            return;
        }
        if (reportThread != null) {
            reportThread.onSeekComplete();
        }
        AdobeManager.trackHeartbeatVideoSeekEnd();
    }

    public void videoPlaybackAction() {
        if (!isCalledFromInlinePlayer) {
            AdobeManager.trackHeartbeatVideoPlay();
            registerAnalyticsAction(AnalyticsAction.ActionType.VOD_BEGIN);
        }
        // When Chromecast is enabled, a text button is placed at the top right of the ad
        // container. A click passes the item and analytics strings to LocalPlayerActivity and
        // closes this player.
        if(Config.CHROMECAST_ENABLED) {
            FontTextView chromecastButton = new FontTextView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            chromecastButton.setLayoutParams(params);
            chromecastButton.setBackgroundColor(getResources().getColor(android.R.color.black));
            chromecastButton.setTextColor(getResources().getColor(android.R.color.white));
            chromecastButton.setTextSize(20);
            chromecastButton.setText(getResources().getString(R.string.chromecast_button_text));
            chromecastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FullScreenImaVideoPlayerActivity.this, LocalPlayerActivity.class);
                    intent.putExtra("chromecast plyaer activity media item extra", mediaItem);
                    intent.putExtra("YinzMenuActivity major res param", analyticsMajorRes);
                    intent.putExtra("YinzMenuActivity minor res param", analyticsMinorRes);
                    startActivity(intent);
                    finish();
                }
            });
            adContainer.addView(chromecastButton);
        }
        startReportThread();

        // Starts the timer after the reporting thread is launched.
        startTime = (new Date()).getTime();
    }

    /**
     * The reporting thread passes only 25, 50 or 75; any other value maps to VOD_BEGIN.
     */
    private AnalyticsAction.ActionType getActionTypeFromPercent(int nextReportPercent) {
        switch (nextReportPercent) {
            case 25:
                return AnalyticsAction.ActionType.VOD_25;
            case 50:
                return AnalyticsAction.ActionType.VOD_50;
            case 75:
                return AnalyticsAction.ActionType.VOD_75;
            default:
                return AnalyticsAction.ActionType.VOD_BEGIN;
        }
    }

    /**
     * Reads the counter from the preferences file when the config persists it, otherwise from the
     * static field; PREROLL_CONFIG must be set.
     */
    public int getPlaysSinceAd() {
        if (PREROLL_CONFIG.persist_counter) {
            SharedPreferences prefs = getSharedPreferences(PREROLL_CONFIG_PREF_FILE, Context.MODE_PRIVATE);
            return prefs.getInt(PREROLL_VIDEO_PLAYS_VALUE, 0);
        } else {
            return PLAYS_SINCE_AD;
        }
    }

    /**
     * The static counter is always incremented. The persisted counter is read, incremented (stored
     * 4 becomes 5) and committed synchronously.
     */
    public void incrementPlaysSinceAd() {
        PLAYS_SINCE_AD++;
        if (PREROLL_CONFIG.persist_counter) {
            int plays = getPlaysSinceAd();
            plays++;
            SharedPreferences prefs = getSharedPreferences(PREROLL_CONFIG_PREF_FILE, Context.MODE_PRIVATE);
            prefs.edit().putInt(PREROLL_VIDEO_PLAYS_VALUE, plays).commit();
        }
    }

    @Override
    public Object getAnalyticsExtraDataObject() {
        return mediaItem;
    }

    /**
     * Concatenates the title and item id, so title "Game" with id 12 gives "Game12"; an item
     * without a title gives just the id.
     */
    private String buildKey(){
        return video_title + mediaItem.id;
    }

    private void followRedirects(String videoUrl) {
        // A full GET is sent only so that the final request URL after redirects can be read from
        // the response.
        Request getRequest = new Request.Builder().url(videoUrl).get().build();
        new RxAsyncNetworkTask(getRequest).execute(new RxAsyncNetworkTask.Callback() {

            @Override
            public void onResponse(Response response) {
                // The URL of the final request after redirects replaces the item URL. A response
                // that is not successful leaves the player uninitialised and shows the same popup
                // as an IOException.
                if(response.isSuccessful()){
                    String updatedUrl = response.request().url().toString();
                    mediaItem.url = updatedUrl;
                    initVideoPlayer();
                } else {
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Shows the load-error popup; the player stays uninitialised and the spinner is
                // not hidden.
                Popup.popup(FullScreenImaVideoPlayerActivity.this,
                        getResources().getString(R.string.video_load_error_title),
                        getResources().getString(R.string.video_load_error_message));
            }
        });
    }

    @Override
    public boolean disableScreenRecording() {
        // Returning true asks the base activity to block screen recording while video plays.
        return true;
    }

    @Override
    public HashMap<String, String> getLoadedAdobeExtraVars() {
        return null;
    }
}
