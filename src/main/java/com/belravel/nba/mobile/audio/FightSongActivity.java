package com.belravel.nba.mobile.audio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife2;

import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.util.Formatter;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FightSongActivity extends YinzMenuActivity implements AudioManager.OnAudioFocusChangeListener, SeekBar.OnSeekBarChangeListener
{
    //Identifier used to look up club-specific fight song resources.

    public String songId = "";
    /**
     * Values here are defaults. onCreate overwrites each one only when its intent extra is
     * present.
     */
    public String songUrl = null;
    public String lyricsUrl = null;
    /**
     * A blank page title makes populateTitlebar fall back to mTitle.
     */
    public String pageTitle = " ";
    public String songTitle = null;

    private MediaPlayer mediaPlayer;
    private ProgressUpdateThread updateThread;

    private boolean userSeeking;
    private boolean canSeek;
    private boolean pausedByFocusLoss;
    private int targetProgress;


    ImageView button;

    SeekBar seekBar;

    FontTextView timeElapsed;

    FontTextView timeRemaining;

    FontTextView fightSongText;

    FontTextView fightSongTitle;

    public static final String EXTRA_SONG_URL =         "fight song activity song url extra";
    public static final String EXTRA_LYRICS_URL =       "fight song activity lyrics url extra";
    public static final String EXTRA_PAGE_TITLE =       "fight song activity page title extra";
    public static final String EXTRA_SONG_TITLE =       "fight song activity song title extra";


    private void bind()
    {
        button = findViewById(R.id.fight_song_button);
        seekBar = findViewById(R.id.fight_song_seek_bar);
        timeElapsed = findViewById(R.id.time_elapsed);
        timeRemaining = findViewById(R.id.time_remaining);
        fightSongText = findViewById(R.id.fight_song_text);
        fightSongTitle = findViewById(R.id.song_title);

        ButterKnife2.OnClick(this, R.id.fight_song_button, this::onClickButton);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        userSeeking = false;
        canSeek = false;
        // The song id picks the resources "fight_song_<id>" for both lyrics and audio. If it is
        // missing, the generic resources are used instead.
        songId = idParam;

        Intent intent = getIntent();

        if(intent.hasExtra(EXTRA_SONG_URL))
            songUrl = intent.getStringExtra(EXTRA_SONG_URL);

        if(intent.hasExtra(EXTRA_LYRICS_URL))
            lyricsUrl = intent.getStringExtra(EXTRA_LYRICS_URL);

        if(intent.hasExtra(EXTRA_PAGE_TITLE))
            pageTitle = intent.getStringExtra(EXTRA_PAGE_TITLE);

        if(intent.hasExtra(EXTRA_SONG_TITLE))
            songTitle = intent.getStringExtra(EXTRA_SONG_TITLE);

        Log.d("FightSongActivity", "club id "+songId);
        //Create the GUI
        setContentView(R.layout.fight_song_activity);
        // Views must be bound before loadFightSongText and initMediaPlayer, because both touch
        // them.
        bind();

        populateTitlebar();
        loadFightSongText();
        initMediaPlayer();
    }


    private void loadFightSongText()
    {
        if(songTitle != null)
        {
            fightSongTitle.setVisibility(View.VISIBLE);
            fightSongTitle.setText(songTitle);
        }


        if(fightSongText != null)
        {
            if(!TextUtils.isEmpty(lyricsUrl))
            {
                // Lyrics are fetched on the io scheduler and delivered on the main thread. Any
                // failure clears lyricsUrl and re-runs this method, which then uses the bundled
                // string.
                Observable.fromCallable(new Callable<String>()
                {
                    @Override
                    public String call() throws Exception
                    {
                        Request request = new Request.Builder().url(lyricsUrl).build();
                        Call call = OkConnectionFactory.getCachedClient().newCall(request);
                        Response response = null;

                        response = call.execute();
                        if(!response.isSuccessful())
                        {
                            response.close();
                            throw new IOException("Unexpected response " + response.code());
                        }
                        return response.body().string();
                    }
                })
                .subscribeOn(Schedulers.io()) // io thread
                .observeOn(AndroidSchedulers.mainThread())  // main thread
                .subscribe(new Subscriber<String>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        //If looking for warehouse feed didn't work, then try the hardcoded default.
                        lyricsUrl = null;
                        loadFightSongText();
                    }

                    @Override
                    public void onNext(String s)
                    {
                        if(fightSongText != null)
                            fightSongText.setText(s);
                    }
                });

            }
            else
            {
                //Load the text for the fight song
                String strId = "fight_song_"+songId;
                try
                {
                    // If there is no "fight_song_<id>" string, getIdentifier returns 0 and
                    // getString(0) throws NotFoundException. That exception selects the generic
                    // lyrics.
                    fightSongText.setText(getResources().getString(getResources().getIdentifier(strId, "string", getApplicationContext().getApplicationInfo().packageName)));
                }
                catch(Resources.NotFoundException e)
                {
                    fightSongText.setText(getString(R.string.fight_song));
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        // After onStop the player has been released and set to null, so resuming rebuilds it. If
        // the player still exists and is playing, progress updates restart.
        if (mediaPlayer == null)
            initMediaPlayer();
        else
        {
            if (mediaPlayer.isPlaying())
                startUpdateThread();
        }
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        stopUpdateThread();
        super.onPause();
    }

    private void initMediaPlayer()
    {


        // With no song URL, a bundled raw resource is used. Lookup order is "fight_song_<id>" and
        // then "fight_song". If neither exists, the activity finishes.
        if(TextUtils.isEmpty(songUrl))
        {
            //Initialize mMediaPlayer object
            int id = 0;
            try
            {
                id = getResources().getIdentifier("fight_song_" + songId, "raw", getApplicationInfo().packageName);
            }
            catch(Resources.NotFoundException e)
            {

            }

            // getIdentifier returns 0 rather than throwing when nothing matches.
            if (id == 0) //Resource not found
            {
                try
                {
                    id = getResources().getIdentifier("fight_song", "raw", getApplicationInfo().packageName);
                }
                catch(Resources.NotFoundException e)
                {

                }
            }
            if(id == 0)
            {
                finish();
                return;
            }

            mediaPlayer = MediaPlayer.create(this, id);

        }
        else
        {
            // A remote song is prepared off the UI thread, so a slow network does not block the
            // screen; its controls wait until it is ready. One that cannot be opened leaves no
            // player, as MediaPlayer.create did.
            mediaPlayer = new MediaPlayer();
            try
            {
                mediaPlayer.setDataSource(this, Uri.parse(songUrl));
                button.setEnabled(false);
                seekBar.setEnabled(false);
                mediaPlayer.setOnPreparedListener(mp -> {
                    button.setEnabled(true);
                    seekBar.setEnabled(true);
                });
                mediaPlayer.prepareAsync();
            }
            catch(IOException | IllegalArgumentException | SecurityException e)
            {
                mediaPlayer.release();
                mediaPlayer = null;
            }

        }


        //Initialize seek bar
        seekBar.setOnSeekBarChangeListener(this);
        // The seek bar works in units of 1/10000 of the track duration. For example, progress 2500
        // on a 120 s track means 30 s.
        seekBar.setMax((int) PROGRESS_MAX);
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(com.example.verticalvideo.R.color.team_primary), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(getResources().getColor(com.example.verticalvideo.R.color.team_primary), PorterDuff.Mode.SRC_IN);

        //Allow the seek bar to be dragged
        canSeek = true;
    }

    private void startPlaying()
    {
        //Request audio focus
        AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        int result = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Playback starts only if focus is granted. The caller still switches the button to the
        // pause icon either way.
        if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        {
            //Start playing the sound, update the GUI
            mediaPlayer.start();
            startUpdateThread();
        }
    }



    @Override
    public void onStop()
    {
        //Release the mediaPlayer object on stop
        if(mediaPlayer != null)
        {
            // The player is released on every stop, so onResume or a click must create a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Called when we click the button.  Starts or pauses playback, and updates the GUI
     */
    void onClickButton()
    {
        if(mediaPlayer != null)
        {
            //If it was playing, pause it
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.pause();
                button.setImageResource(R.drawable.fightsong_play);
                button.setContentDescription("Play");
            }

            //If it isn't playing, start it
            else
            {
                startPlaying();
                button.setImageResource(R.drawable.fightsong_pause);
                button.setContentDescription("Pause");
            }
        }
        else
        {
            // If the player was released (stop or focus loss), a click only rebuilds it. Another
            // click is needed to start playback.
            initMediaPlayer();
        }
    }

    /**
     * Required to implement OnAudioFocusChangeListener. Called when the
     * audio focus changes due to another app playing audio and then releasing
     * the audio focus.
     */
    @Override
    public void onAudioFocusChange(int focusChange)
    {
        switch (focusChange)
        {
            case AudioManager.AUDIOFOCUS_GAIN:
                // If it was paused by a focus loss, start it playing.
                // If mediaPlayer is null, start it from scratch.
                // If it had been stopped with AUDIOFOCUS_LOSS, start it from scratch.
                // If it had been paused with AUDIOFOCUS_LOSS_TRANSIENT, resume it.
                // If it is muted, restore full volume
                if(mediaPlayer == null)
                    initMediaPlayer();
                else if (pausedByFocusLoss && !mediaPlayer.isPlaying())
                {
                    mediaPlayer.start();
                    startUpdateThread();
                }
                pausedByFocusLoss = false;
                // Skipped if initMediaPlayer() finished the activity or left mediaPlayer null.
                if(mediaPlayer != null)
                    mediaPlayer.setVolume(1.0f, 1.0f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                //Lost audio focus, stop playing, resources can be released.  Next time, we must initialize the mediaPlayer.
                if(mediaPlayer != null)
                {
                    // The player is stopped only if it was playing. It is released and the
                    // reference is cleared either way.
                    if(mediaPlayer.isPlaying())
                    {
                        mediaPlayer.stop();
                        stopUpdateThread();
                    }
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but it's ok to keep resources, and resume quickly
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                {
                    mediaPlayer.pause();
                    pausedByFocusLoss = true;
                    stopUpdateThread();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //Lost audio focus, but may duck
                if (mediaPlayer != null && mediaPlayer.isPlaying())
                    mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    /**
     * Required to implement OnSeekBarChangeListener.  Called when the seek bar (slider) is dragged,
     * to preview the progress (Actually, the seek won't take effect until we release, but we update the
     * text view and queue the seek), or when it changes (as a result of the user scrolling the screen
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(mediaPlayer == null)
            return;

        if(fromUser)
        {
            if(canSeek)
            {
                targetProgress = progress;
            }
            else
            {
                // When seeking isn't allowed, a user drag snaps back to the current playback
                // position.
                int initialProgress = (int) ((double) mediaPlayer.getCurrentPosition() / (double) mediaPlayer.getDuration() * PROGRESS_MAX);
                seekBar.setProgress(initialProgress);
            }
        }

        // Elapsed time is truncated to whole seconds. For example, progress 2500 on a 125000 ms
        // track gives 31 s, shown as 00:31 elapsed and -01:34 remaining.
        int elapsed = (int) ((double) progress / PROGRESS_MAX * (double) mediaPlayer.getDuration()) / 1000;
        final int elapsedCoarse = elapsed * 1000;
        final int remaining = ((mediaPlayer.getDuration() / 1000) - elapsed) * 1000;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeElapsed.setText(timeText(elapsedCoarse));
                timeRemaining.setText("-" + timeText(remaining));
            }
        });

    }

    /* convert ms to 00:00 format */
    private static String timeText(int elapsed)
    {
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb);

        // 125000 ms gives 2 minutes with 5000 ms left over, which is 5 seconds, shown as "02:05".
        int elapsedMinutes = elapsed / 60000;
        elapsed -= elapsedMinutes * 60000;
        int elapsedSeconds = elapsed / 1000;

        formatter.format("%02d:%02d", elapsedMinutes, elapsedSeconds);
        return sb.toString();
    }


    /**
     * Required to implement OnSeekBarChangeListener.  Called when the seek bar is first pressed.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        userSeeking = true;
    }

    /**
     * Required to implement OnSeekBarChangeListener.  Called when the seek bar is released.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        userSeeking = false;

        if(mediaPlayer == null)
            return;

        // The seek is applied only on release, using the last progress value the user dragged to.
        double percentage = (double) targetProgress / PROGRESS_MAX;

        int seekTime = (int) (percentage * mediaPlayer.getDuration());
        mediaPlayer.seekTo(seekTime);
    }

    private static final double PROGRESS_MAX = 10000.0;

    private class ProgressUpdateThread extends Thread
    {
        final static long updatePeriodMillis = 500;

        @Override
        public void run()
        {
            // The loop ends when the player is cleared or the thread is interrupted while
            // sleeping. It polls every 500 ms.
            while(mediaPlayer != null)
            {
                try { sleep(updatePeriodMillis); }
                catch(InterruptedException e) { break; }
                MediaPlayer player = mediaPlayer;
                if(player != null)
                {
                    final double percent;
                    try
                    {
                        percent = (double) player.getCurrentPosition() / (double) player.getDuration();
                    }
                    catch(IllegalStateException e) { break; }
                    final int progress = (int) (percent * PROGRESS_MAX);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Updates are skipped while the user is dragging, so the thumb isn't
                            // pulled away mid-drag.
                            if(!userSeeking && canSeek)
                                if(seekBar != null)
                                    seekBar.setProgress(progress);

                            // At 99% of the duration or more, the track is rewound and paused and
                            // the button goes back to play. This acts as the end-of-song handling.
                            if (percent >= 0.99 && mediaPlayer != null) {
                                //Reset
                                button.setImageResource(R.drawable.fightsong_play);
                                seekBar.setProgress(0);
                                mediaPlayer.seekTo(0);
                                mediaPlayer.pause();
                            }
                        }
                    });
                }
            }
        }
    }


    private void startUpdateThread()
    {
        // Only one update thread runs at a time. Any existing thread is interrupted before a new
        // one starts.
        if(updateThread != null)
            stopUpdateThread();
        updateThread = new ProgressUpdateThread();
        updateThread.start();
    }

    private void stopUpdateThread()
    {
        if(updateThread != null)
        {
            updateThread.interrupt();
            updateThread = null;
        }
    }

    @Override
    protected void populateTitlebar()
    {
        // A non-blank title from the intent wins. Otherwise mTitle is used if it is set.
        if(!pageTitle.trim().isEmpty())
        {
            setTitle(pageTitle);
            return;
        }

        if(mTitle != null)
            setTitle(mTitle);
    }

    @Override
    public String getAnalyticsMajorString()
    {
        return getString(R.string.analytics_res_major_fight_song);
    }

    @Override
    public String getAnalyticsMinorString()
    {
        return songId; //Report by song id in Analytics
    }


}
