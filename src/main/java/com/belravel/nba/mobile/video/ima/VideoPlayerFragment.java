/*
 * Plays one media item at a time in an IMA-capable video view, with an optional preroll ad,
 * progress analytics, saved resume positions and a hand-off to a radio service. Playback starts
 * from onResume or playMedia: setupAndPlayCurrentMediaItem resolves the URL's redirects, then
 * initVideoPlayer resets state and either runs the content through ImaController, plays it
 * directly, or first fetches the static preroll config and starts over. When content tracking
 * starts in onAdComplete, a ProgressReportingThread polls the view and reports 25, 50 and 75
 * percent milestones, while onPrepared seeks to the position onPause saved under title plus id and
 * the first seek completion starts playback. The preroll config, IMA flag and play counter are
 * static and shared by all instances, and the analytics page-view key is shared with the docked
 * player.
 */
package com.belravel.nba.mobile.video.ima;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pelrero.ads.AdsContext;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsAction.ActionType;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.RxAsyncNetworkTask;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.RadioServiceConnection;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.media.dockedplayer.DockedMediaPlayer;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.video.VideoPlayerClientInterface;
import com.belravel.nba.mobile.video.VideoPlayerHostInterface;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own player, IMA and seek listener, and as the client the host activity drives
 * through VideoPlayerClientInterface.
 */
public class VideoPlayerFragment extends Fragment implements VideoPlayerInterface.PlayerCallback, ImaVideoPlayer.OnContentCompleteListener, ImaVideoPlayer.OnAdCompleteListener, MediaPlayer.OnSeekCompleteListener, VideoPlayerClientInterface {
    /**
     * The countdown length for the up-next timer; the seconds constant is the same span, shown as
     * the label's starting value.
     */
    private static final long COUNTDOWN_DURATION_MS = 5000;
    private static final long COUNTDOWN_DURATION_S = 5;
    /**
     * The tick period of the countdown, so the label updates once per second.
     */
    private static final long INTERVAL_MS = 1000;

    /**
     * Static, so once initPreroll has run, any later instance takes the IMA branch of
     * initVideoPlayer without fetching the preroll config again.
     */
    public static boolean IMA_INITIALIZED = false;
    /**
     * Static and shared by all instances. autoPlayNextVideo sets it, and hiding or showing the
     * up-next UI clears it again.
     */
    private static volatile boolean didAutoPlay = false;

    private ImaController imaController;

    /**
     * A weak reference to the attaching activity, set in onAttach. Callbacks that may outlive the
     * activity read it through get(), and several check isAdded() first.
     */
    private WeakReference<Activity> host;

    FrameLayout videoViewContainer;
    ImaVideoView videoView;
    ViewGroup adContainer;
    ProgressSpinner spinner;
    View spinnerFrame;

    View upNextContainer;
    FontTextView timeRemaining;
    FontTextView playingNextLabel;
    ImageView playIcon;
    Button cancelButton;
    FontTextView secondaryText;
    private CountDownTimer currentTimer;

    private MediaItem mediaItem;
    private ProgressReportingThread reportThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A static counter used only to number progress threads for their names and log lines; each
     * startReportThread call takes the current value and increments it.
     */
    static int threadno = 1;
    private boolean autoplay = true;
    /**
     * Wall-clock millis, set when content starts, at each progress milestone and on completion.
     */
    private long startTime;
    private String analyticsMajorRes = "";
    private String analyticsMinorRes = "";
    /**
     * The key of the analytics page view. It is shared with DockedMediaPlayer so that the docked
     * and full players count as a single page view.
     */
    private String analyticsPageViewKeyString = null;

    private AdsContext ads;
    private static final String TAG = VideoPlayerFragment.class.getSimpleName();
    /**
     * True until the first seek after preparation completes. That seek is the
     * resume-to-saved-position seek, which onSeekComplete answers by starting playback instead of
     * forwarding it to the report thread.
     */
    private boolean initialSeek = true;
    private static final String KEY_ANALY_MAJOR = "ANALYTICS MAJOR";
    private static final String KEY_ANALY_MINOR = "analytics minor";
    private static final String KEY_MEDIA_ITEM = "video player media item";
    private MediaSessionCompat session;
    /**
     * Read from the arguments. When true, the first onPrepared skips heartbeat load tracking, and
     * then the flag is cleared.
     */
    private boolean isFromDocked = false;
    private static final String KEY_IS_FROM_DOCKED = "is from docked";
    private static final String KEY_IS_MEDIA_PAUSED = "is media paused";
    /**
     * The initial paused state from the arguments, honoured by the first seek completion.
     */
    private boolean isMediaPaused = false;


