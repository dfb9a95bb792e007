/*
 * Plays a remote video by copying it into a temp file on a background thread. As soon as the HTTP
 * connection succeeds, a VideoView is pointed at that file, so playback starts while bytes still
 * arrive. onResume rebuilds the layout and starts a fresh download, onPause stops it, and
 * onDestroy deletes the file. A Timer task advances a progress bar each second until the player
 * reports prepared; if that takes about a minute it raises the same error path as the player.
 * state and setState choose which of the video, replay and progress frames are visible. These
 * fields are touched from the UI, download and timer threads.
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
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobileapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class BufferedVideoPlayerActivity 
extends YinzActivity
implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener 
{

	/**
	 * All progress values share one scale, where PROGRESS_MAX fills the bar; BAR_INCREMENT is
	 * added once per PROGRESS_UPDATE_PERIOD ms tick.
	 */
	public static final int BAR_INCREMENT = 1500;
	public static final int PROGRESS_MAX = 60000;
	public static final int LOADING_TIMEOUT = 60000;
	public static final int PROGRESS_UPDATE_PERIOD = 1000;

	/**
	 * onCreate reads these intent extra keys. A missing extra leaves the matching field null.
	 */
	public static final String EXTRA_URL = "Video player activity extra url";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";
	
	private ProgressBar progressBar;
	private TextView progressLabel;
	private View progressFrame;
	private VideoView videoView;
	private View playAgainFrame;
	private ImageView playAgain;
	private Timer timer;
	private ProgressTimerTask timer_task;
    private int iterations;
	private Activity activity;
	private Connection connection;

	/**
	 * A new file is made for each download. It is deleted when a later download replaces it or
	 * when the activity is destroyed.
	 */
	private File temp_file;
	private OutputStream output_stream;
	private DownloadThread downloadThread;
	private String url;
	private String analyticsMajorRes, analyticsMinorRes;
	private State state;
	private boolean isVodReferrer;
    private enum State
    {
    	INIT,
    	LOADING,
    	PLAYING,
    	PAUSED,
    	COMPLETED,
    	ERROR
    }

	private class DownloadThread extends Thread
	{
		static final long updatePeriodMillis = 500;

		@Override
		public void run()
		{
			// This network call blocks the download thread, which is why it runs off the UI
			// thread.
			connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);
			// A download stopped at pause ends here, before it reports or takes the temp file.
			if(isInterrupted())
				return;
			// On a non-OK code no file is made and beginLoading is never posted, so the progress
			// timer never starts.
			if(connection.code != Connection.HTTP_OK)
			{
				DLog.v("Error connecting to (" + url + ") [" + connection.code + "]");
				Popup.popup(activity, Connection.errorPopupTitle(connection), Connection.errorPopupMessage(connection));
	        	return;
			}
			
			try
			{
			// The temp file gets a unique name for each call. If creating it or opening the stream
			// fails, the thread ends and nothing plays.
			temp_file = File.createTempFile("buffered video temp file", ".dat");
			output_stream = new FileOutputStream(temp_file);
			}catch(IOException e){e.printStackTrace();return;}
			
        	//begin playing as soon as the connection is received
        	runOnUiThread(new Runnable(){
        		public void run()
        		{
        			beginLoading();
        		}
        	});

			// Copies until end of stream, a read error, or the interrupt of a download stopped at
			// pause, which must not write into the shared connection and stream any more.
			while(!isInterrupted())
			{
				try
				{
					byte buf[] = new byte[2048];
					// read blocks until data arrives and returns -1 at end of stream. An interrupt
					// does not wake it; the loop only sees the interrupt at its next check.
					int read = connection.stream.read(buf);
					if(read < 0)
						break;
					// Only the bytes actually read are written, so a short final read does not pad
					// the file.
					output_stream.write(buf, 0, read);
				}catch(IOException e) {e.printStackTrace(); return;}
			}
		}
	}

	class ProgressTimerTask extends TimerTask
	{
		@Override
		public void run()
		{
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() 
				{
					DLog.v("...Calling Timer Task");
					// The tick with iterations k grows the bar while (k+1)*1000 < 60000. So ticks
					// 0 to 58 advance, and the tick at about 59 s raises the error.
					if(((iterations+1)*PROGRESS_UPDATE_PERIOD < PROGRESS_MAX))
					{
						// The bar stops growing below 90%. From 0 it takes 35 steps of 1500 to
						// reach 52500, because one more would reach 54000, which is not below the
						// cap. Only onPrepared fills it completely.
						if ((progressBar.getProgress() + BAR_INCREMENT) < (PROGRESS_MAX * 0.9f)) {
							progressBar.incrementProgressBy(BAR_INCREMENT);
						}
						iterations++;
					}
					else
					{
						videoView.stopPlayback();
						// onError does not read the player argument, so null is passed here.
						BufferedVideoPlayerActivity.this.onError(null, 0, 0);
					}
				}
			});
		}
	}

	/****************************************************************
	 * Activity overrides
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so they are set before anything the base
		// class does.
		Intent i = this.getIntent();
		url = i.getStringExtra(BufferedVideoPlayerActivity.EXTRA_URL);
		analyticsMajorRes = i.getStringExtra(BufferedVideoPlayerActivity.EXTRA_ANALYTICS_MAJOR_RES);
		analyticsMinorRes = i.getStringExtra(BufferedVideoPlayerActivity.EXTRA_ANALYTICS_MINOR_RES);
		
		// A cancelled Timer cannot be reused, so a single timer is made for the activity's whole
		// life and cancelled only in onDestroy.
		timer = new Timer();
		super.onCreate(savedInstanceState);
		state = State.INIT;
	    activity = BufferedVideoPlayerActivity.this;
	    
	}

	private void startDownloadThread()
	{
		// At most one thread is referenced at a time. The old one is only interrupted and may
		// still be blocked in its connection or read.
		if(downloadThread != null)
			stopDownloadThread();
		// The file of the download this one replaces is no longer played.
		if(temp_file != null)
			temp_file.delete();
		
		downloadThread = new DownloadThread();
		downloadThread.start();
	}

	private void stopDownloadThread()
	{
		if(downloadThread != null)
		{
			downloadThread.interrupt();
			downloadThread = null;
		}
	}

	@Override
	protected void onStop() {
		// stopPlayback releases the player, so playback restarts from the fresh download on the
		// next resume.
		videoView.stopPlayback();
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		// Cancelling the timer drops any scheduled progress task, so no tick can run against a
		// destroyed activity.
		timer.cancel();
		if(temp_file != null)
			temp_file.delete();
	    super.onDestroy();
	}

	@Override
	protected void onResume() 
	{
		// The layout is rebuilt on every resume, so each view field is looked up again here rather
		// than once in onCreate.
		setContentView(R.layout.video_player_activity_test);
	    state = State.INIT;
		
		progressBar = (ProgressBar)super.findViewById(R.id.video_media_player_activity_test_buffer_progress);
		progressFrame = super.findViewById(R.id.video_media_player_activity_test_frame_progress);
		progressBar.setMax(PROGRESS_MAX);
	    progressLabel = (TextView)super.findViewById(R.id.video_media_player_activity_test_progress_label);
	    playAgainFrame = super.findViewById(R.id.video_media_player_activity_test_frame_image);
		playAgain = (ImageView)super.findViewById(R.id.video_media_player_activity_test_image);
		playAgain.setOnClickListener(this);
		videoView = (VideoView) findViewById(R.id.video_player_test_video);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);



		// Each resume downloads from the start. Playback begins only once the new connection
		// succeeds.
		startDownloadThread();
	    super.onResume();
	}

	/**
	 * This runs from the download thread's post and from the replay click. A replay reopens the
	 * existing temp file without downloading again.
	 */
	private void beginLoading() 
	{
		state = State.LOADING;
		setState();
		// The file may still be growing when the player opens it, since the download keeps writing
		// after this call.
		videoView.setVideoURI(Uri.parse(temp_file.getAbsolutePath()));
		videoView.start();
		beginProgress();
	}

	@Override
	protected void onPause() 
	{
	    videoView.pause();


		state = State.PAUSED;
		setState();
		endProgress();
		// The next resume starts a fresh download.
		stopDownloadThread();


		super.onPause();
	}

	/****************************************************************
	 * MediaPlayer callbacks
	 */

	// error event
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		// Returning false makes MediaPlayer also call onCompletion, which checks for ERROR and
		// keeps the completed UI from replacing this one.
		state = State.ERROR;
		setState();
		endProgress();
		Popup.actionPopup(this, getResources().getString(R.string.video_load_error_title), getResources().getString(R.string.video_load_error_message),
				new Runnable()
				{
					@Override
					public void run()
					{
						NavigationManager.removeActivity(activity);
						BufferedVideoPlayerActivity.this.finish();
					}
				}, 
				getResources().getString(com.pelrero.ads.R.string.ok));
		return false;
	}

	// prepared event
	public void onPrepared(MediaPlayer arg) 
	{
		// The bar is filled at once and the timer stopped. state is set now so a fast completion
		// sees PLAYING, while the frames switch 300 ms later, leaving the full bar briefly
		// visible.
		postSetProgress(PROGRESS_MAX);
		endProgress();
		state = State.PLAYING;
		mainHandler.postDelayed(
				new Runnable() {
					
					@Override
					public void run() {
						state = State.PLAYING;
						setState();
						
					}
				}, 300);
	}

	// completed event
	public void onCompletion(MediaPlayer mp) 
	{
		if(state == State.ERROR)
			return;
		state = State.COMPLETED;
		setState();
	}

	//onClick events
	public void onClick(View v) 
	{
		// Only the replay image has this listener, so other views do nothing.
		if(v.equals(playAgain))
		{
			DLog.v("Calling play again");
			postSetProgressLabel();
			beginLoading();
		}
	}

	/****************************************************************
	 * Private state change routines
	 */

	/**
	 * This function checks the state and sets the UI elements to match the current state
	 */
	private void setState()
	{
		DLog.v("Setting current state: " + state);
		// Each branch posts its view changes with runOnUiThread, so setState can be called from
		// any thread; on the UI thread they run at once.
		switch(state)
		{
			//this is the initial state, or the player is currently buffering in
			case INIT:
			case LOADING:
				runOnUiThread(new Runnable(){
					public void run()
					{
						videoView.setVisibility(View.VISIBLE);
						playAgainFrame.setVisibility(View.GONE); 
						progressFrame.setVisibility(View.VISIBLE);

						// Each time loading begins, the bar restarts from zero, including on a
						// replay.
						progressBar.setProgress(0); //"0" should be initial progress. 
					}
				});
			break;
			
			//this is the normal playing state
			case PLAYING:
			case PAUSED:
				runOnUiThread(new Runnable(){
					public void run()
					{
						videoView.setVisibility(View.VISIBLE);
						playAgainFrame.setVisibility(View.GONE); 
						progressFrame.setVisibility(View.GONE);
					}
				});
			break;
			
			//this is when playback is complete, and the replay image should be shown
			case COMPLETED:
				runOnUiThread(new Runnable(){
					public void run()
					{
						videoView.setVisibility(View.INVISIBLE);
						playAgainFrame.setVisibility(View.VISIBLE); 
						progressFrame.setVisibility(View.GONE);
					}
				});
			break;
			
			//this is for if the video has thrown an error, and must be replayed to be viewed again
			case ERROR:
				runOnUiThread(new Runnable(){
					public void run()
					{
						videoView.setVisibility(View.INVISIBLE);
						playAgainFrame.setVisibility(View.GONE); 
						progressFrame.setVisibility(View.GONE);
					}
				});
			break;
		}
	}

	/****************************************************************
	 * Progress Bar routines
	 */

	private void beginProgress()
	{
        // The previous task is cancelled so only one ticks at a time. purge then drops cancelled
        // tasks from the timer's queue.
        if(timer_task != null)
        {
        	timer_task.cancel();
        	timer_task = null;
        }
    	timer.purge();
        timer_task = new ProgressTimerTask();
        iterations = 0;
        // A zero delay runs the first tick at once; ticks then repeat every 1000 ms.
        timer.schedule(timer_task, 0, PROGRESS_UPDATE_PERIOD);
	}

	private void endProgress()
	{
		if(timer_task != null)
		{
			timer_task.cancel();
			timer_task = null;
		}
		timer.purge();
	}

	/****************************************************************
	 * Animation routines
	 */

	protected void showProgress()
	{
		// These null checks let the method run before onResume has found the views.
		if(progressBar != null && progressFrame != null)
			progressFrame.setVisibility(View.VISIBLE);
	}

	protected void hideProgress()
	{
		if(progressBar != null && progressFrame != null)
			progressFrame.setVisibility(View.GONE);
	}

	protected void postShowProgress()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				showProgress();
			}
		});
	}

	protected void postHidePlayAgain()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				hidePlayAgain();
			}
		});
	}

	protected void hidePlayAgain()
	{
		if(playAgainFrame == null)
			return;
		
		playAgainFrame.setVisibility(View.GONE);
	}

	protected void postHideProgress()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				hideProgress();
			}
		});
	}

	protected void postHideProgress(long millis)
	{
		mainHandler.postDelayed(new Runnable(){
			public void run()
			{
				hideProgress();
			}
		}, millis);
	}

	/**
	 * The value goes straight to setProgress, whose max is PROGRESS_MAX, so 60000 fills the bar
	 * rather than 100.
	 */
	protected void postSetProgress(final int percent)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				if(progressBar != null)
					progressBar.setProgress(percent);
			}
		});
	}

	protected void postSetProgressLabel()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Unlike the other helpers this has no null check, so it needs onResume to have
				// run.
				progressLabel.setText(getResources().getString(R.string.please_wait));
			}
		});
	}

	/**
	 * This returns the value of the matching intent extra, which is null if that extra was not
	 * set.
	 */
	@Override
	public String getAnalyticsMajorString(){return analyticsMajorRes;}

	@Override
	public String getAnalyticsMinorString(){return analyticsMinorRes;}
}
