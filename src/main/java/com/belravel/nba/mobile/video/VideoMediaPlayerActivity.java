package com.belravel.nba.mobile.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;

/**
 * Video player activity built on a MediaPlayer rendering into a SurfaceView.
 */
public class VideoMediaPlayerActivity extends YinzActivity implements View.OnClickListener, 
	MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, 
	MediaPlayer.OnCompletionListener, SurfaceHolder.Callback, MediaPlayer.OnVideoSizeChangedListener, 
	MediaPlayer.OnBufferingUpdateListener, MediaController.MediaPlayerControl 
{

	/**
	 * Intent extra keys; callers must use these constants, since the values themselves are only
	 * arbitrary strings.
	 */
	public static final String EXTRA_URL = "Video player activity extra url";
	public static final String EXTRA_SOCIAL_DATA = "Audio activity extra social share data";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";
	public static final String EXTRA_ITEM = "Audio activity extra item";

	/**
	 * The surface view for video playback
	 */
	private SurfaceView videoView;
	/**
	 * The media player showing the video
	 */
	private MediaPlayer player;
	/**
	 * The url to the video 
	 */
	private String url;
	/**
	 * The surface holder for video playback
	 */
	private SurfaceHolder holder;
	/**
	 * The media controller for the player
	 */
	private MediaController mediaController;
	/**
	 * Progress spinner shown while loading the video
	 */
	private ProgressSpinner spinner;
	/**
	 * Spinner frame shown while loading the video
	 */
	private View spinnerFrame;
	/**
	 * Progress bar showing the buffering progress
	 */
	private ProgressBar progressBar;
	/**
	 * Frame around the buffering progress bar
	 */
	private View progressFrame;
	/**
	 * The 'play again?' image shown when the video is completed
	 */
	private ImageView playAgain;
	/**
	 * The frame around the 'play again?' image
	 */
	private View playAgainFrame;
	/**
	 * True if the video size is known
	 */
	private boolean videoSizeKnown = false;
	/**
	 * True if the video has been prepared for playback
	 */
	private boolean videoPrepared = false;
	/**
	 * True if an error occurred during playback
	 */
	private boolean error;
	/**
	 * The width of the video
	 */
	private int videoWidth;
	/**
	 * The height of the video
	 */
	private int videoHeight;
	/**
	 * Date reference for logging times related to MediaPlayer events.
	 */
	private long start;
	/**
	 * Drawable id for a custom background
	 */
	public static int RES_DRAWABLE_AUDIO_BACKGROUND;
	/**
	 * The percent of buffering complete
	 */
	private int buffer_percent = 0;
	/**
	 * Analytics event major resolution string
	 */
	private String analyticsMajorRes;
	/**
	 * Anlaytics event minor resolution string
	 */
	private String analyticsMinorRes;

	/**
	 * Set on pause to resume the player
	 */
	private boolean player_paused;

	/**
	 * Set on pause to reload the player on resume
	 */
	private boolean activity_paused; 

	/**
	 * Needed for handling pause/resume
	 */
	private int currentPos;

	/**
	 * Buffering has started
	 */
	private boolean buffer_started;

	private boolean userSeeking;

	private boolean canSeek;

	private boolean prepared;

	/**
	 * Create the activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		this.userSeeking = false;
		this.canSeek = false;
		this.prepared = false;

		Intent intent = this.getIntent();
		url = intent.getStringExtra(EXTRA_URL);
		this.analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		this.analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);

		// Extras are read before super.onCreate, so the fields are already set when the base class
		// runs.
		super.onCreate(savedInstanceState);

		// Views come from populateViews; the player is not built here but in surfaceCreated, once
		// the surface exists.
		this.populateViews();

	}

	/**
	 * Destroy the activity
	 */
	protected void onDestroy()
	{
		DLog.v("Calling onDestroy() in VideoMediaPlayerActivity");	
		releaseMediaPlayer();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// player_paused is set only by pause(), so this branch resumes a player that was playing
		// when the activity paused.
		if(player_paused)
		{
			DLog.v("Found Paused player");
			this.seekTo(currentPos);
			this.start();
		}
		
		else if(activity_paused)
		{
			this.playAgainFrame.setVisibility(View.GONE);
			this.videoView.setVisibility(View.VISIBLE);
			// player may be null here if it was released earlier; reset() would then throw.
			player.reset();
			this.initPlayer();
		}
		
		// Cleared only after both branches have been checked, because each branch depends on the
		// flag from onPause.
		activity_paused = false;
	}
	
	@Override
	protected void onPause() 
	{	
		// Set before pausing so that an onPrepared arriving after this point pauses instead of
		// playing.
		activity_paused = true;
		
		if(player != null && player.isPlaying())
		{
			// The position is saved so that onResume can seek back to it before calling start().
			currentPos = this.getCurrentPosition();
			this.pause();
		}
		
		super.onPause();
	}

	/**
	 * Creates and populates views
	 */
	protected void populateViews() 
	{
		this.setContentView(R.layout.video_media_player_activity);

		this.videoView = (SurfaceView) this.findViewById(R.id.video_media_player_activity_video_view);
		this.holder = videoView.getHolder();
		this.holder.addCallback(this);
		// SURFACE_TYPE_PUSH_BUFFERS is deprecated but needed on older platforms for MediaPlayer
		// output.
		this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        
        this.spinner = (ProgressSpinner) super.findViewById(R.id.video_media_player_activity_spinner);
        this.spinnerFrame = super.findViewById(R.id.video_media_player_activity_frame_spinner);
        
        this.progressBar = (ProgressBar) super.findViewById(R.id.video_media_player_activity_buffer_progress);
    	this.progressFrame = super.findViewById(R.id.video_media_player_activity_frame_progress);
    	// The bar's range matches the 0..100 percent passed to onBufferingUpdate.
    	this.progressBar.setMax(100);
        
        this.playAgainFrame = super.findViewById(R.id.video_media_player_activity_frame_image);
        this.playAgain = (ImageView) super.findViewById(R.id.video_media_player_activity_image);
        this.playAgain.setOnClickListener(this);
	}

	/**
	 * Release the media player
	 */
	private void releaseMediaPlayer() 
	{
		if (mediaController != null) 
			mediaController.hide();
		
		if(player != null)
		{
			player.release();
			// Cleared so later null checks know the player has been released.
			player = null;
		}
	}

	private static final double PROGRESS_MAX = 10000.0;

	/**
	 * Initialize a new MediaPlayer for the given URL.
	 * Configure various listeners for completion, error, preparation, etc
	 * Set the holder and call asyncPrepare()
	 */
	@SuppressWarnings("deprecation")
	private void initPlayer()
	{	
		// Any previous player is released first, so no more than one MediaPlayer is held at a
		// time.
		this.releaseMediaPlayer();
		
		this.player = new MediaPlayer();
		
		// member variable player now holds reference to new instance
		MediaPlayer mplayer = this.player;
		mplayer.setOnErrorListener(this);
		mplayer.setOnPreparedListener(this);
		mplayer.setOnCompletionListener(this);
		mplayer.setOnVideoSizeChangedListener(this);
		this.mediaController = new MediaController(this);
		mplayer.setOnBufferingUpdateListener(this);
		try 
		{
			// In CANNED mode the url is parsed as a Uri (for example a local resource); otherwise
			// it is used as a path or network url.
			if(Config.CANNED)
				mplayer.setDataSource(this, Uri.parse(this.url));
			else
				mplayer.setDataSource(this.url);

			// The display must be set before prepareAsync so video frames render to the surface.
			mplayer.setDisplay(holder);
			this.start = System.currentTimeMillis();
			this.postShowSpinner();
			// Asynchronous: onPrepared or onError is called later. The spinner is already showing.
			mplayer.prepareAsync();

		} 
		catch (IllegalArgumentException e) 
		{
			DLog.e("Error setting data source", e);
		}
		catch (IllegalStateException e) 
		{
			DLog.e("Error setting data source", e);
		} 
		catch (IOException e) 
		{
			DLog.e("Error setting data source", e);
		}
	}

	public boolean onTouchEvent(MotionEvent event) 
	{
		if(player != null && player.isPlaying())
			mediaController.show();
		
		// Returning false leaves the touch event unconsumed.
		return false;
	}


	/////////////////////////// MediaPlayer/Listener Callbacks ///////////////////////////

	/**
	 * On Click - Called by Play Again button
	 */
	public void onClick(View v) 
	{
		if(v.equals(this.playAgain))
		{
			DLog.v("Calling play again");
			this.playAgainFrame.setVisibility(View.GONE);
			this.videoView.setVisibility(View.VISIBLE);
			player.reset();
			this.initPlayer();
		}
	}
	
	public void onPrepared(MediaPlayer mp) 
	{
		DLog.v("Calling onPrepared():  : "+mp.hashCode()+" : "+(System.currentTimeMillis() - start)+" : "+Thread.currentThread());

		this.prepared = true;
		this.canSeek = true;
		this.videoPrepared = true;
		this.postHideSpinner();
		
		if(player == null)
			return;
		
		// Playback starts only once both preparation and a nonzero video size are known. Whichever
		// of this method and onVideoSizeChanged runs second starts the player.
		if (videoPrepared && videoSizeKnown)
		{
			if (this.mediaController != null) 
			{
				mediaController.setMediaPlayer(this);
				mediaController.setAnchorView(videoView);
			}
			this.start();
			if (this.mediaController != null) 
				this.runOnUiThread(new Runnable()
				{
					@Override
					public void run() 
					{
						mediaController.setEnabled(true);
						mediaController.show();	
					}
				});
		}
		
		// Pauses again if the activity went to the background while preparing, since start() may
		// just have run.
		if(this.activity_paused && videoSizeKnown)
		{
			DLog.v("Detected a pause and pausing player");
			this.pause();
		}
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) 
	{
		DLog.v("onVideoSizeChanged called");

		// A size of 0 can be reported before the size is known; it is ignored and playback waits
		// for a real size.
		if (width == 0 || height == 0) 
			DLog.v("Invalid video width(" + width + ") or height(" + height + ")");

		else
		{
			videoSizeKnown = true;
			DLog.v("video width(" + width + ") and height(" + height + ")");

			videoWidth = width;
			videoHeight = height;

			if (videoPrepared && videoSizeKnown)
			{
				if (this.mediaController != null) 
				{
					mediaController.setMediaPlayer(this);
					mediaController.setAnchorView(videoView);
				}
				this.start();
				if (this.mediaController != null) 
					this.runOnUiThread(new Runnable()
					{
						@Override
						public void run() 
						{
							mediaController.setEnabled(true);
							mediaController.show();	
						}
					});
				// As in onPrepared: a player that became ready in the background stays paused.
				if(this.activity_paused)
					this.pause();
			}
		}

	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) 
	{
		DLog.v("OnBufferingUpdate(): "+mp.hashCode()+" : "+(System.currentTimeMillis() - start)+" : "+percent+" : "+Thread.currentThread());
		
		if(this.buffer_started == false)
		{
			DLog.v("Starting buffering");
			this.buffer_started = true;
			this.postHideSpinner();
			this.postShowProgress();
		}
		
		this.progressBar.setProgress(percent);
		// The bar is hidden 300 ms after buffering reaches 100, or when the percent falls, for
		// example 80 then 20 after a seek.
		if(percent == 100 || percent < buffer_percent)
			this.postHideProgress(300);
		
		buffer_percent = percent;
	}

	public void onCompletion(MediaPlayer mp) 
	{
		// A completion that follows an error only clears the flag and shows no play-again screen.
		if(error)
			error = false;	
		else 
		{
			runOnUiThread(new Runnable()
			{
				public void run() 
				{
					videoView.setVisibility(SurfaceView.INVISIBLE);
					playAgainFrame.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		this.postHideSpinner();
		error = true;
		DLog.v("Error playing video: what: "+what+" : extra: "+extra);
		Popup.popup(this, "Error Loading Video", "There was a problem loading this video.  Please check your connection and try again.");

		// Returning false means the player will also call onCompletion.
		return false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,	int height) 
	{
		DLog.v("surfaceChanged called");
	}

	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		DLog.v("surfaceDestroyed called");
	}

	public void surfaceCreated(SurfaceHolder holder) 
	{
		DLog.v("surfaceCreated called");
		// A new player is created when the surface is created, unless a resumed player is already
		// playing; that player is attached to the new surface instead.
		if(player != null && player.isPlaying())
			player.setDisplay(holder);
		else
			this.initPlayer();
	}

	public boolean canPause() 
	{
		return true;
	}

	public boolean canSeekBackward() 
	{
		return true;
	}

	public boolean canSeekForward() 
	{
		return true;
	}

	public void start() 
	{
		this.player_paused = false;
		// These control methods assume player is non-null; the MediaController calls them.
		player.start();
	}

	public void pause() 
	{
		this.player_paused = true;
		player.pause();
	}

	public int getDuration() 
	{
		return player.getDuration();
	}

	public int getCurrentPosition() 
	{
		return player.getCurrentPosition();
	}

	public void seekTo(int pos) 
	{
		player.seekTo(pos);
	}

	public boolean isPlaying() 
	{
		return player.isPlaying();
	}

	public int getBufferPercentage() 
	{
		// The last percent reported by onBufferingUpdate, from 0 to 100.
		return buffer_percent;
	}

	public int getAudioSessionId() 
	{
		return player.getAudioSessionId();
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
	
	protected void showProgress()
	{
		if(this.progressBar != null && this.progressFrame != null)
			this.progressFrame.setVisibility(View.VISIBLE);
	}
	
	protected void hideProgress()
	{
		if(this.progressBar != null && this.progressFrame != null)
			this.progressFrame.setVisibility(View.GONE);
		
	}
	
	protected void postShowProgress()
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				showProgress();	
			}
		});
	}
	
	protected void postHidePlayAgain()
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				hidePlayAgain();
			}
		});
	}
	
	protected void hidePlayAgain()
	{
		if(this.playAgainFrame == null)
			return;
		 
		this.playAgainFrame.setVisibility(View.GONE);
	}
	
	protected void postHideProgress()
	{
		this.runOnUiThread(new Runnable()
		{
			public void run() 
			{
				hideProgress();	
			}
		});
	}
	
	protected void postHideProgress(long duration)
	{
		final VideoMediaPlayerActivity activity = this;
		// Posted with a delay through the base class's mainHandler, unlike the other post methods,
		// which run immediately.
		this.mainHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				activity.hideProgress();	
			}
		}, duration);
	}
	
	protected void postSetProgress(final int percent)
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if(progressBar == null)
					return;
				
				progressBar.setProgress(percent);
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
