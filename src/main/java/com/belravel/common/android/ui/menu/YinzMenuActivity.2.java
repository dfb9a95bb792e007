package com.belravel.common.android.ui.menu;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import com.belravel.common.android.R;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.bus.events.CardResizeEvent;
import com.belravel.common.android.bus.events.FlattenBottomTabEvent;
import com.belravel.common.android.bus.events.ForceRefreshNavMenuEvent;
import com.belravel.common.android.bus.events.NetworkMenuLoadComplete;
import com.belravel.common.android.bus.events.YinzNetworkStatusUpdate;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.location.YinzGeoFenceListener;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.location.events.GeofenceStateChangeEvent;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ProfileHeadShotManager;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.residemenu.ResideMenu;
import com.belravel.residemenu.ResideMenuItem;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener,
		View.OnClickListener, YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener,
		DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener {
	
	/**
	 * Class Variables (Static)
	 */

	public static int RESOURCE_BOTTOM_BAR_ITEMS = 0;
	public static int RESOURCE_ID_NETWORK_STATUS_OFFLINE_COLOR;
	public static int RESOURCE_ID_NETWORK_STATUS_ONLINE_COLOR;
	public static int RESOURCE_ID_RADIO_ERROR_MSG;
	public static int RESOURCE_ID_RADIO_ERROR_TITLE;

	public static String RADIO_MSG_UNAUTH;
	public static String RADIO_MSG_LEAVING;

	
	/**
	 * These are shared across all instances, so the radio stream and its last geofix request
	 * outlive any single activity.
	 */
	private static Intent radio_intent = null;
	private static Stream currentRadioStream = null;
	protected static YinzLocationManager.GeoFixRequest latest_request;

	private DrawerLayout mDrawerLayout;
	private ImageView yinzNetworkStatusOnlineIcon, yinzNetworkStatusOfflineIcon;
	private TextView yinzNetworkStatusText;
	private ViewGroup yinzNetworkStatus;

	public int titlebarColor;

	private boolean lowLevelFeature;

	private boolean previouslyOutOfRadioMarket = false;

	public String mTitle = "";

	public YinzToolbar titlebar;
	protected Resources resources;

	protected boolean isNBAFeature = false;
	protected boolean isNFLFeature = false;
	protected boolean isNHLFeature = false;

	private Handler handler;

	protected AdSource adSource;

	// used as part of the analytics bundle
	protected String analyticsMajorRes = "";
	protected String analyticsMinorRes = "";
	protected String path = "";
	protected String id_2 = "";
	protected String url = "";

	// Full screen flag from the intent extras
	protected boolean isFullScreen = false;

	private String monitor_id = "";
	
	private int backgroundColor;

	protected CompositeSubscription subscriptions;

	private Subscription yinzNetworkStatusSub, menuSubscription, geoFencedMenuReloadSubscription;

	public ResideMenu resideMenu;

	private ThirdPartyAnalyticsInterface thirdPartyAnalyticsListener;

	protected ExpandableNavigationMenu sideMenu;
	protected YinzBottomTabBar tabBar;
	protected View tabBarLayout;
	protected volatile List<NavigationSideMenuEntry> tabs;

	private boolean shouldAddMoreMenu;
	private boolean showTitlebar = true;

	private FrameLayout frame;

	private boolean geoDialogShowing = false;
	private boolean shouldShowSwitcher = false;
	protected boolean isSwitching = false;


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		handler = new Handler();

		Intent intent = getIntent();

		/*
		 * If modes are initialized, register this activity as the mode switch listener,
		 * and as the mode load listener when none is set yet.
		 */
		if(ModeManager.isInitialized) {
			// This activity always becomes the mode switch listener. It takes the load listener
			// only when none is set, so it never replaces an existing one.
			ModeManager.setOnModeSwitchListener(this);
			if(ModeManager.getOnModeLoadListener() == null){
				ModeManager.setOnModeLoadListener(this);
			}
		}


		if (intent.hasExtra("YinzMenuActivity title bar color param")) {
			titlebarColor = intent.getIntExtra("YinzMenuActivity title bar color param", Color.BLACK);
		}
		if (intent.hasExtra("YinzMenuActivity title param")) {
			mTitle = intent.getStringExtra("YinzMenuActivity title param");
		}
		if (intent.hasExtra("YinzMenuActivity major res param")) {
			analyticsMajorRes = intent.getStringExtra("YinzMenuActivity major res param");
		}
		if (intent.hasExtra("YinzMenuActivity minor res param")) {
			analyticsMinorRes = intent.getStringExtra("YinzMenuActivity minor res param");
		}
		if (intent.hasExtra("YinzMenuActivity path param")) {
			path = intent.getStringExtra("YinzMenuActivity path param");
		}
		if (intent.hasExtra("YinzMenuActivity id param")) {
			id_2 = intent.getStringExtra("YinzMenuActivity id param");
		}
		if (intent.hasExtra("YinzMenuActivity url param")) {
			url = intent.getStringExtra("YinzMenuActivity url param");
		}

		// See if we should set up a full screen presentation
		if (intent.hasExtra("YinzMenuActivity full screen param")) {
			isFullScreen = intent.getBooleanExtra("YinzMenuActivity full screen param", false);
		}

		if(!BaseConfig.isTabletApp) {
			if (getLockToPortrait())
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		if(getApplicationContext() instanceof ThirdPartyAnalyticsInterface) {
			thirdPartyAnalyticsListener = (ThirdPartyAnalyticsInterface) getApplicationContext();
		}

		lowLevelFeature = intent.getBooleanExtra("Yinz Menu Activity is low level feature", false);

		if(BaseConfig.MULTIPLE_URLS) {
			isNBAFeature = BaseConfig.isNBAFeature();
			isNHLFeature = BaseConfig.isNHLFeature();
			isNFLFeature = BaseConfig.isNFLFeature();
		}
		resources = getResources();

		adSource = defaultAdSource();

		subscriptions = new CompositeSubscription();
		// The primary colour must be a string that Color.parseColor accepts, or creation throws.
		backgroundColor = Color.parseColor(BaseConfig.getPrimaryColor());
		setupViews();
		populateViews();

		// The radio intent is static and created once, so every menu activity starts and stops the
		// same service intent.
		if(radio_intent == null){
			radio_intent = new Intent(this, RadioService.class);
		}

		// The titlebar is shown only when the subclass allows it, it exists, and the screen is not
		// full screen. Any other case hides it.
		if(hideorshowTitlebar() && titlebar != null && !isFullScreen)   {
			showTitlebar();
			populateTitlebar();
		}
		else {
			hideTitlebar();
		}

		// This runs after the title bar and views are set up, so the full screen flag from the
		// intent applies to views that already exist.
		applyFullScreen();
		updateBottomTab();

		yinzNetworkStatusSub = RxBus.getInstance().register(YinzNetworkStatusUpdate.class, new Action1<YinzNetworkStatusUpdate>() {
			@Override
			public void call(YinzNetworkStatusUpdate yinzNetworkStatus) {
				updateNetworkStatusUI(yinzNetworkStatus.online);
				// Clears the sticky status event once it has been handled, so a later registration
				// does not replay an old online or offline state.
				RxBus.getInstance().removeLastStickyEvent();
			}
		});

		menuSubscription = RxBus.getInstance().register(NetworkMenuLoadComplete.class, new Action1<NetworkMenuLoadComplete>() {
			@Override public void call(NetworkMenuLoadComplete networkMenuLoadComplete) {
				Log.e("YinzMenuActivity", "received network menu relod complete in " + YinzMenuActivity.this.toString());
				refreshMenuItemViews();
			}
		});

		if(isGeoFencedMenuEnabled()) {
			// The geofence subscription is made only when geofenced menus are enabled. Otherwise
			// this field stays null.
			geoFencedMenuReloadSubscription = RxBus.getInstance().register(GeofenceStateChangeEvent.class, new Action1<GeofenceStateChangeEvent>() {
				@Override
				public void call(GeofenceStateChangeEvent event) {
					// The refresh event is posted on the UI thread because geofence events may
					// arrive from elsewhere.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							RxBus.getInstance().post(new ForceRefreshNavMenuEvent());
						}
					});
				}
			});
		}
	}

	private void reMeasureHeights() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Resize events are posted only while resumed. A backgrounded activity would
				// otherwise adjust the layout of the one in front.
				if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
					// The bottom tab is flattened when a player with sponsor has a positive
					// height.
					RxBus.getInstance().post(new FlattenBottomTabEvent(getPlayerWithSponsorHeight() > 0));
					RxBus.getInstance().post(new CardResizeEvent());
				}

			}
		});
	}

	public void setFullScreen(boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
	}

	public void setmTitle(String title) {
		this.mTitle = title;
	}


	public void updateBottomTab() {
		if(hideorshowBottomNav() && tabBar != null && !isFullScreen){
			tabBar.setVisibility(View.VISIBLE);
			tabBarLayout.setVisibility(View.VISIBLE);
		}
		else {
			tabBar.setVisibility(View.GONE);
			tabBarLayout.setVisibility(View.GONE);
		}
	}

	public void loadTabs()
	{
		if(sideMenu != null && sideMenu.entries != null && tabBar != null) {
			// Tabs are popped out of the side menu only once. Popping again on a later call would
			// move more entries out of the side menu, so an existing non-empty list is reused as
			// is.
			if(tabs == null || tabs.isEmpty()) {
				// RESOURCE_BOTTOM_BAR_ITEMS must name an integer resource before tabs load. Its
				// default of 0 does not identify one.
				int maxVisibleTabs = getResources().getInteger(RESOURCE_BOTTOM_BAR_ITEMS);

				if (ExpandableNavigationMenu.isSimpleBottomNav(maxVisibleTabs)) {
					tabs = sideMenu.popEntries(maxVisibleTabs);
					shouldAddMoreMenu = false;
				} else if (ExpandableNavigationMenu.isMoreMenuFromCards()) {
					// The index is zero-based, so one is added to include the entry at that index.
					// An index of 2 pops three entries and adds no More tab.
					tabs = sideMenu.popEntries(ExpandableNavigationMenu.getMoreFromCardsIndex() + 1);
					shouldAddMoreMenu = false;
				} else {
					// This branch reserves the last bottom slot for a More tab, so one entry fewer
					// is popped from the side menu. With an integer resource of 5, four entries
					// become tabs and setTabs adds More as the fifth.
					tabs = sideMenu.popEntries(--maxVisibleTabs);
					shouldAddMoreMenu = true;
				}
			}

			// Now load the tabs with selectable items
			if (isHomeActivity()) {
				// The navigation root id is parsed as an index into tabs. It must be a numeric
				// string below tabs.size(), or the parse or the get throws.
				ExpandableNavigationMenu.setSelectedEntry(tabs.get(Integer.parseInt(ExpandableNavigationMenu.getNavigationRootId())));
			}
			tabBar.setTabs(YinzMenuActivity.this, tabs, shouldAddMoreMenu);

			// With the Bump style and a selected tab, the content frame is given a negative bottom
			// margin of 30 dp so it extends under the raised tab bar. The else branch resets the
			// margin to 0, so leaving the style undoes the overlap.
			if (ExpandableNavigationMenu.tabStyle == ExpandableNavigationMenu.TabStyle.Bump && tabBar.getIsTabSelected()){
				if (frame != null) {
					ViewGroup.LayoutParams params = frame.getLayoutParams();
					if (params instanceof ConstraintLayout.LayoutParams) {
						ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) params;
						cl.bottomMargin = UiUtils.dpToPixels(-30);
						frame.setLayoutParams(cl);
					}
				}
			}
			else {
				if (frame != null) {
					ViewGroup.LayoutParams params = frame.getLayoutParams();
					if (params instanceof ConstraintLayout.LayoutParams) {
						ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) params;
						cl.bottomMargin = 0;
						frame.setLayoutParams(cl);
					}
				}
			}

			if (ExpandableNavigationMenu.is3dMoreMenu()) {
				load3dMenuItems();
			}
			// The drawer is kept locked closed while the bottom tabs and the 3D menu provide
			// navigation.
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

			updateBottomTab();
			tabBarLayout.invalidate();
		}
	}

	private void load3dMenuItems() {
		if (resideMenu != null) {
			DLog.v("residecheck", "reload 3D menu");
			List<ResideMenuItem> items = new ArrayList<>();

			LinkedHashMap<View, String> accTextList = new LinkedHashMap<>();
			LinkedHashMap<View, List<AccessibilityTraits>> accTraitList = new LinkedHashMap<>();

			ArrayList<NavigationSideMenuEntry> entries = sideMenu.entries;
			// Add menu items to the list
			for (int i=0; i<entries.size(); i++) {
				final NavigationSideMenuEntry e = entries.get(i);
				// Only entries that are Android entries and match the device form, tablet or
				// mobile, are shown in the 3D menu.
				if (e != null && ((BaseConfig.isTABLET && e.isTabletEntry()) || (!BaseConfig.isTABLET && e.isMobileEntry())) && e.isAndroidEntry()) {
					ResideMenuItem item;
					// Type 2 entries show the profile headshot when one is available
					if (e.Type == 2 && !ProfileHeadShotManager.profileHeadshotIsEmpty()) {
						item =  new ResideMenuItem(YinzMenuActivity.this, e.type.name(), e.url, ProfileHeadShotManager.getProfileHeadShotUrl(), e.name, e.getTintColorWhenIn3d(), true);
					} else {
						item =  new ResideMenuItem(YinzMenuActivity.this, e.type.name(), e.url, e.icon_uri, e.name, e.getTintColorWhenIn3d(), false);
					}

					item.setTag(e);
					final ResideMenuItem clickedItem = item;
					item.setOnClickListener(v -> {
						navigationItemClicked((NavigationSideMenuEntry) v.getTag());
						AnalyticsManager.registerSideNavigationClickEvent(clickedItem.getTitle());
					});
					items.add(item);

					// The accessibility label falls back to the entry title when no accessibility
					// text is set.
					accTextList.put(item, !TextUtils.isEmpty(e.getAccessibilityText()) ? e.getAccessibilityText() : e.title);
					accTraitList.put(item, e.traits);
				}
			}

			AccessibilityHelper.createAccessibilityList(getString(R.string.acc_expandable_nav_list), accTextList, accTraitList);

			if (!TextUtils.isEmpty(ExpandableNavigationMenu.headerImageUrl)) {
				items.add(0, new ResideMenuItem(YinzMenuActivity.this, ExpandableNavigationMenu.headerImageUrl));
				// When a header image is set, it goes first and an empty item goes last, so menu
				// entries sit between the two.
				items.add(items.size(), new ResideMenuItem(YinzMenuActivity.this, null));
			}

			// Set the menu items
			resideMenu.setMenuItems(items, 1);
			if (!TextUtils.isEmpty(ExpandableNavigationMenu.getBackgroundImageUrl())) {
				resideMenu.setBackground(ExpandableNavigationMenu.getBackgroundImageUrl(), getApplicationContext());
			}
		}
	}

	private void updateNetworkStatusUI(final boolean isOnline) {
		Log.d("NETWORK_STATUS", "updateNetworkStatusUI() called with: online = [" + isOnline + "]");
		runOnUiThread(new Runnable() {
			@Override public void run() {
				// The banner's visibility stands for the last state shown. It is shown only when
				// going offline while hidden, and changed to online only while visible, so
				// repeated events of the same state change nothing.
				if (yinzNetworkStatus.getVisibility() == View.GONE) {
					if (!isOnline) {
						yinzNetworkStatusText.setText(getResources().getString(R.string.yinz_offline));
						yinzNetworkStatusOnlineIcon.setVisibility(View.GONE);
						yinzNetworkStatusOfflineIcon.setVisibility(View.VISIBLE);
						yinzNetworkStatus.setBackgroundColor(
								ContextCompat.getColor(yinzNetworkStatus.getContext(), RESOURCE_ID_NETWORK_STATUS_OFFLINE_COLOR));
						yinzNetworkStatus.setVisibility(View.VISIBLE);
					}
				} else {
					if (isOnline) {
						yinzNetworkStatusText.setText(getResources().getString(R.string.yinz_online));
						yinzNetworkStatusOnlineIcon.setVisibility(View.VISIBLE);
						yinzNetworkStatusOfflineIcon.setVisibility(View.GONE);
						yinzNetworkStatus.setBackgroundColor(
								ContextCompat.getColor(yinzNetworkStatus.getContext(), RESOURCE_ID_NETWORK_STATUS_ONLINE_COLOR));

						// The online banner stays up for one second so the change back is visible,
						// then it hides. Hiding it resets the state for the next offline event.
						yinzNetworkStatus.postDelayed(new Runnable() {
							@Override
							public void run() {
								yinzNetworkStatus.setVisibility(View.GONE);
							}
						}, 1000);
					}
				}
			}
		});

	}

	// Only server-side fences re-check the location here; leaving or unauthorized locations stop the radio
	private YinzGeoFenceListener geoRadioCallback = new YinzGeoFenceListener() {

		@Override
		public void onAcceptiblePositionFix(Location location, YinzLocationManager.GeoFixRequest request) {
			DLog.v("onAcceptiblePositionFix");
			latest_request = request;
			// Only server-side fences re-check the position on each accepted fix.
			if (currentRadioStream.fence_type == Stream.FenceType.SERVER) {
				DLog.v("onAcceptible Position Fix callback for server-side fence in GeoRadioListener in YinzMenu");
				checkExistingLocationForRadio(request, location);
			}
		}

		@Override
		public void onLeavingRadius() {
			Popup.popup(YinzMenuActivity.this, getString(R.string.radio_unavailable), TextUtils.isEmpty(RADIO_MSG_LEAVING) ? getString(R.string.default_left_location_warning) : RADIO_MSG_LEAVING);
			stopRadioService(radio_intent, currentRadioStream);
		}

		@Override
		public void onEnteringRadius() {

		}

		@Override
		public void onUnauthorizedLocation(YinzLocationManager.GeoFixRequest request) {
			// A timeout means the position could not be found, so a different message is shown
			// than for a location outside the market.
			if(request!=null && request.reason == YinzLocationManager.GeoFixRequest.AcceptanceReason.TIMEOUT)
				Popup.popup(YinzMenuActivity.this, getString(R.string.unknown_geolocation), getString(R.string.default_unknown_location_warning));
			else
				Popup.popup(YinzMenuActivity.this, getString(R.string.radio_unavailable), TextUtils.isEmpty(RADIO_MSG_UNAUTH) ? getString(R.string.default_home_market_only_warning) : RADIO_MSG_UNAUTH);
		
			stopRadioService(radio_intent, currentRadioStream);
			// This is remembered so a later accepted fix can be told apart from a first one.
			previouslyOutOfRadioMarket = true;
		}
	};

	private RadioService.RadioServiceListener radioServiceListener = new RadioService.RadioServiceListener() {

		private String radioAnalyticsKey;

		@Override
		public void onStopped(RadioService.RadioStoppageReason stopReason)
		{
			if(radio_intent != null) {
				stopRadioService(radio_intent, currentRadioStream);
			}
			switch (stopReason) {
				case ERROR:
					// Resource ids of 0 mean unset, so built-in English text is shown instead.
					Popup.popup(YinzMenuActivity.this, RESOURCE_ID_RADIO_ERROR_TITLE != 0 ? getString(RESOURCE_ID_RADIO_ERROR_TITLE) : "Radio Error", RESOURCE_ID_RADIO_ERROR_MSG != 0 ? getString(RESOURCE_ID_RADIO_ERROR_MSG) : "An error has occurred attempting to play this stream.  Please try again later.");
					DLog.v("Radio", "Updating radio state from error");
					// Button states change on the UI thread, because the service may report
					// stoppage from another thread.
					runOnUiThread(new Runnable() {
						public void run() {
							updateRadioButtonStates();
						}
					});
					break;
				default:
					break;
			}

			// This ends the page view begun in onStarted with the key saved there. The same
			// listener instance must see both calls.
			AnalyticsManager.endPageView(radioAnalyticsKey);
		}

		@Override
		public void onStarted() {
			// The URL id is sent only when multiple URLs are configured. A missing stream reports
			// an empty id.
			String urlId = BaseConfig.MULTIPLE_URLS ? BaseConfig.CURRENT_URL_ID : null;
			String id = currentRadioStream != null ? currentRadioStream.id : "";
			radioAnalyticsKey = AnalyticsManager.startPageView(getRadioStreamAnalyticsMajorString(), id, getAnalyticsGanString(), urlId);
		}

		@Override
		public void onBufferingStarted() {
		}
	};

	private YinzGeoFenceListener marketCheckCallback = new YinzGeoFenceListener() {

		@Override
		public void onAcceptiblePositionFix(Location location, YinzLocationManager.GeoFixRequest request) {
			DLog.v("MarketCheck", "onAcceptiblePositionFix for Market Check");
			checkExistingLocationForMarket(request, location);
		}

		@Override
		public void onUnauthorizedLocation(YinzLocationManager.GeoFixRequest request) {
			if(request!=null && request.reason==YinzLocationManager.GeoFixRequest.AcceptanceReason.TIMEOUT)
			{
			}
		}

		@Override
		public void onEnteringRadius() {

		}

		@Override
		public void onLeavingRadius() {

		}

	};
}
