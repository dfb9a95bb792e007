/*
 * Plays one MediaItem from the launching intent, either on a connected cast receiver or locally in
 * a VideoView. onCreate reads the item and the two analytics strings, wires the play button, seek
 * bar and player listeners, then tries castToSession. Only when that returns false does local
 * playback start, together with the progressUpdater loop. The loop and the prepared listener both
 * go through showProgress, which keeps the seek bar and the two time labels in step with the
 * VideoView in milliseconds, and onDestroy stops the loop.
 */
package com.belravel.nba.mobile.video.chromecast;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobileapp.databinding.ChromecastVideoPlayerActivityBinding;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.util.Locale;

/**
 * The player the video screens hand an item to for casting: with a cast session connected the item
 * is loaded on the receiver, otherwise it plays here with a play button, a seek bar and times.
 */
public class LocalPlayerActivity extends YinzActivity {

    /**
     * Key under which the launcher puts the Serializable MediaItem; onCreate reads it back with
     * getSerializableExtra.
     */
    public static final String EXTRA_MEDIA_ITEM = "chromecast plyaer activity media item extra";

    private ChromecastVideoPlayerActivityBinding binding;
    private MediaItem mediaItem;
    private String analyticsMajorRes;
    private String analyticsMinorRes;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Re-posts itself every 1000 ms on the main-looper handler, so the time labels refresh about
     * once a second until onDestroy removes it.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            showProgress();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the analytics getters return them from the
        // first call on, even one made inside super.onCreate.
        mediaItem = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA_ITEM);
        analyticsMajorRes = getIntent().getStringExtra("YinzMenuActivity major res param");
        analyticsMinorRes = getIntent().getStringExtra("YinzMenuActivity minor res param");
        super.onCreate(savedInstanceState);
        binding = ChromecastVideoPlayerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without an item or a url there is nothing to play: the screen closes at once and no
        // listeners are set.
        if (mediaItem == null || mediaItem.url == null) {
            finish();
            return;
        }
        binding.textView1.setText(mediaItem.title);
        binding.textView2.setText(mediaItem.description);
        binding.playCircle.setOnClickListener(v -> togglePlayback());
        binding.seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; showProgress also sets the progress every second, and
                // seeking on those updates would feed the player's own position back into seekTo.
                if (fromUser) {
                    binding.videoView1.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.videoView1.setOnPreparedListener(mp -> {
            binding.progressBar1.setVisibility(View.GONE);
            // The maximum is the duration in milliseconds, so the millisecond positions from
            // getCurrentPosition map straight onto the bar.
            binding.seekBar1.setMax(mp.getDuration());
            showProgress();
        });
        binding.videoView1.setOnCompletionListener(mp -> finish());

        // While casting, no local video is loaded or started and progressUpdater is never posted.
        if (!castToSession()) {
            binding.progressBar1.setVisibility(View.VISIBLE);
            binding.videoView1.setVideoURI(Uri.parse(mediaItem.url));
            binding.videoView1.start();
            handler.post(progressUpdater);
        }
    }

    /** Loads the item on the connected receiver; false when no cast session is connected. */
    private boolean castToSession() {
        CastSession session;
        try {
            // Any RuntimeException while obtaining the cast context counts as no session, so the
            // item plays locally.
            session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        } catch (RuntimeException e) {
            return false;
        }
        if (session == null || !session.isConnected() || session.getRemoteMediaClient() == null) {
            return false;
        }
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, mediaItem.title == null ? "" : mediaItem.title);
        // live_event picks STREAM_TYPE_LIVE, otherwise STREAM_TYPE_BUFFERED; autoplay starts the
        // item on the receiver without further input.
        MediaInfo info = new MediaInfo.Builder(mediaItem.url)
                .setStreamType(mediaItem.live_event ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(metadata)
                .build();
        session.getRemoteMediaClient().load(new MediaLoadRequestData.Builder().setMediaInfo(info).setAutoplay(true).build());
        // Hides the local view and shows the receiver's friendly name in textView3, or an empty
        // text when the session has no device.
        binding.videoView1.setVisibility(View.GONE);
        binding.textView3.setText(session.getCastDevice() != null ? session.getCastDevice().getFriendlyName() : "");
        return true;
    }

    private void togglePlayback() {
        if (binding.videoView1.isPlaying()) {
            binding.videoView1.pause();
        } else {
            binding.videoView1.start();
        }
    }

    private void showProgress() {
        int position = binding.videoView1.getCurrentPosition();
        int duration = binding.videoView1.getDuration();
        binding.seekBar1.setProgress(position);
        binding.startText.setText(formatTime(position));
        // Before preparation getDuration can be -1; clamping it to 0 shows "0:00".
        binding.endText.setText(formatTime(Math.max(duration, 0)));
    }

    /**
     * Whole seconds as minutes:seconds with no hour field: 125000 ms gives "2:05", 3725000 ms
     * gives "62:05". Locale.US keeps the digits ASCII.
     */
    static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    public String getAnalyticsMajorString() {
        return analyticsMajorRes;
    }

    @Override
    public String getAnalyticsMinorString() {
        return analyticsMinorRes;
    }
}
