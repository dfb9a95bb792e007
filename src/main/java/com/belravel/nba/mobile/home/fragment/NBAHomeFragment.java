/*
 * Builds and drives the home screen: a paging headline carousel over a rotating, optionally
 * blurred background photo, an alert banner, and a tab bar whose ViewPager pages come from a
 * separately loaded waistband document. Three DataSupportLoaders feed it. The home loader parses
 * HomeData, and populate/populateRefresh then create or refresh one stats card per box-score
 * headline item in gameDataMap; each card calls back onGameStatsLoaded, which rebuilds the
 * carousel through populateHeadlineContent and populateHeadlineFromItems. The waistband loader
 * builds the tabs through setUpWaistbandData, and the watch/listen loader fills a dialog opened
 * from headline buttons, where market-fenced radio streams first pass a chain of location
 * requests. mHandler is created in onAttach and carries the autoscroll, photo rotation, location
 * timeouts and a delayed second carousel build, so it must exist before headline content is
 * populated.
 */
package com.belravel.nba.mobile.home.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.bus.events.ForceRefreshDataEvent;
import com.belravel.common.android.bus.events.YCForceRefreshHomeIndex;
import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.fragment.LoadingSupportFragment;
import com.belravel.common.android.location.CheckLocationThread;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.YinzGeoDispatcher;
import com.belravel.common.android.location.YinzGeoFenceListener;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.model.Media;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.model.MediaSection;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.radio.EdgeGlowRadioButtonListener;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.HelperExtensionFunctionsKt;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.Tokenizer;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.SegmentationToken;
import com.belravel.nba.mobile.accounts.events.ForceRefreshWaistbandEvent;
import com.belravel.nba.mobile.analytics.events.HomePageTabPageViewStartedEvent;
import com.belravel.nba.mobile.calendar.events.EventDetailActivity;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.draft.results.DraftResultsActivity;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.basketball.BasketballStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.football.FootballStatsCardData;
import com.belravel.nba.mobile.gamestats.hockey.HockeyStatsCardData;
import com.belravel.nba.mobile.gamestats.soccer.SoccerStatsCardData;
import com.belravel.nba.mobile.home.Blur;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivityListener;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.home.data.FilterBarTab;
import com.belravel.nba.mobile.home.data.HeadlineItem;
import com.belravel.nba.mobile.home.data.HeadlineItemType;
import com.belravel.nba.mobile.home.data.HeadlineLink;
import com.belravel.nba.mobile.home.data.HeadlinePhotoData;
import com.belravel.nba.mobile.home.data.HomeAlert;
import com.belravel.nba.mobile.home.data.HomeData;
import com.belravel.nba.mobile.home.data.KeyDate;
import com.belravel.nba.mobile.home.data.OffseasonData;
import com.belravel.nba.mobile.home.data.WaistbandData;
import com.belravel.nba.mobile.home.data.WatchListenItem;
import com.belravel.nba.mobile.home.view.DraftHeadlineView;
import com.belravel.nba.mobile.http.CurrentGameRequest;
import com.belravel.nba.mobile.http.MediaRequest;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.settings.events.InPreviewEvent;
import com.belravel.nba.mobile.ui.CountdownClock;
import com.belravel.nba.mobile.ui.RedesignHeadlineScrollView;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Besides its own headline work, the class is the TabLayout listener for the tab bar, the
 * GameStatsCache listener for headline cards, the click listener for box scores and alert buttons,
 * and the inline-ad provider for child list fragments that register as consumers.
 */
