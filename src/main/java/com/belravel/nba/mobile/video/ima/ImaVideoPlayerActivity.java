/*
 * Plays one media item full-screen with an optional preroll ad and reports its playback. onCreate
 * reads the item and analytics extras and calls setup. setup lays out the views and resolves the
 * item's URL through followRedirects, and only a successful response enters initVideoPlayer. If
 * the static preroll config is not loaded yet, initVideoPlayer fetches it and reruns setup.
 * Otherwise it either has an ImaController play an ad first or starts the content directly and
 * calls onAdComplete itself, which starts content analytics and the ProgressReportingThread.
 * Lifecycle methods keep the playback position in default shared preferences under buildKey, while
 * the ad counter and preroll config are static and shared by every instance.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelrero.ads.AdsContext;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsAction.ActionType;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.RxAsyncNetworkTask;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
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

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ImaVideoPlayerActivity extends YinzActivity implements VideoPlayerInterface.PlayerCallback,
														            ImaVideoPlayer.OnContentCompleteListener,
														            ImaVideoPlayer.OnAdCompleteListener,
														            AdobeManager.LoadingAdobeTracker,MediaPlayer.OnSeekCompleteListener {

    // Stores the config globally and marks it loaded, so later launches in the same process skip
    // the config fetch in initVideoPlayer; after a failed fetch a default PrerollConfig is stored
    // the same way.
    public static void initPreroll(PrerollConfig config){
    	DLog.v("Preroll", "Setting AD_UNIT_ID to " + config.ad_unit_id + " and SIZE to " + config.size);
    	PREROLL_CONFIG = config;
    	IMA_INITIALIZED = true;
    }

    private MediaItem           mediaItem;
    private ImaController       imaController;
    private ProgressSpinner     spinner;
    private View                spinnerFrame;
    private ImaVideoView        videoView;
    private ViewGroup           adContainer;
    private ProgressReportingThread reportThread;
    private String video_title;


    private String              analyticsMajorRes;
    private String              analyticsMinorRes;
    private boolean             isLiveStream;
    private boolean             isVodReferrer;
    private long                startTime;
    
    // Last known position, taken from saved state, onPause or onDestroy; it is static, so a new
    // instance sees what a previous one left.
    public static int positionRightNow = -1;
    
    // Set only by initPreroll; while false, initVideoPlayer fetches the config before any playback
    // starts.
    public static boolean IMA_INITIALIZED = false;
    // In-memory count of started plays; it decides ad placement when the config's persist_counter
    // is off, and otherwise the count stored in PREROLL_CONFIG_PREF_FILE is used.
    public static int PLAYS_SINCE_AD = 0;
    private static PrerollConfig PREROLL_CONFIG;
    
    // Name of the private preferences file that holds the persisted play count under
    // PREROLL_VIDEO_PLAYS_VALUE.
    public static final String PREROLL_CONFIG_PREF_FILE = "Video player preroll config pref file " ;
    public static final String PREROLL_VIDEO_PLAYS_VALUE = "Video player preroll played count" ;
    
    public static final String EXTRA_CURRENT_ITEM_IDX = "Video player current item index";

    public static final String EXTRA_ITEM = "Video player activity extra media item";

    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";
    public static final String EXTRA_IS_LIVE = "Video player activity extra boolean is live";
    
	// Preroll config fetch; onDestroy unsubscribes it so a late result does not rerun setup after
	// the activity is gone.
	private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         
        // On recreation the position saved by onSaveInstanceState is copied into positionRightNow;
        // onResume resumes from the preference written in onPause instead.
        if (savedInstanceState != null) 
        {
            // Restore value of members from saved state
        	positionRightNow = savedInstanceState.getInt("CURRENT_POSITION");
        	Log.d("Vid_Debug", "Got Value as : " + positionRightNow);
            
        }
        // Extras are read before setup, which dereferences mediaItem to resolve its URL and load
        // ads; a missing item only yields an empty title here.
        Intent i = getIntent();
        mediaItem = (MediaItem) i.getSerializableExtra(EXTRA_ITEM);
        analyticsMajorRes = i.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        analyticsMinorRes = i.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
        isLiveStream = i.getBooleanExtra(EXTRA_IS_LIVE, false);
        video_title = mediaItem != null ? mediaItem.title : "";

        super.onCreate(savedInstanceState);
        setup();

        // Loyalty check-in logic
        String vodMajor = getResources().getString(R.string.analytics_res_major_video_vod);
        String liveMediaMajor = getResources().getString(R.string.analytics_res_major_live_media_video);
        String liveAngleMajor = getResources().getString(R.string.analytics_res_major_video_live_play);
        String replayMajor = getResources().getString(R.string.analytics_res_major_video_replay_play);

        // The major res picks the loyalty action: each of the four resource strings maps to one
        // action type, and a null or unmatched value reports nothing.
        if(analyticsMajorRes != null){
            if(analyticsMajorRes.equals(vodMajor)) {
                LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.PLAY_VIDEO, video_title, analyticsMinorRes));
            } else if(analyticsMajorRes.equals(liveMediaMajor)){
                LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_MEDIA, video_title, analyticsMinorRes));
            } else if(analyticsMajorRes.equals(liveAngleMajor)){
                LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_ANGLE, video_title, analyticsMinorRes));
            } else if(analyticsMajorRes.equals(replayMajor)) {
                LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.WATCH_REPLAY, video_title, analyticsMinorRes));
            }
        }

    }

    // Also rerun from the preroll config callbacks in initVideoPlayer, so it sets the content view
    // and looks up the views again before that second pass.
    private void setup() {
        setContentView(R.layout.video_player_activity_ima_preroll);
        spinner = (ProgressSpinner) super.findViewById(R.id.video_activity_spinner);
        spinnerFrame = super.findViewById(R.id.video_activity_spinner_frame);
        videoView = findViewById(R.id.video_player_video);
        videoView.setOnSeekCompleteListener(this);
        adContainer = findViewById(com.pelrero.ads.R.id.ad_container);
        // Playback waits for the redirect chain to resolve, and initVideoPlayer runs only from a
        // successful response; a failed or non-2xx request shows an error popup instead.
        followRedirects(mediaItem.url);
        // Ad loading for the item starts right away without waiting for the redirect request,
        // using the video container and the video view.
        new AdsContext<ImaVideoView>(
                this,
                (FrameLayout)findViewById(R.id.video_player_video_container),
                videoView)
            .loadNextAdsBlock(mediaItem);
    }

    private void initVideoPlayer() {
    	
        if (videoView == null) {
            return;
        }
        // No ad decision is possible without a config. It is fetched on a new thread and observed
        // on the main thread, and whichever callback fires stores a config (a default one on
        // error) and reruns setup, which re-enters here with IMA_INITIALIZED true. The spinner
        // stays up meanwhile.
        if(!IMA_INITIALIZED){
    		subscription = AdService.getPrerollConfigObservable()
    				.observeOn(AndroidSchedulers.mainThread())
    				.subscribeOn(Schedulers.newThread())
    				.subscribe(new Action1<PrerollConfig>() {
					@Override
					public void call(PrerollConfig t1) {
						DLog.v("IMAVideo", "onNext action called for preroll");
						initPreroll(t1);
						setup();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable t1) {
						DLog.v("IMAVideo", "onError action called for preroll");
						initPreroll(new PrerollConfig());
						setup();
					}
				}, new Action0() {
					@Override
					public void call() {
						DLog.v("IMAVideo", "onComplete action called for preroll");
						// onComplete acts only when no onNext delivered a config, so an empty
						// stream still ends with a default config and one more setup pass.
						if(PREROLL_CONFIG == null){
							initPreroll(new PrerollConfig());
							setup();
						}
					}
				});
        	showSpinner();
        	return;
        }
        Bundle adData = new Bundle();

        // Registered before the controller is built; onPrepared reads imaController, and
        // onPrepared and onError both hide the spinner.
        videoView.addPlayerCallback(this);

        // The controller gets the video view, the ad container and this activity as listener for
        // content and ad completion.
        imaController = new ImaController(this, videoView, adContainer, mediaItem.live_event);
        imaController.setAnalyticsData(analyticsMajorRes, analyticsMinorRes);
        imaController.setOnContentCompleteListener(this);
        imaController.setOnAdCompleteListener(this);
        imaController.setContentVideo(mediaItem.url);

        // These entries reach the controller only through setAdData on the ad path.
        adData.putString("ad unit id", PREROLL_CONFIG.ad_unit_id);
        adData.putString("ad size", PREROLL_CONFIG.size);
        adData.putString("channel", mediaItem.ad_channel);
        adData.putString("ad tag url", mediaItem.ad_tag_url);
        AdobeManager.setHeartbeatChannel(mediaItem.ad_channel);
        
        // Uses the channel's interval when the config maps the item's ad_channel, else
        // default_interval, and doubles it; for example, a default_interval of 2 gives 4.
        int interval = (PREROLL_CONFIG.channel_interval != null && PREROLL_CONFIG.channel_interval.containsKey(mediaItem.ad_channel)
        		? PREROLL_CONFIG.channel_interval.get(mediaItem.ad_channel).intValue()
        		: PREROLL_CONFIG.default_interval)*2;

        DLog.v("Preroll", "Channel = " + mediaItem.ad_channel + " with interval " + interval);
        // Skips the ad when the interval is 0, while a persisted count is below
        // initial_grace_period, or when the count is not a multiple of the interval, except that
        // with persist_counter a count equal to the grace period always gets one. With interval 4
        // and no persistence, counts 0 and 4 get an ad and 1 to 3 do not; with persistence and
        // grace 3, counts 0 to 2 skip, 3 and 4 show, and 5 skips.
        if(interval == 0 || (PREROLL_CONFIG.persist_counter && getPlaysSinceAd() < PREROLL_CONFIG.initial_grace_period)
        		|| ((!PREROLL_CONFIG.persist_counter || getPlaysSinceAd()!=PREROLL_CONFIG.initial_grace_period)  && getPlaysSinceAd()%interval != 0)){
        	// Direct playback calls onAdComplete itself, so content analytics and the report
        	// thread start just as after an ad; the spinner is not shown on this path.
        	videoView.setVideoPath(mediaItem.url);
        	videoView.play();
        	onAdComplete();
        	return;
        } else{
            // Ad path: the controller gets the ad data and plays the item, and the spinner shows
            // until onPrepared or onError hides it.
            imaController.setAdData(adData);
            imaController.play(mediaItem);
        }
        showSpinner();

    }

    @Override
    protected void onResume() {
    	Log.d("Vid_Debug", "Came in OnResume");
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reads the saved position from default preferences under buildKey, 0 when none, and hands
        // it to the controller; nothing is resumed before initVideoPlayer has built the
        // controller.
        if (imaController != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            int savedPosition = prefs.getInt(buildKey(), 0);
            imaController.resume(savedPosition);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
    	Log.d("Vid_Debug", "Came in OnPause");
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The position is written only when positive, so a pause at 0 keeps any earlier saved
        // position.
        if (imaController != null) {
            imaController.pause();
            positionRightNow = imaController.getCurrentPosition();
            if (imaController.getCurrentPosition() > 0) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(buildKey(), imaController.getCurrentPosition()).apply();
            }
        }
        super.onPause();
    }
    
    @Override
    protected void onStop() {
    	Log.d("Vid_Debug", "Came in OnStop");
    	// Records a preroll abort when the activity stops while the ad has neither finished nor
    	// been clicked away from.
    	if(imaController != null && !imaController.adFinishedPlaying && !imaController.adClickedAndNotResumed){
    		imaController.registerAnalyticsAction(ActionType.AD_PREROLL_ABORT);
    	}
        super.onStop();
    }

    @Override
    protected void onDestroy() {
    	Log.d("Vid_Debug", "Came in OnDestroy");
    	if(imaController != null) positionRightNow = imaController.getCurrentPosition();
    	if(subscription != null && !subscription.isUnsubscribed()){
    		subscription.unsubscribe();
    	}
    	// The saved position is reset to 0 only when finishing, so leaving the video restarts it
    	// next time, while a recreation keeps the position saved in onPause.
    	if(isFinishing()){
    	       PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(buildKey(), 0).apply();
    	}
        // Interrupting the report thread ends it, so it no longer polls the view after the
        // activity is destroyed.
        stopReportThread();
        AdobeManager.trackHeartbeatVideoUnload();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (imaController != null) {
        	Log.d("Vid_Debug", "Came in onSaveInstanceState and put " + imaController.getCurrentPosition());
            outState.putInt("CURRENT_POSITION", imaController.getCurrentPosition());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void handleBackPress() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.handleBackPress();
    }


    /**
     * Player callback section
     */

    @Override
    public void onPlay() {
        DLog.v("ImaLifecycle", "PlayerCallback.onPlay called for activity");
    }

    @Override
    public void onPrepared() {
        DLog.v("ImaLifecycle", "PlayerCallback.onPrepared called for activity");
        // Tracks the heartbeat load only after the ad has finished, so preparing the ad itself is
        // not reported as content; the duration comes from the prepared view.
        if(imaController.adFinishedPlaying)
        	AdobeManager.trackHeartbeatVideoLoad(getAnalyticsMajorString(),
        			mediaItem.title, mediaItem.adobeAnalyticsId, videoView.getDuration(), mediaItem.publisher);
        postHideSpinner();
    }

    @Override
    public void onCompleted() {
        DLog.v("ImaLifecycle", "PlayerCallback.onCompleted called for activity");
       
    }

    @Override
    public void onError() {
        DLog.v("ImaLifecycle", "PlayerCallback.onError called for activity");
        // Errors only hide the spinner; the activity stays open.
        postHideSpinner();
    }

    /**
     * ContentCompleted callback section
     */

    @Override
    public void onContentComplete() {
        DLog.v("ImaLifecycle", "onContentComplete() called for activity, finish()ing");
        DLog.v("VIDEO_TRACKING", "REPORT END");
        // End of content: heartbeat completion and VOD_100 are reported, then the activity is
        // removed from NavigationManager, set back to portrait and finished.
        long duration = ((new Date().getTime() - startTime)/1000);
        AdobeManager.trackHeartbeatVideoComplete();
        registerAnalyticsAction(ActionType.VOD_100);
        startTime = new Date().getTime();
        NavigationManager.removeActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.finish();
    }


    /**
     * Spinner handling section.
     */

    protected void showSpinner() {
        if (spinnerFrame == null || spinner == null) {
            return;
        }
        spinnerFrame.setVisibility(View.VISIBLE);
        spinner.startAnimation();
    }

    protected void hideSpinner() {
        if (spinnerFrame == null || spinner == null) {
            return;
        }
        spinnerFrame.setVisibility(View.GONE);
        spinner.stopAnimation();
    }

    // The post variants go through runOnUiThread, so player callbacks arriving off the main thread
    // can still change the views.
    protected void postShowSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSpinner();
            }
        });
    }

    protected void postHideSpinner() {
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

    // Nothing is recorded when no analytics session is active.
    protected void registerAnalyticsAction(ActionType type) {
    if(AnalyticsManager.hasCurrentSession())
    		AnalyticsManager.registerAction(AnalyticsManager.currentSession.getEvent(type, analyticsMajorRes, analyticsMinorRes, null,null));
    }


    @Override
    public void onAdComplete() {
        // Marks the start of content, whether after an ad or when the ad was skipped: heartbeat
        // play and VOD_BEGIN are reported before progress tracking starts.
        DLog.v("VIDEO_TRACKING", "REPORT START");
        AdobeManager.trackHeartbeatVideoPlay();
        registerAnalyticsAction(ActionType.VOD_BEGIN);
        // When casting is enabled in Config, a text button is pinned to the top right of the ad
        // container; tapping it starts LocalPlayerActivity with the item and analytics extras and
        // finishes this player.
        if (Config.CHROMECAST_ENABLED) {
            // add Chromecast button
            final FontTextView chromecastButtonView = new FontTextView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            chromecastButtonView.setLayoutParams(params);
            chromecastButtonView.setBackgroundColor(getResources().getColor(
                    android.R.color.black));
            chromecastButtonView.setTextColor(getResources().getColor(
                    android.R.color.white));
            chromecastButtonView.setTextSize(20);
            chromecastButtonView.setText(getResources().getString(R.string.chromecast_button_text));
            chromecastButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ImaVideoPlayerActivity.this, LocalPlayerActivity.class);
                    intent.putExtra("chromecast plyaer activity media item extra", mediaItem);
                    intent.putExtra("YinzMenuActivity major res param", analyticsMajorRes);
                    intent.putExtra("YinzMenuActivity minor res param", analyticsMinorRes);
                    startActivity(intent);
                    finish();
                }
            });

            adContainer.addView(chromecastButtonView);
        }
        // Starting the report thread also counts this play toward the ad interval; startTime is
        // reset here.
        startReportThread();
        startTime = new Date().getTime();
    }

    private void startReportThread() {
        // A running thread is stopped first, so only one thread polls the player at a time.
        if(reportThread != null) stopReportThread();
        incrementPlaysSinceAd();
        reportThread = new ProgressReportingThread();
        reportThread.start();
    }

    private void stopReportThread(){

        if(reportThread != null) {
            // The interrupt wakes the sleep in run, which then returns; an interrupt that lands
            // between sleeps is seen at the next sleep.
            reportThread.interrupt();
            reportThread = null;
        }
    }

    @Override
	public void onSeekComplete(MediaPlayer mp) {
		// A finished seek re-enables milestone reporting in the thread and updates the heartbeat
		// position.
		if(reportThread != null) reportThread.onSeekComplete();

        AdobeManager.trackHeartbeatVideoSeekEnd();
	}
    
    // Maps a milestone percent to its action, and any other value such as 100 yields VOD_BEGIN;
    // run never passes 100 because it requires progress below 100.
    private ActionType getActionTypeFromPercent(int percent)
    {
    	ActionType action;
    	
    	switch(percent)
    	{
	    	case(25):
	    	{
	    		action = ActionType.VOD_25;
	    		break;
	    	}
	    	case(50):
	    	{
	    		action = ActionType.VOD_50;
	    		break;
	    	}
	    	case(75):
	    	{
	    		action = ActionType.VOD_75;
	    		break;
	    	}
	    	default:
	    	{
	    		action = ActionType.VOD_BEGIN;
	    	}
    	}
    	return action;
    }

    public int getPlaysSinceAd(){
		// Needs PREROLL_CONFIG to be set. With persist_counter the count comes from the private
		// preferences file, default 0, so it survives restarts; otherwise the in-memory static
		// count is returned.
		return PREROLL_CONFIG.persist_counter ? this.getSharedPreferences(PREROLL_CONFIG_PREF_FILE	, Context.MODE_PRIVATE).getInt(PREROLL_VIDEO_PLAYS_VALUE, 0) : PLAYS_SINCE_AD;
    }
    
    public void incrementPlaysSinceAd(){
		// The static count always grows; with persistence the stored value is also read,
		// incremented and committed synchronously.
		PLAYS_SINCE_AD++;

		if(PREROLL_CONFIG.persist_counter){
			int current = getPlaysSinceAd();
			current++;
			this.getSharedPreferences(PREROLL_CONFIG_PREF_FILE	, Context.MODE_PRIVATE).edit().putInt(PREROLL_VIDEO_PLAYS_VALUE, current).commit();
		}
    }

    @Override
    public Object getAnalyticsExtraDataObject() {
        return (Object)mediaItem;
    }
    
    

    private String buildKey() {
        // The preference key is the title followed by the item id; for example, a title
        // "Highlights" and id 42 give "Highlights42".
        return video_title + mediaItem.id;
    }

    // Polls the player every 500 ms while videoView is set, reporting the 25, 50 and 75 percent
    // milestones and pushing the playback position to the heartbeat tracker on each tick.
    public class ProgressReportingThread extends Thread {
        static final long updatePeriodMillis = 500;
        /**
         * Next milestone to report; it advances by progress_report_increment each time one is
         * passed.
         */
        private int next_report_percent = 25;
        private int progress_report_increment = 25;
        /**
         * Milestones already registered, created fresh on each run.
         */
        private HashMap<Integer, Boolean> reportMap;
        private double current_percent;
        private boolean report = true;
        
        
        public void onSeekComplete(){
        	report=true;

            AdobeManager.updateHeartbeatPlaybackTime( videoView.getCurrentPosition());
        }

        @Override
        public void run() {
            DLog.v("VIDEO_TRACKING", "ProgressReportingThread started");
            reportMap = new HashMap<>();
            while (videoView != null) {
                try {
                    sleep(updatePeriodMillis);
                } catch (InterruptedException e) {
                    return;
                }

                if(videoView == null) break;

                boolean video_is_playing=false;
                try{
            	    // Percent of duration played; for example, 30 s of a 120 s video gives 25.0.
            	    // If the view throws, video_is_playing stays false and no milestone fires this
            	    // tick; a zero duration gives NaN or infinity, which never pass the below-100
            	    // test.
            	    current_percent = ((double)videoView.getCurrentPosition()/(double)videoView.getDuration()) * 100.0;
            	    video_is_playing = videoView.isPlaying();
                }catch(Exception e){
              	    DLog.v("VIDEO_TRACKING", "EXCEPTION caught in ProgressReportingThread");
              	    e.printStackTrace();
                }
                DLog.v("VIDEO_TRACKING", "Reporting thread setData: Is playing: " + video_is_playing + " current progress: " + current_percent + " next setData: " + next_report_percent);
            	// A milestone fires only while playing, with progress strictly above it and below
            	// 100, and at most one fires per tick: after a jump from 10 to 80 percent, 25, 50
            	// and 75 are reported on three successive ticks. After 75 the next target is 100,
            	// which can never be passed, so reporting stops.
            	if(video_is_playing && report && current_percent > next_report_percent && current_percent < 100) {
            		if(!reportMap.containsKey(next_report_percent))
            		{
	            		DLog.v("VIDEO_TRACKING", "REPORT " + next_report_percent);
	            		long duration = ((new Date().getTime() - startTime)/1000);
	                    registerAnalyticsAction(getActionTypeFromPercent(next_report_percent));
	                    reportMap.put(next_report_percent, true);
            		}
            		next_report_percent += progress_report_increment;
            		startTime = new Date().getTime();
            	}
            	
            	AdobeManager.updateHeartbeatPlaybackTime(videoView.getCurrentPosition());
            }
        }
    }

    // Sends a GET for the item's URL and, on success, replaces mediaItem.url with the URL of the
    // request that produced the final response, so the player and controller use the resolved
    // address.
    private void followRedirects(String url) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        RxAsyncNetworkTask net_task = new RxAsyncNetworkTask(request);

        net_task.execute(new RxAsyncNetworkTask.Callback() {
            @Override
            public void onResponse(Response response) {
                if(response.isSuccessful()) {
                    mediaItem.url = response.request().url().toString();
                    initVideoPlayer();
                } else {
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                Popup.popup(ImaVideoPlayerActivity.this, getResources().getString(R.string.generic_error_title), getResources().getString(com.dranotix.tickets.R.string.generic_error_message));
            }
        });
    }

	@Override
	public HashMap<String, String> getLoadedAdobeExtraVars() {
		// No extra tracking variables are supplied for this screen.
		return null;
	}
    
    
}
