/*
 * Plays a video from a url passed in the intent, covering the wait for preparation with a timed
 * progress bar and offering a play-again image when playback ends. onResume binds the views and
 * the source, then calls beginLoading, which starts the player and a Timer task that fills the bar
 * once a second and takes the error path after LOADING_TIMEOUT. onPrepared, onPause and onError
 * stop that task. The state field is set by the lifecycle and player callbacks, and setState turns
 * it into overlay visibility. Errors and timeouts end in a popup that finishes the activity.
 */
package com.belravel.nba.mobile.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.Timer;
import java.util.TimerTask;

public class VideoTestPlayerActivity extends YinzActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener
{
	/**
	 * Keys for the intent extras read in onCreate; a missing extra leaves the matching field null.
	 */
	public static final String EXTRA_URL = "Video player activity extra url";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";

	/**
	 * Current playback phase; each change is followed by setState, and onCompletion reads it to
	 * keep ERROR in place.
	 */
	private State state;

	private View progressFrame;
	private TextView progressLabel;
	private ProgressBar progressBar;
	
	private View playAgainFrame;
	private ImageView playAgain;
	
	private VideoView videoView;
	
	/**
	 * A single Timer for the activity's lifetime, created in onCreate and cancelled in onDestroy;
	 * beginProgress and endProgress swap the task scheduled on it.
	 */
	private Timer timer;
	private ProgressTimerTask timer_task;
	
	/**
	 * A tick every 1000 ms, a timeout after 60000 ms, a bar range of 0 to 60000, and 1500 bar
	 * units added per tick.
	 */
	static public final int PROGRESS_UPDATE_PERIOD = 1000;
	static public final int LOADING_TIMEOUT = 60000;
	static public final int PROGRESS_MAX = 60000;
	static public final int BAR_INCREMENT = 1500;
	/**
	 * Ticks counted since the last beginProgress; the timer task compares it against
	 * LOADING_TIMEOUT.
	 */
	private int iterations;
	
	private String url, analyticsMajorRes, analyticsMinorRes;
	private boolean isVodReferrer;
	
	private static enum State
	{
		INIT,
		LOADING,
		PLAYING,
		PAUSED,
		COMPLETED,
		ERROR;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Intent intent = getIntent();
		this.url = intent.getStringExtra(EXTRA_URL);
		this.analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		this.analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
		
		timer = new Timer();
		
		super.onCreate(savedInstanceState);
		state = State.INIT;
	}
	
	@Override
	protected void onStop() 
	{		
		// stopPlayback releases the player; onResume sets the source again, so returning to the
		// activity reloads the video.
		videoView.stopPlayback();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		// The layout is inflated on each resume, so every view field is bound again here and the
		// listeners are attached to the new VideoView.
		setContentView(R.layout.video_player_activity_test);
		state = State.INIT;
		
		progressBar = (ProgressBar) super.findViewById(R.id.video_media_player_activity_test_buffer_progress);
		progressFrame = super.findViewById(R.id.video_media_player_activity_test_frame_progress);
		progressBar.setMax(PROGRESS_MAX);
		progressLabel = (TextView) super.findViewById(R.id.video_media_player_activity_test_progress_label);
		playAgainFrame = super.findViewById(R.id.video_media_player_activity_test_frame_image);
		playAgain = (ImageView) super.findViewById(R.id.video_media_player_activity_test_image);
		playAgain.setOnClickListener(this);
		videoView = (VideoView) findViewById(R.id.video_player_test_video);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		// Config.CANNED only chooses between a parsed Uri and a plain path for the same url
		// string.
		if (Config.CANNED) {
			videoView.setVideoURI(Uri.parse(url));
		} else {
			videoView.setVideoPath(url);
		}
		
		beginLoading();
		super.onResume();
	}
	
	private void beginLoading(){
		// Shows the overlay with an empty bar, asks the VideoView to start, and starts the tick
		// timer that onPrepared or onError later stops.
		state = State.LOADING;
		setState();
		videoView.start();
		beginProgress();
	}
	