public class NBAHomeFragment extends LoadingSupportFragment implements
        TabLayout.OnTabSelectedListener,
        GameStatsCache.GameStatsListener,
        YinzMenuActivity.InlineAdListener,View.OnClickListener , InlineAdsProvider, NBAHomeActivityListener{
	
	private static final String TAG = "NBAHomeFragment";

    public static boolean GAMES_INLINE_ADS_DISABLED;
	
	/**
	 * The host activity must implement this, or onAttach throws. It receives the id of the
	 * headline item in focus after each carousel rebuild and after each scroll that settles on a
	 * page boundary.
	 */
	public interface HeadlineGameChangedListener{
		public void onHeadlineGameFocusedChanged(String gameId);
	}

    /*decorations*/
    public static CustomizeHeadlineBoxScoreView customBoxScore = null;
    /**
     * Each static hook, when set, replaces the default inflated view for one headline item type.
     * Being static, a hook set once applies to every instance of this fragment until it is
     * cleared.
     */
    public static CustomizeHeadlineEventView customEvent = null;
    public static CustomizeHeadlineLinkView customLinkView = null;
    public static CustomizeHeadlineBlankView customBlankView = null;
    public static CustomizeHeadlineMediaView customMediaView = null;
    public static CustomizeHeadlineKeydatesView customKeydatesView = null;
    public static CustomizeDraftView customDraftView = null;

    /**
     * A custom box-score view still gets this fragment as its click listener and the BoxScoreData
     * as its tag, so taps on it route through onClick like the default view.
     */
    public interface CustomizeHeadlineBoxScoreView{
        public View getView(ViewGroup parent, BoxScoreData boxScoreData, HomeData homeData);
    }
    public interface CustomizeHeadlineEventView{
        public View getView(ViewGroup parent, VenueEvent event);
    }
    public interface CustomizeHeadlineLinkView{
        public View getView(ViewGroup parent, HeadlineLink link);
    }

    public interface CustomizeHeadlineBlankView{
        /**
         * left and right are the neighbouring headline items, or null when the blank item is first
         * or last in the list.
         */
        public View getView(ViewGroup parent, HeadlineItem container, HeadlineItem left, HeadlineItem right);
    }
    public interface CustomizeHeadlineMediaView{
        public View getView(ViewGroup parent, HeadlineItem item);
    }
    public interface CustomizeHeadlineKeydatesView{
        /**
         * Used for KEYDATES headline items and receives homeData.offseasonData.
         */
        public View geteView(ViewGroup parent, OffseasonData data);
    }
    public interface CustomizeDraftView{
        public View getView(ViewGroup parent, HomeData homeData);
    }

    private static HashSet<Integer> visiblePositions = new HashSet<>();

    /**
     * The three loader type ids are how loadWithNode, loadRefreshWithNode, populate and
     * populateRefresh tell the home, watch/listen and waistband loaders apart.
     */
    private static final int LOADER_TYPE_HOME = 1;
    private DataSupportLoader homeLoader;
	/**
	 * Replaced as a whole on every home load or refresh. The scroll listener, the box-score
	 * renderers and onClick read it without a null check, so they rely on a load having completed
	 * first.
	 */
	private HomeData homeData;
    /**
     * Last applied waistband. setUpWaistbandData compares new data to it with equals, so a reload
     * with identical content leaves the tabs and pager untouched.
     */
    private WaistbandData waistbandData;

    private TabLayout mTabLayout;
    private ViewPager listPager;

    /**
     * Tab definitions in tab order. setUpFilterBarAndLists stores them and then picks the first
     * one flagged isDefault as the initial page.
     */
    private ArrayList<FilterBarTab> currentTabs;
	private RedesignHeadlineScrollView headlineScrollView;
	private ImageView backgroundImage;
	private View alert_close, alert_go;
	private String alert_url;
	/**
	 * Ids of one-time alerts already shown, re-read from preferences by loadAlertIds on every
	 * check.
	 */
	private ArrayList<String> previous_alerts;
	private View alertView;
	/**
	 * Raw comma-joined preference string. It is kept alongside previous_alerts so addAlertId can
	 * append to it and write it back in one step.
	 */
	private String alerts;
	private HomeAlert current_alert;
	private boolean alertShowing;
	/**
	 * Set when the user closes the alert. checkAlerts then stops reshowing any alert for the rest
	 * of this fragment instance, even after reloads.
	 */
	private boolean alertDismissed;
    private View headlineAreaParent;
    public AppBarLayout mAppBarLayout;
    private PageControl mPagerIndicator;
    /**
     * Headline item count recorded when the carousel has more than one item. The autoscroll
     * runnable uses it to wrap from the last page back to the first.
     */
    private int headlineScrollSize;
    public static boolean autoscrollHeadline = false;
    public static boolean flipFeatureImages = true;
    /**
     * Set by loadHeadlineImage and cycled by featureImageFlip through nextPhoto().
     */
    private HeadlinePhotoData headlinePhotos;
	
	/**
	 * SharedPreferences file and key under which the ids of one-time alerts already shown are
	 * stored, so they stay hidden across launches.
	 */
	public final String PREFS_FILE_NAME = "Home activity shared preferences";
	public final String PREF_ALERTS = "Home activity preference previous alert ids";
	/**
	 * Created on the main looper in onAttach. Every postDelayed in this class relies on attach
	 * having run first.
	 */
	private Handler mHandler;
	/**
	 * True from onCreate until the first carousel build, which then schedules one more build 500
	 * ms later.
	 */
	boolean firstTimeShown = false;
    /**
     * Once populateHeaderCardsList sets this, populateHeadlineContent returns at once, so the
     * header card list replaces the carousel for the rest of this instance.
     */
    boolean disableLegacyHeadline = false;

    public static boolean MERGED_EVENT_LIST = true;

    /**
     * Autoscroll step. It advances selectedTab and snaps to it, or snaps back to page 0 after the
     * last page; with 4 items and selectedTab 3 it snaps to 0 without touching selectedTab, which
     * the scroll listener updates once the snap lands on a page boundary. It then reposts itself.
     */
    private Runnable runnable = new Runnable(){
        @Override
        public void run() {
            DLog.v("Scroll", "executing autoscroll runnable");
            if(selectedTab == headlineScrollSize - 1){
                headlineScrollView.snapToChild(0);
            }
            else {
                headlineScrollView.snapToChild(++selectedTab);
            }
            // Later steps follow every 10 s. The first one is scheduled by
            // populateHeadlineFromItems, and onDestroy removes it.
            mHandler.postDelayed(runnable, 10000);
        }
    };
	

	private LayoutInflater mLayoutInflater;
	/**
	 * Stats cards keyed by headline item id. populate and populateRefresh reuse an existing card
	 * by calling refresh() rather than creating a new one, and BOXSCORE headline views read
	 * boxScoreData from here.
	 */
	public ConcurrentHashMap<String, GameStatsCardData> gameDataMap;
    private int delayMillis = 10000;
    /**
     * Rotates the background photo. When at least two photos are known it loads the next one,
     * through GaussianBlurImage when blurRadius > 0, with no placeholder and no fade. It reposts
     * itself every delayMillis whether or not a photo was loaded, and only onDestroy stops it.
     */
    private Runnable featureImageFlip = new Runnable() {
        @Override
        public void run() {

            if(headlinePhotos != null && headlinePhotos.size() > 1){
                    if(headlinePhotos.blurRadius > 0) {
                        Picasso.get().load(headlinePhotos.nextPhoto().url).noPlaceholder().noFade().transform(new GaussianBlurImage(headlinePhotos.blurRadius)).into(backgroundImage);
                    }
                    else {
                        Picasso.get().load(headlinePhotos.nextPhoto().url).noPlaceholder().noFade().into(backgroundImage);
                    }
                }

            mHandler.postDelayed(featureImageFlip, delayMillis);
        }
    };
    /**
     * Guards against posting featureImageFlip more than once. onDestroy clears it so a recreated
     * view can start the rotation again.
     */
    public boolean flipFeatureRunnableAdded = false;

    /**
     * Measured once by the first global layout pass. While the width is 0, the scroll listener
     * cannot convert a scroll offset into a page index.
     */
    private int headlineWidth = 0;
    private int headlineHeight = 0;

    /**
     * Latest box state per game id, written each time a box-score view is inserted into the
     * carousel.
     */
    private ConcurrentHashMap<String, BoxScoreData.BoxState> headlineBoxScoreState;
	
	private HeadlineGameChangedListener mListener;
	private Context mContext;
	/**
	 * Index of the headline page in focus. -1 means no page has been chosen yet, and
	 * populateHeadlineContent then takes homeData's default index. It is shared by the scroll
	 * listener, the autoscroll runnable and onResume.
	 */
	private int selectedTab;
    /**
     * Makes sure the OPEN_APP loyalty action is reported at most once per fragment instance.
     */
    private boolean reported_app_visit;
    private static final int LOADER_TYPE_WATCH = 8;
    private static final int LOADER_TYPE_WAISTBAND = 19;
	/**
	 * Set by a headline button click just before loadWatchListen. The watch loader builds its URL
	 * and id from these fields, and the radio location check URL also appends watchListenGameId.
	 */
	private String watchListenPath = "";
	private String watchListenGameId;
    private DataSupportLoader watchListenLoader;
    private HeadlinePhotoData mPhotoData;
    /**
     * Radio button listeners keyed by watch/listen item id. The map is rebuilt each time the
     * dialog opens and drives updateRadioButtonStates.
     */
    private HashMap<String, RadioButtonListener> radioUIListeners = new HashMap<String,RadioButtonListener>();
    /**
     * Radio-button items keyed by id. parseWatchListenData only ever puts into this map, so each
     * parse overwrites entries with the newest data, and checkUpdatedLocationForRadio looks up the
     * refreshed market status here.
     */
    private HashMap<String, WatchListenItem> watchListenButtonMap = new HashMap<String, WatchListenItem>();
    private ArrayList<WatchListenItem> watchListenData;
    /**
     * Radio item tapped last. The location callbacks and the market-status check read it after the
     * asynchronous location work finishes.
     */
    private WatchListenItem requestedListenItem;
    /**
     * mSubscriptions holds network requests and is unsubscribed in onDetach. busSubscriptions
     * holds RxBus registrations made in initLoaders and is unsubscribed in onDestroy.
     */
    private ArrayList<Subscription> mSubscriptions = new ArrayList<>();
    private ArrayList<Subscription> busSubscriptions = new ArrayList<>();

    private ThirdPartyAnalyticsInterface analyticsInterface;
    /**
     * Consumers registered through registerInlineAdsConsumer, and the last non-empty ad set, which
     * is handed to consumers that register later.
     */
    private ArrayList<InlineAdConsumer> inlineAdConsumers = new ArrayList<>();
    private AdsData.InlineAds inlineAds;

    /**
     * Set true before each programmatic reset of the scroll view. The first scroll callback after
     * a reset then skips page tracking, because its offset can be briefly wrong, and clears the
     * flag.
     */
    private boolean scrollReset = true;

	public static NBAHomeFragment newInstance(){
		return new NBAHomeFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflater is cached once here and reused for every headline view built later.
		mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gameDataMap = new ConcurrentHashMap<>();
        headlineBoxScoreState = new ConcurrentHashMap<>();
        // -1 makes the first populateHeadlineContent choose homeData's default headline page.
        selectedTab = -1;
        firstTimeShown = true;

        // A forced refresh on the mode-update bus resets the headline position to its default and
        // reloads the data. The subscription lives until onDestroy.
        forceReloadSubscription = RxBus.getNamedInstance(
                "MODE_UPDATE_BUS").register(ForceRefreshDataEvent.class, new Action1<ForceRefreshDataEvent>() {
            @Override
            public void call(ForceRefreshDataEvent event) {
                selectedTab = -1; //default
                dispatchLoaders();
            }
        });
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
        // Only looks up views and wires listeners here. Content comes later from the loaders, and
        // sizes from the one-shot layout listener below.
        View root = inflater.inflate(R.layout.fragment_nbahome, container, false);
		mTabLayout = (TabLayout)root.findViewById(R.id.home_screen_tabs);
		headlineScrollView = (RedesignHeadlineScrollView)root.findViewById(R.id.redesign_headline_headline_scroll);
		headlineAreaParent = root.findViewById(R.id.headline_area_parent);
		alertView = root.findViewById(R.id.home_screen_alert);
		mPagerIndicator = (PageControl) root.findViewById(R.id.redesign_headline_headline_indicator);
		mPagerIndicator.setHeadlineTheme();
        mAppBarLayout = (AppBarLayout) root.findViewById(R.id.appbar_layout);
        backgroundImage = (ImageView) root.findViewById(R.id.headline_scroll_background_image);
        unblurredBackgroundImage = (ImageView) root.findViewById(R.id.headline_scroll_background_image_unblurred);

		listPager = (ViewPager) root.findViewById(R.id.nba_homescreen_viewpager);
		mTabLayout.addOnTabSelectedListener(this);

        // Selected tab text and indicator use the config alternate color, unselected text a fixed
        // grey. applyTabStyling later replaces both with waistband colors once the waistband
        // loads.
        int alternate_color = Color.parseColor(BaseConfig.getAlternateColor());
        mTabLayout.setSelectedTabIndicatorColor(alternate_color);
        mTabLayout.setTabTextColors(Color.parseColor("#757575"), alternate_color);

        // Crossfades the unblurred background over the blurred one when moving between a page that
        // disables blur and one that does not. It also turns a settled scroll position into
        // selectedTab and notifies the host.
        headlineScrollView.setScrollUpdateListener(new RedesignHeadlineScrollView.ScrollUpdateListener() {

            // Kept between callbacks, so when no crossfade applies the unblurred image keeps the
            // last alpha it was given.
            float percentAlpha;

            @Override
            public void onScrollUpdate(int x, int y, float dx, float dy) {
                DLog.v("Scroll", "HeadlineScroll x:" + x + " y:" + y);
                DLog.v("Scroll", "selected tab on scroll update: " + selectedTab);
                // Offset into the current page. With a 1080 px display width, x = 1350 gives
                // xOffset 270, a quarter of the way from page 1 to page 2.
                int xOffset = x % BaseConfig.DISPLAY_WIDTH;
                int newPosition = selectedTab;
                if (xOffset != 0){
                    //we are in between images
                    DLog.v("ScrollDX", "dx = " + dx);
                    // A negative dx means moving left, a positive one right. The neighbour index
                    // is clamped to the item range, so the first and last pages use themselves as
                    // neighbour.
                    if (dx < 0){
                        //left
                        newPosition = Math.max(selectedTab - 1,0);
                    }
                    else if (dx > 0){
                        //right
                        newPosition = Math.min(selectedTab + 1, homeData.headlineItems.size() - 1);

                    }
                }
                else {
                    // On a page boundary the unblurred image is fully opaque when the current item
                    // disables blur and fully transparent otherwise.
                    percentAlpha = homeData.headlineItems.get(selectedTab).disableBlur ? 1.0f : 0.0f;
                    unblurredBackgroundImage.setImageAlpha((int) (percentAlpha * 255));
                }
                // The crossfade only runs when the two pages differ in disableBlur. Moving right
                // into a no-blur page with xOffset 270 of 1080 gives alpha 0.25, that is 63 of
                // 255; moving right out of one gives 0.75, that is 191.
                if (homeData.headlineItems.get(newPosition).disableBlur != homeData.headlineItems.get(selectedTab).disableBlur){
                    if (homeData.headlineItems.get(newPosition).disableBlur){
                        if (dx > 0){
                            percentAlpha = xOffset/(float)BaseConfig.DISPLAY_WIDTH;
                        }
                        else if (dx < 0){
                            percentAlpha = (BaseConfig.DISPLAY_WIDTH - xOffset)/(float)BaseConfig.DISPLAY_WIDTH;
                        }
                    }
                    else{
                        if (dx > 0){
                            percentAlpha = (BaseConfig.DISPLAY_WIDTH - xOffset)/(float)BaseConfig.DISPLAY_WIDTH;
                        }
                        else if (dx < 0){
                            percentAlpha = xOffset/(float)BaseConfig.DISPLAY_WIDTH;
                        }
                    }
                    DLog.v("Scroll", "Scrolling from " + selectedTab + " to " + newPosition + " with alpha = " + percentAlpha);
                    unblurredBackgroundImage.setImageAlpha((int) (percentAlpha * 255));
                }


                // Page tracking runs only when the offset is an exact multiple of the measured
                // width. With a width of 1080 and x = 2160, selectedTab becomes 2 and the
                // indicator and host follow.
                if (!scrollReset){
                    if (headlineWidth != 0 && x % headlineWidth == 0) {
                        selectedTab = x / headlineWidth;
                        DLog.v("Scroll", "selectedTab in scroll callback: " + selectedTab);
                        mPagerIndicator.setSelected(selectedTab);

                        if (mListener != null && homeData != null) {
                            if(homeData.containsHeadlineItems()) {
                                String itemId = homeData.headlineItems.get(selectedTab).id;
                                mListener.onHeadlineGameFocusedChanged(itemId);
                                if(mContext != null) {
                                    // When the app customization uses event images as the
                                    // background, focusing an event item loads that event's image
                                    // behind the carousel. This cast assumes the host is a
                                    // YinzActivity.
                                    if (((YinzActivity) getActivity()).getAppCustomizations().useEventHeadlineImageAsBackground() && homeData.events.containsKey(itemId)) {
                                        if (backgroundImage != null) {
                                            Picasso.get().load(homeData.events.get(itemId).image_url).into(backgroundImage);
                                        }
                                    }
                                }
                            }
                            else {
                            	mListener.onHeadlineGameFocusedChanged(homeData.headlineItems.get(selectedTab).id);
                            }
                        }
                    }
                }
                // Cleared after every callback, so only the first callback following a reset is
                // skipped.
                scrollReset = false;
            }
        });

        // Runs after the first layout pass only, since it removes itself. It registers an
        // NBAHomeActivity host for AppBarLayout offset changes, passes it the headline height, and
        // records the headline size the scroll listener needs.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(getActivity() != null) {
                    if (getActivity() instanceof NBAHomeActivity) {
                        NBAHomeActivity activity = (NBAHomeActivity) getActivity();
                        mAppBarLayout.addOnOffsetChangedListener(activity);
                        activity.setHeadlineHeight(headlineAreaParent.getHeight());

                        DLog.v("HeadlineHeight Set", true);
                    }
                }

                headlineWidth = headlineAreaParent.getWidth();
                headlineHeight = headlineAreaParent.getHeight();

                removeOnGlobalLayoutListener(root, this);
            }
        });

		return root;
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
    }

    /**
     * True only for a non-null URL whose path is non-empty, which decides whether the waistband
     * supplies a header card list.
     */
    private boolean validateHeaderList(YCUrl url){
        if(url != null && !TextUtils.isEmpty(url.getPath())){
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Replaces the carousel with a CardListFragment placed inside headlineAreaParent. It hides the
     * background images and page dots, wraps the area to its content and lets it scroll away with
     * the app bar. The flag set first stops any later carousel build from overwriting the list.
     */
    private void populateHeaderCardsList(YCUrl url){
        disableLegacyHeadline = true;
        headlineScrollView.removeAllViews();
        HelperExtensionFunctionsKt.hide(backgroundImage);
        HelperExtensionFunctionsKt.hide(unblurredBackgroundImage);
        HelperExtensionFunctionsKt.hide(mPagerIndicator);
        HelperExtensionFunctionsKt.show(headlineAreaParent);
        HelperExtensionFunctionsKt.setHeight(headlineAreaParent, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) headlineAreaParent.getLayoutParams();
        p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        headlineAreaParent.setLayoutParams(p);

        // Built from the URL's Path query parameter (matched without case), its majorResource and
        // minorResource parameters, and the URL itself.
        Fragment cardListFragment = CardListFragment.newInstance(url.getQueryParameterIgnoreCase("Path"),
                url,
                url.getQueryParameter("majorResource"),
                url.getQueryParameter("minorResource"),
                true);

        // commitAllowingStateLoss lets this replacement run after the host has saved its state
        // without throwing IllegalStateException.
        getChildFragmentManager().beginTransaction().replace(headlineAreaParent.getId(), cardListFragment).commitAllowingStateLoss();
    }

    /**
     * Applies a waistband in three steps: an optional header card list, then the tabs and pager,
     * then colors. Tab colors are posted to the UI thread, and title bar styling goes to hosts
     * that are YinzMenuActivity; both are skipped when the fragment is detached.
     */
    private void setUpFilterBarAndLists(WaistbandData waistbandData){
	    if(validateHeaderList(waistbandData.getAdditionalCardsListYcurl())){
	        populateHeaderCardsList(waistbandData.getAdditionalCardsListYcurl());
        }
        setUpFilterBarAndLists(waistbandData.cardTabs, waistbandData);
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyTabStyling(waistbandData);
                }
            });
            if(getActivity() instanceof YinzMenuActivity){
                YinzMenuActivity act = (YinzMenuActivity) getActivity();
                act.applyTitlebarStyling(
                        waistbandData.getTitlebarBackgroundColor(act),
                        waistbandData.getTitlebarTextColor(act),
                        waistbandData.getDynamicTitleBarData(),
                        waistbandData.showTitlebar(),
                        waistbandData.getHideTitleBarOnScroll());
            }
        }
    }
    
    /**
     * Rebuilds the tab bar from tabs while keeping the user's position. A null list leaves
     * everything as it was. If the adapter step throws IllegalStateException or
     * NullPointerException, the method returns before the tabs are rebuilt.
     */
    private void setUpFilterBarAndLists(ArrayList<FilterBarTab> tabs, WaistbandData waistbandData) {

		if (tabs == null) {
			return;
		}
		
		currentTabs = tabs;
		

		//find and save the current tab position so we can reset after reloading tabs
		int selectedPosition = 0;
		try {
			// Read before the rebuild so the same position can be selected afterwards. It is -1
			// when no tab is selected.
			selectedPosition = mTabLayout.getSelectedTabPosition();
			// An existing HomeFragmentPagerAdapter is reset with the new waistband instead of
			// being replaced, so the pager keeps its adapter.
			if(listPager.getAdapter() != null && (listPager.getAdapter() instanceof HomeFragmentPagerAdapter)){
                ((HomeFragmentPagerAdapter)listPager.getAdapter()).resetData(waistbandData);
            }
            else {
                listPager.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager(), waistbandData));
            }
		} catch (IllegalStateException | NullPointerException e) {
			return;
		}

        if(getContext() != null && getContext().getResources() != null){
            // The offscreen page limit comes from an integer resource when resources are
            // reachable, and is 2 otherwise.
            listPager.setOffscreenPageLimit(getContext().getResources().getInteger(R.integer.home_offscreen_page_limit));
        }
        else {
            listPager.setOffscreenPageLimit(2);
        }
        // setupWithViewPager recreates the tabs from the adapter, which is why tags and content
        // descriptions are reapplied below.
        mTabLayout.setupWithViewPager(listPager);
        mTabLayout.invalidate();

        // Each tab gets its FilterBarTab as tag, and onTabSelected reads it back. Tabs beyond the
        // end of the list stay untagged and produce no analytics.
        for(int a = 0; a < mTabLayout.getTabCount(); a++){
			if(a < tabs.size()) {
				mTabLayout.getTabAt(a).setTag(tabs.get(a));
                mTabLayout.getTabAt(a).setContentDescription(tabs.get(a).accessibilityText);
            }
		}
		

		mTabLayout.addOnTabSelectedListener(this);

		// This local Tab is distinct from the headline index field of the same name. An
		// out-of-range previous position falls back to 0: with 3 tabs before and 2 after, position
		// 2 becomes 0.
		TabLayout.Tab selectedTab = mTabLayout.getTabAt(selectedPosition >= 0 && selectedPosition < mTabLayout.getTabCount() ? selectedPosition : 0);
		if(selectedTab != null){
			selectedTab.select();
			// Called directly as well, because select() on a tab that is already selected only
			// reports a reselection, and the analytics in onTabSelected would otherwise not run.
			onTabSelected(selectedTab);
		}
		// A single tab hides the bar, while the pager still shows its page.
		mTabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
		
		//now select the default tab
		for (int a = 0; a < currentTabs.size(); a++) {
			if (currentTabs.get(a).isDefault) {
				listPager.setCurrentItem(a);
                break;
            }
        }
	}

    @Override
    public void onPause() {
        // Ends the host's timing of the current tab view while the screen is paused. This cast
        // assumes the host is a YinzActivity.
        if(getActivity() != null){
            ((YinzActivity)getActivity()).forceEndTabView();
        }
        super.onPause();
    }

    /**
     * Releases the bus subscriptions and stops both handler loops. Clearing
     * flipFeatureRunnableAdded lets a later build post the photo rotation again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(forceReloadSubscription != null && !forceReloadSubscription.isUnsubscribed()){
            forceReloadSubscription.unsubscribe();
        }
        for (Subscription busSubscription : busSubscriptions) {
            busSubscription.unsubscribe();
        }
        busSubscriptions.clear();
        if (mHandler != null) {
            mHandler.removeCallbacks(featureImageFlip);
            mHandler.removeCallbacks(runnable);
        }
        flipFeatureRunnableAdded = false;
    }

    /**
     * Fires analytics for the tab now shown: the host registers "list type|title", a page-view
     * event goes on the RxBus, and the third-party tracker gets a section event.
     */
    @Override
	public void onTabSelected(TabLayout.Tab tab) {
		DLog.v("onTabSelected");
        AnalyticsManager.resetVisibleSet();
		// The tag is the FilterBarTab set in setUpFilterBarAndLists. Tabs without one, such as
		// tabs created before the tags are applied, produce no analytics.
		if(tab.getTag() instanceof FilterBarTab){
		    FilterBarTab tabData = null;
		    if(tab.getTag() instanceof FilterBarTab){
                tabData = (FilterBarTab) tab.getTag();
            }else if (currentTabs != null && currentTabs.size() > 0
                    && tab.getPosition() < currentTabs.size()) {
                tabData = currentTabs.get(tab.getPosition());
            }
            if(tabData != null){
                if(getActivity() != null){
                    ((YinzActivity)getActivity()).registerTabChange(HomeData.ListType.getServerString(tabData.list_type) + "|" + tabData.title);
                }
                RxBus.getInstance().post(new HomePageTabPageViewStartedEvent(tabData, getAnalyticsKeyFragView()));
                // Both cards and events lists count as featured, media as news, and schedule and
                // scores as scores. Other list types send no third-party event.
                switch (tabData.list_type) {
                    case CARDS:
                    case EVENTS:
                        if(analyticsInterface != null){
                            analyticsInterface.trackEvent("featured:home");
                        }
                        break;
                    case MEDIA:
                        if(analyticsInterface != null){
                            analyticsInterface.trackEvent("news:home");
                        }
                        break;
                    case SCHEDULE:
                    case SCORES:
                        if(analyticsInterface != null){
                            analyticsInterface.trackEvent("scores:home");
                        }
                        break;
                    default:
                        break;
                }
            }
		}
	}
	
	/**
	 * Colors come from the waistband and need a context, so nothing is styled while detached.
	 */
	private void applyTabStyling(WaistbandData waistbandData){
	    if(mContext != null){
            mTabLayout.setBackgroundColor(waistbandData.getTabBGColor(mContext));
            mTabLayout.setSelectedTabIndicatorColor(waistbandData.getTabIndicatorColor(mContext));
            mTabLayout.setTabTextColors(
                    waistbandData.getUnselectedTabTextColor(mContext),
                    waistbandData.getSelectedTabTextColor(mContext));
        }
    }

	
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}
	
	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}
	
	@Override
	protected void initLoaders() {
		super.initLoaders();
        DLog.v("InitLoaders", "Calling initLoaders");
		// The home loader reads its path from a string resource, always loads, uses the full
		// refresh path rather than the simple one, and offers canned data only when a canned
		// loading id is set.
		homeLoader = new DataSupportLoader(LOADER_TYPE_HOME, this){

			@Override
			protected String getLoadingId() {
				return null;
			}

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_HOME;
            }
            @Override
            protected boolean cannedEnabled() {
                return getCannedLoadingId() != 0;
            }

            @Override
            protected boolean loadRequired() {
                return true;
            }

            @Override
            protected boolean usesSimpleRefresh() {
                return false;
            }

            };
		homeLoader.reportLocationParameters(true);

        // A home-index refresh event triggers a non-forced home refresh.
        busSubscriptions.add(RxBus.getInstance().register(YCForceRefreshHomeIndex.class, new Action1<YCForceRefreshHomeIndex>() {
            @Override
            public void call(YCForceRefreshHomeIndex event) {
                homeLoader.refresh(false);
            }
        }));
		
		/*Home screen background image*/
		new AsyncTask<Void, Void, HeadlinePhotoData>(){

			// The URL is built in onPreExecute from the configured base URL and the feature-image
			// path. When detached, the task is cancelled there, and a cancelled AsyncTask does not
			// deliver onPostExecute.
			String url;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if(mContext != null){
					url = mContext.getResources().getString(R.string.config_base_url)
							+ NBAHomeFragment.this.getResources().getString(R.string.LOADING_PATH_FEATURE_IMAGES);
				}
                else {
                    cancel(true);
                }
			}

			@Override
			protected HeadlinePhotoData doInBackground(Void... params) {
				Connection c = ConnectionFactory.getConnection(url,
						ConnectionFactory.RequestMethod.GET,
						null,
						null,
						null,
						true,
						true,
						true);

				// A failed request or an unparseable body yields HeadlinePhotoData over an empty
				// Node rather than null, and loadHeadlineImage skips it if it reports no photos.
				if(c.successfulResponse()){
					Node model = NodeFactory.nodeFromBytes(c.data);
					if(model == null){
						model = new Node();
					}
					return new HeadlinePhotoData(model);
				}
				return new HeadlinePhotoData(new Node());
			}

			@Override
			protected void onPostExecute(HeadlinePhotoData headlinePhotoData) {
				super.onPostExecute(headlinePhotoData);
                // Kept so onAttach can reapply the photos after the fragment is attached again.
                mPhotoData = headlinePhotoData;
				loadHeadlineImage(headlinePhotoData);
			}
		}.execute();
		
		// The URL and id are read at load time from watchListenPath and watchListenGameId, which
		// the headline button click sets just before loading.
		watchListenLoader = new DataSupportLoader(LOADER_TYPE_WATCH,this){

			@Override
			protected String getLoadingUrl() {
				return Config.getBaseUrl() + watchListenPath;
			}

			@Override
			protected String getLoadingId() {
				return watchListenGameId;
			}
			
		};
		watchListenLoader.reportLocationParameters(true);

        // One request object is reused. dispatchLoaders and dispatchLoadersRefresh each subscribe
        // to a new call() to update the loyalty game-active flag.
        currentGameRequest = new CurrentGameRequest(getContext());

        // The waistband loader always loads, uses simple refresh, and rebuilds its request headers
        // each time the URL is asked for.
        waistbandLoader = new DataSupportLoader(LOADER_TYPE_WAISTBAND, this){

            @Override
            protected boolean loadRequired() {
                return true;
            }

            @Override
            protected boolean usesSimpleRefresh() {
                return true;
            }

            @Override
            protected String getLoadingUrl() {
                // The segmentation header is always sent, with an empty value when no token
                // exists. The ticket header is added only when a cached ticket exists.
                HashMap<String, String> headers = new HashMap<>(1);

                SegmentationToken token = BelravelAccountManager.getSegmentationToken();
                String preview_slug = "";
                if(token != null){
                    headers.put("X-BelraVel-Segmentation-Token", BelravelAccountManager.getSegmentationToken().getToken());
                }
                else {
                    headers.put("X-BelraVel-Segmentation-Token", "");
                }

                if(BelravelAccountManager.getCachedAccessTicket() != null) {
                    headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
                }
                waistbandLoader.setAdditionalHeader(headers);

                // The URL is the cards base URL plus the waistband path, with "/preview" appended
                // in preview mode. requireActivity throws when the fragment is detached, and the
                // method then returns null.
                try {
                    return Config.getCardsBaseUrl()
                            + requireActivity().getString(R.string.LOADING_PATH_HOME_WAISTBAND)
                            + (HiddenSettingsActivity.isInPreviewMode ? "/preview" : preview_slug);
                }
                catch(Exception e){
                    Log.d(TAG, "getLoadingUrl() called, fragment not attached to activity");
                    return null;
                }
            }

            // On a server error the tab bar falls back to a single media tab, built on the UI
            // thread with whatever waistbandData is current, which can still be null.
            @Override
            protected void serverError(Connection c, boolean use_cache, boolean tryAgain) {
                ArrayList<FilterBarTab> tabs = new ArrayList<>();
                tabs.add(new FilterBarTab(HomeData.ListType.MEDIA));
                if(getActivity() != null){
                    getActivity().runOnUiThread(() -> {
                        setUpFilterBarAndLists(tabs, waistbandData);
                    });
                }

            }
        };
        waistbandLoader.reportLocationParameters(true);

        // A forced waistband refresh is honoured only while attached, and it runs on the UI
        // thread.
        busSubscriptions.add(RxBus.getInstance().register(ForceRefreshWaistbandEvent.class, new Action1<ForceRefreshWaistbandEvent>() {
            @Override
            public void call(ForceRefreshWaistbandEvent forceRefreshWaistbandEvent) {
                if(getActivity() != null && mContext != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            waistbandLoader.refresh(false);
                        }
                    });
                }
            }
        }));
        // The hidden settings' preview switch reloads the tabs the same way, from the preview waistband.
        busSubscriptions.add(RxBus.getInstance().register(InPreviewEvent.class, inPreviewEvent -> {
            if(getActivity() != null && mContext != null){
                getActivity().runOnUiThread(() -> waistbandLoader.refresh(false));
            }
        }));
	}

    /**
     * Shows the first photo at once, blurred when the data asks for it. Only when
     * Config.isAFLApp() is the same photo also loaded unblurred, for the scroll crossfade. Nothing
     * happens while detached or when no photos exist.
     */
    private void loadHeadlineImage(HeadlinePhotoData photoData){
        if(photoData != null && photoData.size() > 0 && mContext != null){
            headlinePhotos = photoData;
            String url = headlinePhotos.nextPhoto().url;
            if(headlinePhotos.blurRadius > 0) {
                Picasso.get().load(url).transform(new GaussianBlurImage(headlinePhotos.blurRadius)).into(backgroundImage);
            }
            else {
                Picasso.get().load(url).into(backgroundImage);
            }
            if(Config.isAFLApp()) {
                Picasso.get().load(url).into(unblurredBackgroundImage);
            }
        }
    }

    /**
     * Picasso transformation that blurs with Blur.fastblur. It reads mContext, so it runs against
     * the context current at transform time.
     */
    private class GaussianBlurImage implements Transformation {

        private int radius;

        public GaussianBlurImage(int radius){
            // Radius is capped, so 40 becomes 25 while 10 stays 10.
            this.radius = Math.min(radius, 25); //Maximum allowable blur radius
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap result;
            try{
            result = Blur.fastblur(mContext, source, radius);
            }catch (Exception e){
                Log.e("GBLUR", "exception blurring with radius " + radius, e);
                return source;
            }
            // Picasso expects a transformation to recycle its input when it returns a different
            // bitmap. The source is kept when fastblur hands back the same object.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            return "blur()";
        }
    }

    private CurrentGameRequest currentGameRequest;
    private DataSupportLoader waistbandLoader;
    /**
     * Created in onCreate and released in onDestroy, so it outlives view recreation.
     */
    private Subscription forceReloadSubscription;
    /**
     * Drawn over backgroundImage. Its alpha is set by the scroll listener's crossfade.
     */
    private ImageView unblurredBackgroundImage;

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        DLog.v("Refresh", "Calling dispatchLoaders");
        if (homeLoader != null ){
            homeLoader.dispatchLoad(false);
        }
        if (waistbandLoader != null) {
            waistbandLoader.dispatchLoad(false);
        }
        if(currentGameRequest != null){
            // Finished subscriptions are dropped first, so the list does not grow with every
            // dispatch.
            pruneSubscriptions();
            mSubscriptions.add(currentGameRequest.call()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BoxScoreData>() {
                        @Override
                        public void onCompleted() {
                            mSubscriptions.remove(this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoyaltyManager.setGameIsActive(false);
                        }

                        @Override
                        public void onNext(BoxScoreData data) {
                            LoyaltyManager.setGameIsActive(data.box_state == BoxScoreData.BoxState.CURRENT);
                        }
                    }));
        }
	}
	
    private void pruneSubscriptions() {
        // Walks backwards so a removal does not shift entries not yet visited. With [done, live,
        // done], index 2 goes first and then index 0, leaving [live].
        for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
            if (mSubscriptions.get(i).isUnsubscribed()) {
                mSubscriptions.remove(i);
            }
        }
    }

    /**
     * Takes the non-forced refresh path, the same one the base class uses.
     */
    public void manuallyRefresh() {
    	dispatchLoadersRefresh(false);
    }
	
	@Override
	protected void dispatchLoadersRefresh(boolean force_refresh) {
		super.dispatchLoadersRefresh(force_refresh);
        DLog.v("Refresh|AutoUpdate|Scroll", "Calling dispatchLoadersRefresh");
        if(getActivity() != null){
            ((NBAHomeActivity) getActivity()).setLoading(true);

            if(homeLoader != null){
                homeLoader.refresh(true);
            }

            if(waistbandLoader != null){
                waistbandLoader.refresh(true);
            }
            ((NBAHomeActivity) getActivity()).setLoading(false);
        }
        if(currentGameRequest != null){
            pruneSubscriptions();
            mSubscriptions.add(currentGameRequest.call()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BoxScoreData>() {
                        @Override
                        public void onCompleted() {
                            mSubscriptions.remove(this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoyaltyManager.setGameIsActive(false);
                        }

                        @Override
                        public void onNext(BoxScoreData data) {
                            LoyaltyManager.setGameIsActive(data.box_state == BoxScoreData.BoxState.CURRENT);
                        }
                    }));
        }
	}
	
	@Override
	protected void loadWithNode(int loaderType, final Node model) {
        DLog.v("Loaders", "Calling loadwithNode()");

        // The in-venue flag is taken from any loader's response that carries a YinzNode child.
        if (model.hasChildWithName("YinzNode")) {
			Node yinzNode = model.getChildWithName("YinzNode");
			boolean inVenue = yinzNode.getBooleanAttributeWithName("InVenue");
			GeoFencedVenueActivity.setInVenue(inVenue);
		}

		switch (loaderType) {
		case LOADER_TYPE_HOME:
            DLog.v("Refresh", "loadWithNode for Home Data");
            // The parsed home data is shared with an NBAHomeActivity host and sets the loyalty
            // gameday and game-active flags. The carousel itself is built later, in populate.
            homeData = new HomeData(model);
            if(getActivity() != null) {
                ((NBAHomeActivity) getActivity()).setHomeData(homeData);
            }

            LoyaltyManager.setGameday(homeData.isGameday);
            LoyaltyManager.setGameIsActive(homeData.state == HomeData.HomeState.CURRENT);
			break;
        case LOADER_TYPE_WATCH:
            // Watch/listen responses are handled by the callbacks in loadWatchListen, not here.
            break;
        case LOADER_TYPE_WAISTBAND:
            DLog.v("Refresh", "loadWithNode for waistband Data");
            if(getActivity()!=null){
                // The waistband is parsed and applied on the UI thread, and dropped if the
                // fragment detached before the runnable ran.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mContext == null){
                            return;
                        }
                        WaistbandData data = new WaistbandData(model);
                        setUpWaistbandData(data);
                    }
                });

            }
            break;
		}

	}

    @Override
    public void onResume() {
        // Restores the page dot for a headline position chosen earlier, then replays onTabSelected
        // so tab analytics fire again on return.
        super.onResume();

        if(selectedTab != -1) { //This is the initial value.
            mPagerIndicator.setSelected(selectedTab);
        }

        if(mTabLayout != null) {
            TabLayout.Tab selectedTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
            if (selectedTab != null) {
                onTabSelected(selectedTab);
            }
        }
    }

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Sizes the headline area as screen width times a fixed ratio, with one ratio for tablets
        // and another for phones. A 1080 px wide phone gets 1080 × 0.7 = 756 px.
        super.onActivityCreated(savedInstanceState);

		double ratio;

        if(BaseConfig.isTabletApp) {
            ratio = 0.4479166666666667;
        }
        else {
            ratio = 0.7;
        }

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int primaryHeaderWidth  = size.x;
		int headlineImageHeight = (int)(primaryHeaderWidth *  ratio);
		AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(-1, (int)(primaryHeaderWidth *  ratio));

		headlineAreaParent.setLayoutParams(layoutParams);

		Log.d("headlineImageHeight: ", String.valueOf(headlineImageHeight));
	}

	@Override
	protected void populate(int loaderType) {
		super.populate(loaderType);
        DLog.v("Refresh", "Calling populate for type: " + loaderType);
        if (loaderType == LOADER_TYPE_HOME) {
			if(homeData == null){
				return;
			}

			// When DMA is enabled, an NBAHomeActivity host is asked to schedule DMA updates from
			// this data.
			if(getActivity() != null && homeData.dmaNode.isEnabled) {
                ((NBAHomeActivity) getActivity()).callDMAScheduler(homeData);
            }
            int boxItemsInHeadline = 0;
			for(HeadlineItem data : homeData.headlineItems) {
				if (data.type == HeadlineItemType.BOXSCORE){
					boxItemsInHeadline++;
					if (gameDataMap.containsKey(data.id)){
						gameDataMap.get(data.id).refresh();
					}
					else if (mContext != null && getActivity() != null){
						gameDataMap.put(data.id, getGameStatsCard(data));
					}

				}
            }
            if (boxItemsInHeadline == 0) {
				populateHeadlineContent();//Don't need to wait for box items to populate if there are none
			}
		}
        // The OPEN_APP loyalty action is reported on the first populate that finds an activity,
        // and only once.
        if(!reported_app_visit) {
            if(getActivity() != null) {
                reported_app_visit = true;
                LoyaltyManager.reportAction(getActivity(), new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.OPEN_APP));
            }
        }

	}
	
	/*****
	 * 
	 * @param alert_id
	 * @return will return false if the alert has not been shown so that it will only happen once.  
	 */
	private boolean alertHasBeenShown(String alert_id) {
		// While detached, it reports the alert as already shown, so a one-time alert is not shown
		// and not recorded.
		if (mContext == null) {
			return true;
		}
		loadAlertIds();

		boolean ret = previous_alerts.contains(alert_id);

		// Checking has a side effect: a new id is recorded, so the first call for an id returns
		// false and every later call, even after a relaunch, returns true.
		if (!ret) {
			addAlertId(alert_id);
		}
		
		return ret;
	}
	
	private void loadAlertIds() {
		// Re-read on every call, so ids written by addAlertId are seen at the next check.
		SharedPreferences preferences = mContext.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		alerts = preferences.getString(PREF_ALERTS, "");
        previous_alerts = Tokenizer.tokenizeString(alerts);
	}


    @Override
    public boolean isLoading() {
        // Reflects only the home loader.
        return homeLoader.isLoading();
    }

    @Override
    public String getAnalyticsKeyFragLoad() {
        return analyticsKeyFragLoad;
    }

    /**
     * Appends the id to the comma-joined list and writes it synchronously. With "a1" stored,
     * adding "a2" stores "a1,a2", and the first id is written without a comma.
     */
    private void addAlertId(String alert_id) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
		if (alerts.length() > 0) {
            alerts = alerts + ",";
        }
        alerts = alerts + alert_id;
		editor.putString(PREF_ALERTS, alerts);
		editor.commit();
	}
    
    /**
     * Shows only the first alert in the list. It is shown unless it is one-time and already seen,
     * or the user has closed one; while shown it replaces the carousel and page dots, and the
     * headline area is made visible and scrollable.
     */
    private void checkAlerts() {
		//Chose here to show alert even when no headline data
    	if(homeData.alerts.size() > 0) {
    		current_alert = homeData.alerts.get(0);
    		// alertHasBeenShown is evaluated before the dismissed check, so a one-time alert's id
    		// is recorded the first time it reaches here even if the user has already closed an
    		// alert.
    		if ((!current_alert.one_time || !alertHasBeenShown(current_alert.id)) && !alertDismissed) {
				((TextView)alertView.findViewById(R.id.nba_home_alert_text)).setText(current_alert.text);
				alert_close = alertView.findViewById(R.id.nba_home_alert_dismiss_button);
				alert_close.setOnClickListener(this);
				alert_go = alertView.findViewById(R.id.nba_home_alert_open_button);
				alert_go.setOnClickListener(this);
				alert_go.setVisibility(current_alert.hasUrl ? View.VISIBLE : View.GONE);

				alertView.setVisibility(View.VISIBLE);
				headlineScrollView.setVisibility(View.GONE);

                headlineAreaParent.setVisibility(View.VISIBLE);
                AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) headlineAreaParent.getLayoutParams();
                p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                headlineAreaParent.setLayoutParams(p);
                mPagerIndicator.setVisibility(View.GONE);
			}
            else{
                mPagerIndicator.setVisibility(View.VISIBLE);
            }
		}
        // Runs even when the home data has no alerts, so an alert that is still on screen keeps
        // the carousel hidden after a rebuild.
        if(alertShowing()) {
			alertView.setVisibility(View.VISIBLE);
			headlineScrollView.setVisibility(View.GONE);
            mPagerIndicator.setVisibility(View.GONE);
		}
	}
	
	private boolean alertShowing() {
		return alertView != null && alertView.getVisibility() == View.VISIBLE;
	}

	@Override
	protected void populateRefresh(int loaderType) {
        DLog.v("Refresh", "Calling populateRefresh for type: " + loaderType);

		super.populateRefresh(loaderType);
        DLog.v("Loaders", "Calling populateRefresh");
        if (loaderType == LOADER_TYPE_HOME){
			if(homeData != null){
                int boxItemsInHeadline = 0;
				for(HeadlineItem data : homeData.headlineItems) {
					if (data.type == HeadlineItemType.BOXSCORE){
                        boxItemsInHeadline++;
						if (gameDataMap.containsKey(data.id)){
							gameDataMap.get(data.id).refresh();
						}
						else if (mContext != null && getActivity() != null){
							gameDataMap.put(data.id, getGameStatsCard(data));
						}

					}
				}
                if(boxItemsInHeadline == 0){
                    populateHeadlineContent();//Don't need to wait for box items to populate if there are none
                }
				// Draft views are updated in place as well, since a rebuild only follows the
				// box-score loads.
				refreshDraftView();
			}

        }
        else if (loaderType == LOADER_TYPE_WAISTBAND){
            if(waistbandData != null){
                setUpFilterBarAndLists(waistbandData);
            }
        }
	}

	/**
	 * Updates every DraftHeadlineView in the carousel's first child with the latest draft data,
	 * without rebuilding the carousel. It does nothing before the carousel has children.
	 */
	private void refreshDraftView(){
	    if(homeData == null || homeData.draftData == null){
	        return;
        }
	    if(headlineScrollView.getChildCount() <= 0){
	        return;
        }

	    ViewGroup headlineContainer = (ViewGroup) headlineScrollView.getChildAt(0);

        for(int a = 0; a < headlineContainer.getChildCount(); a++){
            View v = headlineContainer.getChildAt(a);
            if(v instanceof DraftHeadlineView){
                ((DraftHeadlineView) v).populate(homeData.draftData);
            }
        }

    }

	/**
	 * The app's league config is checked first and the item's league parameter second, in the
	 * order football, hockey, soccer. Anything else gets a basketball card. Passing this fragment
	 * as listener makes the card report back through onGameStatsLoaded. leagueParam must not be
	 * null.
	 */
	private GameStatsCardData getGameStatsCard(HeadlineItem item){
		if(Config.isNFLApp() || item.leagueParam.equals("NFL")){
			return new FootballStatsCardData(item.id, getActivity().getApplication(), this);
		}
		else if(Config.isNHLApp() || Config.isAHLApp() || item.leagueParam.equals("NHL") || item.leagueParam.equals("AHL")){
			return new HockeyStatsCardData(item.id, getActivity().getApplication(), this, item.leagueParam);
        }
		else if(Config.isMLSApp() || item.leagueParam.equals("MLS")){
			return new SoccerStatsCardData(item.id, getActivity().getApplication(), this);
        }
        return new BasketballStatsCardData(item.id, getActivity().getApplication(), this);
	}
	
	@Override
	protected void loadRefreshWithJSON(int loaderType, String data) {
	}
	
	@Override
	protected void loadRefreshWithNode(int loaderType, final Node model) {
        DLog.v("Loaders", "Calling loadRefreshWithNode");
        if (model.hasChildWithName("YinzNode")) {
			Node yinzNode = model.getChildWithName("YinzNode");
			boolean inVenue = yinzNode.getBooleanAttributeWithName("InVenue");
			GeoFencedVenueActivity.setInVenue(inVenue);
		}

		switch(loaderType) {
		case LOADER_TYPE_HOME:
            DLog.v("Refresh", "loadRefreshWithNode for Home Data");
			homeData = new HomeData(model);
			if(getActivity() != null) {
                ((NBAHomeActivity) getActivity()).setHomeData(homeData);
            }

			LoyaltyManager.setGameday(homeData.isGameday);
			LoyaltyManager.setGameIsActive(homeData.state == HomeData.HomeState.CURRENT);
			break;
        case LOADER_TYPE_WATCH:
            break;
        case LOADER_TYPE_WAISTBAND:
            DLog.v("Refresh", "loadRefreshWithNode for waistband Data");
            if(getActivity()!=null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WaistbandData data = new WaistbandData(model);
                        setUpWaistbandData(data);
                    }
                });

            }
            break;
		}

	}

    /**
     * Null data is ignored. The first waistband is always applied, and later ones only when they
     * differ from the stored one by equals.
     */
    private void setUpWaistbandData(WaistbandData data){
	    if(data != null){
	        if(waistbandData == null){
                Log.d("Waistband", "Waistband data null! Setting it up");
                waistbandData = data;
                Log.d("Waistband", "Setting up waistband tabs");
                setUpFilterBarAndLists(waistbandData);
            }
            else if(!waistbandData.equals(data)){
                Log.d("Waistband", "Waistband data changed! Clearing data and setting up again");
                waistbandData = data;
                Log.d("Waistband", "Setting up waistband tabs");
                setUpFilterBarAndLists(waistbandData);
            }
        }
    }
	
	/**
	 * Rebuilds the carousel from homeData and restores its position. It then sends the focused
	 * item to the host, starts the photo rotation once and reapplies alert visibility. It returns
	 * early once a header card list has taken over.
	 */
	private void populateHeadlineContent() {
        if(disableLegacyHeadline){
            return;
        }
		headlineScrollView.removeAllViews();
		populateHeadlineFromItems();
		int defaultTab = homeData.getDefaultHeadlineIndex();
		if(selectedTab == -1) { //  selectedTab is -1 until a headline position has been chosen
			// Only the first build, or the first after a forced refresh, jumps to the default
			// page. Later rebuilds keep the user's page.
			selectedTab = defaultTab;
			DLog.v("Scroll", "PopulateHeadlineContent: Found selectedTab == -1 and Setting selected tab to default tab and setting headline position to : " + selectedTab);
		}
        scrollReset = true; /*if viewpager scrolls, the offset appears smaller for a split second until it properly resets*/
		headlineScrollView.reset(homeData.headlineItems.size(), selectedTab);
		// Dots first follow the page count. populateHeadlineFromItems, which ran just before, sets
		// them to the item count when there are several items.
		mPagerIndicator.setNumberOfDots(homeData.getHeadlinePageCount());
		mPagerIndicator.setSelected(selectedTab);
		if (mListener != null && homeData != null) {
			int tab = 0;
			if(homeData.containsHeadlineItems()) {
				// An index past the end falls back to 0: with 3 items and selectedTab 5, item 0 is
				// reported.
				if(homeData.headlineItems.size() > 0 && homeData.headlineItems.size() - 1 >= selectedTab) {
					tab = selectedTab;
				}
				else {
					tab = 0;
				}
				mListener.onHeadlineGameFocusedChanged(homeData.headlineItems.get(tab).id);
			}
            else if(homeData.getHeadlineGames() != null && homeData.getHeadlineGames().size() > 0){
                mListener.onHeadlineGameFocusedChanged(homeData.getHeadlineGames().get(selectedTab).getGameId());
            }
		}
        // Rotation starts on the first build only, delayMillis after it.
        if(flipFeatureImages && !flipFeatureRunnableAdded){
            Log.i("featuredebug", "added feature image flip runnable");
            mHandler.postDelayed(featureImageFlip, delayMillis);
            flipFeatureRunnableAdded = true;
        }
		checkAlerts();
	}

    /**
     * Adds one box-score page. Data with no box state adds nothing. The default view is inflated,
     * tagged for onClick, given team logos and rendered by state.
     */
    private void insertBoxScoreView(LinearLayout parent, BoxScoreData boxScoreData){

        if(boxScoreData != null && boxScoreData.box_state != null) {
            View boxView;
            if(customBoxScore != null){
                boxView = customBoxScore.getView(parent, boxScoreData, homeData);
                boxView.setOnClickListener(this);
                boxView.setTag(boxScoreData); //Tag for the gamestatscard
                if(headlineBoxScoreState.containsKey(boxScoreData.gameId)){
                    headlineBoxScoreState.remove(boxScoreData.gameId);
                }
                headlineBoxScoreState.put(boxScoreData.gameId, boxScoreData.box_state);
            }
            else {
                boxView = mLayoutInflater.inflate(R.layout.home_screen_score, parent, false);
                boxView.setClickable(true);boxView.setOnClickListener(this);
                boxView.setTag(boxScoreData); //Tag for the gamestatscard
                if(headlineBoxScoreState.containsKey(boxScoreData.gameId)){
                    headlineBoxScoreState.remove(boxScoreData.gameId);
                }
                headlineBoxScoreState.put(boxScoreData.gameId, boxScoreData.box_state);

                ImageView awayIcon, homeIcon;
                // In Config.isAFLApp() mode the away team's logo goes into the home-logo view and
                // the home team's into the away-logo view, matching the swapped score columns in
                // the renderers. Otherwise each logo lands in its own side's view.
                if (Config.isAFLApp()){
                    homeIcon = (ImageView)boxView.findViewById(R.id.home_screen_home_logo);
                    awayIcon = (ImageView)boxView.findViewById(R.id.home_screen_away_logo);
                }
                else {
                    awayIcon = (ImageView) boxView.findViewById(R.id.home_screen_home_logo);
                    homeIcon = (ImageView) boxView.findViewById(R.id.home_screen_away_logo);
                }
                Picasso.get().load(LogoFactory.logoUrl(boxScoreData.awayTeam.triCode, LogoFactory.BackgroundType.DARK)).into(homeIcon);
                Picasso.get().load(LogoFactory.logoUrl(boxScoreData.homeTeam.triCode, LogoFactory.BackgroundType.DARK)).into(awayIcon);

                // Each box state picks its renderer. Other states leave the inflated layout as it
                // is.
                switch (boxScoreData.box_state) {
                    case FINAL:
                        renderFinalView(boxView, boxScoreData);
                        break;
                    case PREVIEW:
                        renderPreviewView(boxView, boxScoreData);
                        break;
                    case CURRENT:
                        renderCurrentView(boxView, boxScoreData);
                        break;
                }
            }
            parent.addView(boxView);
        }
    }

	/**
	 * Turns each headline item into one child of a horizontal LinearLayout, in list order, and
	 * adds it to the scroll view. Items with a null type add nothing. While detached only
	 * checkAlerts runs.
	 */
	private void populateHeadlineFromItems(){
        if(mContext == null){
            checkAlerts();
            return;
        }

        if(homeData.headlineItems != null && homeData.headlineItems.size() > 0) {
            headlineAreaParent.setVisibility(View.VISIBLE);
            AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) headlineAreaParent.getLayoutParams();
            p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            headlineAreaParent.setLayoutParams(p);

            LinearLayout headlineList = new LinearLayout(mContext);
            LinearLayout.LayoutParams headlineListLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headlineList.setLayoutParams(headlineListLayoutParams);
            headlineList.setOrientation(LinearLayout.HORIZONTAL);

            for (int a = 0; a < homeData.headlineItems.size(); a++) {
                HeadlineItem headlineItem = homeData.headlineItems.get(a);
                DLog.v("HEADLINE", " item type: " + headlineItem.type);

                if (headlineItem.type != null) {
                    switch (headlineItem.type) {
                        case MEDIA:
                            insertHeadlineMediaView(headlineList, headlineItem);
                            break;
                        case BOXSCORE:
                            // Needs a card for this id in gameDataMap, which populate creates only
                            // while attached.
                            insertBoxScoreView(headlineList, gameDataMap.get(headlineItem.id).boxScoreData);
                            break;
                        case EVENT:
                            insertEventHeadlineView(headlineList, homeData.events.get(headlineItem.id));
                            break;
                        case HEADLINELINK:
                            insertHeadlineLinkView(headlineList, homeData.getHeadlineLink(headlineItem.id));
                            break;
                        // A blank page shows the titles of its neighbours as peeks. When it
                        // disables blur, the unblurred background replaces the blurred one, and
                        // with no alerts at all the blurred image is made visible again.
                        case BLANK:
                            // This could belong to a group. Get the beginning and end items of the group if possible.
                            HeadlineItem startItem = null;
                            HeadlineItem endItem = null;
                            if (a > 0) {
                                startItem = homeData.headlineItems.get(a - 1);
                            }
                            if (a < homeData.headlineItems.size() - 1) {
                                endItem = homeData.headlineItems.get(a + 1);
                            }

                            insertHeadlineSpaceView(headlineList, headlineItem, startItem, endItem);
                            if (headlineItem.disableBlur) {
                                backgroundImage.setVisibility(View.GONE);
                                unblurredBackgroundImage.setVisibility(View.VISIBLE);
                            }
                            if (homeData != null && homeData.alerts != null) {
                                if (homeData.alerts.size() == 0) {
                                    backgroundImage.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case KEYDATES: // Not really a 'headline' per se, but we're reusing the carousel for it.
                            insertOffseasonDatesView(headlineList, homeData.offseasonData);
                            break;
                        case DRAFT:
                            insertHeadlineDraftView(headlineList, homeData);
                            break;
                        case WEBSITE:
                            insertHeadlineWebView(headlineList, headlineItem);
                            break;
                    }
                }
            }
            headlineScrollView.addView(headlineList);
            headlineScrollView.setVisibility(View.VISIBLE);
            // The first build schedules one full rebuild 500 ms later. firstTimeShown is cleared
            // first, so that second build does not schedule a third.
            if (firstTimeShown) {
                firstTimeShown = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        populateHeadlineContent();
                    }
                }, 500);

            }
            if (selectedTab == -1) {
                selectedTab = homeData.getDefaultHeadlineIndex();
                DLog.v("Scroll", "PopulateHeadlineItems: Found selectedTab == -1 and Setting selected tab to default tab and setting headline position to : " + selectedTab);
            }
            scrollReset = true; /*if viewpager scrolls, the offset appears smaller for a split second until it properly resets*/
            // Paging, page dots and autoscroll only apply to two or more items. A single item
            // hides the dots.
            if (homeData.headlineItems.size() > 1) {
                headlineScrollView.reset(homeData.headlineItems.size(), selectedTab);
                mPagerIndicator.setVisibility(View.VISIBLE);
                mPagerIndicator.setNumberOfDots(homeData.headlineItems.size());
                mPagerIndicator.setSelected(selectedTab);
                headlineScrollSize = homeData.headlineItems.size();
                // Any pending autoscroll is removed before posting, so rebuilds do not stack
                // timers. The first step comes after 30 s and later ones every 10 s.
                if (autoscrollHeadline) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, 5 * 6000);//30 seconds
                }
            } else {
                mPagerIndicator.setVisibility(View.GONE);
            }
        }
        else {
            // With no items, the headline area is hidden only when the app customization asks for
            // it for this item count.
            if(getActivity() != null && ((YinzMenuActivity)getActivity()).getAppCustomizations().hideHeadlineArea(homeData.headlineItems.size())) {
                headlineScrollView.setVisibility(View.GONE);
                headlineAreaParent.setVisibility(View.GONE);
            }
        }
        checkAlerts();

    }

	/**
	 * Nothing is added when there are no draft entries. The default view opens
	 * DraftResultsActivity on tap and is added with a layout weight of 16.
	 */
	private void insertHeadlineDraftView(LinearLayout parent, HomeData data){

		if (data.draftData.size() > 0) {
            if(customDraftView != null) {
                parent.addView(customDraftView.getView(parent, data));
            }
            else{
                DraftHeadlineView draftView = (DraftHeadlineView) mLayoutInflater.inflate(R.layout.headline_draft_item_view, parent, false);
                draftView.populate(data.draftData);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 16F);
                draftView.setClickable(true);
                draftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), DraftResultsActivity.class);
                        startActivity(intent);
                    }
                });
                parent.addView(draftView, layoutParams);
            }
        }
	}

	/**
	 * Lists each KeyDate as a title/date row in the inflated frame. The click listener is cleared,
	 * so tapping the page does nothing.
	 */
	private void insertOffseasonDatesView(LinearLayout parent, OffseasonData offseasonDates){

        if(customKeydatesView != null){
            parent.addView(customKeydatesView.geteView(parent, offseasonDates));
        }
        else {
            LinearLayout v = (LinearLayout) mLayoutInflater.inflate(R.layout.headline_offseason_dates, parent, false);
            /*set the layout params of the offseason dates layout*/
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(layoutParams);
            v.setOrientation(LinearLayout.VERTICAL);


            /*inflate each row and add it to the date frame*/
            ViewGroup frame = (LinearLayout) v.findViewById(R.id.offseason_date_frame);

            for (KeyDate item : offseasonDates) {
                View row = mLayoutInflater.inflate(R.layout.offseason_row, frame, false);
                TextView title = (TextView) row.findViewById(R.id.offseason_title);
                title.setText(item.title);
                TextView date = (TextView) row.findViewById(R.id.offseason_date);
                date.setText(item.date);
                frame.addView(row);
            }
            v.setOnClickListener(null);
            parent.addView(v);
            v.invalidate();
            parent.invalidate();
        }
	}

	/**
	 * Each side hides when its neighbour is missing. For a neighbour that exists, an empty title
	 * or subtitle hides just that text line.
	 */
	private void insertHeadlineSpaceView(LinearLayout parent, HeadlineItem containerItem, final HeadlineItem leftItem, final HeadlineItem rightItem){

        if(customBlankView != null){
            parent.addView(customBlankView.getView(parent, containerItem, leftItem, rightItem));
        }
        else {

            View v = mLayoutInflater.inflate(R.layout.headline_space_view, parent, false);
            if (leftItem != null) {
                if (!TextUtils.isEmpty(leftItem.title)) {
                    ((TextView) v.findViewById(R.id.left_peek_title)).setText(leftItem.title);
                }
                else {
                    v.findViewById(R.id.left_peek_title).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(leftItem.subTitle)) {
                    ((TextView) v.findViewById(R.id.left_peek_subtitle)).setText(leftItem.subTitle);
                }
                else{
                    v.findViewById(R.id.left_peek_subtitle).setVisibility(View.GONE);
                }
            } else {
                v.findViewById(R.id.headline_peek_left).setVisibility(View.GONE);
            }

            if (rightItem != null) {
                if (!TextUtils.isEmpty(rightItem.title)) {
                    ((TextView) v.findViewById(R.id.right_peek_title)).setText(rightItem.title);
                }
                else {
                    v.findViewById(R.id.right_peek_title).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(rightItem.subTitle)) {
                    ((TextView) v.findViewById(R.id.right_peek_subtitle)).setText(rightItem.subTitle);
                }
                else{
                    v.findViewById(R.id.right_peek_subtitle).setVisibility(View.GONE);
                }
            } else {
                v.findViewById(R.id.headline_peek_right).setVisibility(View.GONE);
            }
            parent.addView(v);
        }

	}

    /**
     * The page shows the link image when one is set, and a tap resolves the link URL in the app.
     */
    private void insertHeadlineLinkView(LinearLayout parent, final HeadlineLink headlineLink) {

        if(headlineLink == null){
            return;
        }

        // nothing is added when a custom link view is set
        if(customLinkView != null){
            return;
        }

        View v = mLayoutInflater.inflate(R.layout.headline_link_view, parent, false);
        ImageView image = (ImageView)v.findViewById(R.id.headline_link_view_image);
        if(!TextUtils.isEmpty(headlineLink.imageUrl)){
            Picasso.get().load(headlineLink.imageUrl).into(image);
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YCUrlResolver.get().resolveUrl(headlineLink.url, getContext());
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 16F);
        parent.addView(v, layoutParams);

    }

    /**
     * The default page is added before it is filled. Its logo and media rows arrive later from
     * requestMediaItems, and a tap resolves the item's feature URL.
     */
    private void insertHeadlineMediaView(ViewGroup parent, final HeadlineItem item) {

        if(customMediaView != null){
            parent.addView(customMediaView.getView(parent, item));
        }
        else{

            View v = mLayoutInflater.inflate(R.layout.headline_media_view, parent, false);
            parent.addView(v);

            ImageView image = (ImageView) v.findViewById(R.id.headline_image);
            if (!TextUtils.isEmpty(item.imageUrl)) {
                Picasso.get().load(item.imageUrl).into(image);
            }
            ImageView logo_image = (ImageView) v.findViewById(R.id.logo_image);

            ViewGroup media_frame = (ViewGroup) v.findViewById(R.id.media_content_frame);
            requestMediaItems(item, logo_image, media_frame);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YCUrlResolver.get().resolveUrl(item.featureUrl, getContext());
                }
            });

        }
    }

    /**
     * The item id is loaded as the page URL, with JavaScript on, a transparent background and
     * software rendering. Links inside the page go through YCUrlWebViewClient. A null id leaves an
     * empty web page.
     */
    private void insertHeadlineWebView(LinearLayout container, HeadlineItem item){

        if(item != null){
            DLog.v("headlineWeb", "called headline web view:" + item.id);
            View v = mLayoutInflater.inflate(R.layout.headline_web_view, container,false);
            v.setId(View.generateViewId());
            container.addView(v);

            WebView wView = (WebView) v.findViewById(R.id.webViewHeadlineItem);
            if(item.id != null) {
                wView.getSettings().setJavaScriptEnabled(true);
                wView.setWebViewClient(new YCUrlWebViewClient());
                wView.loadUrl(item.id);
                wView.setBackgroundColor(Color.TRANSPARENT);

                wView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            }
        }

    }

    /**
     * App-scheme links are resolved in the app, and returning true keeps the WebView from loading
     * them. Other links follow the default WebView handling.
     */
    public class YCUrlWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            YCUrl url = new YCUrl(request.getUrl().toString());
            if(url.isYCLink()){
                DLog.v("contenders","Found Override Yc Url : " + request.getUrl().toString() +
                        "\nPath: " + url.getPath() + "\nFirstPath: " + url.getFirstPathSegment() + "\nLastPath: " + url.getLastPathSegment()
                        + "\nId: " + url.getQueryParameter("id") + "\nTitle: " + url.getQueryParameter("title")
                        + "\nIsFeature:" + url.isBelraVelFeature() + "\nis name feature" + url.isBelraVelFeature( url.getFirstPathSegment()));
                DLog.v("contenders",YCUrlResolver.get().resolveUrl(url, getContext()).toString());
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Fetches the media for one headline item off the main thread and fills its views on the main
     * thread. Errors are only logged, leaving the page with its image and no rows.
     */
    private void requestMediaItems(final HeadlineItem item, final ImageView logo_image, final ViewGroup media_frame) {

        pruneSubscriptions();
        mSubscriptions.add(new MediaRequest(item.id).call()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Media>() {
                    @Override
                    public void onCompleted() {
                        mSubscriptions.remove(this);
                        Log.d("MediaRequest", "Unsubscribed.");
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("MediaRequest", "Error getting media request", t);
                        mSubscriptions.remove(this);
                    }

                    @Override
                    public void onNext(Media model) {
                        // Without a header image, the logo of the team for this app id is shown
                        // instead, when a logo URL exists.
                        if (TextUtils.isEmpty(model.headerImage)) {
                            String logoForTeam = LogoFactory.getTeamTricode(getString(R.string.app_id));
                            String logoUrl = LogoFactory.logoUrl(logoForTeam, LogoFactory.BackgroundType.DARK);
                            if (!TextUtils.isEmpty(logoUrl)) {
                                Picasso.get().load(logoUrl).into(logo_image);
                            }
                        } else {
                            Picasso.get().load(model.headerImage).into(logo_image);
                        }

                        addMediaItemDetail(model, media_frame);
                    }
                }));
    }

    /*****
     *
     * Adds the MediaItem details to the end of the given layout, or an
     * "unavailable" row when there are none.
     *
     * @param model
     * @param media_frame
     */
    public void addMediaItemDetail(Media model, ViewGroup media_frame) {
        // Live items show the live icon and a bold title. Others show "date | title", for example
        // "Sat 7PM | Preview". Only when there are no items at all is the model's unavailable text
        // added.
        boolean hasMedia = false;

        for (MediaSection mediaSection : model.mediaSections) {
            for (MediaItem mediaItem : mediaSection.getItems()) {
                View mediaItemLayout = LayoutInflater.from(getContext()).inflate(R.layout.headline_media_text, media_frame, false);
                TextView mediaText = (TextView) mediaItemLayout.findViewById(R.id.media_text);
                View liveIcon = mediaItemLayout.findViewById(R.id.live_icon);


                if (mediaItem.live_now) {
                    liveIcon.setVisibility(View.VISIBLE);
                    mediaText.setText(mediaItem.title);
                    mediaText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    mediaText.setText(mediaItem.date_string + " | " + mediaItem.title);
                    liveIcon.setVisibility(View.GONE);
                }

                media_frame.addView(mediaItemLayout);
                hasMedia = true;

            }
        }



        if (!hasMedia) {
            View mediaTextLayout = LayoutInflater.from(getContext()).inflate(R.layout.headline_media_text, media_frame, false);
            TextView mediaText = (TextView) mediaTextLayout.findViewById(R.id.media_text);
            mediaText.setText(model.unavailable);
            media_frame.addView(mediaTextLayout);

            View liveIcon;
            liveIcon = mediaTextLayout.findViewById(R.id.live_icon);
            liveIcon.setVisibility(View.GONE);
        }
        media_frame.invalidate();

    }

    private void insertEventHeadlineView(LinearLayout parent, VenueEvent event) {
        if(customEvent != null){
            parent.addView(customEvent.getView(parent, event));
        }
        else {
            parent.addView(getEventView(event));
        }
    }

    /**
     * Builds the default event page: date and title, the sub-venue when present, and the event
     * image unless the app uses event images as the background. It is inflated without a parent,
     * so it takes the default layout params of the LinearLayout it is added to.
     */
    private View getEventView(final VenueEvent event) {
        DLog.v("HEADLINE", "in getEventView()");
        View v = mLayoutInflater.inflate(R.layout.headline_event_view, null);
        v.findViewById(R.id.date_widget);
        format.formatTextView(v, R.id.event_item_date, event.dow_time);
        format.formatTextView(v, R.id.event_item_title, event.title);
        TextView venue = (TextView) v.findViewById(R.id.event_item_venue);
        if (venue != null) {
            if (!TextUtils.isEmpty(event.subVenue)) {
                venue.setText(event.subVenue);
            }
            else {
                venue.setVisibility(View.GONE);
            }
        }
        if (!((YinzActivity) getActivity()).getAppCustomizations().useEventHeadlineImageAsBackground()) {
            ImageView image = (ImageView) v.findViewById(R.id.headline_event_view_image);
            if (mContext != null && image != null && !TextUtils.isEmpty(event.image_url)) {
                image.setVisibility(View.VISIBLE);
                Picasso.get().load(event.image_url).into(image);
            }
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Intent intent;
                // Native events open EventDetailActivity with the event id. App-scheme links are
                // resolved to an intent without launching and then started here. Any other URL
                // opens in WebActivity with the event title.
                if (event.detail_type == VenueEvent.DetailType.NATIVE) {
                    intent = EventDetailActivity.createIntent(mContext);
                    intent.putExtra("YinzMenuActivity id param", event.id);
                }
                else {
                    YCUrl url = new YCUrl(event.url);
                    if (url.isYCLink()) {
                        intent = YCUrlResolver.get().resolveUrl(url, getActivity(), URLResolver.LaunchType.DO_NOT_LAUNCH);
                    }
                    else {
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("YinzMenuActivity url param", event.url);
                        intent.putExtra("YinzMenuActivity title param", event.title);
                    }
                }
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onGameStatsLoaded(String gameId, GameStatsCardData data) {
        if (homeData != null) {
            for (HeadlineItem item : homeData.headlineItems) {
                if (item.id.equals(gameId)) {
                    gameDataMap.put(data.boxScoreData.gameId, data);
                    if (getActivity() != null && mContext != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                populateHeadlineContent();
                                if (getActivity() != null && mContext != null) {
                                    ((NBAHomeActivity) getActivity()).setLoading(false);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
	public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
        if(activity instanceof HeadlineGameChangedListener){
        	mListener = (HeadlineGameChangedListener) activity;

        }
        else{
        	throw new IllegalStateException("Parent Activity must implement HeadlineGameChangedListener");
        }

        if(mContext.getApplicationContext() instanceof ThirdPartyAnalyticsInterface){
            analyticsInterface = (ThirdPartyAnalyticsInterface) mContext.getApplicationContext();
        }

        // Ads arrive on the main thread. Only a non-empty set is stored and pushed to
        // every registered consumer.
        AdService.getInlineAdsObservable("HOME", "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<AdsData.InlineAds>() {
            @Override
            public void call(AdsData.InlineAds ads) {
                DLog.v("INLINES", "In fragment onInlineAdsReceived");
                if(ads != null && !ads.isEmpty()){
                    inlineAds = ads;
                    for(InlineAdConsumer consumer : inlineAdConsumers){
                        DLog.v("INLINES", "settings ads on  " + consumer);
                        consumer.setAdData(inlineAds);
                    }
                }
            }
        });
        // Created before anything can post to it. initLoaders and populateHeadlineContent both
        // depend on it.
        mHandler = new Handler(mContext.getMainLooper());
        if(mPhotoData != null) {
            loadHeadlineImage(mPhotoData);
        }
	}

	@Override
	public void onDetach() {
		if (mListener != null) {
            mListener = null;
        }
        if (mContext != null){
            mContext = null;
        }
        analyticsInterface = null;
        if (getActivity() instanceof YinzMenuActivity.InlineAdListener){
			if(getActivity() instanceof NBAHomeActivity){
                ((NBAHomeActivity)getActivity()).unregisterInlineAdsListener(this);
			}
        }
        
        for (int i = 0; i < mSubscriptions.size(); i++) {
            Subscription subscription = mSubscriptions.get(i);
            subscription.unsubscribe();
        }
		
		super.onDetach();
	}
	
	/**
	 * Builds and shows the watch/listen dialog: header and body text rows, plain buttons that
	 * resolve their URL, and radio buttons with glow listeners keyed by item id. After the dialog
	 * shows, every radio button is synced with RadioService.streamId.
	 */
	private void showWatchListenPopup(ArrayList<WatchListenItem> data) {
        if (mContext != null) {
            ContextThemeWrapper alertCtx = new ContextThemeWrapper(mContext, R.style.DialogTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder(alertCtx);
            if (getActivity() == null) {
                return;
            }

            View dialogLayout = View.inflate(getActivity(), R.layout.watch_listen_dialog, null);
            LinearLayout buttonFrame = (LinearLayout) dialogLayout
                    .findViewById(R.id.button_frame);

            final LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayout.gravity = Gravity.CENTER_HORIZONTAL;
            radioUIListeners.clear();
            int loopCount = 0;

            for (final WatchListenItem item : data) {
                loopCount++;
                // play radio items are listed like any other item
                item.getYcUrl().getFirstPathSegment().equals("PLAY_RADIO");
                switch (item.getType()) {
                    case BUTTON:
                        View listenButtonTextLayout = View.inflate(getActivity(), R.layout.watch_listen_dialog_button, null);
                        TextView buttonLabel;
                        buttonLabel = (TextView) listenButtonTextLayout.findViewById(R.id.button_label);
                        buttonLabel.setText(item.getText());
                        listenButtonTextLayout.setLayoutParams(textLayout);
                        // getDpFromPixels treats 10 as dp and returns pixels, so the gap scales
                        // with screen density.
                        listenButtonTextLayout.setPadding(0, 0, 0, getDpFromPixels(10));
                        listenButtonTextLayout.setTag(item);
                        listenButtonTextLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DLog.v("Watch", "Found watch url: " + item.getYcUrl());
                                YCUrlResolver.get().resolveUrl(item.getYcUrl(), mContext);
                            }
                        });
                        buttonFrame.addView(listenButtonTextLayout);
                        break;

                    case HEADER:
                        TextView headerText = new FontTextView(mContext);

                        headerText.setTextSize(18);
                        headerText.setTextColor(getResources()
                                .getColor(android.R.color.black));
                        headerText.setText(item.getText());
                        headerText.setLayoutParams(textLayout);
                        headerText.setGravity(Gravity.CENTER_HORIZONTAL);
                        buttonFrame.addView(headerText);
                        headerText.setPadding(0, 0, 0, getDpFromPixels(15));
                        break;

                    case BODY:
                        TextView bodyText = new FontTextView(mContext);
                        bodyText.setTextColor(getResources().getColor(
                                android.R.color.black));
                        bodyText.setText(item.getText());
                        bodyText.setLayoutParams(textLayout);
                        bodyText.setPadding(0, getDpFromPixels(15), 0, 0);
                        bodyText.setGravity(Gravity.CENTER_HORIZONTAL);
                        buttonFrame.addView(bodyText);
                        break;

                    case RADIO_BUTTON:
                        View listenButtonLayout = View.inflate(getActivity(), R.layout.watch_listen_dialog_radio_button, null);
                        TextView buttonLabel2 = (TextView) listenButtonLayout.findViewById(R.id.button_label);
                        buttonLabel2.setText(item.getText());

                        // The stream to play comes from the url query parameter of the item's app
                        // link.
                        String streamingUrl = item.getYcUrl().getQueryParameter("url");
                        DLog.v("Radio","Found Radio Button stream url in watch/listen data: " + streamingUrl + " id: " + item.getId());
                        EdgeGlowRadioButtonListener radioListener =
                                new EdgeGlowRadioButtonListener(
                                        getActivity(),
                                        listenButtonLayout,
                                        (ImageView) listenButtonLayout.findViewById(R.id.radio_button_glow ),
                                        new Stream(streamingUrl, item.getId()));
                        radioUIListeners.put(item.getId(),radioListener);

                        listenButtonLayout.setTag(item);
                        listenButtonLayout.setOnClickListener(radioButtonClickListener);

                        buttonFrame.addView(listenButtonLayout);
                        break;
                }
            }
            DLog.v("Radio", "Loop Count: " + loopCount);
            builder.setView(dialogLayout);
            AlertDialog dialog = builder.create();
            dialog.show();
            updateRadioButtonStates();
        }
	}

    /**
     * Handles a radio tap: toggleRadio, then a state sync. When RadioService reports a non-empty
     * stream id, the tapped item's listener becomes the service's only radio listener and starts
     * its animation.
     */
    private View.OnClickListener radioButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            requestedListenItem = (WatchListenItem) v.getTag();
            toggleRadio(requestedListenItem);

            DLog.v("Radio", "Current radio stream on click after intent: " + RadioService.streamId);
            updateRadioButtonStates();

            if (!"".equals(RadioService.streamId)){
                EdgeGlowRadioButtonListener currentListener = (EdgeGlowRadioButtonListener) radioUIListeners.get(requestedListenItem.getId());
                RadioService.clearRadioListeners();
                RadioService.addRadioListener(currentListener);
                if (currentListener != null){
                    currentListener.startRadioAnimation();
                }

            }
        }
    };

    /**
     * Tapping the stream that is already running resolves its link, without launching. An
     * unavailable item shows its alert. An out-of-market, fenced item starts a location check once
     * network location settings are accepted. Otherwise the link is resolved directly.
     */
    private void toggleRadio(WatchListenItem item) {
        if (RadioService.RUNNING && item.getId().equals(RadioService.streamId) ) {
            YCUrlResolver.get().resolveUrl(item.getYcUrl(), mContext, URLResolver.LaunchType.DO_NOT_LAUNCH);
            return;
        }
        if(item.unavailable) {
            Popup.popup(getActivity(), item.unavailableAlertTitle, item.unavailableAlertMessage);
            return;
        }
        if(!item.inMarketForStream() && item.isStreamFenced()) {
            // Because user is outside authorized market, determine
            // if phone location services are set up to proceed...
            boolean gpsOK = ((YinzMenuActivity)getActivity()).checkLbsSettings(YinzLocationManager.Provider.NETWORK,true);
            if (gpsOK) {
                initiateRadioCheck(true, false);
            }
        } else {
            YCUrlResolver.get().resolveUrl(item.getYcUrl(), mContext, URLResolver.LaunchType.DO_NOT_LAUNCH);
        }
    }

    /**
     * Shows the location spinner when asked, then requests one network location reading within the
     * host's market age and accuracy limits.
     */
    private void initiateRadioCheck(boolean showAlert, boolean forceRefresh) {
        if(showAlert) {
            ((YinzMenuActivity)getActivity()).postShowGeoFixingSpinner();
        }

        YinzLocationManager.Params request = new YinzLocationManager.Params(
                YinzMenuActivity.MARKET_MAX_AGE_OF_FIX_MILLIS,
                YinzMenuActivity.MARKET_MIN_ACCURACY);
        requestSingleRadioFix(request, forceRefresh);
    }

    private YinzGeoFenceListener geoRadioCallback = new YinzGeoFenceListener(){

        @Override
        public void onEnteringRadius() {
        }

        @Override
        public void onLeavingRadius() {
        }

        // Remembers the request so success or failure can cancel it, then checks the reading with
        // the server.
        @Override
        public void onAcceptiblePositionFix(Location location, YinzLocationManager.GeoFixRequest request) {
            DLog.v("Radio", "onAcceptiblePositionFix callback");
            latest_request = request;
            checkUpdatedLocationForRadio(request, location);
        }

        // Uses the tapped item's fence message when it has one, and a generic radio message
        // otherwise. It does nothing when detached.
        @Override
        public void onUnauthorizedLocation(YinzLocationManager.GeoFixRequest request) {
            if (getActivity() == null){
            	return;
            }
            if(requestedListenItem != null && requestedListenItem.fenceAlertMessage.length() >0) {
                Popup.popup(getActivity(),
                        requestedListenItem.fenceAlertTitle,
                        requestedListenItem.fenceAlertMessage);
            } else {
                Popup.popup(getActivity(), mContext.getResources().getString(R.string.generic_radio_title),
                        mContext.getResources().getString(R.string.generic_radio_message));
            }
        }
    };

    /**
     * 1000 × 60 × 5 = 300000 ms.
     */
    private final long DEFAULT_MARKET_LOOKUP_TIMEOUT_MS = 1000 * 60 * 5; // 5 Minutes
    /**
     * Starts a network location request for radio use. If it is still pending after the timeout,
     * cancelling it succeeds and the radio check is reported as failed.
     */
    private void requestSingleRadioFix(YinzLocationManager.Params request, boolean forceRefresh){
        final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(YinzGeoDispatcher.UseType.RADIO, request, geoRadioCallback, YinzLocationManager.Provider.NETWORK, forceRefresh);

        // Use the handler to post the timeout event
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the request was actually canceled by timeout,
                // report the failure
                if( YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId))
                    onRadioMarketUpdateFailure(true);
            }
        }, DEFAULT_MARKET_LOOKUP_TIMEOUT_MS);

    }

    /**
     * Re-issues an existing request, with its provider possibly changed, under the same timeout
     * rule.
     */
    private void requestSingleRadioFix(final YinzLocationManager.GeoFixRequest request, boolean forceRefresh) {

        final String requestId = YinzGeoDispatcher.getInstance().requestSingleFix(request, forceRefresh);

        // Use the handler to post the timeout event
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the request was actually canceled by timeout,
                // report the failure
                if( YinzGeoDispatcher.getInstance().cancelSingleFixRequest(requestId))
                    onRadioMarketUpdateFailure(true);
            }
        }, DEFAULT_MARKET_LOOKUP_TIMEOUT_MS);
    }


    private YinzLocationManager.GeoFixRequest latest_request;
	/**
	 * Sends the reading to the server on a background thread, at the watch path plus the current
	 * game id. An OK reply refreshes watch/listen data and the requested item. A known market
	 * status saves the location and reports success. Any other outcome walks a retry ladder that
	 * ends in failure.
	 */
	private void checkUpdatedLocationForRadio(YinzLocationManager.GeoFixRequest request, Location location) {
        DLog.v("GeoCheck", "GEOFENCED: Checking existing location for radio in YinzMenuActivity");

        String check_location_url = ConnectionFactory.urlToHttps(Config.getBaseUrl() + mContext.getString(R.string.LOADING_PATH_WATCH) + watchListenGameId);
        CheckLocationThread checker = new CheckLocationThread(check_location_url, location, new GeoFencedVenueActivity.CheckLocationCallback() {
            @Override
            public void onCheckLocationComplete(int code, Node response_node, double latitude, double longitude, double accuracy, Calendar fix_time) {
                // A null response ends the check with no callback, leaving the spinner to the
                // pending timeout.
                if(response_node == null){
                    DLog.v("GeoCheck", "RESPONSE FROM RADIO LOC CHECK WAS NULL");
                    return;
                }else if (code == Connection.HTTP_OK){
                    watchListenData = parseWatchListenData(response_node);
                    WatchListenItem radioItem = watchListenButtonMap.get(requestedListenItem.getId());
                    if (radioItem != null){
                        requestedListenItem = radioItem;
                    }else{
                        DLog.v("Radio", "Did not find requested item in the latest watch/listen data refresh");
                        return;
                    }
                    if(requestedListenItem.marketStatusKnownForStream()){
                        BaseConfig.updateBestLocation(latitude, longitude, (float)accuracy, fix_time);
                        DLog.v("GeoCheck|Radio","Received known market status: " + requestedListenItem.marketStatusForStream().name());
                        onRadioMarketUpdateSuccess();
                        return;
                    }
                }else if(code == CheckLocationThread.RESPONSE_CODE_NULL_LOCATION){
                    DLog.v("GeoCheck", "RADIO LOCATION WAS NULL");
                }
                DLog.v("GeoCheck", "GEOFENCED: BelraVel server returned code " + code + " status = " + requestedListenItem.marketStatusForStream().name());
                DLog.v("GeoCheck", "GEOFENCED: BelraVel server says location accuracy insufficient");
                // The ladder: an unforced network attempt retries with unforced GPS if fine
                // location is allowed, or forced network if not. An unforced GPS attempt retries
                // with forced network. A forced network attempt retries with forced GPS if
                // allowed, or fails. A forced GPS attempt fails.
                if(request != null) {
                	if (request.provider == YinzLocationManager.Provider.NETWORK && !request.force_update){
                		DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");

                        if(( (YinzMenuActivity)getActivity()).hasFineLocationPermission()){ //only try gps if the user supports it

                            request.provider = YinzLocationManager.Provider.GPS;
                            requestSingleRadioFix(request, false);
                        }
                        else {
                            requestSingleRadioFix(request, true);
                        }

                	}else if(request.provider == YinzLocationManager.Provider.GPS && !request.force_update){
                        DLog.v("GeoCheck", "GEOFENCED: Found a stale network provider location time, trying network again");

                        request.provider = YinzLocationManager.Provider.NETWORK;
                        requestSingleRadioFix(request, true);

                	} else if(request.provider == YinzLocationManager.Provider.NETWORK){
	                    DLog.v("GeoCheck", "GEOFENCED: Have exhausted network provider attempts, requesting GPS fix");
	                    if( ((YinzMenuActivity)getActivity()).hasFineLocationPermission()) { //only try gps if the user supports it
                            request.provider = YinzLocationManager.Provider.GPS;
                            requestSingleRadioFix(request, true);
                        }
                        else {
                            onRadioMarketUpdateFailure(true);
                        }
                	}else{
                        onRadioMarketUpdateFailure(true);
                    }
                }
            }
        });
        checker.start();
    }


    /**
     * Plays the stream when the refreshed status is in-market, and otherwise shows the
     * unauthorized alert. Either way the pending location request is cancelled and the spinner
     * hidden.
     */
    protected void onRadioMarketUpdateSuccess() {
        DLog.v("GeoCheck", "onRadioMarketUpdateSuccess()");
        if(requestedListenItem.inMarketForStream()){
            YCUrlResolver.get().resolveUrl(requestedListenItem.getYcUrl(), mContext);
        }else{
            geoRadioCallback.onUnauthorizedLocation(latest_request);
        }
        if (latest_request != null){
            YinzGeoDispatcher.getInstance().cancelSingleFixRequest(latest_request.id);
            latest_request = null;
        }
        if (getActivity() != null){
            ((YinzMenuActivity)getActivity()).postHideGeoFixingSpinner();
        }

    }

    /**
     * Shows the unauthorized alert, cancels any pending location request, hides the spinner and
     * lets the host check Wi-Fi settings.
     */
    private void onRadioMarketUpdateFailure(boolean entitlementStall)
    {
        DLog.v("GeoCheck|Radio", "Radio Market setData failed");
        geoRadioCallback.onUnauthorizedLocation(latest_request);

        if (latest_request != null){
            YinzGeoDispatcher.getInstance().cancelSingleFixRequest(latest_request.id);
            latest_request = null;
        }
        if (getActivity() != null){
            ((YinzMenuActivity)getActivity()).postHideGeoFixingSpinner();
            ((YinzMenuActivity)getActivity()).checkWifiSettings();
        }

    }

    /**
     * Reads every Item under the Items child, which must exist, and keeps radio-button items in
     * watchListenButtonMap for later market checks.
     */
    private ArrayList<WatchListenItem> parseWatchListenData(Node node) {
		ArrayList<WatchListenItem> data = new ArrayList<WatchListenItem>();

		Node items_node = node.getChildWithName("Items");
		ArrayList<Node> items_children = items_node.getChildrenWithName("Item");
		
		for (int a = 0; a < items_children.size(); a++) {
			WatchListenItem item = new WatchListenItem(items_children.get(a));
			data.add(item);
			if(item.getType() == WatchListenItem.Type.RADIO_BUTTON){
				watchListenButtonMap.put(item.getId(), item);
			}
		}
		
		return data;
	}

    /**
	 * Opens the game stats screen for a game.
	 * 
	 * leagueId, when not empty, is passed as the league override.
	 * selectedType is the tab selected initially; -1 keeps the default.
	 * 
	 * @param id
	 * @param selectedType
	 * @param leagueId
	 */
	private void showHeadlineViewDetailActivity(String id, int selectedType, String leagueId) {
		// The league override extra is added only for a non-empty league, and the initial tab only
		// when selectedType is not -1.
		Intent intent = new Intent(mContext, GameStatsTabActivity.class);
        intent.putExtra("YinzMenuActivity id param", id);
        if(!TextUtils.isEmpty(leagueId)){
        	intent.putExtra("YinzMenuActiivty override league param", leagueId);
        }
        if(selectedType != -1) {
            intent.putExtra("Game stats tab activity extra selected type", selectedType);
        }
        startActivity(intent);
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Object tag = v.getTag();
        if (tag instanceof BoxScoreData){
        	BoxScoreData data = (BoxScoreData)tag;

            if(data.deepLinkUrl != null && !data.deepLinkUrl.isEmpty() && mContext != null){
                YCUrlResolver.get().resolveUrl(data.deepLinkUrl, mContext);
                return;
            }
        	
        	String leagueId = "";
			for(HeadlineItem d : homeData.headlineItems) {
				if(d.id.equalsIgnoreCase(data.gameId)) {
					leagueId = d.leagueParam;
					break;
				}
			}
        	if (mContext != null){
            	showHeadlineViewDetailActivity(data.gameId, -1, leagueId);
        	}
        }
        else{
        	if(v.equals(alert_close)) {
        		alertView.setVisibility(View.GONE);
                mPagerIndicator.setVisibility(View.VISIBLE);
        		headlineScrollView.setVisibility(View.VISIBLE);
        		alertDismissed = true;

                // Closing the alert can still hide the whole headline area when the customization
                // asks for that at the current item count.
                if(getActivity() != null && ((YinzMenuActivity)getActivity()).getAppCustomizations().hideHeadlineArea(homeData.headlineItems.size())) {
                    headlineScrollView.setVisibility(View.GONE);
                    headlineAreaParent.setVisibility(View.GONE);
                }

        	}
			else if(v.equals(alert_go)){
        		YCUrlResolver.get().resolveUrl(new YCUrl(current_alert.url), mContext);
        	}
        }
    }
    
    /**
     * Tells each dialog radio button which stream RadioService is playing, so the glow state
     * matches.
     */
    private void updateRadioButtonStates(){
        DLog.v("Radio","Calling setData radio button states for listen dialog");
        int count = 0;
        for (Map.Entry<String, RadioButtonListener> entry : radioUIListeners.entrySet()) {
            count++;
            RadioButtonListener listener = entry.getValue();
            if (listener != null){
                ((EdgeGlowRadioButtonListener)listener).updateRadioButtonState(RadioService.streamId);
            }
        }
        DLog.v("Radio","Updated [" + count + "] radio buttons");
    }
    
    /**
     * Makes all dialog radio listeners the only listeners registered with RadioService.
     */
    private void setRadioListeners(){
        RadioService.clearRadioListeners();
        for (RadioButtonListener currentListener : radioUIListeners.values()) {
            RadioService.addRadioListener(currentListener);            
        }
    }
    
	private static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener){
        v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

	@Override
	public void autoupdate() {
		Config.gameStatsCache.refreshAll();
        if(homeLoader != null){
        	homeLoader.refresh(false);
        }
        if(waistbandLoader != null){
            waistbandLoader.refresh(false);
        }

	}

	@Override
	public boolean shouldAutoupdate() {
		return true;
	}

	@Override
	protected boolean shouldRefreshOnResume() {
		return true;
	}
    
    private int getDpFromPixels(int pixels){
        // Converts a dp value to pixels. At density 2.0, 10 becomes 20.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixels, getResources().getDisplayMetrics());
    }

    @Override
    public void OnModeSwitcherVisibilityChanged(int visibility) {
        if(visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            if(mAppBarLayout != null) {
                mAppBarLayout.setVisibility(visibility);
            }
        } else {
            Log.d(TAG, "Invalid visibility value");
        }
    }

    //	UI Rendering Code
    private void renderPreviewView(View gameView, final BoxScoreData data) {
		// Renders a game not yet started: buttons, records (ladder positions in Config.isAFLApp()
		// mode), date, time, venue, broadcast text and an optional countdown.
		View leftButton = gameView.findViewById(R.id.home_screen_left_button);
		View rightButton = gameView.findViewById(R.id.home_screen_right_button);

		String league = "";
		for(HeadlineItem d : homeData.headlineItems) {
			if(d.id.equalsIgnoreCase(data.gameId)) {
				league = d.leagueParam;
				break;
			}
		}
		final String finalLeague = league;
		// XML-driven buttons replace the legacy single preview button, which opens game stats on
		// its default tab.
		if(data.hasXmlButtonSupport){
			View[] buttonViews = new View[]{gameView.findViewById(R.id.home_screen_left_button), gameView.findViewById(R.id.home_screen_right_button), gameView.findViewById(R.id.home_screen_other_button)};
			populateHeadlineButtons(data, buttonViews);
		}
        else {
            // Legacy button support
            ((TextView) leftButton.findViewById(R.id.left_button_text)).setText(R.string.home_screen_preview);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext != null) {
                        showHeadlineViewDetailActivity(data.gameId, -1, finalLeague);
                    }
                }
            });

            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        }


		// In Config.isAFLApp() mode the home team's values go into the away columns and the away
		// team's into the home columns, matching the swapped logos.
		if(Config.isAFLApp()){
			format.formatTextView(gameView, R.id.home_screen_away_score, data.homeTeam.ladderPosition);
			format.formatTextView(gameView, R.id.home_screen_home_score, data.awayTeam.ladderPosition);
			format.formatTextView(gameView, R.id.home_screen_away_score_detail, data.homeTeam.record);
			format.formatTextView(gameView, R.id.home_screen_home_score_detail, data.awayTeam.record);
            format.formatTextView(gameView, R.id.home_screen_week, data.week);
		}
        else {
			format.formatTextView(gameView, R.id.home_screen_home_score, data.homeTeam.record);
			format.formatTextView(gameView, R.id.home_screen_away_score, data.awayTeam.record);

		}

		String mediaText = "";
		// Both set gives "tv, radio", and only one set gives that one. With tv "A" and radio "B"
		// the line reads "A, B", and with both empty it is empty.
		if (!TextUtils.isEmpty(data.tv)  && !TextUtils.isEmpty(data.radio))
        	mediaText = data.tv + ", " + data.radio;
        else if (TextUtils.isEmpty(data.tv))
        	mediaText = data.radio;
        else if (TextUtils.isEmpty(data.radio))
        	mediaText = data.tv;
        if(Config.isAFLApp()){
            View textView = setTextViewFrame(gameView, R.layout.headline_text);
            format.formatTextView(textView, R.id.headline_text_1, data.date_formatted_dow);
            format.formatTextView(textView, R.id.headline_text_2, data.time_formatted);
			format.formatTextView(textView, R.id.headline_text_3, data.venueShort);
        }
        else {
			View textView = setTextViewFrame(gameView, R.layout.home_screen_text_preview);
			format.formatTextView(textView, R.id.home_screen_preview_date, data.date_formatted_dow);
			format.formatTextView(textView, R.id.home_screen_preview_time, data.time_formatted);
			format.formatTextView(textView, R.id.home_screen_headline_line_2, data.arena);
			format.formatTextView(textView, R.id.home_screen_headline_line_3, mediaText);
        }

		// The countdown shows only when the home list is in COUNTDOWN state and the game asks for
		// a pregame countdown.
		CountdownClock countdownClockView = (CountdownClock) gameView.findViewById(R.id.countdown_clock);

		if (countdownClockView != null){
            if (showCountdownBar(homeData) && data.showPregameCountdown){
                countdownClockView.setVisibility(View.VISIBLE);
                countdownClockView.startCountdown(data.mGameDateTime);
            }
		  	else {
            	countdownClockView.setVisibility(View.GONE);
		  	}
		}

	}

	private boolean showCountdownBar(HomeData homeData){
		return homeData != null &&
               (homeData.listState == HomeData.ListState.COUNTDOWN);
	}

    private void renderFinalView(View gameView, final BoxScoreData data) {
		// Renders a finished game. The legacy recap button opens game stats with tab 0 when a game
		// id exists. The text shows week/final for football apps when a week is known, and
		// date/final otherwise.
		View leftButton = gameView.findViewById(R.id.home_screen_left_button);
        View rightButton = gameView.findViewById(R.id.home_screen_right_button);

        View countDownView = gameView.findViewById(R.id.countdown_clock);
        countDownView.setVisibility(View.GONE);

		String sLeague = "";
		for(HeadlineItem d : homeData.headlineItems) {
			if(d.id.equalsIgnoreCase(data.gameId)) {
				sLeague = d.leagueParam;
				break;
			}
		}
		final String finalLeague = sLeague;
		if(data.hasXmlButtonSupport){
			View[] buttonViews = new View[]{gameView.findViewById(R.id.home_screen_left_button), gameView.findViewById(R.id.home_screen_right_button), gameView.findViewById(R.id.home_screen_other_button)};
			populateHeadlineButtons(data, buttonViews);
		}
        else {
            // Legacy button support
            ((TextView)leftButton.findViewById(R.id.left_button_text)).setText(R.string.home_screen_recap);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.gameId != null && !data.gameId.isEmpty() && mContext != null) {
                        showHeadlineViewDetailActivity(data.gameId, 0, finalLeague);
                    }
                }
            });

            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        }

		if(Config.isAFLApp()){
			format.formatTextView(gameView, R.id.home_screen_away_score, data.homeTeam.score);
			format.formatTextView(gameView, R.id.home_screen_home_score, data.awayTeam.score);
			format.formatTextView(gameView, R.id.home_screen_away_score_detail, data.homeTeam.scoreDetail);
			format.formatTextView(gameView, R.id.home_screen_home_score_detail, data.awayTeam.scoreDetail);
            format.formatTextView(gameView, R.id.home_screen_week, data.week);
		}
        else {
			format.formatTextView(gameView, R.id.home_screen_home_score, data.homeTeam.score);
			format.formatTextView(gameView, R.id.home_screen_away_score, data.awayTeam.score);
		}
        // The text layout is inflated into the game view's text frame, and the lines below are
        // filled in that frame.
        View textView = setTextViewFrame(gameView, R.layout.headline_text);

		//NFL Has week\final instead of date\final
        if(Config.isAFLApp()){
        	format.formatTextView(textView, R.id.headline_text_1, data.date_formatted_dow);
        	format.formatTextView(gameView, R.id.headline_text_2, data.venueShort);
        	View aflFinalView = textView.findViewById(R.id.headline_text_3);
        	aflFinalView.setVisibility(View.GONE);
        	format.formatTextView(gameView, R.id.headline_text_4, data.result);
        }
        else if(Config.isNFLApp() && !TextUtils.isEmpty(data.week)){
            format.formatTextView(textView, R.id.headline_text_1, data.week);
            format.formatTextView(textView, R.id.headline_text_2, R.string.home_screen_final);
        }
        else {
            format.formatTextView(textView, R.id.headline_text_1, data.date_formatted_dow);
            format.formatTextView(textView, R.id.headline_text_2, R.string.home_screen_final);
        }
        if(Config.isNBLApp()){
        	format.formatTextView(textView, R.id.home_screen_media_information, data.arena);
        }
    }

    /**
     * With a parent given, inflate attaches the layout and returns the frame itself, so lookups on
     * the result search everything already in the frame.
     */
    private View setTextViewFrame(View gameView, int layoutId) {
        ViewGroup textFrame = (ViewGroup) gameView.findViewById(R.id.text_frame);
        return mLayoutInflater.inflate(layoutId, textFrame);
    }

    /**
     * Renders a game in progress. Football apps show state, down, timeout circles and possession.
     * Config.isAFLApp() shows quarter, clock, venue and result. Others show a bold quarter and
     * clock with venue (or TV for soccer apps) and radio.
     */
    private void renderCurrentView(View gameView, final BoxScoreData data) {
        View leftButton = gameView.findViewById(R.id.home_screen_left_button);
        View rightButton = gameView.findViewById(R.id.home_screen_right_button);

        View countDownView = gameView.findViewById(R.id.countdown_clock);

        countDownView.setVisibility(View.GONE);

        if(data.hasXmlButtonSupport){
            View[] buttonViews = new View[]{gameView.findViewById(R.id.home_screen_left_button), gameView.findViewById(R.id.home_screen_right_button), gameView.findViewById(R.id.home_screen_other_button)};
            populateHeadlineButtons(data, buttonViews);
        }

        if (Config.isNFLApp()){
            View textView = setTextViewFrame(gameView, R.layout.home_screen_text_current);
            format.formatTextView(textView, R.id.home_screen_headline_line_1, data.game_state);
            format.formatTextView(textView, R.id.home_screen_headline_line_2, data.down);

            View viewAwayTimeouts = gameView.findViewById(R.id.home_screen_away_timeouts);
            // A timeout count fills circles in order: 2 fills the first two and empties the third,
            // and 0 empties all three.
            viewAwayTimeouts.setVisibility(View.VISIBLE);
            ((ImageView)viewAwayTimeouts.findViewById(R.id.away_timeout_1)).setImageResource(data.awayTeam.timeouts >= 1 ? R.drawable.timeout_circle_filled : R.drawable.timeout_circle_empty);
            ((ImageView)viewAwayTimeouts.findViewById(R.id.away_timeout_2)).setImageResource(data.awayTeam.timeouts >= 2 ? R.drawable.timeout_circle_filled : R.drawable.timeout_circle_empty);
            ((ImageView)viewAwayTimeouts.findViewById(R.id.away_timeout_3)).setImageResource(data.awayTeam.timeouts >= 3 ? R.drawable.timeout_circle_filled : R.drawable.timeout_circle_empty);

            View viewHomeTimeouts = gameView.findViewById(R.id.home_screen_home_timeouts);
            viewHomeTimeouts.setVisibility(View.VISIBLE);
            ((ImageView)viewHomeTimeouts.findViewById(R.id.home_timeout_1)).setImageResource(data.homeTeam.timeouts >= 1 ? R.drawable.timeout_circle_filled : R.drawable.timeout_circle_empty);
            ((ImageView)viewHomeTimeouts.findViewById(R.id.home_timeout_2)).setImageResource(data.homeTeam.timeouts >= 2 ? R.drawable.timeout_circle_filled : R.drawable.timeout_circle_empty);
            ((ImageView)viewHomeTimeouts.findViewById(R.id.home_timeout_3)).setImageResource(data.homeTeam.timeouts >= 3 ? R.drawable.timeout_circle_filled : R.drawable.timeout_circle_empty);

            // INVISIBLE rather than GONE keeps both possession frames' space, so the layout does
            // not shift when possession changes.
            if (data.homeTeam.hasPossession){
                gameView.findViewById(R.id.home_possession_frame).setVisibility(View.VISIBLE);
                gameView.findViewById(R.id.away_possession_frame).setVisibility(View.INVISIBLE);
            }
            else if (data.awayTeam.hasPossession) {
                gameView.findViewById(R.id.home_possession_frame).setVisibility(View.INVISIBLE);
                gameView.findViewById(R.id.away_possession_frame).setVisibility(View.VISIBLE);
            }
            else{
                gameView.findViewById(R.id.home_possession_frame).setVisibility(View.INVISIBLE);
                gameView.findViewById(R.id.away_possession_frame).setVisibility(View.INVISIBLE);
            }
        }
        else if(Config.isAFLApp()) {

			View textView = setTextViewFrame(gameView, R.layout.headline_text);


            format.formatTextView(textView, R.id.headline_text_1, data.quarter);
			format.formatTextView(textView, R.id.headline_text_2, data.clock);
			format.formatTextView(textView, R.id.headline_text_3, data.venueShort);
            format.formatTextView(textView, R.id.headline_text_4, data.result);
        }
        else{
            // Default view render action
            View textView = setTextViewFrame(gameView, R.layout.headline_text);
            format.formatTextView(textView, R.id.headline_text_1, data.quarter);
            TextView quarter = (TextView)textView.findViewById(R.id.headline_text_1);
            quarter.setTypeface(Typeface.DEFAULT_BOLD);
            format.formatTextView(textView, R.id.headline_text_2, data.clock);
            TextView clock = (TextView)textView.findViewById(R.id.headline_text_2);
            clock.setTypeface(Typeface.DEFAULT_BOLD);
            if(Config.isMLSApp()){
                format.formatTextView(textView, R.id.headline_text_3, data.tv);
            }
            else{
                format.formatTextView(textView, R.id.headline_text_3, data.venue);
            }
            format.formatTextView(textView, R.id.headline_text_4, data.radio);
            if(Config.isNBLApp()){
                format.formatTextView(textView, R.id.home_screen_headline_line_4, data.arena);
            }
        }
        if(Config.isAFLApp()){
        	format.formatTextView(gameView, R.id.home_screen_away_score, data.homeTeam.score);
			format.formatTextView(gameView, R.id.home_screen_home_score, data.awayTeam.score);
			format.formatTextView(gameView, R.id.home_screen_away_score_detail, data.homeTeam.scoreDetail);
			format.formatTextView(gameView, R.id.home_screen_home_score_detail, data.awayTeam.scoreDetail);
            format.formatTextView(gameView, R.id.home_screen_week, data.week);
        }
        else {
            format.formatTextView(gameView, R.id.home_screen_home_score, data.homeTeam.score);
            format.formatTextView(gameView, R.id.home_screen_away_score, data.awayTeam.score);
        }
    }

    /**
     * The count of headline buttons decides which views appear: index 0 goes to the left button, 1
     * to the right and 2 to the other. Counts of 0 or more than 3 leave all three hidden.
     */
    private void populateHeadlineButtons(final BoxScoreData data, View[] views) {
		//Three buttons will be passed
		View leftButton = views[0];
		View rightButton = views[1];
		View otherButton = views[2];

		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		otherButton.setVisibility(View.GONE);

		// cases fall through so that every button up to the count is set up
		switch (data.headlineButtons.size()){
			case 3:
				final BoxScoreData.HeadlineButton dataOne = data.headlineButtons.get(2);
				View otherButtonImage = otherButton.findViewById(R.id.other_button_image);
				View otherButtonText = otherButton.findViewById(R.id.other_button_text);

				if (dataOne.type == BoxScoreData.HeadlineButton.Type.IMAGE){
					Picasso.get().load(dataOne.ImageURL).into(((ImageView)otherButtonImage));
					otherButtonImage.setVisibility(View.VISIBLE);
					otherButtonText.setVisibility(View.GONE);
				}
				else{
					((TextView)otherButtonText).setText(dataOne.title);
					otherButtonImage.setVisibility(View.GONE);
					otherButtonText.setVisibility(View.VISIBLE);
				}
				otherButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A WATCH_LISTEN link stores the game id and path, then loads the dialog
						// data. Other links resolve while attached, with the PUSH_TOP launch type.
						if(dataOne.ycUrl != null){
							if(dataOne.ycUrl.isBelraVelFeature("WATCH_LISTEN")){
								watchListenGameId = data.gameId;
								watchListenPath = dataOne.ycUrl.getQueryParameter("path");
								DLog.v("Radio", "FOUND watch/listen with path: " + watchListenPath);
								watchListenLoader.reportLocationParameters(true);

								loadWatchListen(data.gameId);
							}else if (mContext != null){
                                YCUrlResolver.get().resolveUrl(dataOne.ycUrl, mContext, URLResolver.LaunchType.PUSH_TOP);
							}
						}
					}
				});
				otherButton.setVisibility(View.VISIBLE);
			case 2:
				final BoxScoreData.HeadlineButton dataTwo = data.headlineButtons.get(1);
				View rightButtonImage = rightButton.findViewById(R.id.right_button_image);
				View rightButtonText = rightButton.findViewById(R.id.right_button_text);

				if (dataTwo.type == BoxScoreData.HeadlineButton.Type.IMAGE){
					Picasso.get().load(dataTwo.ImageURL).into(((ImageView)rightButtonImage));
					rightButtonImage.setVisibility(View.VISIBLE);
					rightButtonText.setVisibility(View.GONE);
				}
				else{
					((TextView)rightButtonText).setText(dataTwo.title);
					rightButtonImage.setVisibility(View.GONE);
					rightButtonText.setVisibility(View.VISIBLE);
				}
				rightButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(dataTwo.ycUrl != null){
							if(dataTwo.ycUrl.isBelraVelFeature("WATCH_LISTEN")){
								watchListenGameId = data.gameId;
								watchListenPath = dataTwo.ycUrl.getQueryParameter("path");
								DLog.v("Radio", "FOUND watch/listen with path: " + watchListenPath);
								watchListenLoader.reportLocationParameters(true);

								loadWatchListen(data.gameId);
							}else if (mContext != null){
                                YCUrlResolver.get().resolveUrl(dataTwo.ycUrl, mContext, URLResolver.LaunchType.PUSH_TOP);
							}
						}
					}
				});
				rightButton.setVisibility(View.VISIBLE);
			case 1:
				final BoxScoreData.HeadlineButton dataThree = data.headlineButtons.get(0);
				View leftButtonImage = leftButton.findViewById(R.id.left_button_image);
				View leftButtonText = leftButton.findViewById(R.id.left_button_text);

				if (dataThree.type == BoxScoreData.HeadlineButton.Type.IMAGE){
					Picasso.get().load(dataThree.ImageURL).into(((ImageView)leftButtonImage));
					leftButtonImage.setVisibility(View.VISIBLE);
					leftButtonText.setVisibility(View.GONE);
				}
				else{
					((TextView)leftButtonText).setText(dataThree.title);
					leftButtonImage.setVisibility(View.GONE);
					leftButtonText.setVisibility(View.VISIBLE);
				}
				leftButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(dataThree.ycUrl != null){
							if(dataThree.ycUrl.isBelraVelFeature("WATCH_LISTEN")){
								watchListenGameId = data.gameId;
								watchListenPath = dataThree.ycUrl.getQueryParameter("path");
								DLog.v("Radio", "FOUND watch/listen with path: " + watchListenPath);
								watchListenLoader.reportLocationParameters(true);

								loadWatchListen(data.gameId);
							}else if (mContext != null){
                                YCUrlResolver.get().resolveUrl(dataThree.ycUrl, mContext, URLResolver.LaunchType.PUSH_TOP);
							}
						}
					}
				});
				leftButton.setVisibility(View.VISIBLE);
				break;
			default:
				leftButton.setVisibility(View.GONE);
				rightButton.setVisibility(View.GONE);
				otherButton.setVisibility(View.GONE);

		}
	}

    private void loadWatchListen(String gameId) {
        ((YinzMenuActivity)getActivity()).postShowSpinner();

        watchListenLoader.dispatchLoad(gameId, new DataSupportLoader.LoadFunctionWrapper() {

            @Override
            public void loadCallback(Node model) {
                watchListenData = parseWatchListenData(model);
            }

            @Override
            public void loadJSONCallback(String jsonString) {

            }

            @Override
            public void populateCallback() {
                showWatchListenPopup(watchListenData);
                if(getActivity() != null && getActivity() instanceof YinzMenuActivity) {
                    ((YinzMenuActivity) getActivity()).postHideSpinner();
                }
            }
        },false);
    }

    @Override
    public void registerInlineAdsConsumer(InlineAdConsumer consumer) {
        DLog.v("INLINES", "registering " + consumer);
        if(!inlineAdConsumers.contains(consumer)){
            DLog.v("INLINES", "adding " + consumer);
            inlineAdConsumers.add(consumer);
            if(inlineAds != null){
                DLog.v("INLINES", "setting ads on  " + consumer);
                consumer.setAdData(inlineAds);
            }
            else {
                DLog.v("INLINES", "no ads to set on  " + consumer);
            }
        }
    }

    @Override
    public void unregisterInlineAdsConsumer(InlineAdConsumer consumer) {
        DLog.v("INLINES", "unegistering " + consumer);
        if(inlineAdConsumers.contains(consumer)){
            inlineAdConsumers.remove(consumer);
        }
    }

    @Override
    public void onInlineAdsReceived(AdsData.InlineAds inlineAds) {

    }

}