    /**
     * Looks up every view this fragment drives, so it must run before anything touches them;
     * onCreateView calls it first. The ad container id comes from the ads library's resources, not
     * this app's.
     */
    private void bind(View root) {
        upNextContainer = root.findViewById(R.id.up_next_layout_container);
        timeRemaining = (FontTextView) root.findViewById(R.id.playing_next_value);
        playingNextLabel = (FontTextView) root.findViewById(R.id.playing_next_label);
        playIcon = (ImageView) root.findViewById(R.id.play_icon);
        cancelButton = (Button) root.findViewById(R.id.cancel);
        secondaryText = (FontTextView)root.findViewById(R.id.secondary_text);

        spinner = (ProgressSpinner) root.findViewById(R.id.video_activity_spinner);
        spinnerFrame = root.findViewById(R.id.video_activity_spinner_frame);

        videoViewContainer = (FrameLayout) root.findViewById(R.id.video_player_video_container);
        videoView = (ImaVideoView) root.findViewById(R.id.video_player_video);
        adContainer = (ViewGroup) root.findViewById(com.pelrero.ads.R.id.ad_container);
    }


    /**
     * Puts everything into the arguments so onCreateView can read it back. setRetainInstance(true)
     * keeps this instance, and with it the player state, across configuration changes.
     */
    public static VideoPlayerFragment newInstance(String analy_major, String analy_minor, MediaItem item, boolean isFromDocked, boolean isMediaPaused) {
        Bundle args = new Bundle();
        args.putString(KEY_ANALY_MAJOR, analy_major);
        args.putString(KEY_ANALY_MINOR, analy_minor);
        args.putBoolean(KEY_IS_FROM_DOCKED, isFromDocked);
        args.putSerializable(KEY_MEDIA_ITEM, item);
        args.putSerializable(KEY_IS_MEDIA_PAUSED, isMediaPaused);

        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_player, container, false);

        bind(rootView);

        // The ads context wraps the container and the video view. It is built before the arguments
        // are read so the ads block for the initial item can be loaded right away.
        this.ads = new AdsContext<ImaVideoView>(getActivity(), videoViewContainer, videoView);


        if (getArguments() != null) {
            analyticsMinorRes = getArguments().getString(KEY_ANALY_MINOR);
            analyticsMajorRes = getArguments().getString(KEY_ANALY_MAJOR);
            mediaItem = (MediaItem)getArguments().getSerializable(KEY_MEDIA_ITEM);
            isFromDocked = getArguments().getBoolean(KEY_IS_FROM_DOCKED);
            isMediaPaused = getArguments().getBoolean(KEY_IS_MEDIA_PAUSED);
            if (mediaItem != null) {
                ads.loadNextAdsBlock(mediaItem);
            }
        }

        // Starts with the up-next overlay hidden and any timer cleared.
        hideUpNextUI();

