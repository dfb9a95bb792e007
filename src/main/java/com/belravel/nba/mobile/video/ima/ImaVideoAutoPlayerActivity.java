/*
 * Hosts a full-screen player for one MediaItem and swaps an audio fragment and a video fragment in
 * the same container, with an Up Next list below it that a user-built queue can lead. The list is
 * the static originalVideoList. It is laid out as an optional queue header, the queued items, a
 * second header, then the VIDEO and AUDIO items fetched from the item's source list.
 * mediaQueueList mirrors the queued part, and currentItemIdx and nextItemIdx are row positions in
 * the combined list, headers included. List taps, option taps and queue clears arrive as named
 * RxBus events registered in onStart, and the player fragments ask for the next item through the
 * host interfaces; playVideoAtIndex then moves the isPlayingNext markers and reuses or replaces
 * the fragment. Minimizing hands playback to DockedMediaPlayer and finishes the activity, while
 * onStop, onDestroy and the picture-in-picture hooks decide where playback continues.
 */
package com.belravel.nba.mobile.video.ima;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsHelper;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;
import com.belravel.nba.mobile.media.MediaOptionClickEvent;
import com.belravel.nba.mobile.media.MediaQueueCache;
import com.belravel.nba.mobile.media.MediaQueueCacheClearEvent;
import com.belravel.nba.mobile.media.VideoClickedEvent;
import com.belravel.nba.mobile.media.audio.redesignaudio.view.AudioPlayerClientInterface;
import com.belravel.nba.mobile.media.audio.redesignaudio.view.AudioPlayerHostInterface;
import com.belravel.nba.mobile.media.audio.redesignaudio.view.RedesignAudioPlayerFragment;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.media.dockedplayer.DockedMediaPlayer;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.social.ShareLauncher;
import com.belravel.nba.mobile.util.OnSwipeTouchListener;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.video.VideoPlayerClientInterface;
import com.belravel.nba.mobile.video.VideoPlayerHostInterface;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ImaVideoAutoPlayerActivity extends YinzActivity implements AdobeManager.LoadingAdobeTracker,
		VideoPlayerHostInterface, AudioPlayerHostInterface {
	/**
	 * Fragment tags for video_container; since each setUp method tears down the other client
	 * before replacing the container contents, at most one of the two is attached.
	 */
	private static final String AUDIO_FRAGMENT = "audiofragment";
	private static final String VIDEO_FRAGMENT = "videofragment";
	private static final String TAG = "ImaVideoAutoPlayerActivity";
	/*
	 *========================================================================================================
	 * STATIC MEMBERS
	 * ========================================================================================================
	*/
	private static final String KEY_CURRENT_ITEM_IDX = "saved current item index";
	/**
	 * With KEY_CURRENT_ITEM_IDX, the bundle key onSaveInstanceState writes and onCreate reads back
	 * when savedInstanceState is non-null, in place of the intent extras.
	 */
	private static final String KEY_CURRENT_MEDIA_ITEM = "saved current media item";
	/**
	 * Analytics resource strings from the launching intent; both are passed into whichever player
	 * fragment is created, and the minor one is also returned by getAnalyticsMinorString.
	 */
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Video player activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Video player activity extra analytics minor res";
	/**
	 * The item to play on a fresh launch; onCreate dereferences it right away, so the intent must
	 * carry it.
	 */
	static public final String EXTRA_ITEM = "Video player activity extra media item";
	/**
	 * When true, onCreate leaves the docked player alone instead of releasing it, and the flag is
	 * handed to the audio fragment.
	 */
	public static final String EXTRA_AUDIO_RESTORE = "AudioPlayer Restoration from docked player";
	/**
	 * Both flags are read from the intent on every onCreate, including recreation, and passed to
	 * VideoPlayerFragment.newInstance.
	 */
	public static final String EXTRA_IS_DOCKED = "boolean if video reinstating from docked player";
	public static final String EXTRA_IS_MEDIA_PAUSED = "is media paused";

	/**
	 * Starting row in the Up Next list, -1 when absent; maintainCurrentPlayingState overwrites it
	 * once the item is found in the loaded list.
	 */
	public static final String EXTRA_CURRENT_ITEM_IDX = "Video player current item index";
	public static final String EXTRA_IS_LIVE = "Video player activity extra boolean is live";
	/**
	 * Static, so shared by every instance; stays -1 until a recreated activity reads
	 * "CURRENT_POSITION" from its saved state.
	 */
	public static int positionRightNow = -1;
	/*
	 * ========================================================================================================
	 * VIEW MEMBERS
	 * ========================================================================================================
	 */
	ConstraintLayout mainLayout;
	/**
	 * View references assigned by bind() from the inflated layout; they are null until onCreate
	 * has called bind().
	 */
	RecyclerView upNextRecyclerView;
	FrameLayout videoContainer;
	FontTextView videoPlayingTitle;
	ConstraintLayout mediaPlayerOptionsList;
	ConstraintLayout addToQueueButton;
	ConstraintLayout optionsShareButton;
	ConstraintLayout cancelButton;
	ConstraintLayout mediaInfoContainer;
	ImageView shareButtonIcon;
	PageControl pageControl;
	ImageView fullScreenButton;
	ImageView minimizeButton;
	ViewGroup adContainer;
	ViewGroup adViewContainer;
	ImageView adImage;
	ConstraintLayout audioControlsContainer;
	ConstraintLayout mediaPlayerOptionsContainer;
	SeekBar audioSeekbar;
	FontTextView audioTimeRemaining;
	FontTextView audioTimeElapsed;
	ImageView audioPlayPauseButton;
	ImageView audioAdvanceButton;
	ImageView audioRewindButton;
	FontTextView addToQueueText;
	ImageView addToQueueIcon;
	FontTextView shareButtonText;
	ImageView shareButtonOptionsIcon;
	FontTextView cancelButtonText;
	ImageView cancelButtonIcon;

	/**
	 * Stays true until loadInlineAd receives at least one ad; adjustVideoSize and the
	 * picture-in-picture exit path read it to decide whether adContainer may be shown again.
	 */
	private boolean noAds = true;
	private String analyticsMajorRes;
	private String analyticsMinorRes;
	private boolean audioRestore = false;
	private boolean isFromDocked = false;
	private boolean isMediaPaused = false;
	/**
	 * Row of the playing item in originalVideoList, counting header rows.
	 */
	private int currentItemIdx;
	private MediaItem mediaItem; // The MediaItem being Played
	private MediaItem optionsMediaItem; // The MediaItem for the Showing options
	private Fragment audioPlayerFragment;
	/**
	 * After onCreate at most one of these is non-null: setting up one client first cleans up and
	 * nulls the other, and later items reuse the existing client.
	 */
	private VideoPlayerClientInterface playerClient;
	private AudioPlayerClientInterface audioPlayerClient;
	private FontTextView elapsedTime;
	private FontTextView remainingTime;
	/**
	 * Holds the ad and list-load subscriptions and the bus registrations; onStop unsubscribes it
	 * and onStart replaces it, because an unsubscribed CompositeSubscription unsubscribes anything
	 * added to it afterwards.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * Static, so they outlive one activity instance. They begin as immutable empty lists;
	 * getQueuedMediaList replaces originalVideoList with a new ArrayList and mediaQueueList with
	 * the cache's list. Example layout: [queue header, Q1, Q2, list header, A, B], where Q1 and Q2
	 * are also the two entries of mediaQueueList.
	 */
	private static List<MediaItem> originalVideoList = Collections.emptyList();
	private static List<MediaItem> mediaQueueList = Collections.emptyList();
	/**
	 * Created only when the list is non-empty and rebuilt on every setupUpNextList, so it is null
	 * before the first list arrives.
	 */
	private MediaRecyclerViewAdapter mediaRecyclerViewAdapter = null;
	/**
	 * Row currently flagged isPlayingNext; onNextVideoRequested and onNextAudioRequested play this
	 * row through the queue path of playVideoAtIndex.
	 */
	private int nextItemIdx;
	/**
	 * Set by adjustVideoSize from the new orientation; the fullscreen button reads it to request
	 * the opposite orientation.
	 */
	private boolean isFullScreen;
	/**
	 * Set only by setUpDockedPlayer; it makes onStop show the docked player instead of hiding it
	 * and makes onDestroy skip the audio player cleanup.
	 */
	private boolean isMinimized = false;
	private boolean newCreation = true;
	/**
	 * Captured in setUpDockedPlayer and passed again to showVideoDockedPlayer in onStop.
	 */
	private boolean playerWasPlaying = false;

	/*
	 * ========================================================================================================
	 * LIFECYCLE
	 * ========================================================================================================
	 *
	 * bind()
	 *
	 */
	private void bind() {
		// Must run after setContentView because every lookup searches the inflated layout; an id
		// absent from it leaves its field null.
		mainLayout = findViewById(R.id.main_layout);
		upNextRecyclerView = findViewById(R.id.upNextRv);
		videoPlayingTitle = findViewById(R.id.video_playing_title);
		mediaPlayerOptionsList = findViewById(R.id.mediaPlayerOptionsList);
		addToQueueButton = findViewById(R.id.add_to_queue_container);
		optionsShareButton = findViewById(R.id.share_button_container);
		cancelButton = findViewById(R.id.cancel_button_container);
		mediaInfoContainer = findViewById(R.id.media_item_info);
		fullScreenButton = findViewById(R.id.video_full_screen_button);
		minimizeButton = findViewById(R.id.minimizeButton);
		adContainer = findViewById(R.id.ad_container);
		adViewContainer = findViewById(R.id.ad_view_container);
		adImage = findViewById(R.id.ad_image);
		videoContainer = findViewById(R.id.video_container);
		audioSeekbar = findViewById(R.id.audioSeekBar);
		audioControlsContainer = findViewById(R.id.audioControlsContainer);
		audioTimeRemaining = findViewById(R.id.audioTimeRemaining);
		audioTimeElapsed = findViewById(R.id.audioTimeElapsed);
		audioPlayPauseButton = findViewById(R.id.audioPlayPauseButton);
		audioAdvanceButton = findViewById(R.id.audioAdvanceButton);
		audioRewindButton = findViewById(R.id.audioRewindButton);
		shareButtonIcon = findViewById(R.id.shareButtonIcon);
		pageControl = findViewById(R.id.audioInfoPageControl);
		mediaPlayerOptionsContainer = findViewById(R.id.mediaPlayerOptionsContainer);
		addToQueueText = findViewById(R.id.addToQueueText);
		addToQueueIcon = findViewById(R.id.addToQueueIcon);
		shareButtonText = findViewById(R.id.shareButtonText);
		shareButtonOptionsIcon = findViewById(R.id.shareButtonOptionsIcon);
		cancelButtonText = findViewById(R.id.cancelButtonText);
		cancelButtonIcon = findViewById(R.id.cancelButtonIcon);
	}

	/**
	 *
	 * @param savedInstanceState could contain some restored state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flags are set before super.onCreate and
		// setContentView, since requestWindowFeature must be called before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.video_auto_player_activity_ima_preroll);

		bind();

		Intent intent = getIntent();
		analyticsMajorRes = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		analyticsMinorRes = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
		// audioRestore keeps its false default unless the extra is present.
		if (intent.hasExtra(EXTRA_AUDIO_RESTORE)) {
			audioRestore = intent.getBooleanExtra(EXTRA_AUDIO_RESTORE, false);
		}

		// Stop Restored Docks
		if (!audioRestore) {
			// Any docked player is released unless this launch restores audio from it.
			DockedMediaPlayer.INSTANCE.releaseDockedPlayer(this);
		}

		/*
		 * If the activity is being restored, deserialize instance
		 *
		 * a) the relevant media item
		 *
		 */
		if (savedInstanceState != null) {
			// On recreation the item and row come from saved state instead of the intent.
			newCreation = false;
			mediaItem = (MediaItem) savedInstanceState.getSerializable(KEY_CURRENT_MEDIA_ITEM);
			positionRightNow = savedInstanceState.getInt("CURRENT_POSITION");
			Log.d("Vid_Debug","Got Value as : "+positionRightNow);
			// -1 when no row was saved.
			currentItemIdx = savedInstanceState.getInt(KEY_CURRENT_ITEM_IDX, -1);
		} else {
			newCreation = true;
			mediaItem = (MediaItem)intent.getSerializableExtra(EXTRA_ITEM);
			currentItemIdx = intent.getIntExtra(EXTRA_CURRENT_ITEM_IDX, -1);
		}

		// The docked and paused flags are taken from the intent even on recreation.
		isFromDocked = intent.getBooleanExtra(EXTRA_IS_DOCKED, false);
        isMediaPaused = intent.getBooleanExtra(EXTRA_IS_MEDIA_PAUSED, false);
		// Publishes the item and its source path statically to DockedMediaPlayer; this requires
		// mediaItem to be non-null from the intent or saved state.
		DockedMediaPlayer.dockedMediaItem = mediaItem;
        DockedMediaPlayer.sourceListPath = mediaItem.sourceListPath;

		/**
		 * Get the appropriate {@link MediaQueueCache}
		 */
		MediaQueueCache.getInstance(this);

		// Both calls start asynchronous work held in subscriptions; setupUpNextList either uses an
		// already loaded static list or starts a load.
		loadInlineAd();
		setupUpNextList();


		// Only AUDIO items get the audio client; every other type goes to the video client.
		if(mediaItem.type == MediaItem.Type.AUDIO) {
			setUpAudioPlayerClient(false);
		}else{
			setUpVideoPlayerClient();
		}

		// The share controls show only for shareable items; later item changes in playVideoAtIndex
		// and playFromUpcomingList update only the icon.
		if(mediaItem.social.isShareable) {
			shareButtonIcon.setVisibility(View.VISIBLE);
			shareButtonText.setVisibility(View.VISIBLE);
			shareButtonOptionsIcon.setVisibility(View.VISIBLE);
		}else{
			shareButtonIcon.setVisibility(View.GONE);
			shareButtonText.setVisibility(View.GONE);
			shareButtonOptionsIcon.setVisibility(View.GONE);
		}
		// The header share icon shares the playing item, while the options-sheet share button
		// shares optionsMediaItem, the item showMediaOptions was opened for.
		shareButtonIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareButtonAction(mediaItem);
			}
		});
		optionsShareButton.setOnClickListener(v -> shareButtonAction(optionsMediaItem));

		cancelButton.setOnClickListener(v -> closeMediaOptions());

		// Tapping the dimmed options container outside the sheet closes it just like the cancel
		// button.
		mediaPlayerOptionsContainer.setOnClickListener(v -> closeMediaOptions());

		// Toggles queue membership of the item the options sheet was opened for.
		addToQueueButton.setOnClickListener(v -> {
			addToQueueAction(optionsMediaItem);
		});

		// The minimize button and a downward swipe on the main layout take the same path to the
		// docked player.
		minimizeButton.setOnClickListener(v -> {
			setUpDockedPlayer();
		});
		mainLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
			@Override
			public void onSwipeBottom() {
				super.onSwipeBottom();
				setUpDockedPlayer();
			}
		});
	}

	/**
	 * Hands playback to DockedMediaPlayer and closes the activity. isMinimized is set first
	 * because onStop and onDestroy, which run after finish(), read it to keep the docked player
	 * visible and skip audio cleanup. For video, whether the fragment's videoView is playing is
	 * read now, while the fragment is alive, and handed to showVideoDockedPlayer; a client that is
	 * not a VideoPlayerFragment counts as not playing.
	 */
	private void setUpDockedPlayer() {
		playerWasPlaying = false;
		isMinimized = true;

		if(mediaItem.type == MediaItem.Type.AUDIO) {
			DockedMediaPlayer.INSTANCE.showAudioDockedPlayer(true);
		} else {
			if(playerClient instanceof VideoPlayerFragment) {
				playerWasPlaying = ((VideoPlayerFragment) playerClient).videoView.isPlaying();
			}
			DockedMediaPlayer.INSTANCE.showVideoDockedPlayer(true, playerWasPlaying);
		}
		// The activity is removed from NavigationManager before finishing, and the exit uses a
		// slide-down animation.
		NavigationManager.removeActivity(ImaVideoAutoPlayerActivity.this);
		finish();
		overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
	}

	/**
	 * Private method to set up the Audio Player Fragment
	 */
	private void setUpAudioPlayerClient(boolean isPlayNext) {
		// Audio hides the fullscreen button and locks the orientation; PORTRAIT is requested first
		// and NOSENSOR right after, the later request replacing the earlier.
		fullScreenButton.setVisibility(View.GONE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		// Two dots for the audio info pager; updateInfoPager moves the selection as the fragment
		// reports pages.
		pageControl.setNumberOfDots(2);
		pageControl.updateStyling(getResources().getColor(R.color.cards_tint_primary_color), getResources().getColor(R.color.cards_secondary_text_color));
		pageControl.setVisibility(View.VISIBLE);

		// For the first audio item, any video client is torn down, a new audio fragment fills the
		// container and the transport buttons are wired to it once. Later audio items reuse the
		// fragment through playNextAudio, with isPlayNext being the isFromQueue flag from
		// playVideoAtIndex.
		if(audioPlayerClient ==null) {
			if(playerClient != null) {
				cleanUpVideoPlayer();
			}

			audioPlayerClient = RedesignAudioPlayerFragment.newInstance(
							analyticsMajorRes,
							analyticsMinorRes,
							mediaItem.id,
							audioRestore
					);
			// commit only schedules the transaction, so the fragment is attached after this method
			// returns.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.video_container, (Fragment) audioPlayerClient,
							AUDIO_FRAGMENT)
					.commit();

			audioControlsContainer.setVisibility(View.VISIBLE);

			videoPlayingTitle.setText(mediaItem.title);

			// Screen readers hear a localized prefix followed by the title.
			String infoPagerTitle =
					getResources().getString(R.string.acc_media_player_media_item_title) + " " + mediaItem.title;
			videoPlayingTitle.setContentDescription(infoPagerTitle);

			audioPlayPauseButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					audioPlayerClient.playPauseAudio();
				}
			});
			audioRewindButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					audioPlayerClient.rewindAudio();
				}
			});
			audioAdvanceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					audioPlayerClient.forwardAudio();
				}
			});

		} else {
			audioPlayerClient.playNextAudio(mediaItem.id, isPlayNext);
		}
	}

	/**
	 * Video counterpart of setUpAudioPlayerClient: docked audio is suspended, rotation follows the
	 * sensor and the audio controls and pager hide. The first video item creates the fragment with
	 * the launch flags, after tearing down any audio client; later items reuse it through
	 * playMedia.
	 */
	private void setUpVideoPlayerClient() {
		pageControl.setVisibility(View.GONE);
		DockedMediaPlayer.INSTANCE.suspendAudioPlayer();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		videoContainer.setVisibility(View.VISIBLE);
		fullScreenButton.setVisibility(View.VISIBLE);
		audioControlsContainer.setVisibility(View.GONE);

		videoPlayingTitle.setText(mediaItem.title);

		String infoPagerTitle =
				getResources().getString(R.string.acc_media_player_media_item_title) + " " + mediaItem.title;
		videoPlayingTitle.setContentDescription(infoPagerTitle);

		if(playerClient==null ) {

			if(audioPlayerClient  != null) {
				cleanUpAudioPlayer();
			}

			playerClient = VideoPlayerFragment.newInstance(
					analyticsMajorRes, analyticsMinorRes,
					mediaItem,
					isFromDocked,
					isMediaPaused
			);

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.video_container, (Fragment) playerClient, VIDEO_FRAGMENT)
					.commit();

			// The button only requests an orientation; the layout change and the isFullScreen flip
			// happen in onConfigurationChanged through adjustVideoSize.
			fullScreenButton.setOnClickListener(v -> {
				if(!isFullScreen) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}

			});

		} else {
			playerClient.playMedia(mediaItem);
		}
	}

	/**
	 * Lets the client release its player before its fragment is removed; commitAllowingStateLoss
	 * lets the removal proceed even after state has been saved. Nulling the field makes the next
	 * setUpVideoPlayerClient build a fresh fragment.
	 */
	private void cleanUpVideoPlayer() {
		playerClient.cleanup();
		getSupportFragmentManager().beginTransaction().
				remove((Fragment) playerClient).commitAllowingStateLoss();

		playerClient = null;
	}

	/**
	 * Private method to clean up and remove the Audio Player Fragment
	 */
	private void cleanUpAudioPlayer() {
		// Same teardown for audio: release, remove the fragment, and null the field so a new audio
		// fragment is created next time.
		audioPlayerClient.playerCleanup();
		getSupportFragmentManager().beginTransaction().
				remove((Fragment)audioPlayerClient).commitAllowingStateLoss();
		audioPlayerClient = null;
	}

	/**
	 * Set up the RecyclerView of the list of items named "Up Next"
	 */
	private void setupUpNextList() {
		// An empty list means nothing is loaded yet, so loadShortList fetches one and calls back
		// here. getQueuedMediaList adds at least one header row, so that second pass takes this
		// branch and the two do not loop.
		if (!originalVideoList.isEmpty()) {
			maintainCurrentPlayingState();
			mediaRecyclerViewAdapter = new MediaRecyclerViewAdapter();
			mediaRecyclerViewAdapter.setItems(originalVideoList);
			upNextRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			upNextRecyclerView.setAdapter(mediaRecyclerViewAdapter);
			// The view scrolls to the row after the current one only when no queue exists; with a
			// queue, the queued rows at the top come next.
			if (currentItemIdx + 1 < originalVideoList.size() && mediaQueueList.isEmpty()) {
				((LinearLayoutManager) Objects.requireNonNull(upNextRecyclerView.getLayoutManager()))
						.scrollToPositionWithOffset(currentItemIdx + 1, 0);
			}
		} else {
			loadShortList();
		}
	}

	/**
	 * Fetches inline ads for the AUTOPLAY_VIDEO slot on an io thread and uses only the first ad on
	 * the main thread. An image_url wins: Picasso loads it and a tap records a click and opens the
	 * clickthrough. Without one, a doubleclick_id builds an ad manager banner. With neither, the
	 * container is shown but stays empty; an empty ads array sets noAds and hides it.
	 */
	private void loadInlineAd() {

		subscriptions.add(
				AdService.getInlineAdsObservable("AUTOPLAY_VIDEO", "")
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(ads -> {
							if (ads.ads.length > 0) {
								noAds = false;
								adContainer.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(ads.ads[0].image_url)) {
									adImage.setVisibility(View.VISIBLE);
									adViewContainer.setVisibility(View.GONE);
									Picasso.get()
											.load(ads.ads[0].image_url)
											.into(adImage);
									// Addresses starting with "http", which includes "https", open
									// in WebActivity with the ad's title and id as extras. Any
									// other address is resolved by YCUrlResolver without
									// launching, and the activity starts only if an intent comes
									// back.
									adContainer.setOnClickListener(clickView -> {
										AnalyticsManager.registerInlineClickEvent(
												getString(R.string.analytics_res_major_home),
												null,
												ads.ads[0].id,
												getString(R.string.app_id));

										if (!TextUtils.isEmpty(ads.ads[0].clickthrough_url)) {
											Intent intent;
											if (ads.ads[0].clickthrough_url.startsWith("http")) {
												intent = new Intent(this, WebActivity.class);
												intent.putExtra("YinzMenuActivity url param", ads.ads[0].clickthrough_url);
												intent.putExtra("YinzMenuActivity title param", ads.ads[0].title);
												intent.putExtra("YinzMenuActivity major res param", "AD_WEB");
												intent.putExtra("YinzMenuActivity minor res param", ads.ads[0].id);
											} else {
												intent = YCUrlResolver.get().intentForUrl(ads.ads[0].clickthrough_url, this, URLResolver.LaunchType.DO_NOT_LAUNCH);
											}

											if (intent != null) {
												startActivity(intent);
											}
										}
									});
								} else if (ads.ads[0].doubleclick_id != null) {
									adImage.setVisibility(View.GONE);
									// Any earlier banner is dropped so only one ad view sits in
									// the container.
									adViewContainer.removeAllViews();

									AdManagerAdView adManagerAdView = new AdManagerAdView(this);
									// The adaptive banner size comes from AdsHelper for this
									// activity's context.
									adManagerAdView.setAdSizes(AdsHelper.getDFPInlineAdaptiveBannerAdSize(this));
									adManagerAdView.setAdUnitId(ads.ads[0].doubleclick_id);

									LinearLayout.LayoutParams relPar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
									adViewContainer.addView(adManagerAdView, relPar);

									AdManagerAdRequest.Builder adBuilder = new AdManagerAdRequest.Builder();

									Bundle extras = new Bundle();
									// "npa" is "0" when consent was given and "1" otherwise; AdMob
									// serves non-personalized ads for "1".
									extras.putString("npa", YCConsentManager.getInstance(this).getAdMobConsentStatus() ? "0" : "1");
									adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
									adManagerAdView.loadAd(adBuilder.build());

									adViewContainer.setVisibility(View.VISIBLE);
								}

							} else {
								noAds = true;
								adContainer.setVisibility(View.GONE);
							}
						}));
	}

	/**
	 * Set the index which next media item should be played
	 *
	 */
	private void maintainCurrentPlayingState() {
		// Flags the row that should play next and records it in nextItemIdx. With a queue, the
		// first queued row (index 1) is next, or the second (index 2) when the first is already
		// playing; for queue [Q1, Q2] with Q1 playing, Q2 is flagged and nextItemIdx is 2.
		if (mediaItem != null) {
			if (!mediaQueueList.isEmpty()) {
				if (mediaQueueList.get(0).id.equals(mediaItem.id) && mediaQueueList.size() > 1) {
					mediaQueueList.get(1).isPlayingNext = true;
					nextItemIdx = 2;
				} else {
					mediaQueueList.get(0).isPlayingNext = true;
					nextItemIdx = 1;
				}
			}
			// The scan does not stop at a match, so currentItemIdx ends at the last row with the
			// current id; a copy at row 1 and another at row 4 gives 4. Only with an empty queue
			// does the row after a match become next.
			for (int i = 0; i < originalVideoList.size(); i++) {
				if (originalVideoList.get(i).id.equals(mediaItem.id)) {
					currentItemIdx = i;
					if (i + 1 < originalVideoList.size() && mediaQueueList.isEmpty()) {
						originalVideoList.get(i + 1).isPlayingNext = true;
						nextItemIdx = i + 1;
					}
				}
			}
		}
	}

	/**
	 * Adjusting player layout on orientation change
	 *
	 * @param orientation
	 */
	private void adjustVideoSize(int orientation) {
		// Edits a copy of the current constraints and applies it at the end. Landscape pins the
		// container bottom to the parent (id 0 is ConstraintSet.PARENT_ID) and uses "W,16:9", so
		// width is derived from height. Portrait drops that bottom constraint and uses "H,16:9",
		// so height follows width: a container 1080 pixels wide gets 1080 × 9 / 16, about 608
		// pixels.
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(mainLayout);
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isFullScreen = true;
			constraintSet.connect(R.id.video_container, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
			constraintSet.setDimensionRatio(R.id.video_container, "W,16:9");
			videoPlayingTitle.setVisibility(View.GONE);

			// Ads are hidden in landscape; portrait brings them back only if an ad was loaded.
			adContainer.setVisibility(View.GONE);
			Picasso.get().load(R.drawable.icon_fullscreen_exit_nfl).into(fullScreenButton);
		} else {
			isFullScreen = false;
			constraintSet.setDimensionRatio(R.id.video_container, "H,16:9");
			constraintSet.clear(R.id.video_container, ConstraintSet.BOTTOM);

			videoPlayingTitle.setVisibility(View.VISIBLE);

			if(!noAds) {
				adContainer.setVisibility(View.VISIBLE);
			} else {
				adContainer.setVisibility(View.GONE);
			}
			Picasso.get().load(R.drawable.icon_fullscreen_enter_nfl).into(fullScreenButton);
		}
		constraintSet.applyTo(mainLayout);
	}

	/**
	 * Bus listeners
	 */
	@Override
	protected void onStart() {
		super.onStart();
		//If subscriptions are already unsubscribe new subscription should be created
		if (subscriptions == null || !subscriptions.hasSubscriptions()) {
			// restarted is true only after onStop unsubscribed the previous set. On the first
			// start the set from onCreate already holds the ad subscription, so it is kept.
			boolean restarted = subscriptions != null && subscriptions.isUnsubscribed();
			subscriptions = new CompositeSubscription();
			// A list load cancelled in onStop is started again when the list is still empty.
			if (restarted && originalVideoList.isEmpty()) {
				setupUpNextList();
			}
		}
		// The three bus handlers are registered on every start and dropped in onStop. Each removes
		// the bus's last sticky event before acting. A list tap reaches playVideoAtIndex with
		// isFromQueue false, so its index is a raw row position.
		subscriptions.add(RxBus
				.getNamedInstance("VIDEO_Q_BUS")
				.register(VideoClickedEvent.class, new Action1<VideoClickedEvent>() {
					@Override
					public void call(VideoClickedEvent videoClickedEvent) {
						RxBus.getNamedInstance("VIDEO_Q_BUS").removeLastStickyEvent();
						playVideoAtIndex(videoClickedEvent.index, false);
					}
				}));

		subscriptions.add(RxBus
				.getNamedInstance("MEDIA_PLAYER_OPTIONS")
				.register(MediaOptionClickEvent.class, new Action1<MediaOptionClickEvent>() {
					@Override
					public void call(MediaOptionClickEvent mediaOptionClickEvent) {
						RxBus.getNamedInstance("MEDIA_PLAYER_OPTIONS").removeLastStickyEvent();
						showMediaOptions(mediaOptionClickEvent.item);
					}
				}));

		subscriptions.add(RxBus
				.getNamedInstance("MEDIA_PLAYER_QUEUE_CLEAR")
				.register(MediaQueueCacheClearEvent.class, new Action1<MediaQueueCacheClearEvent>() {
					@Override
					public void call(MediaQueueCacheClearEvent mediaQueueClearEvent) {
						RxBus.getNamedInstance("MEDIA_PLAYER_QUEUE_CLEAR").removeLastStickyEvent();
						clearQueue();
					}
				}));
	}

	/**
	 * Clears the media queue and rebuilds the up next list
	 *
	 */
	private void clearQueue() {
		// Clears the stored queue, then, if the in-memory queue had entries, strips the queue
		// header and the queued rows from the front of the list. [queue header, Q1, Q2, list
		// header, A, B] loses index 0 and then its first two entries, leaving [list header, A, B].
		// The row after the last copy of the current item is flagged next, and setupUpNextList
		// rebuilds the adapter and indices.
		MediaQueueCache.getInstance(this).clearMediaQueue(this);

		if (!mediaQueueList.isEmpty()) {
			for (MediaItem item : mediaQueueList) {
				item.isMediaQueued = false;
				item.isPlayingNext = false;
			}
			originalVideoList.remove(0);
			if (mediaQueueList.size() > 0) {
				originalVideoList.subList(0, mediaQueueList.size()).clear();
			}
			for (MediaItem item : mediaQueueList) {
				item.isMediaQueued = false;
				item.isPlayingNext = false;
			}
			mediaQueueList.clear();
			mediaRecyclerViewAdapter.setItems(originalVideoList);
			mediaRecyclerViewAdapter.notifyDataSetChanged();
			if (getDuplicateMediaIndex() + 1 < originalVideoList.size()) {
				originalVideoList.get(getDuplicateMediaIndex() + 1).isPlayingNext = true;
				mediaRecyclerViewAdapter.notifyItemChanged(getDuplicateMediaIndex() + 1);
			}
		}
		setupUpNextList();
	}

	/**
	 * Media item click handler
	 *
	 * @param index
	 * @param isFromQueue
	 */
	void playVideoAtIndex(int index, boolean isFromQueue) {
		// The queue path serves the next-item callbacks. A playing queued item is removed first,
		// shifting every later row up. If queued rows remain, the first one (row 1) plays whatever
		// index was passed; otherwise the list is shown without its queue part and the main list
		// continues.
		if (isFromQueue && !mediaQueueList.isEmpty()) {
			if (mediaItem.isMediaQueued) {
				removeFromMediaQueue(mediaItem);
			}
			if (!mediaQueueList.isEmpty()) {
				currentItemIdx = 1;
				mediaItem = originalVideoList.get(currentItemIdx);
				mediaItem.isPlayingNext = false;
				if(mediaItem.social.isShareable) {
					shareButtonIcon.setVisibility(View.VISIBLE);
				}else{
					shareButtonIcon.setVisibility(View.GONE);
				}
				DockedMediaPlayer.dockedMediaItem = mediaItem;
				// A header at row 2 means the row just started was the last queued one, so next
				// comes from the main list: the row after the last copy of the current item when
				// that copy sits elsewhere, otherwise row 3. Without a header there, another
				// queued row sits at row 2 and becomes next.
				if (originalVideoList.get(currentItemIdx + 1).isMediaListHeader && currentItemIdx + 2 < originalVideoList.size()) {
					if (getDuplicateMediaIndex() >= 0 && currentItemIdx != getDuplicateMediaIndex() && getDuplicateMediaIndex() + 1 < originalVideoList.size()) {
						originalVideoList.get(currentItemIdx).isPlayingNext = false;
						if (getDuplicateMediaIndex() + 1 < originalVideoList.size()) {
							originalVideoList.get(getDuplicateMediaIndex() + 1).isPlayingNext = true;
							nextItemIdx = getDuplicateMediaIndex() + 1;
							mediaRecyclerViewAdapter.notifyItemChanged(getDuplicateMediaIndex() + 1);
						}
						originalVideoList.get(getDuplicateMediaIndex()).isPlayingNext = false;
						mediaRecyclerViewAdapter.notifyItemChanged(currentItemIdx);
						mediaRecyclerViewAdapter.notifyItemChanged(getDuplicateMediaIndex());
					} else {
						originalVideoList.get(currentItemIdx).isPlayingNext = false;
						if (currentItemIdx + 2 < originalVideoList.size()) {
							originalVideoList.get(currentItemIdx + 2).isPlayingNext = true;
							nextItemIdx = currentItemIdx + 2;
							mediaRecyclerViewAdapter.notifyItemChanged(currentItemIdx + 2);
						}
						mediaRecyclerViewAdapter.notifyItemChanged(currentItemIdx);
					}
				} else {
					originalVideoList.get(currentItemIdx).isPlayingNext = false;
					originalVideoList.get(currentItemIdx + 1).isPlayingNext = true;
					mediaRecyclerViewAdapter.notifyItemChanged(currentItemIdx);
					mediaRecyclerViewAdapter.notifyItemChanged(currentItemIdx + 1);
					nextItemIdx = currentItemIdx + 1;
				}
			} else {
				// Dropping the last queued item removed two rows, the item and the queue header,
				// so the index is shifted by two: row 3 in [queue header, Q, list header, A] is A,
				// which is row 1 afterwards.
				playFromUpcomingList(index-2);
			}
		}else{
			// A tapped header row plays the row below it.
			if(originalVideoList.get(index).isMediaListHeader){
				playFromUpcomingList(index+1);
			}else{
				playFromUpcomingList(index);
			}
		}
		// The client follows the new item's type, so moving between audio and video swaps
		// fragments.
		if(mediaItem.type == MediaItem.Type.AUDIO) {
			setUpAudioPlayerClient(isFromQueue);
		}else{
			setUpVideoPlayerClient();
		}
		videoPlayingTitle.setText(mediaItem.title);
	}

	/**
	 * Find the last index in the list with the current media item's id
	 * @return the index, or -1 if not found
	 */
	private int getDuplicateMediaIndex() {
		// Scans the whole list without breaking, so the last row with the current id wins; -1 when
		// no row matches.
		int duplicateIndex = -1;
		for (int i = 0; i < originalVideoList.size(); i++) {
			if (mediaItem.id.equals(originalVideoList.get(i).id)) {
				duplicateIndex = i;
			}
		}
		return duplicateIndex;
	}

	/**
	 * Play media item by index
	 * @param index
	 */
	private void playFromUpcomingList(int index) {
		Log.d(TAG, "playFromUpcomingList() called with: index = [" + index + "]");
		// The old next marker is cleared first. It sits at currentItemIdx + 1, unless that row is
		// a header with rows after it; then the marker after the last copy of the current item is
		// cleared, when that copy is at another row. setPlayingNext being true means the flag at
		// currentItemIdx + 1 is the one reset.
		boolean setPlayingNext = false;
		if (currentItemIdx + 1 < originalVideoList.size()) {
			if (originalVideoList.get(currentItemIdx + 1).isMediaListHeader) {
				if (currentItemIdx + 2 < originalVideoList.size()) {
					if (getDuplicateMediaIndex() >= 0 && currentItemIdx != getDuplicateMediaIndex()) {
						if (getDuplicateMediaIndex() + 1 < originalVideoList.size()) {
							originalVideoList.get(getDuplicateMediaIndex() + 1).isPlayingNext = false;
							mediaRecyclerViewAdapter.notifyItemChanged(getDuplicateMediaIndex() + 1);
						}
					}
				} else {
					setPlayingNext = true;
				}
			} else {
				setPlayingNext = true;
			}
			if (setPlayingNext) {
				originalVideoList.get(currentItemIdx + 1).isPlayingNext = false;
				mediaRecyclerViewAdapter.notifyItemChanged(currentItemIdx + 1);
			}
		}
		// Row 0 is skipped; once the list has loaded it is a header row.
		if (index > 0) {
			originalVideoList.get(index).isPlayingNext = false;
			mediaRecyclerViewAdapter.notifyItemChanged(index);
		}
		currentItemIdx = index;
		mediaItem = originalVideoList.get(index);
		DockedMediaPlayer.dockedMediaItem = mediaItem;
		if(mediaItem.social.isShareable) {
			shareButtonIcon.setVisibility(View.VISIBLE);
		}else{
			shareButtonIcon.setVisibility(View.GONE);
		}
		// With no queue the next row is index + 1, or index + 2 when index + 1 is a header;
		// playing A at row 1 of [list header, A, B] flags B at row 2. The view scrolls so the row
		// after the current one is at the top.
		if (index + 1 < originalVideoList.size() && mediaQueueList.isEmpty()) {
			if (originalVideoList.get(index + 1).isMediaListHeader && index + 2 < originalVideoList.size()) {
				originalVideoList.get(index + 2).isPlayingNext = true;
				mediaRecyclerViewAdapter.notifyItemChanged(index + 2);
				nextItemIdx = index + 2;
			} else {
				originalVideoList.get(index + 1).isPlayingNext = true;
				mediaRecyclerViewAdapter.notifyItemChanged(index + 1);
				nextItemIdx = index + 1;
			}
			((LinearLayoutManager) Objects.requireNonNull(upNextRecyclerView.getLayoutManager()))
					.scrollToPositionWithOffset(index + 1, 0);
		} else {
			// With a queue, its first row (row 1) is next, matching the queue path of
			// playVideoAtIndex.
			if (!mediaQueueList.isEmpty()) {
				originalVideoList.get(1).isPlayingNext = true;
				mediaRecyclerViewAdapter.notifyItemChanged(1);
				nextItemIdx = 1;
			}
		}
	}

	/**
	 * Lifecycle
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The row and item saved here are what onCreate reads back when the activity is recreated.
		outState.putInt(KEY_CURRENT_ITEM_IDX, currentItemIdx);
		outState.putSerializable(KEY_CURRENT_MEDIA_ITEM, mediaItem);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Non-video items stay in portrait and skip the layout change.
		if (mediaItem == null || mediaItem.type != MediaItem.Type.VIDEO) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return;
		}

		String orientationStr = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
		DLog.v(TAG, "onConfig changed:" + orientationStr);

		adjustVideoSize(newConfig.orientation);
	}

	@Override
	protected void onResume() {
		// The docked players are hidden while this screen plays, the screen stays on until
		// onPause, and any client radio playback is stopped.
		DockedMediaPlayer.INSTANCE.showVideoDockedPlayer(false, false);
		DockedMediaPlayer.INSTANCE.showAudioDockedPlayer(false);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		stopRadio();
		super.onResume();
	}

	@Override
	protected void onPause() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Also drops the bus handlers; onStart registers them again.
		if(subscriptions!= null) {
			subscriptions.unsubscribe();
		}

		// A minimized activity leaves the docked player showing with its captured play state;
		// otherwise both are hidden.
		if(!isMinimized) {
			if (mediaItem.type == MediaItem.Type.AUDIO) {
				DockedMediaPlayer.INSTANCE.showAudioDockedPlayer(false);
			} else {
				DockedMediaPlayer.INSTANCE.showVideoDockedPlayer(false, false);
			}
		} else {
			if(mediaItem.type == MediaItem.Type.AUDIO) {
				DockedMediaPlayer.INSTANCE.showAudioDockedPlayer(true);
			} else {
				DockedMediaPlayer.INSTANCE.showVideoDockedPlayer(true, playerWasPlaying);
			}
		}

		// startRadio runs here only when the device is not interactive, such as with the screen
		// off.
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		if(!powerManager.isInteractive()) {
			startRadio();
		}

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Both fragments are removed. Audio cleanup is skipped when minimized, since
		// setUpDockedPlayer has already handed playback to DockedMediaPlayer.
		if (playerClient != null) {
			getSupportFragmentManager().beginTransaction()
					.remove((Fragment) playerClient)
					.commitAllowingStateLoss();
		}

		if(audioPlayerClient != null) {
			if(!isMinimized) {
				audioPlayerClient.playerCleanup();
			}
			getSupportFragmentManager().beginTransaction().
					remove((Fragment)audioPlayerClient).commitAllowingStateLoss();
		}
		// Emptying the static list makes the next instance's setupUpNextList load afresh;
		// mediaQueueList is reloaded from the cache in getQueuedMediaList.
		originalVideoList.clear();
		super.onDestroy();
	}

	/*
	 * ========================================================================================================
	 * ANALYTICS
	 * ========================================================================================================
	 */

	@Override
	public String getAnalyticsMajorString() {
		// The major string is fixed; the minor one comes from the intent.
		return "AUTOPLAY_VIDEO";
	}

	@Override
	public String getAnalyticsMinorString() {
		return analyticsMinorRes;
	}

	private void shareButtonAction(MediaItem mediaItem) {
		// Analytics resources come from the playing item even when the shared item is the options
		// item.
		ShareLauncher launcher = new ShareLauncher(ImaVideoAutoPlayerActivity.this, this.mediaItem.getResourceMajor(), this.mediaItem.getResourceMinor());

		launcher.setShareData(mediaItem);
		launcher.systemShare();
		closeMediaOptions();
	}

	/**
	 * Reverses the accessibility changes showMediaOptions makes so the rest of the screen is
	 * reachable again.
	 */
	private void closeMediaOptions(){
		mediaPlayerOptionsContainer.setVisibility(View.GONE);
		upNextRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		audioControlsContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		mediaInfoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		minimizeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		videoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
	}

	private void addToQueueAction(MediaItem mediaItem) {
		// A queued item is removed from both the list and the cache; otherwise it is stored in the
		// cache and inserted into the list.
		if (mediaItem.isMediaQueued) {
			removeFromMediaQueue(mediaItem);
			MediaQueueCache.getInstance(this).removeMediaItem(mediaItem.id, ImaVideoAutoPlayerActivity.this);
		} else {
			mediaItem.isMediaQueued = false;
			MediaQueueCache.getInstance(this).storeMediaQueue(mediaItem, ImaVideoAutoPlayerActivity.this);
			addToMediaQueue(mediaItem);
		}
		closeMediaOptions();
	}

	/**
	 * Inserts a queued row into the list. For the first queued item the old next marker is
	 * cleared, and a queue header and the item go in at rows 0 and 1, with the item flagged next.
	 * Later items go in after the existing queued rows: queue [Q1] with [queue header, Q1, list
	 * header, A] gets Q2 at row 2. The adapter then reloads.
	 */
	private void addToMediaQueue(MediaItem item ) {
		item.isMediaQueued = true;
		if (mediaQueueList.isEmpty()) {
			originalVideoList.get(nextItemIdx).isPlayingNext = false;
			originalVideoList.add(0, getHeaderItem(true));
			originalVideoList.add(1, item);
			item.isPlayingNext = true;
			mediaQueueList.add(item);
		} else {
			// Rows above 3 lie past the queue, so a marker there is cleared because the queued
			// rows now come first.
			if(nextItemIdx > 2){
				originalVideoList.get(nextItemIdx).isPlayingNext = false;
				mediaRecyclerViewAdapter.notifyItemChanged(nextItemIdx);
			}
			mediaQueueList.add(item);
			if (mediaQueueList.size() > 1 && mediaQueueList.get(0).id.equals(mediaItem.id)) {
				mediaQueueList.get(1).isPlayingNext = true;
				nextItemIdx = 2;
			}
			originalVideoList.add(mediaQueueList.size(), item);

		}
		mediaRecyclerViewAdapter.setItems(originalVideoList);
		mediaRecyclerViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Resets the item's flags and drops it from the cache, the queue and the list. Its list row is
	 * its queue index plus one because of the queue header. Removing Q2 from [queue header, Q1,
	 * Q2, list header, A] takes queue index 1 and row 2; when the queue empties, the header at row
	 * 0 goes too.
	 */
	private void removeFromMediaQueue(MediaItem item){
		item.isMediaQueued = false;
		item.isPlayingNext = false;
		int index = getQueuedIndex(item.id);
		MediaQueueCache.getInstance(this).removeMediaItem(item.id, ImaVideoAutoPlayerActivity.this);
		if(!mediaQueueList.isEmpty()){
			mediaQueueList.remove(index);
		}
		if(!originalVideoList.isEmpty()) {
			originalVideoList.remove(index + 1);
		}
		if (mediaQueueList.isEmpty()) {
			originalVideoList.remove(0);
		}
		mediaRecyclerViewAdapter.setItems(originalVideoList);
		mediaRecyclerViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Index within mediaQueueList, which is one less than the row in originalVideoList.
	 */
	private int getQueuedIndex(String mediaId) {
		for (int i = 0; i < mediaQueueList.size(); i++) {
			if (mediaQueueList.get(i).id.equals(mediaId)) {
				return i;
			}
		}
		return 0; // Not found in the queue
	}

	private void showMediaOptions(MediaItem item){
		optionsMediaItem = item;
		// The cache can only turn the queued flag on here; it never clears it.
		if (isMediaQueued(item.id)) {
			item.isMediaQueued = true;
		}
		// The playing item offers no add-to-queue option.
		if (item.id.equals(mediaItem.id)) {
			addToQueueButton.setVisibility(View.GONE);
			addToQueueText.setVisibility(View.GONE);
			addToQueueIcon.setVisibility(View.GONE);
		} else {
			addToQueueButton.setVisibility(View.VISIBLE);
			addToQueueText.setVisibility(View.VISIBLE);
			addToQueueIcon.setVisibility(View.VISIBLE);

		}
		if (item.isMediaQueued) {
			Picasso.get().load(R.drawable.icon_remove_queue).into(addToQueueIcon);
			addToQueueText.setText(getString(R.string.remove_from_queue));
			addToQueueButton.setContentDescription(getString(R.string.acc_media_option_remove_button));
		} else {
			Picasso.get().load(R.drawable.icon_add_to_queue).into(addToQueueIcon);
			addToQueueText.setText(getString(R.string.add_to_queue));
			addToQueueButton.setContentDescription(getString(R.string.acc_media_option_add_button));
		}
		mediaPlayerOptionsContainer.setVisibility(View.VISIBLE);

		// Focus moves to the options list so screen readers announce it; the views behind are then
		// hidden from accessibility until closeMediaOptions.
		mediaPlayerOptionsList.sendAccessibilityEvent(
				AccessibilityEvent.TYPE_VIEW_FOCUSED
		);

		upNextRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		audioControlsContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		mediaInfoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
		minimizeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		videoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
	}

	/**
	 * Asks the persisted queue cache, not mediaQueueList.
	 */
	private boolean isMediaQueued(String mediaID) {
		return MediaQueueCache.getInstance(this).isMediaItemQueued(mediaID);
	}

	@Override
	protected String getAdobePageDetail() {
		// Empty detail when no item is set.
		if (mediaItem == null) {
			return "";
		}
		return mediaItem.title;
	}

	@Override
	public Object getAnalyticsExtraDataObject() {
		return this.mediaItem;
	}

	@Override
	public boolean onMediaCompleted() {
		// True when any row follows the current one, even a header; row 4 in a five-row list
		// returns false.
		if (currentItemIdx + 1 < originalVideoList.size()) {
			return true;
		}
		return false;
	}

	@Override
	public void onNextVideoRequested() {
			// Plays the flagged next row through the queue path of playVideoAtIndex, with no
			// bounds check.
			playVideoAtIndex(nextItemIdx, true);
	}

	@Override
	public void onNextAudioRequested() {
		// The audio callback plays the next row only when it lies inside the list.
		if(nextItemIdx < originalVideoList.size()) {
			playVideoAtIndex(nextItemIdx, true);
		}
	}

	private void getQueuedMediaList() {
		// Starts a new list from the cached queue: queued VIDEO and AUDIO items are marked for
		// autoplay and every next flag is reset. The queue header and the queued items come first
		// only when the queue is non-empty, and the main-list header is added in every case.
		originalVideoList = new ArrayList<>();
		mediaQueueList = MediaQueueCache.getInstance(this).getMediaQueueList();
		for (MediaItem item : mediaQueueList) {
			if(item.type == MediaItem.Type.VIDEO || item.type == MediaItem.Type.AUDIO) {
				item.isMediaAutoplayItem = true;
			}
			item.isPlayingNext = false;
		}
		if (!mediaQueueList.isEmpty()) {
			addHeaderItem(true);
			originalVideoList.addAll(mediaQueueList);
		}
		addHeaderItem(false);

	}

	/**
	 * Add header items to {@link #originalVideoList}
	 * @param hasHeaderAction
	 */
	private void addHeaderItem(boolean hasHeaderAction) {
		originalVideoList.add(getHeaderItem(hasHeaderAction));
	}

	/**
	 * Create header item of {@link MediaItem} type
	 * @param hasHeaderAction
	 * @return the header item
	 */
	private MediaItem getHeaderItem(boolean hasHeaderAction) {
		// Header rows are MediaItems built from an empty Node; hasHeaderAction is true only for
		// the header above queued items.
		MediaItem headerItem = new MediaItem(new Node());
		headerItem.isMediaListHeader = true;
		headerItem.hasHeaderAction = hasHeaderAction;
		return headerItem;
	}


	private void loadShortList() {
		// The list comes from getShortListObservable on an io thread and is handled on the main
		// thread. getQueuedMediaList rebuilds the queue part, each group's VIDEO and AUDIO items
		// are appended in order, and setupUpNextList then builds the adapter. Errors are only
		// logged.
		subscriptions.add(
				getShortListObservable()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<MediaData>() {
							@Override
							public void call(MediaData mediaData) {
								getQueuedMediaList();
								for (MediaGroup group : mediaData) {
									for(MediaItem item : group){
										if(item.type != MediaItem.Type.VIDEO && item.type != MediaItem.Type.AUDIO) {
											continue;
										}
										item.isMediaAutoplayItem = true;
										originalVideoList.add(item);
									}
								}
								setupUpNextList();
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
								Log.e(TAG, throwable.getMessage());
							}
						}));
	}

	/**
	 *
	 * @return {@link Observable} page data filtered with {@link MediaItem.Type} video;
	 * an empty {@link MediaData} if the request fails
	 */
	private Observable<MediaData> getShortListObservable() {

		// Runs a blocking OkHttp call with the cached client and default headers inside map, so
		// the caller's io scheduler keeps it off the main thread.
		return getFullUrlObservable().map(new Func1<String, MediaData>() {

			@Override
			public MediaData call(String str_url) {
				OkHttpClient client = OkConnectionFactory.getCachedClient();

				Request request = new Request.Builder()
						.url(str_url)
						.headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS))
						.build();
				try {
					DLog.v("RxLoad", "Requesting: " + request.url().toString());
					Response response = client.newCall(request).execute();

					try {
						if (response.isSuccessful()) {
							// A successful body is parsed into a Node tree; the response is closed
							// in finally whether or not parsing succeeds.
							return new MediaData(NodeFactory.nodeFromBytes(response.body().bytes()));
						}
					} finally {
						response.close();
					}
				} catch (IOException | IllegalStateException ignored) {
					// Error case
				}

				// A failed status, an IOException or an IllegalStateException all yield empty
				// data, so the list ends with header rows only.
				return new MediaData(new Node());
			}
		});
	}

	/**
	 *
	 * @return zipped full url observable with default parameters. additional parameters and parameter concatenation
	 */
	protected Observable<String> getFullUrlObservable() {
		// Load the whole video list if no list exist
		String VIDEO_LIST_PATH = getString(R.string.LOADING_PATH_FILTER_VIDEO) + "media-type/V";

		// The item's own source list path replaces the default video filter path.
		if (mediaItem != null && !TextUtils.isEmpty(mediaItem.sourceListPath)) {
			VIDEO_LIST_PATH = mediaItem.sourceListPath;
		}

		// Every source emits one value, so each zipWith emits once and the URL is built in order:
		// default parameters, the additional map, then geo parameters when the flag is true.
		return Observable.just(BaseConfig.getBaseUrl() + VIDEO_LIST_PATH)
				.zipWith(getDefaultParametersMapObservable(), new Func2<String, Map<String, String>, String>() {
					@Override
					public String call(String url, Map<String, String> parameters) {
						return ConnectionFactory.addQueryParameters(url, parameters);
					}
				})
				.zipWith(getAdditionalParametersMapObservable(), new Func2<String, Map<String, String>, String>() {
					@Override
					public String call(String url, Map<String, String> parameters) {
						return ConnectionFactory.addQueryParameters(url, parameters);
					}
				})
				.zipWith(getShouldAddGeoParametersObservable(), new Func2<String, Boolean, String>() {
					@Override
					public String call(String url, Boolean shouldAdd) {
						if (shouldAdd) {
							return ConnectionFactory.addQueryParameters(url, ConnectionFactory.getGeoParameters());
						}
						return url;
					}
				});
	}

	/**
	 *
	 * @return {@link ConnectionFactory#DEFAULT_PARAMETERS}
	 */
	private Observable<? extends Map<String, String>> getDefaultParametersMapObservable() {
		// Wraps the shared default query parameters as a single emission.
		return Observable.just(ConnectionFactory.DEFAULT_PARAMETERS);
	}

	/**
	 * Indicate whether geo parameters should be appended
	 */
	protected Observable<Boolean> getShouldAddGeoParametersObservable() {
		// Always true here; a subclass can override it to leave out the geo parameters.
		return Observable.just(true);
	}

	/**
	 *
	 * @return {@link Map} of additional query parameters for the list url
	 */
	protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
		// fromCallable defers reading preview mode until subscription; preview mode adds
		// "preview=true".
		return Observable.fromCallable(new Callable<Map<String, String>>() {
			@Override
			public Map<String, String> call() throws Exception {
				final HashMap<String, String> parameters = new HashMap<>();
				if (HiddenSettingsActivity.isInPreviewMode) {
					parameters.put("preview", "true");
				}

				return parameters;
			}
		});
	}

	/* *************************************************************************************************************************************
	 * 	AUDIO PLAYER INTERFACE
	 * **************************************************************************************************************************************
	 */

	@Override
	public void setSeekBarListener(SeekBar.OnSeekBarChangeListener seekBarListener) {
		// The audio fragment supplies the listener, so user seeks go straight to it.
		audioSeekbar.setOnSeekBarChangeListener(seekBarListener);
	}

	@Override
	public void updatePlayerElapsedTime(String elapsedTimeStr) {
		// The fragment pushes preformatted strings and raw progress values; the seek bar's max is
		// set separately through updatePlayerSeekBarMax.
		audioTimeElapsed.setText(elapsedTimeStr);
	}

	@Override
	public void updatePlayerRemainingTime(String remainingTimeStr) {
		audioTimeRemaining.setText(remainingTimeStr);
	}

	@Override
	public void updatePlayerProgress(int progress) {
		audioSeekbar.setProgress(progress);
	}

	@Override
	public void updatePlayerSeekBarMax(int max) {
		audioSeekbar.setMax(max);
	}

	@Override
	public void setPlayPauseState(boolean isPaused) {
		// A paused player shows the play icon and description, a playing one the pause icon.
		if(isPaused) {
			Picasso.get().load(R.drawable.icon_play_large).into(audioPlayPauseButton);
			audioPlayPauseButton.setContentDescription(getString(R.string.acc_audio_activity_play));
		} else {
			Picasso.get().load(R.drawable.icon_pause_small).into(audioPlayPauseButton);
			audioPlayPauseButton.setContentDescription(getString(R.string.acc_audio_actiivty_pause));
		}
	}

	@Override
	public void updateInfoPager(int pagerIndex) {
		// Selects the dot matching the fragment's info page.
		pageControl.setSelected(pagerIndex);
	}

	/*
	|--------------------------------------------------------------------------
	| Adobe Manager, etc
	|--------------------------------------------------------------------------
	 */
	@Override
	public HashMap<String, String> getLoadedAdobeExtraVars() {
		// No extra Adobe variables are supplied.
		return null;
	}

	@Override
	public void handleBackPress() {
		// The video unload heartbeat is tracked before default back handling.
		AdobeManager.trackHeartbeatVideoUnload();
		super.handleBackPress();
	}

	@Override
	public boolean disableScreenRecording() {
		return true;
	}

	/*
	|--------------------------------------------------------------------------
	| Picture in Picture
	|--------------------------------------------------------------------------
	 */

	@Override
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
		// Only the video client reacts. In picture-in-picture the chrome around the player is
		// hidden.
		super.onPictureInPictureModeChanged(isInPictureInPictureMode);

		if(playerClient != null) {
			int visibility;
			if (isInPictureInPictureMode) {
				visibility = View.GONE;
			} else {
				visibility = View.VISIBLE;
			}
			View[] views = new View[]{minimizeButton, pageControl, videoPlayingTitle, shareButtonIcon, adContainer, upNextRecyclerView};
			for (int i = 0; i < views.length; i++) {
				views[i].setVisibility(visibility);
			}
			// On exit every listed view is shown, then exceptions are restored: the pager stays
			// hidden for video, the ad follows noAds, and the share icon follows the item.
			if (!isInPictureInPictureMode) {
				pageControl.setVisibility(View.GONE);
				adContainer.setVisibility(noAds ? View.GONE : View.VISIBLE);
				shareButtonIcon.setVisibility(mediaItem.social.isShareable ? View.VISIBLE : View.GONE);
			}

			playerClient.pictureInPictureModeChanged(isInPictureInPictureMode);
		}
	}

	@Override
	protected void onUserLeaveHint() {
		/*
		* Not launching picture in picture on audio files.
		*
		*/
		if(playerClient != null && mediaItem.type != MediaItem.Type.AUDIO) {
			// Audio items, or an activity without a video client, fall back to startRadio.
			enterPictureInPictureMode();
		} else {
			startRadio();
		}
		super.onUserLeaveHint();
	}

	private void startRadio() {
		// Prefers the audio client, then the video client.
		if(audioPlayerClient != null) {
			audioPlayerClient.startRadio();
		} else if(playerClient != null) {
			playerClient.startRadio();
		}
	}

	private void stopRadio() {
		// Without either client, RadioService is stopped directly.
		if(audioPlayerClient != null) {
			((RedesignAudioPlayerFragment)audioPlayerClient).stopRadio();
		} else if(playerClient != null) {
			playerClient.stopRadio();
		} else {
			stopService(new Intent(this, RadioService.class));
		}
	}
}
