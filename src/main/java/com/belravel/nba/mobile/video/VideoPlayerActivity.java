package com.belravel.nba.mobile.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video player activity started when a user chooses to watch a video.  Turner video
 * URLs are resolved to the playable URL before playback starts.
 */
public class VideoPlayerActivity extends YinzActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	public static final String EXTRA_URL = "Video player activity extra url";
	public static final String EXTRA_TURNER_VIDEO = "Video player activity boolean is turner video";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";
	public static final String EXTRA_IS_LIVE = "Video player activity extra boolean is live";
	public static final String EXTRA_ANALYTICS_VIDEO_TITLE = "Video player activity extra analytics video title";
	
	private String url;
	private boolean isTurnerVideo;
	private VideoView videoView;
	private ProgressSpinner spinner;
	private View spinnerFrame;
	private String analyticsMajorRes;
	private String analyticsMinorRes;
	private boolean isVodReferrer;
	private boolean isLiveStream;
	private String video_title;
	private boolean playbackStopped;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent intent = this.getIntent();
		url = intent.getStringExtra(EXTRA_URL);
		this.isTurnerVideo = intent.getBooleanExtra(EXTRA_TURNER_VIDEO, false);
		this.analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		this.analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
		this.isLiveStream = intent.getBooleanExtra(EXTRA_IS_LIVE, false);
		
		// An empty title is used when the extra is missing, so the loyalty reports never receive
		// null.
		if(intent.hasExtra(EXTRA_ANALYTICS_VIDEO_TITLE))
			this.video_title = intent.getStringExtra(EXTRA_ANALYTICS_VIDEO_TITLE);
		else
			this.video_title = "";
		
		super.onCreate(savedInstanceState);
		
		// The Turner url must be resolved over the network, so the request runs on a background
		// thread and the layout is set only once it succeeds.
		if(this.isTurnerVideo)
		{
			// The content view is not set yet, so the spinner fields are still null and this has
			// no visible effect.
			this.showSpinner();
			new Thread()
			{
				public void run()
				{
					requestTurnerVideoSync(url);
				}
			}.start();
		}
		else
		{
			this.setup(url);
		}
		
		String vodString = this.getResources().getString(R.string.analytics_res_major_video_vod);
		
		String liveMediaString = this.getResources().getString(R.string.analytics_res_major_live_media_video);
		String liveAngleString = this.getResources().getString(R.string.analytics_res_major_video_live_play);
		String watchReplayString = this.getResources().getString(R.string.analytics_res_major_video_replay_play);
		
		// A missing major string defaults to VOD, which both reports PLAY_VIDEO and is returned
		// for analytics.
		if(this.analyticsMajorRes == null)
			this.analyticsMajorRes = vodString;
		
		// At most one loyalty action is reported, chosen by the major string. Unmatched strings
		// report nothing.
		if(this.analyticsMajorRes.equals(vodString))
		{
			LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.PLAY_VIDEO, this.video_title, this.analyticsMinorRes));
		}
		else if(this.analyticsMajorRes.equals(liveMediaString))
		{
			LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_MEDIA, this.video_title, this.analyticsMinorRes));
		}
		else if(this.analyticsMajorRes.equals(liveAngleString))
		{
			LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_ANGLE, this.video_title, this.analyticsMinorRes));
		}
		else if(this.analyticsMajorRes.equals(watchReplayString))
		{
			LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.WATCH_REPLAY, this.video_title, this.analyticsMinorRes));
		}
	}	

	/**
	 * Retrieve the correct URL for a video from Turner requests sent
	 * synchronously, and using JSON
	 * 
	 * @param url the URL of the Turner video
	 */
	private void requestTurnerVideoSync(String url)
	{
		DLog.v("Turner url: "+url);
		// A blocking GET with 30000 ms timeouts; it must not run on the UI thread.
		Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, false, false, true, 30000, 30000);
		if(connection.code == Connection.HTTP_OK && connection.data != null)
		{
			String response = new String(connection.data);
			DLog.v("TURNER RESPONSE: "+response);
			
			try
			{
				JSONObject json = new JSONObject(response);
				String status = json.getString("status");
				
				// Any status other than "success" is treated as a failure; getString throws if the
				// key is missing, and that also ends in turnerError.
				if(status != null && status.equals("success"))
				{
					JSONObject mediaJSON = json.getJSONObject("media");
					
					// The resolved url replaces the original field before setup runs on the UI
					// thread.
					this.url = mediaJSON.getString("ref");
					
					this.runOnUiThread(new Runnable()
					{
						public void run() 
						{
							setup(VideoPlayerActivity.this.url);		
						}
					});
					
				}
				else
					turnerError();
			} 
			catch (JSONException e)
			{
				turnerError();
				e.printStackTrace();
			}
		}
		else
		{
			DLog.v("TURNER Error code: "+connection.code);
			turnerError();
		}
	}
	
	private void turnerError()
	{
		// Called from the background thread; Popup is used there directly, while the spinner is
		// hidden via the UI thread.
		Popup.popup(this, "Error Retrieving Video", "There was an error retrieving the video. Please try again later.");	
		this.postHideSpinner();
	}
	
	
	/**
	 * Sets the content view and starts the video player for the given URL.
	 * @param video_url
	 */
	private void setup(String video_url){
		// Sets the layout, which is why the spinner and video views exist only after this call.
		this.setContentView(R.layout.video_player_activity);
		this.spinner = (ProgressSpinner) super.findViewById(R.id.video_activity_spinner);
		this.spinnerFrame = super.findViewById(R.id.video_activity_spinner_frame);
		this.videoView = (VideoView) this.findViewById(R.id.video_player_video);
		initVideoPlayer(video_url);
	}

	/**
	 * Called by setup to attach listeners and start the VOD player.
	 * @param url2
	 */
	private void initVideoPlayer(String url2) {
		if(this.videoView == null)
			return;
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		if(Config.CANNED)
			videoView.setVideoURI((Uri.parse(url2)));
		else
		{
			videoView.setVideoPath(url2);
		}
		this.showSpinner();	
		// start() is called before preparation has finished; VideoView begins playback once it is
		// prepared.
		videoView.start();
	}

	@Override
	protected void onStop()
	{
		if(this.videoView != null)
		{
			this.videoView.stopPlayback();
			this.playbackStopped = true;
		}
		
		super.onStop();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(this.playbackStopped && this.videoView != null)
		{
			this.playbackStopped = false;
			initVideoPlayer(this.url);
		}
	}

	@Override
	protected void onPause()
	{
		if(this.videoView != null)
			this.videoView.pause();
		
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	} 

	/* (non-Javadoc)
	 * 
	 * From Android SDK:
	 * 
	 * Called to indicate an error. 
	 * 
	 * The MediaPlayer moves to the Error state and the internal player engine has called a system listener 
	 * to indicate an asynchronous error. The internal player engine will automatically call reset() to reset 
	 * the MediaPlayer to the Idle state. Whether or not onCompletion(MediaPlayer) is called when an error occurs 
	 * depends on whether it was possible to reset the player internally without causing an internal state 
	 * transition that reverts the player to either Prepared or Started state. It is the application's responsibility 
	 * to decide whether it should invoke release() on the player, do nothing, or invoke reset() again.
	 * 
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		this.postHideSpinner();
		DLog.v("ON ERROR: what: "+what+" extra: "+extra);
		// Returning false lets VideoView run its default error handling, which then calls
		// onCompletion.
		return false;
	}

	public void onPrepared(MediaPlayer mp) 
	{
		DLog.v("Prepared mp for url: mp: "+mp.hashCode()+" url: "+this.url);
		this.postHideSpinner();
	}

	public void onCompletion(MediaPlayer mp) 
	{
		// The activity is removed from navigation tracking before finishing, so completion closes
		// the player.
		NavigationManager.removeActivity(this);
		this.finish();
	}

	/////////////////////////// UI Thread Methods ///////////////////////////
	
	/**
	 * Show the progress spinner making sure to call stopAnimation() if the spinner is ever changed
	 * during the lifetime of the activity. 
	 */
	protected void showSpinner()
	{
		if(this.spinnerFrame != null && this.spinner != null)
		{
			this.spinnerFrame.setVisibility(View.VISIBLE);
			this.spinner.startAnimation();
		}
	}

	/**
	 * Stop and hide the progress spinner making sure to call stopAnimation() if the spinner is ever changed
	 * during the lifetime of the activity. 
	 */
	protected void hideSpinner()
	{
		if(this.spinnerFrame != null && this.spinner != null)
		{
			this.spinnerFrame.setVisibility(View.GONE);
			this.spinner.stopAnimation();
		}
	}
	
	protected void postShowSpinner()
	{
		
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				showSpinner();
			}
		});
	}
	
	protected void postHideSpinner()
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				hideSpinner();
			}
		});
	}

	@Override
	public String getAnalyticsMajorString() {
		return this.analyticsMajorRes;
	}

	@Override
	public String getAnalyticsMinorString() {
		return this.analyticsMinorRes;
	}

	@Override
	public boolean disableScreenRecording() {
		return true;
	}
	
}
