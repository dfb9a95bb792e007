/*
 * Plays one camera angle, chosen from a list passed in the launching intent, in a VideoView, and
 * lets the user swipe sideways to switch angles. onCreate reads the extras and takes the url at
 * the selected index. A plain video is set up right away; a Turner video first has its real stream
 * url fetched on a worker thread, and setup is then posted back to the UI thread. A swipe does not
 * switch streams in place: it starts a new instance of this activity with the new index and the
 * same extras, then finishes this one. onStop stops playback and onResume rebuilds the player,
 * while the spinner and camera title are shown during loading and hidden once the player is
 * prepared or fails.
 */
package com.belravel.nba.mobile.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.live.cameras.data.CustomCameraAngle;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the VideoView's error, prepared and completion listener, so
 * those three callbacks hide the spinner and close the activity.
 */
public class CustomVideoPlayerActivity extends YinzActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    // The url of the video to be played
    public final static String EXTRA_URL = "Video player activity extra url";
    // Whether the video is a live stream
    public final static String EXTRA_IS_LIVE = "Video player activity extra boolean is live";
    // Whether or not the video is a Turner Video
    public final static String EXTRA_TURNER_VIDEO = "Video player activity boolean is turner video";
    // The list of camera angles, each with a video url and title
    public final static String EXTRA_MEDIA_DATA = "List of video url and title";
    // The currently selected camera index
    public final static String EXTRA_MEDIA_INDEX = "Selected camera angle";
    // Analytics values reported for the played video
    public final static String EXTRA_ANALYTICS_VIDEO_TITLE = "Video player activity extra analytics video title";
    /**
     * The major string picks which loyalty action onCreate reports; a missing value falls back to
     * the VOD string.
     */
    public final static String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
    /**
     * Passed unchanged into every reported loyalty action and forwarded to the next instance on a
     * swipe.
     */
    public final static String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";

    /**
     * Starts as the selected angle's url; for Turner videos it is replaced by the "ref" from the
     * response, and onResume replays whatever this holds.
     */
    private String url;
    /**
     * Never null after onCreate, because a missing extra becomes an empty string.
     */
    private String video_title;
    private boolean isTurnerVideo;
    private boolean isLiveStream;
    private boolean isVodReferrer;
    /**
     * Set in onStop and cleared in onResume, so the player is rebuilt only after a real stop and
     * not after a pause alone.
     */
    private boolean playbackStopped;

    private ProgressSpinner spinner;
    private VideoView videoView;
    private TextView cameraTitle;

    private String analyticsMajorRes;
    private String analyticsMinorRes;

    /**
     * Stays null until setup sets the layout, which is why showSpinner and hideSpinner check it.
     */
    private View spinnerFrame;

    private GestureDetector detector;
    /**
     * Index into data, kept between 0 and size - 1 by the wraparound in onFling.
     */
    private int cameraIndex;
    private ArrayList<CustomCameraAngle> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The list must be present: if the list is absent, or the index is past its end, the url
        // lookup below throws.
        data = intent.getParcelableArrayListExtra(EXTRA_MEDIA_DATA);
		cameraIndex = intent.getIntExtra(EXTRA_MEDIA_INDEX, 0);

		url = data.get(cameraIndex).url;

        isTurnerVideo = intent.getBooleanExtra(EXTRA_TURNER_VIDEO, false);
        analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
        analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
        isLiveStream = intent.getBooleanExtra(EXTRA_IS_LIVE, false);
        if (intent.hasExtra(EXTRA_ANALYTICS_VIDEO_TITLE)) {
            video_title = intent.getStringExtra(EXTRA_ANALYTICS_VIDEO_TITLE);
        } else {
            video_title = ""; // default to empty string instead of null
        }

        super.onCreate(savedInstanceState);

        detector = new GestureDetector(this, new MyGestureListener());

        // For Turner videos no layout is set until the fetched url arrives and setup runs on the
        // UI thread.
        if (isTurnerVideo) {
            showSpinner();
            new Thread() {
                @Override
                public void run() {
                    requestTurnerVideoSync(url);
                }
            }.start();
        } else {
            setup(url);
        }

        String vod_major_res = getResources().getString(R.string.analytics_res_major_video_vod);
        String live_major_res = getResources().getString(R.string.analytics_res_major_live_media_video);
        String selectAngle = getResources().getString(R.string.analytics_res_major_video_live_play);
        String selectReplay = getResources().getString(R.string.analytics_res_major_video_replay_play);
        // A missing major string counts as VOD, so PLAY_VIDEO is reported; a string that matches
        // none of the four reports nothing.
        if (analyticsMajorRes == null) {
            analyticsMajorRes = vod_major_res;
        }
        if( analyticsMajorRes.equals(vod_major_res) ) {
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction((LoyaltyManager.UserActionType.PLAY_VIDEO), video_title, analyticsMinorRes));
        }
        else if( analyticsMajorRes.equals(live_major_res) ) {
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction((LoyaltyManager.UserActionType.LIVE_MEDIA), video_title, analyticsMinorRes));
        }
        else if( analyticsMajorRes.equals(selectAngle) ) {
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction((LoyaltyManager.UserActionType.LIVE_ANGLE), video_title, analyticsMinorRes));
        }
        else if( analyticsMajorRes.equals(selectReplay) ) {
            LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction((LoyaltyManager.UserActionType.WATCH_REPLAY), video_title, analyticsMinorRes));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch goes to the swipe detector; each press (not its release) toggles the camera
        // title.
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            showCameraTitle();
        }
        return super.onTouchEvent(event);
    }


	private void requestTurnerVideoSync(String turnerUrl) {
		DLog.v("Turner url: "+turnerUrl);
		// This blocking request runs on the worker thread started in onCreate. Playback goes ahead
		// only if the response is HTTP OK with a body; any other result calls turnerError.
		Connection conn = ConnectionFactory.getConnection(turnerUrl, ConnectionFactory.RequestMethod.GET, null, null, null, false, false, true, 30000, 30000);

		if (conn.code == Connection.HTTP_OK && conn.data != null) {
		    String turnerResponse = new String(conn.data);
            DLog.v("TURNER RESPONSE: "+turnerResponse);
            try {
                JSONObject response = new JSONObject(turnerResponse);

                // A missing "status" or "media"/"ref" key throws JSONException, which is handled
                // by the catch below; the status must be exactly "success".
                String status = response.getString("status");
                if (status != null && status.equals("success")) {
                    JSONObject media = response.getJSONObject("media");
                    url = media.getString("ref");

                    // setup inflates the layout and touches views, so it is posted to the UI
                    // thread instead of running on the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setup(url);
                        }
                    });
                } else {
                    turnerError();
                }
            }catch (JSONException json){
                turnerError();
                json.printStackTrace();
            }
		} else {
            DLog.v("TURNER Error code: "+conn.code);
            turnerError();
		}
	}

	/**
	 * Runs on the worker thread, so the spinner is hidden through a posted call rather than
	 * directly.
	 */
	private void turnerError(){
        Popup.popup(CustomVideoPlayerActivity.this, "Error Retrieving Video", "There was an error retrieving the video. Please try again later.");
		postHideSpinner();
	}

    /**
     * Sets the layout and looks up the views before any player calls, because initVideoPlayer and
     * the spinner methods need these fields.
     */
    private void setup(String currentUrl) {
        setContentView(R.layout.custom_video_player_activity);
        spinner = (ProgressSpinner) super.findViewById(R.id.video_activity_spinner);
        spinnerFrame = super.findViewById(R.id.video_activity_spinner_frame);
        videoView = (VideoView) findViewById(R.id.video_player_video);
        cameraTitle = (TextView) findViewById(R.id.camera_title);

        initVideoPlayer(currentUrl);
    }

    private void initVideoPlayer(String currentUrl) {
        // onResume can reach here before any layout exists, for example while a Turner fetch is
        // still pending.
        if (videoView == null) {
            return;
        }
        // Listeners are attached before the source is set, so that prepare, error and completion
        // events reach this activity.
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);

        // Config.CANNED picks a parsed Uri over the raw path string.
        if (Config.CANNED) {
            videoView.setVideoURI(Uri.parse(currentUrl));
        } else {
            videoView.setVideoPath(currentUrl);
        }

        cameraTitle.setText(data.get(cameraIndex).title);
        showSpinner();

        // Starting before the player is prepared is allowed; the spinner stays up until onPrepared
        // or onError hides it.
        videoView.start();
    }
    
    @Override
	protected void onStop() {
		// stopPlayback is used here rather than pause, so returning to this activity does not
		// resume the old stream; onResume starts it again from the url.
		if( videoView != null ) {
            videoView.stopPlayback();
            playbackStopped = true;
        }
		super.onStop();
	}
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Replays from url. For a Turner video this is the already resolved stream, so no second
        // fetch happens.
        if (playbackStopped && videoView != null) {
            playbackStopped = false;
            initVideoPlayer(url);
        }
    }

    @Override
    protected void onPause()
    {
    	// Only pauses; playbackStopped is left unset, so the player is rebuilt on resume only
    	// after onStop.
    	if( videoView != null )
    		videoView.pause();
    	
        super.onPause();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
    	postHideSpinner();

		DLog.v("ON ERROR: what: "+what+" extra: "+extra);
		return false;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		DLog.v("Prepared mp for url: mp: "+mp.hashCode()+" url: "+url);
		postHideSpinner();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// When the video ends, the activity is removed from NavigationManager and closed.
		NavigationManager.removeActivity(this);
		finish(); 
	}
	 
	 /**
     * shows the spinner
     */
    protected void showSpinner() {
        // Does nothing until setup has found the spinner views.
        if (spinnerFrame == null || spinner == null) {
            return;
        }
        spinnerFrame.setVisibility(View.VISIBLE);
        spinner.startAnimation();
    }

    /**
     * hides the spinner
     */
    protected void hideSpinner() {
        // When loading ends, the camera title is shown for 3000 ms, even if the spinner views are
        // absent.
        if (cameraTitle != null) {
            cameraTitle.setVisibility(View.VISIBLE);
            cameraTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraTitle.setVisibility(View.INVISIBLE);
                }
            }, 3000);
        }

        if (spinnerFrame == null || spinner == null) {
            return;
        }
        spinnerFrame.setVisibility(View.GONE);
        spinner.stopAnimation();
    }

    private void showCameraTitle() {
        // the layout is not set yet while a Turner video is still loading
        if (cameraTitle == null) {
            return;
        }
        // Toggles the title: a hidden title is shown and hides again after 3000 ms, while a
        // visible one is hidden at once.
        if(cameraTitle.getVisibility() == View.INVISIBLE){
            cameraTitle.setVisibility(View.VISIBLE);
            cameraTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraTitle.setVisibility(View.INVISIBLE);
                }
        }, 3000);

        } else {
            cameraTitle.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * posts a show spinner event to the UIthread
     */
    protected void postShowSpinner() {
    	// Lets code off the UI thread change spinner visibility safely through runOnUiThread.
    	this.runOnUiThread( new Runnable() {
    		@Override
			public void run() {
    			showSpinner();
    		}
    	});
    }
    /**
     * posts a hide spinner event to the UIThread
     */
    protected void postHideSpinner() {
    	this.runOnUiThread( new Runnable() {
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

    /**
     * Private inner class to handle gestures such as swipes
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both thresholds are in the units of MotionEvent coordinates and fling velocity, measured
         * on the horizontal axis only.
         */
        private static final float MIN_SWIPE_LENGTH = 100;
        private static final float MIN_SNAP_VELOCITY = 50;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float distance = Math.abs(e1.getX() - e2.getX());


            if (Math.abs(velocityX) > MIN_SNAP_VELOCITY && distance > MIN_SWIPE_LENGTH) {

                // A left-to-right swipe goes to the previous angle and wraps around: with 3
                // angles, index 0 becomes -1 and then 2.
                if (e1.getX() < e2.getX()) {
                    cameraIndex --;
                    if(cameraIndex < 0) {
                        cameraIndex += data.size();
                    }
                    createPlayerActivity();

                    Log.d("SWIPE","Left to Right swipe performed, camera index [" + cameraIndex +"], [" +distance+"]");
                }

                if (e1.getX() > e2.getX()) {
                    cameraIndex ++;
                    // A right-to-left swipe goes to the next angle, wrapping with a modulo: with 3
                    // angles, index 2 becomes 3 % 3 = 0.
                    cameraIndex = cameraIndex % data.size();
					createPlayerActivity();
					
                    Log.d("SWIPE","Right to Left swipe performed, camera index [" + cameraIndex +"]");
                }

                // Since distance is over 100, the two x values differ, so exactly one branch above
                // runs before the fling is consumed.
                return true;
            }

            return false;
        }

    }

    protected void createPlayerActivity(){
        // Wraps a negative index that was not already corrected, so the new instance always gets a
        // valid position.
        if (cameraIndex < 0) {
            cameraIndex += data.size();
        }

        // Every extra is copied, so the new instance plays the chosen angle with the same Turner,
        // live and analytics settings.
        Intent intent = new Intent(this, CustomVideoPlayerActivity.class);

        intent.putParcelableArrayListExtra(CustomVideoPlayerActivity.EXTRA_MEDIA_DATA, data);
        intent.putExtra(CustomVideoPlayerActivity.EXTRA_MEDIA_INDEX, cameraIndex);
        intent.putExtra(CustomVideoPlayerActivity.EXTRA_ANALYTICS_MAJOR_RES, analyticsMajorRes);
        intent.putExtra(CustomVideoPlayerActivity.EXTRA_ANALYTICS_MINOR_RES, analyticsMinorRes);
        intent.putExtra(CustomVideoPlayerActivity.EXTRA_TURNER_VIDEO, isTurnerVideo);
        intent.putExtra(CustomVideoPlayerActivity.EXTRA_IS_LIVE, isLiveStream);
        intent.putExtra(CustomVideoPlayerActivity.EXTRA_ANALYTICS_VIDEO_TITLE, video_title);


        startActivity(intent);
        // Finishing after the start leaves a single player: the new instance replaces this one,
        // and onStop here stops the old stream.
        finish();
    }

    @Override
    public boolean disableScreenRecording() {
        return true;
    }

}