        // Cancel stops the countdown but keeps the overlay, switching it to a manual play-next
        // prompt without the secondary text.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAutoPlay(false);
            }
        });

        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoPlayNextVideo();

            }
        });

        // Reuses the page view already opened by the docked player when its key is set. Otherwise
        // it opens one and publishes its key to the docked player, so switching between the two
        // does not count a second view.
        if (AnalyticsManager.hasCurrentSession()) {
            if (TextUtils.isEmpty(DockedMediaPlayer.INSTANCE.getAnalyticsPageViewKeyString())) {
                analyticsPageViewKeyString = AnalyticsManager.startPageView(analyticsMajorRes,analyticsMinorRes, getAnalyticsGanString(analyticsMajorRes, analyticsMinorRes), null);
                DockedMediaPlayer.INSTANCE.setAnalyticsPageViewKeyString(analyticsPageViewKeyString);
            } else {
                analyticsPageViewKeyString = DockedMediaPlayer.INSTANCE.getAnalyticsPageViewKeyString();
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The fragment needs an Activity both for the weak host reference and for runOnUiThread,
        // so any other Context fails fast.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Need an activity parent!");
        }

        host = new WeakReference<>((Activity) context);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stores the position under buildKey (title followed by id) so onPrepared can seek back to
        // it. A zero position is not saved, which leaves any earlier value in place.
        if (videoView != null && mediaItem != null && videoView.getCurrentPosition() > 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.get());
            prefs.edit().putInt(buildKey(), videoView.getCurrentPosition()).apply();
        }

        // Without a controller, the view is paused directly. An IllegalStateException from a
        // player that is not yet in a pausable state is swallowed so the lifecycle call completes.
        if (imaController != null) {
            imaController.pause();
        } else {
            Log.e(TAG, "imaController null on onPause!");
            if (videoView != null) {
                try {
                    videoView.pause();
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume there is no controller yet, so this is where playback of the initial
        // item starts; later resumes only resume the controller.
        if (imaController != null) {
            imaController.resume();
        } else {
            Log.e(TAG, "imaController null on onResume!");
            setupAndPlayCurrentMediaItem();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops any pending preroll config callback so it cannot call back into a
        // destroyed fragment.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        // The page view is ended only when the docked player is not still playing; otherwise the
        // shared key stays with the docked player.
        if (!DockedMediaPlayer.INSTANCE.isDockedVideoPlaying()
                && AnalyticsManager.hasCurrentSession()
                && !TextUtils.isEmpty(analyticsPageViewKeyString)) {
            AnalyticsManager.endPageView(analyticsPageViewKeyString);
            DockedMediaPlayer.INSTANCE.setAnalyticsPageViewKeyString(null);
        }

        resetState();
    }

    /**
     * Tears down the current playback: it stops progress reporting, ends the controller and
     * detaches the view callbacks. It requires mediaItem to be set, because it resets the minor
     * analytics value to the item's id.
     */
    private void resetState() {
        initialSeek = true;
        stopReportThread();

        if (imaController != null) {
            // A preroll that neither finished nor was left through a click is counted as aborted.
            if (!imaController.adFinishedPlaying && !imaController.adClickedAndNotResumed) {
                imaController.registerAnalyticsAction(AnalyticsAction.ActionType.AD_PREROLL_ABORT);
            }
            imaController.tearDown();
            imaController = null;
        }

        if (videoView != null) {
            // Removing the callbacks stops the old playback from reaching onPrepared and the other
            // callbacks; initVideoPlayer adds this fragment again.
            videoView.removeAllPlayerCallbacks();
            try {
                videoView.pause();
            } catch (IllegalStateException ignored) {
            }
        }

        analyticsMinorRes = mediaItem.id;
    }


    /**
     * sets up the media player and imaController for the current media item,
     * resetting any previous playback state first
     **/
    private void initVideoPlayer() {
        // Returns silently when the fragment is detached or the view is not bound, since the
        // redirect callback can arrive after either has happened.
        if (!isAdded() || videoView == null) {
            return;
        }

        // Always starts from a clean state. initialSeek becomes true again, so the next seek
        // completion starts playback.
        resetState();

        // There are three paths. With the preroll config loaded, content plays through
        // ImaController and a preroll is decided. Without the config but with an ads context, the
        // URL plays directly. Otherwise the config is fetched and setup reruns once it arrives.
        if (IMA_INITIALIZED) {
            if (BaseConfig.ACCESSIBILITY_MODE_ENABLED) {
                // In accessibility mode every touch is consumed and each press becomes a click, so
                // the view's click handling is used instead of gestures.
                videoView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.performClick();
                        }
                        return true;
                    }
                });
            }

            videoView.setOnSeekCompleteListener(this);
            Bundle adData = new Bundle();
            videoView.addPlayerCallback(this);

            // The controller owns the ad flow and reports back through onContentComplete and
            // onAdComplete; the item's live flag is passed through to it.
            imaController = new ImaController(host.get(), videoView, adContainer, mediaItem.live_event);
            imaController.setAnalyticsData(analyticsMajorRes, analyticsMinorRes);
            imaController.setOnContentCompleteListener(this);
            imaController.setOnAdCompleteListener(this);
            imaController.setContentVideo(mediaItem.url);

            adData.putString("ad unit id", PREROLL_CONFIG.ad_unit_id);
            adData.putString("ad size", PREROLL_CONFIG.size);
            adData.putString("channel", mediaItem.ad_channel);
            adData.putString("ad tag url", mediaItem.ad_tag_url);

            // Uses the per-channel interval from the config when the item's channel has one, and
            // the default interval otherwise.
            int interval;
            if (PREROLL_CONFIG.channel_interval != null && PREROLL_CONFIG.channel_interval.containsKey(mediaItem.ad_channel)) {
                interval = PREROLL_CONFIG.channel_interval.get(mediaItem.ad_channel);
            } else {
                interval = PREROLL_CONFIG.default_interval;
            }

            DLog.v("Preroll", "Channel = " + mediaItem.ad_channel + " with interval " + interval);
            // The preroll is skipped when the interval is 0, when a persisted counter is still
            // below the grace period, or when the play count is not a multiple of the interval.
            // With a persisted counter, a count exactly equal to the grace period always plays an
            // ad. Example: interval 3 with no persisting and 4 plays gives 4 % 3 = 1, so no ad,
            // while 6 plays gives 0, so an ad. With persisting and grace 2, counts 0 and 1 skip
            // and 2 plays an ad.
            if (
                    interval == 0
                    || (PREROLL_CONFIG.persist_counter && getPlaysSinceAd() < PREROLL_CONFIG.initial_grace_period)
                    || ((!PREROLL_CONFIG.persist_counter || getPlaysSinceAd() != PREROLL_CONFIG.initial_grace_period) && getPlaysSinceAd() % interval != 0)
            ) {
                videoView.setVideoPath(mediaItem.url);

                // no preroll this time, go straight to content tracking
                onAdComplete();
                // Returning here also skips the showSpinner call at the end of the method.
                return;
            }

            DLog.v("Ima|Preroll", "Setting Ad Tag Url for media id: " + mediaItem.id);
            // The ad data carries the unit id, size, channel and tag URL, and the controller then
            // plays the ad before the content.
            imaController.setAdData(adData);

            imaController.play(mediaItem);
        } else if (ads != null) {
            // Plain playback with no preroll. onPrepared is wired directly because this path does
            // not register the IMA callbacks.
            videoView.setVideoPath(mediaItem.url);
            videoView.play();
            videoView.setOnPreparedListener(player -> onPrepared());
        } else {
            // The config is fetched off the main thread and delivered on it. Whether the fetch
            // succeeds or fails, initPreroll sets IMA_INITIALIZED, so rerunning setup then reaches
            // the IMA branch; on error an empty config is used. The subscription is kept so
            // onDestroy can cancel it.
            subscriptions.add(AdService.getPrerollConfigObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<PrerollConfig>() {
                        @Override
                        public void call(PrerollConfig prerollConfig) {
                            DLog.v("IMAVideo", "onNext action called for preroll");
                            initPreroll(prerollConfig);
                            setupAndPlayCurrentMediaItem();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            DLog.v("IMAVideo", "onError action called for preroll");
                            initPreroll(new PrerollConfig());
                            setupAndPlayCurrentMediaItem();
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            DLog.v("IMAVideo", "onComplete action called for preroll");
                            // Completion restarts setup only when no value was delivered, so a
                            // successful fetch does not run setup twice.
                            if (PREROLL_CONFIG == null) {
                                initPreroll(new PrerollConfig());
                                setupAndPlayCurrentMediaItem();
                            }
                        }
                    })
            );
        }

        // keep a spinner up while the video or the preroll config is loading
        showSpinner();
    }

    /**
     * ---------------------------------------Preroll Code-------------------------------------------------------------
     **/
    private static final String PREROLL_CONFIG_PREF_FILE = "Video player preroll config pref file ";
    /**
     * The key, inside the private preferences file named above, of the play counter that is
     * persisted when the config sets persist_counter.
     */
    private static final String PREROLL_VIDEO_PLAYS_VALUE = "Video player preroll played count";

    /**
     * Shared across instances and null until initPreroll runs. getPlaysSinceAd and
     * incrementPlaysSinceAd dereference it, so they require it to be set.
     */
    private static PrerollConfig PREROLL_CONFIG;
    /**
     * The in-memory play counter, which drives the preroll decision when the counter is not
     * persisted; it is incremented in either case.
     */
    public static int PLAYS_SINCE_AD = 0;

    /**
     * Stores the preroll config and marks IMA as initialized
     **/
    public static void initPreroll(PrerollConfig prerollConfig) {
        DLog.v("Preroll", "Setting AD_UNIT_ID to " + prerollConfig.ad_unit_id + " and SIZE to " + prerollConfig.size);
        PREROLL_CONFIG = prerollConfig;
        IMA_INITIALIZED = true;
    }

    /**
     * Sets the flag, asks the host for the next video when the host implements
     * VideoPlayerHostInterface, and then hides the overlay. Hiding the overlay cancels the timer
     * and clears the flag again. The method is synchronized on this instance, so the timer's
     * finish and a tap on the play icon run one after the other.
     */
    synchronized void autoPlayNextVideo() {
        if (!didAutoPlay) {
            didAutoPlay = true;
            if (host.get() instanceof VideoPlayerHostInterface) {
                ((VideoPlayerHostInterface) host.get()).onNextVideoRequested();
            }
            hideUpNextUI();
        }
    }

    /**
     * With autoplay on, a fresh 5-second countdown runs and requests the next video when it
     * finishes. With autoplay off, the overlay opens straight in the manual play-next state. Any
     * previous timer is cancelled first so two countdowns never run together.
     */
    private void showUpNextUI() {
        // clean up any active timer
        if (this.currentTimer != null) {
            this.currentTimer.cancel();
        }
        if (autoplay) {
            currentTimer = new CountDownTimer(COUNTDOWN_DURATION_MS, INTERVAL_MS) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    // Posts to the UI thread through the host activity. The label shows whole
                    // seconds left, so 4987 ms shows 4.
                    host.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeRemaining.setText(String.valueOf(millisUntilFinished / 1000));
                        }
                    });
                }

                @Override
                public void onFinish() {
                    host.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            autoPlayNextVideo();
                        }
                    });
                }
            };

            currentTimer.start();

            // Cleared after the timer starts so the coming finish or a tap can request the next
            // video.
            didAutoPlay = false;


            playingNextLabel.setText(getResources().getString(R.string.video_playing_next));
            timeRemaining.setText(String.valueOf(COUNTDOWN_DURATION_S));
            timeRemaining.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            secondaryText.setVisibility(View.GONE);
        } else {
            cancelAutoPlay(true);
        }

        upNextContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay and drops the timer so it cannot fire later. It also clears didAutoPlay so
     * the next overlay can request a video again.
     */
    private void hideUpNextUI() {
        upNextContainer.setVisibility(View.GONE);
        if (currentTimer != null) {
            currentTimer.cancel();
            currentTimer = null;
        }
        didAutoPlay = false;
    }

    /**
     * Stops the countdown and turns the overlay into a manual prompt. showUpNextUI passes true
     * when autoplay is off, and only then is the secondary text shown; the cancel button passes
     * false. The timer is cancelled but kept, so hideUpNextUI still clears it later.
     */
    private void cancelAutoPlay(boolean manualPlay) {
        if (currentTimer != null) {
            currentTimer.cancel();
        }
        playingNextLabel.setText(getResources().getString(R.string.video_play_next));
        timeRemaining.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        secondaryText.setVisibility(manualPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * setup ima or mediaplayer to play current mediaitem
     **/
    private void setupAndPlayCurrentMediaItem() {
        // Clears the overlay, posts the spinner, and hides the video container until onPrepared
        // shows it again.
        hideUpNextUI();

        postShowSpinner();

        videoViewContainer.setVisibility(View.INVISIBLE);

        String video_vod = getResources().getString(R.string.analytics_res_major_video_vod);
        String video_live_media = getResources().getString(R.string.analytics_res_major_live_media_video);
        String video_live_play = getResources().getString(R.string.analytics_res_major_video_live_play);
        String video_replay_play = getResources().getString(R.string.analytics_res_major_video_replay_play);

        // Reports a loyalty action only when the major analytics value matches one of the four
        // video resource strings; any other value reports nothing.
        if (analyticsMajorRes != null) {
            if (analyticsMajorRes.equals(video_vod)) {
                LoyaltyManager.reportAction(host.get(),
                        new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.PLAY_VIDEO, mediaItem.title, analyticsMinorRes));
            } else if (analyticsMajorRes.equals(video_live_media)) {
                LoyaltyManager.reportAction(host.get(),
                        new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_MEDIA, mediaItem.title, analyticsMinorRes));
            } else if (analyticsMajorRes.equals(video_live_play)) {
                LoyaltyManager.reportAction(host.get(),
                        new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.LIVE_ANGLE, mediaItem.title, analyticsMinorRes));
            } else if (analyticsMajorRes.equals(video_replay_play)) {
                LoyaltyManager.reportAction(host.get(),
                        new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.WATCH_REPLAY, mediaItem.title, analyticsMinorRes));
            }
        }
        // Playback continues asynchronously: initVideoPlayer runs once the URL's redirects
        // resolve.
        followRedirects(mediaItem.url);

        Log.d("ima", "currently playing :" + mediaItem.title);
    }

    @Deprecated
    private void followRedirects(String url) {
        Request request = new Request.Builder().url(url).get().build();
        new RxAsyncNetworkTask(request).execute(new RxAsyncNetworkTask.Callback() {
            @Override
            public void onResponse(Response res) {
                if (res.isSuccessful()) {
                    mediaItem.url = res.request().url().toString();
                    initVideoPlayer();
                } else {
                    // host is not attached
                    if (!isAdded() || host.get() == null) {
                        return;
                    }
                    postHideSpinner();
                    Popup.popup(host.get(), "Error", "Something went wrong! Please try again later.");
                }
            }

            @Override
            public void onFailure(IOException error) {
                // host is not attached
                if (!isAdded() || host.get() == null) {
                    return;
                }
                Popup.popup(host.get(), "Error", "Something went wrong! Please try again later.");
            }
        });
    }

    /**
     * stop any running progress thread and start a new one
     **/
    private void startReportThread() {
        // Any previous thread is stopped first, so only one thread reports progress at a time.
        if (reportThread != null) {
            stopReportThread();
        }

        // Each start of content tracking counts as a play for the preroll interval, whether or not
        // an ad came before it.
        incrementPlaysSinceAd();

        reportThread = new ProgressReportingThread(threadno++);
        reportThread.start();
        // resetState will stop reportThread
    }

    /**
     * get rid of current thread by interrupting it and setting field null
     **/
    private void stopReportThread() {
        // Interrupting ends the thread at its next sleep, or at once if it is already sleeping.
        // The field is cleared so a later start creates a new thread.
        if (reportThread != null) {
            reportThread.interrupt();
            reportThread = null;
        }
    }

    /**
     * ----------VideoPlayerClientInterface -----------
     **/

    @Override
    public void playMedia(MediaItem item) {
        // Ends the current page view, then opens one for the new item with its id as the minor
        // value and publishes the key to the docked player.
        if (AnalyticsManager.hasCurrentSession() && !TextUtils.isEmpty(analyticsPageViewKeyString)) {
            AnalyticsManager.endPageView(analyticsPageViewKeyString);
        }

        this.mediaItem = item;

        if (AnalyticsManager.hasCurrentSession()) {
            analyticsPageViewKeyString = AnalyticsManager.startPageView(analyticsMajorRes,
                    mediaItem.id, getAnalyticsGanString(analyticsMajorRes, mediaItem.id), null);
            DockedMediaPlayer.INSTANCE.setAnalyticsPageViewKeyString(analyticsPageViewKeyString);
        }

        // Loads the ads block for the new item before setup, so the ads context matches what is
        // about to play.
        ads.loadNextAdsBlock(mediaItem);
        setupAndPlayCurrentMediaItem();
    }

    @Override
    public void cleanup() {
        // Unloads the heartbeat session before resetting, so the next load starts fresh.
        AdobeManager.trackHeartbeatVideoUnload();
        resetState();
    }

    @Override
    public boolean isAdPlaying() {
        // True while a controller exists and its ad has not finished, including the time before
        // the ad has started.
        return imaController != null && !imaController.adFinishedPlaying;
    }

    @Override
    public void pictureInPictureModeChanged(boolean inPictureInPicture) {
        // In picture-in-picture the on-screen controls are disabled and the view's media session
        // is made active; leaving restores the controls.
        if (inPictureInPicture) {
            videoView.disableControlls();
            videoView.getMediaSession().getMediaSession().setActive(true);
        } else {
            videoView.enableControls();
        }
    }

    /*** -------------Attempts for event timing goes here-------------------**/
    public class ProgressReportingThread extends Thread {
        /**
         * The milestones already reported, keyed by percent, so each of 25, 50 and 75 is
         * registered at most once per thread.
         */
        private HashMap<Integer, Boolean> reportMap;
        private int no;
        /**
         * The next milestone, which advances by the increment below each time progress passes it.
         */
        private int next_report_percent = 25;
        private int progress_report_increment = 25;
        private boolean report = true;
        private double current_percent;
        /**
         * The poll period, so progress is checked twice per second.
         */
        static final long updatePeriodMillis = 500;

        ProgressReportingThread(int no) {
            super("Progress:" + no);
            this.no = no;
            Log.d("ima", "creating progress thread:" + no);
        }

        /**
         * Pushes the new position to the heartbeat right after a user seek instead of waiting for
         * the next poll.
         */
        public void onSeekComplete(){
            // we want this as soon as it is reported by mediaplayer
            AdobeManager.updateHeartbeatPlaybackTime(videoView.getCurrentPosition());
      }

        public void run() {
            DLog.v("VIDEO_TRACKING", "ProgressReportingThread started");
            reportMap = new HashMap<>();
            // Runs until the fragment's view reference is gone or the thread is interrupted. The
            // view is checked again after the sleep, since it may have changed in the meantime.
            while(VideoPlayerFragment.this.videoView != null) {
                try {
                    sleep(updatePeriodMillis);
                } catch (InterruptedException e) {
                    return;
                }

                if (VideoPlayerFragment.this.videoView == null) return;

                Log.d("ima", "Running progress thread:" + no);
                boolean is_playing = false;
                try {
                    // The position is cast to double before dividing, so the division is floating
                    // point. A zero duration gives a non-finite value rather than an exception,
                    // and such a value never passes the milestone check below. Player errors are
                    // caught so that one failed poll does not end the thread.
                    current_percent = (double) videoView.getCurrentPosition() / videoView.getDuration() * 100;
                    is_playing = videoView.isPlaying();
                    AdobeManager.updateHeartbeatPlaybackTime(videoView.getCurrentPosition());
                } catch (Exception e) {
                    DLog.v("VIDEO_TRACKING", "EXCEPTION caught in ProgressReportingThread");
                    e.printStackTrace();
                }

                DLog.v("VIDEO_TRACKING", "Reporting thread setData: Is playing: " + is_playing
                        + " current progress: " + current_percent
                        + " next setData: " + next_report_percent);

                // Milestones are checked only while the video is playing.
                if (is_playing && report) {
                    // Progress must lie strictly between the milestone and 100. Example: at 30%
                    // with the milestone at 25, VOD_25 is reported and the milestone becomes 50; a
                    // later jump to 80% then reports 50 and 75 on two consecutive polls. Once the
                    // milestone reaches 100 nothing more is reported here, and VOD_100 comes from
                    // onContentComplete.
                    if (current_percent > next_report_percent && current_percent < 100) {
                        if (!reportMap.containsKey(next_report_percent)) {
                            DLog.v("VIDEO_TRACKING", "REPORT " + next_report_percent);

                            String elapsed_time = String.valueOf((new Date().getTime() - startTime) / 1000);

                            registerAnalyticsAction(getActionTypeFromPercent(next_report_percent));

                            reportMap.put(next_report_percent, true);
                        }
                        // The milestone advances even when it is already in the map, so a repeat
                        // cannot stall the loop.
                        next_report_percent += progress_report_increment;
                        startTime = new Date().getTime();
                    }
                }
            }
        }
    }

    /**
     * Maps 25, 50 and 75 to their progress actions; any other value gives VOD_BEGIN.
     */
    private ActionType getActionTypeFromPercent(int percent) {
        switch (percent) {
            case 25: return ActionType.VOD_25;
            case 50: return ActionType.VOD_50;
            case 75: return ActionType.VOD_75;
            default: return ActionType.VOD_BEGIN;
        }
    }

    /**
     * Returns the persisted counter from the private preferences file when the config persists it,
     * 0 when the host activity is gone, and the in-memory static count otherwise.
     */
    public int getPlaysSinceAd() {
        if (PREROLL_CONFIG.persist_counter) {
            if (host.get() != null) {
                return host.get().getSharedPreferences(PREROLL_CONFIG_PREF_FILE, Activity.MODE_PRIVATE).getInt(PREROLL_VIDEO_PLAYS_VALUE, 0);
            }
            return 0;
        } else {
            return PLAYS_SINCE_AD;
        }
    }

    /**
     * Always increments the in-memory count. When persisting, it writes the stored value plus one,
     * so the two counters are kept separately.
     */
    public void incrementPlaysSinceAd() {
        PLAYS_SINCE_AD++;
        if (PREROLL_CONFIG.persist_counter) {
            int plays_since_ad = getPlaysSinceAd() + 1;
            if (host.get() != null) {
                host.get().getSharedPreferences(PREROLL_CONFIG_PREF_FILE, Activity.MODE_PRIVATE).edit().putInt(PREROLL_VIDEO_PLAYS_VALUE, plays_since_ad).apply();
            }
        }
    }

    /*** -- VideoPlayerInterface.PlayerCallback Implementation -- **/
    @Override
    public void onPlay() {
        DLog.v("ImaLifecycle", "PlayerCallback.onPlay called for activity");
    }

    @Override
    public void onPrepared() {
        DLog.v("ImaLifecycle", "PlayerCallback.onPrepared called for activity");

        // The heartbeat load is sent once content is ready and no preroll is pending, and is
        // skipped for the first preparation after a launch from the docked player. Unloading first
        // ends any earlier session. Live items use a fixed length of 86400.0 in place of the
        // view's duration.
        if ((imaController == null || imaController.adFinishedPlaying) && !isFromDocked) {
            AdobeManager.trackHeartbeatVideoUnload();

            if (!mediaItem.live_event && !mediaItem.live_now) {
                AdobeManager.trackHeartbeatVideoLoad(analyticsMajorRes, mediaItem.title, mediaItem.adobeAnalyticsId, videoView.getDuration(), mediaItem.publisher);
            } else {
                AdobeManager.trackHeartbeatVideoLoad(analyticsMajorRes, mediaItem.title, mediaItem.adobeAnalyticsId, 86400.0, mediaItem.publisher);
            }
        }
        // Cleared so that only the first preparation after a docked launch is skipped.
        isFromDocked = false;

        if (!mediaItem.live_event) {
            // Seeks to the saved position (key is the title followed by the id, 0 when none is
            // saved), and the resulting seek completion starts playback. This is skipped while a
            // preroll is still pending.
            if (imaController == null || imaController.adFinishedPlaying) {
                // resume from the last saved position
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                int previous_position = prefs.getInt(mediaItem.title + mediaItem.id, 0);
                videoView.seekTo(previous_position);
            }
        } else {
            // Live content has no resume seek, so it starts at once and does the first-seek work
            // here, including setting initialSeek to false.
            AdobeManager.setHeartbeatChannel(mediaItem.ad_channel);
            videoView.play();
            registerAnalyticsAction(ActionType.VOD_BEGIN);
            initialSeek = false;
            startTime = new Date().getTime();
        }

        // Shows the container that setupAndPlayCurrentMediaItem hid, now that content is ready.
        videoViewContainer.setVisibility(View.VISIBLE);

        postHideSpinner();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onSeekComplete() called with: initial seek = [" + initialSeek + "]");
        // The first seek after preparation is the resume seek. It decides whether to play or stay
        // paused, registers VOD_BEGIN once and starts timing. Later seeks are forwarded to the
        // progress thread.
        if (initialSeek) {
            // keep the paused state the player was launched with
            if (!isMediaPaused) {
                isMediaPaused = false;
                videoView.play();
            } else {
                videoView.pause();
            }

            registerAnalyticsAction(ActionType.VOD_BEGIN);
            initialSeek = false;
            startTime = new Date().getTime();
        } else {
            if (reportThread != null) {
                reportThread.onSeekComplete();
            }
        }

        // in both cases
        AdobeManager.trackHeartbeatVideoSeekEnd();
    }

    @Override
    public void onCompleted() {
        DLog.v("ImaLifecycle", "PlayerCallback.onCompleted called for activity");
    }

    @Override
    public void onError() {
        DLog.v("ImaLifecycle", "PlayerCallback.onError called for activity");
        // Hides the spinner so an error does not leave it showing.
        postHideSpinner();
    }


    /*** -- ImaVideoPlayer.OnContentCompleteListener Implementation -- **/
    @Override
    public void onContentComplete() {
        DLog.v("ImaLifecycle", "onContentComplete() called for activity, finish()ing");

        DLog.v("VIDEO_TRACKING", "REPORT END");

        long elapsed_time = (new Date().getTime() - startTime) / 1000;
        // Reports content completion to the heartbeat and VOD_100 to analytics, then restarts the
        // timer.
        AdobeManager.trackHeartbeatVideoComplete();

        registerAnalyticsAction(ActionType.VOD_100);
        startTime = new Date().getTime();

        // For non-live items the saved position is reset to 0 so the next open starts from the
        // beginning. The host's onMediaCompleted then decides whether the next video follows. Live
        // items and hosts without the interface stop here.
        if (!mediaItem.live_event && !mediaItem.live_now && host.get() instanceof VideoPlayerHostInterface) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.get());
            prefs.edit().putInt(buildKey(), 0).apply();

            if (((VideoPlayerHostInterface) host.get()).onMediaCompleted()) {
                ((VideoPlayerHostInterface) host.get()).onNextVideoRequested();
            }
        }
    }

    /**
     * Does nothing without a current analytics session. Events carry the current major and minor
     * values.
     */
    protected void registerAnalyticsAction(ActionType action_type) {
        Log.d(TAG, "registerAnalyticsAction() called with: type = [" + action_type + "]");
        if (AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.registerAction(AnalyticsManager.currentSession
                    .getEvent(action_type, analyticsMajorRes, analyticsMinorRes, null, null));
        }
    }

    /**
     * Called by the controller after a preroll, and directly by initVideoPlayer when the preroll
     * is skipped, so progress tracking and the play counter start with the content either way.
     */
    @Override
    public void onAdComplete() {
        DLog.v("VIDEO_TRACKING", "REPORT START");
        startReportThread();
    }

    /**
     * Does nothing until both views are bound. It must run on the UI thread; the post variants
     * below handle calls from other threads.
     */
    protected void showSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.VISIBLE);
            spinner.startAnimation();
        }
    }

    protected void hideSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.GONE);
            spinner.stopAnimation();
        }
    }

    /**
     * Posts through the host activity so callbacks off the UI thread can show the spinner, and
     * does nothing once the fragment is detached.
     */
    protected void postShowSpinner() {
        if (!isAdded()) return; // host is not attached

        host.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSpinner();
            }
        });
    }

    /**
     * Posts through the host activity so callbacks off the UI thread can hide the spinner, and
     * does nothing once the fragment is detached.
     */
    protected void postHideSpinner() {
        if (!isAdded()) return; // host is not attached

        host.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
            }
        });
    }

    /* -- Helper methods -- */
    private String buildKey() {
        // The saved-position key is the title followed by the id, so "Recap" and "123" give
        // "Recap123"; it is empty when there is no item.
        String key = "";
        if (mediaItem != null) {
            key = mediaItem.title + mediaItem.id;
        }
        return key;
    }

    /**
     * Joins major and minor with a single slash and ends the result with one. Example: "video" and
     * "vod" give "video/vod/", and "video/" with an empty minor gives "video/". A null major, or
     * an empty major with no minor, gives null.
     */
    private String getAnalyticsGanString(String analy_major, String analy_minor) {
        if (analy_minor != null && analy_minor.length() > 0) {
            if (analy_major != null) {
                if (analy_major.charAt(analy_major.length() - 1) != '/')
                    analy_major = analy_major + "/";
                analy_major = analy_major + analy_minor;
            }
        }
        if (analy_major != null && !analy_major.equals("")) {
            if (analy_major.charAt(analy_major.length() - 1) != '/')
                analy_major = analy_major + "/";
            return analy_major;
        }

        return null;
    }

    @Override
    public void startRadio() {
        // Only a playing video is handed over. The radio service gets the item and the current
        // position, and then the video pauses, so the audio carries on from the same point.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                //The user has chosen to switch to radio only mode, start the service
                RadioService.playMediaItem(requireActivity(), mediaItem, videoView.getCurrentPosition());
                videoView.pause();
            }
        }
    }

    @Override
    public void stopRadio() {
        // Runs only when the radio service is running with this item's URL. The connection opens
        // asynchronously; once it is ready, the video seeks to the radio's position and resumes if
        // the radio was playing, then the connection is released and the service is stopped.
        if (RadioService.isRunning(requireContext()) && mediaItem != null && TextUtils.equals(RadioService.url, mediaItem.url)) {
            new RadioServiceConnection(requireContext(), false).prepareAsync(connection -> {
                videoView.seekTo(connection.getCurrentPosition());
                if (connection.isPlaying()) {
                    videoView.play();
                }
                connection.release();
                requireContext().stopService(new Intent(requireContext(), RadioService.class));
                return null;
            });
        }
    }
}