	@Override
	protected void onPause()
	{
		// Stopping the timer here keeps the loading timeout from firing while the activity is
		// paused.
		videoView.pause();
		state = State.PAUSED;
		setState();
		endProgress();
		super.onPause();
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		state = State.ERROR;
		setState();
		endProgress();
		// The popup's OK action removes the activity from NavigationManager and finishes it. The
		// timer's timeout also reaches this method, with a null player and zero codes.
		final Activity activity = this;
		Popup.actionPopup(this, this.getResources().getString(R.string.video_load_error_title), 
						  this.getResources().getString(R.string.video_load_error_message), new Runnable(){
			@Override
			public void run() {
				NavigationManager.removeActivity(activity);		
				VideoTestPlayerActivity.this.finish();
			}
		}, this.getResources().getString(com.pelrero.ads.R.string.ok));
		// Returning false leaves the error unhandled, so completion may also be reported;
		// onCompletion ignores it while in ERROR.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) 
	{
		// The bar is set to full and the timer stopped; the overlay switch is delayed 300 ms, so
		// the full bar stays visible briefly before setState hides it.
		postSetProgress(PROGRESS_MAX);
		endProgress();
		
		state = State.PLAYING;
		
		mainHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				state = State.PLAYING;
				setState();
			}}, 300);
	}

	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		// Completion can also be reported after an error; keep the error state in that case.
		if (state == State.ERROR)
			return;
		
		state = State.COMPLETED;
		setState();
	}

	@Override
	public void onClick(View v) 
	{
		// Only the play-again image is handled; the URL is set on the VideoView again so it
		// prepares anew before beginLoading starts it.
		if (v.equals(playAgain))
		{
			DLog.v("Calling play again");
			postSetProgressLabel();
			if (Config.CANNED) {
				videoView.setVideoURI(Uri.parse(url));
			} else {
				videoView.setVideoPath(url);
			}
			beginLoading();
		}
	}
	
	private void setState()
	{
		// Every branch goes through runOnUiThread, so setState can be called from player callbacks
		// on any thread.
		DLog.v("Setting current state: " + this.state);
		
		switch (state)
		{
			case INIT:
			case LOADING:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						videoView.setVisibility(View.VISIBLE);
						playAgainFrame.setVisibility(View.GONE);
						progressFrame.setVisibility(View.VISIBLE);
						progressBar.setProgress(0);
					}});
				break;
			case PLAYING:
			case PAUSED:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						videoView.setVisibility(View.VISIBLE);
						playAgainFrame.setVisibility(View.GONE);
						progressFrame.setVisibility(View.GONE);
					}});
				break;
			// COMPLETED makes the video INVISIBLE, which keeps its layout space while play-again
			// shows; ERROR hides both overlays and leaves the popup on screen.
			case COMPLETED:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						videoView.setVisibility(View.INVISIBLE);
						playAgainFrame.setVisibility(View.VISIBLE);
						progressFrame.setVisibility(View.GONE);
					}});
				break;
			case ERROR:
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						videoView.setVisibility(View.INVISIBLE);
						playAgainFrame.setVisibility(View.GONE);
						progressFrame.setVisibility(View.GONE);
					}});
				break;
			default:
				break;
		
		}
	}


	private void beginProgress()
	{				
        // Cancelling the earlier task keeps one task ticking at a time; purge drops cancelled
        // tasks from the timer's queue.
        if (timer_task != null)
        {
            timer_task.cancel();
            timer_task = null;
        }
        timer.purge();
        
        timer_task = new ProgressTimerTask();
        iterations = 0;
        // A zero delay makes the first tick run at once.
        timer.schedule(timer_task, 0, PROGRESS_UPDATE_PERIOD);
	}
	
	private void endProgress()
	{					
        if (timer_task != null)
        {
	        timer_task.cancel();
	        timer_task = null;
        }
        timer.purge();
	}
	
    // Advances the loading bar each period and reports an error once LOADING_TIMEOUT is reached.
    class ProgressTimerTask extends TimerTask
    {
         /**
          * Runs on the timer thread; the work is posted to the UI thread because it reads and
          * changes views and iterations.
          */
         public void run() {
       	 		 
              runOnUiThread(new Runnable() {
            	 
                  public void run() {
                	  
                	  	DLog.v("...Calling Timer Task");
                	  	
                	  	// Ticks with iterations 0 through 58 pass. At 59, (59+1)*1000 is 60000,
                	  	// which is not below 60000, so the 60th tick, about 59 s after start,
                	  	// stops playback and reports an error.
                	  	if ((iterations+1)*1000 < LOADING_TIMEOUT)
                        {
                            // The bar stays below 90% of max (54000). After 35 steps it holds at
                            // 52500, since 52500+1500 is not below 54000.
                            if ((progressBar.getProgress() + BAR_INCREMENT) < (PROGRESS_MAX*.90))
                                progressBar.incrementProgressBy(BAR_INCREMENT);
                            iterations++;
                        }
                	  	else
                	  	{
                	  		videoView.stopPlayback();
                	  		onError(null, 0, 0);
                	  	}
                  }
              });
          }
     }
    
    protected void showProgress()
    {
        // Null checks are needed because these views are bound only in onResume.
        if (this.progressBar != null && this.progressFrame != null)
        {
            this.progressFrame.setVisibility(View.VISIBLE);
        }
    }
    protected void hideProgress()
    {
        if (this.progressBar != null && this.progressFrame != null)
        {
            this.progressFrame.setVisibility(View.GONE);
        }
    }
    /**
     * The post variants wrap the helpers in runOnUiThread for callers off the UI thread.
     */
    protected void postShowProgress()
    {
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                showProgress();
            }
        });
    }
    protected void postHidePlayAgain(){
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                hidePlayAgain();
            }
        });
    }
    protected void hidePlayAgain(){
        if(playAgainFrame == null){
            return;
        }
        playAgainFrame.setVisibility(View.GONE);
    }
    protected void postHideProgress()
    {
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                hideProgress();
            }
        });
    }
    /**
     * Same as postHideProgress, but delayed by the given milliseconds through mainHandler.
     */
    protected void postHideProgress(long milliseconds){
        mainHandler.postDelayed(new Runnable(){
            @Override
            public void run(){
                hideProgress();
            }
        }, milliseconds);
    }
    /**
     * The value is in bar units out of PROGRESS_MAX; onPrepared passes 60000 to fill the bar.
     */
    protected void postSetProgress(final int percent)
    {
        runOnUiThread(new Runnable(){
            @Override
            public void run(){
                if (progressBar != null)
                {
                    progressBar.setProgress(percent);
                }
            }
        });
    }
    /**
     * Restores the please_wait label before a replay.
     */
    protected void postSetProgressLabel(){
                runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                    progressLabel.setText(getResources().getString(R.string.please_wait));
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
}
