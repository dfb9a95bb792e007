package com.belravel.common.android.ui.menu;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.ui.FramedProgressSpinner;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.ui.videosplash.VideoSplashView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

/**
 * Base activity that inflates the shared menu layout and wires up the side or bottom navigation,
 * the title bar, the nav drawer, ad frames, splash views, spinners and overlays. It also listens
 * for menu, click, mode, tab and SSO events.
 */
abstract public class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener,
        View.OnClickListener, YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener, DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener {

    //RESOURCE IDS THAT SUBCLASSES SHOULD OVERRIDE TO MATCH ANY RESOURCE NAMES THAT DIFFER

    public static int RESOURCE_LAYOUT,
            RESOURCE_ID_SIDE_MENU_CONTAINER,
            RESOURCE_ID_SIDE_MENU,
            RESOURCE_ID_SIDE_MENU_BACKGROUND_IMAGE,
            RESOURCE_ID_TITLEBAR,
            RESOURCE_ID_ACTIVITY_TAB_BAR_LAYOUT,
            RESOURCE_ID_ACTIVITY_TAB_BAR,
            RESOURCE_SIDE_ROOT,
            RESOURCE_ID_NETWORK_STATUS,
            RESOURCE_ID_NETWORK_STATUS_TEXT,
            RESOURCE_ID_NETWORK_STATUS_OFFLINE,
            RESOURCE_ID_NETWORK_STATUS_ONLINE,
            RESOURCE_ID_FRAME,
            RESOURCE_ID_STATUS_BAR,
            RESOURCE_ID_ALERT,
            RESOURCE_ID_SPLASH,
            RESOURCE_ID_SECONDSPLASH,
            RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH_CONTAINER,
            RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH,
            RESOURCE_ID_SPINNER,
            RESOURCE_ID_SPINNER_LOGO,
            RESOURCE_ID_SPINNER_FRAME,
            RESOURCE_ID_FRAME_SPINNER_FRAME,
            RESOURCE_ID_FRAME_SPINNER,
            RESOURCE_ID_FULL_PAGE_AD_FRAME,
            RESOURCE_ID_FULL_PAGE_AD_IMAGE_FRAME,
            RESOURCE_ID_FULL_PAGE_AD_BUTTON,
            RESOURCE_ID_FULL_PAGE_AD_VIEW,
            RESOURCE_ID_AD_FRAME,
            RESOURCE_ID_AD_IMAGE_FRAME, RESOURCE_ID_AD_BUTTON, RESOURCE_ID_AD_VIEW,
            RESOURCE_ID_WEB_AD_VIEW,
            RESOURCE_ID_FULL_SCREEN_AD_WEB_VIEW,
            RESOURCE_ID_FULL_SCREEN_AD_FRAME,
            RESOURCE_ID_FULL_SCREEN_AD_BUTTON,
            RESOURCE_ID_OVERLAY,
            RESOURCE_ID_OVERLAY_LABEL,
            RESOURCE_ID_OVERLAY_LOGO,
            RESOURCE_ID_OVERLAY_SPONSOR,
            RESOURCE_ID_SPONSOR_IMAGE,
            RESOURCE_ID_FULL_OVERLAY_LABEL,
            RESOURCE_ID_FULL_OVERLAY,
            RESOURCE_ID_OVERLAY_HEADER,
            RESOURCE_ID_SSO_FRAGMENT_CONTAINER,
            RESOURCE_ID_MEDIA_PLAYER;

    /**
     * When true, setupViews also looks up the frame-animation spinner views. When false,
     * frame_spinner and frame_spinnerFrame are left unset.
     */
    public static boolean USE_FRAME_ANIMATION_SPINNER;
    /**
     * When true, the side menu view is treated as an ExpandableNavigationMenu without checking its
     * type.
     */
    public static boolean EXPAND_MENU_MODE;

    protected ImageView sponsorImage;
    private ImageView splashView;
    private ImageView secondsplashView;
    private VideoSplashView secondSplashVideoView;

    private ViewGroup secondSplashVideoViewContainer;
    protected View alert;

    protected ProgressSpinner spinner;
    protected ImageView spinnerLogo;
    protected View spinnerFrame;

    protected FramedProgressSpinner frame_spinner;
    protected View frame_spinnerFrame;

    protected View overlayView;
    protected TextView overlayLabel, overlayHeader;
    protected ImageView overlayLogo, overlaySponsor;
    protected View fullOverlayView;
    protected TextView fullOverlayLabel;


    protected FrameLayout sideMenuContainer;
    protected ExpandableNavigationMenu sideMenu;
    protected ImageView sideMenuBackGroundImage;
    protected View sideActivityFrame;
    private FrameLayout frame;
    protected int menuPosition;
    private ViewGroup adFrame;
    private ViewGroup adImageFrame;
    private ImageView adView;
    private View adButton;
    private ViewGroup fullPageAdFrame;
    private ViewGroup fullPageAdImageFrame;
    private ImageView fullPageAdView;
    private View fullPageAdButton;
    private ViewGroup fullScreenAdFrame;
    private WebView fullScreenAdWebView;
    private View fullScreenAdButton;

    private ViewGroup mediaPlayerContainer;

    protected YinzBottomTabBar tabBar;
    protected View tabBarLayout;
    public View statusBar;

    public FrameLayout ssoFragmentContainer;

    /**
     * Inflates RESOURCE_LAYOUT and fills the view fields from the RESOURCE_ID_* values. Subclasses
     * must set these ids before this runs. Ids absent from the layout leave their fields null, and
     * only some of them are null-checked below.
     */
    protected void setupViews() {
        try {
            super.setContentView(RESOURCE_LAYOUT);
        } catch (Resources.NotFoundException e) {
            // Layout resource not found: reload the configuration and retry
            BaseApplication.loadConfiguration();
            // The layout is retried only once. A second NotFoundException after reloading the
            // configuration propagates to the caller.
            super.setContentView(RESOURCE_LAYOUT);
        }
        yinzNetworkStatus = (ViewGroup) super.findViewById(RESOURCE_ID_NETWORK_STATUS);
        yinzNetworkStatusText = (TextView) super.findViewById(RESOURCE_ID_NETWORK_STATUS_TEXT);
        yinzNetworkStatusOfflineIcon = (ImageView) super.findViewById(RESOURCE_ID_NETWORK_STATUS_OFFLINE);
        yinzNetworkStatusOnlineIcon = (ImageView) super.findViewById(RESOURCE_ID_NETWORK_STATUS_ONLINE);
        frame = (FrameLayout) super.findViewById(RESOURCE_ID_FRAME);
        sponsorImage = (ImageView) super.findViewById(RESOURCE_ID_SPONSOR_IMAGE);
        if (sponsorImage != null) {
            // Any layout change of the sponsor image recomputes the dependent heights. The same
            // hook is added for the ad frame and the media player container below.
            sponsorImage.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> reMeasureHeights());
        }
        topSponsorImage = (ImageView) super.findViewById(R.id.yinz_menu_activity_sponsor_header_top);
        splashView = (ImageView) super.findViewById(RESOURCE_ID_SPLASH);
        secondsplashView = (ImageView) super.findViewById(RESOURCE_ID_SECONDSPLASH);
        secondSplashVideoView = (VideoSplashView) super.findViewById(RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH);
        secondSplashVideoViewContainer = (ViewGroup) super.findViewById(RESOURCE_ID_SECOND_ANIMATED_VIDEO_SPLASH_CONTAINER);
        updateRadioButtonStates();
        alert = super.findViewById(RESOURCE_ID_ALERT);
        spinner = (ProgressSpinner) super.findViewById(RESOURCE_ID_SPINNER);
        spinnerLogo = (ImageView) super.findViewById(RESOURCE_ID_SPINNER_LOGO);
        spinnerFrame = super.findViewById(RESOURCE_ID_SPINNER_FRAME);
        try {
            if (spinnerLogo != null && spinner != null) {
                // getIdentifier returns 0 when the configured name has no drawable. getDrawable(0)
                // then throws, which sends control to the default drawables in the catch block.
                int spinnerDrawable = this.getResources().getIdentifier(BaseConfig.getProgressSpinner(), "drawable", this.getPackageName());
                spinner.setBackground(this.getResources().getDrawable(spinnerDrawable));


                int spinnerLogoDrawable = this.getResources().getIdentifier(BaseConfig.getProgressSpinnerLogo(), "drawable", this.getPackageName());
                spinnerLogo.setBackground(this.getResources().getDrawable(spinnerLogoDrawable));
            }
        } catch (Exception e) {
            // Configured spinner drawables are missing: fall back to the defaults
            int spinnerDrawable = this.getResources().getIdentifier(BaseConfig.getDefaultProgressSpinner(), "drawable", this.getPackageName());
            // The defaults are applied to both the spinner and its logo, even if only one of the
            // configured names was missing.
            spinner.setBackground(this.getResources().getDrawable(spinnerDrawable));


            int spinnerLogoDrawable = this.getResources().getIdentifier(BaseConfig.getDefaultProgressSpinnerLogo(), "drawable", this.getPackageName());
            spinnerLogo.setBackground(this.getResources().getDrawable(spinnerLogoDrawable));
        }

        // The frame spinner exists only in layouts built for frame animation, so its lookup is
        // gated by this flag.
        if (USE_FRAME_ANIMATION_SPINNER) {
            frame_spinner = (FramedProgressSpinner) super.findViewById(RESOURCE_ID_FRAME_SPINNER);
            frame_spinnerFrame = super.findViewById(RESOURCE_ID_FRAME_SPINNER_FRAME);
        }

        overlayView = super.findViewById(RESOURCE_ID_OVERLAY);
        overlayLabel = (TextView) super.findViewById(RESOURCE_ID_OVERLAY_LABEL);
        overlayHeader = (TextView) super.findViewById(RESOURCE_ID_OVERLAY_HEADER);
        overlayLogo = (ImageView) super.findViewById(RESOURCE_ID_OVERLAY_LOGO);
        overlaySponsor = (ImageView) super.findViewById(RESOURCE_ID_OVERLAY_SPONSOR);
        fullOverlayView = super.findViewById(RESOURCE_ID_FULL_OVERLAY);
        fullOverlayLabel = (TextView) super.findViewById(RESOURCE_ID_FULL_OVERLAY_LABEL);
        adFrame = (ViewGroup) super.findViewById(RESOURCE_ID_AD_FRAME);
        if (adFrame!= null) {
            adFrame.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> reMeasureHeights());
        }
        adImageFrame = (ViewGroup) super.findViewById(RESOURCE_ID_AD_IMAGE_FRAME);
        adView = (ImageView) super.findViewById(RESOURCE_ID_AD_VIEW);
        fullPageAdFrame = (ViewGroup) super.findViewById(RESOURCE_ID_FULL_PAGE_AD_FRAME);
        fullPageAdImageFrame = (ViewGroup) super.findViewById(RESOURCE_ID_FULL_PAGE_AD_IMAGE_FRAME);
        fullPageAdView = (ImageView) super.findViewById(RESOURCE_ID_FULL_PAGE_AD_VIEW);
        fullScreenAdFrame = (ViewGroup) super.findViewById(RESOURCE_ID_FULL_SCREEN_AD_FRAME);
        fullScreenAdWebView = (WebView) super.findViewById(RESOURCE_ID_FULL_SCREEN_AD_WEB_VIEW);
        fullScreenAdButton = super.findViewById(RESOURCE_ID_FULL_SCREEN_AD_BUTTON);
        // All three ad close buttons carry the same tag string, so anything matching on the tag
        // treats them alike.
        fullScreenAdButton.setTag("YinzMenuActivity ad close button");
        webAdView = (WebView) super.findViewById(RESOURCE_ID_WEB_AD_VIEW);
        adButton = super.findViewById(RESOURCE_ID_AD_BUTTON);
        adButton.setTag("YinzMenuActivity ad close button");
        fullPageAdButton = super.findViewById(RESOURCE_ID_FULL_PAGE_AD_BUTTON);
        fullPageAdButton.setTag("YinzMenuActivity ad close button");
        mediaPlayerContainer =  (ViewGroup) super.findViewById(RESOURCE_ID_MEDIA_PLAYER);
        if (mediaPlayerContainer!= null) {
            mediaPlayerContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> reMeasureHeights());
        }
        statusBar = super.findViewById(RESOURCE_ID_STATUS_BAR);
        sideActivityFrame = super.findViewById(RESOURCE_SIDE_ROOT);
        ssoFragmentContainer = (FrameLayout) super.findViewById(RESOURCE_ID_SSO_FRAGMENT_CONTAINER);

        DLog.v("Menu","LOOKING FOR MENU");
        // The menu is handled as expandable either when the global flag forces it or when the
        // inflated view actually has that type.
        if (EXPAND_MENU_MODE || superFindViewById(RESOURCE_ID_SIDE_MENU) instanceof ExpandableNavigationMenu) {
            DLog.v("Menu","EXPAND MENU FOUND");
            sideMenu = (ExpandableNavigationMenu) superFindViewById(RESOURCE_ID_SIDE_MENU);
            sideMenuContainer = (FrameLayout) super.findViewById(RESOURCE_ID_SIDE_MENU_CONTAINER);
            // In bottom-nav mode the menu is aligned to the right, and a background image is
            // loaded only when a URL is configured. In side mode it is aligned to the left.
            if (ExpandableNavigationMenu.isBottomNav()) {
                sideMenu.setForegroundGravity(Gravity.RIGHT);
                sideMenuBackGroundImage = (ImageView) super.findViewById(RESOURCE_ID_SIDE_MENU_BACKGROUND_IMAGE);
                if(!TextUtils.isEmpty(ExpandableNavigationMenu.getBackgroundImageUrl())) {
                    // Picasso loads the image asynchronously, so the background may appear after
                    // setupViews returns.
                    Picasso.get().load(ExpandableNavigationMenu.getBackgroundImageUrl()).into(sideMenuBackGroundImage);
                }
            } else {
                sideMenu.setForegroundGravity(Gravity.LEFT);
            }

        }
        else {
            DLog.v("Menu","SIDE MENU FOUND");
        }
        // menuPosition is read here, after the menu has been resolved, and is logged below.
        menuPosition = sideMenu.getPosition();
        // The tab bar exists only in bottom-nav layouts. It is found inside its own layout so the
        // id lookup is scoped to that container.
        if (ExpandableNavigationMenu.isBottomNav()) {
            tabBarLayout = super.findViewById(RESOURCE_ID_ACTIVITY_TAB_BAR_LAYOUT);
            tabBar = tabBarLayout.findViewById(RESOURCE_ID_ACTIVITY_TAB_BAR);
            tabBar.setOnMoreButtonClickedListener(this);
            // Tabs are populated only after the "more" listener is attached.
            updateBottomTab();
        }
        // A nonzero ALTERNATE_TOOLBAR_ID means another toolbar is used. The default title bar is
        // then hidden, and titlebar is not assigned or set up here.
        if (ALTERNATE_TOOLBAR_ID == 0) {
            titlebar = (YinzToolbar) super.findViewById(RESOURCE_ID_TITLEBAR);
            setUpTitlebar();
        } else {
            if (super.findViewById(RESOURCE_ID_TITLEBAR) != null) {
                super.findViewById(RESOURCE_ID_TITLEBAR).setVisibility(View.GONE);
            }
        }
        DLog.v("Menu","Menu position: " + menuPosition);
        // The menu listener is attached last, after the title bar and tabs exist, so callbacks can
        // reach them.
        if (sideMenu != null) {
            sideMenu.setListener(this);
        }
    }

    /**
     * Rebuilds the menu entries and tabs, only in bottom-nav mode with a menu present. The work is
     * posted to the UI thread, so this can be called from any thread.
     */
    public void refreshMenuItemViews() {
        Log.d("YinzMenuActivity", "refreshMenuItemViews() called");
        if(sideMenu != null && ExpandableNavigationMenu.isBottomNav()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sideMenu.loadEntries();
                    if (tabs != null) {
                        // The old tabs are cleared and dropped before loadTabs, so the tabs are
                        // rebuilt from scratch rather than appended.
                        tabs.clear();
                        tabs = null;
                    }
                    loadTabs();
                    // The 3D "more" menu is rebuilt only when that style is enabled, after the
                    // tabs it depends on are reloaded.
                    if(ExpandableNavigationMenu.is3dMoreMenu()) {
                        YinzMenuActivity.this.setUp3DMenu();
                    }
                }
            });
        }
    }

    /**
     * Installs titlebar as the support action bar when it exists. It then attaches a drawer toggle
     * if the layout has a drawer. Each part runs independently, so a drawer can be set up with a
     * null toolbar.
     */
    public void setUpTitlebar() {
        //SET UP THE TOOLBAR AS THE ACTION BAR IF IT EXISTS
        if (titlebar != null) {
            setSupportActionBar(titlebar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (ExpandableNavigationMenu.isBottomNav()) {
                    // Bottom nav has no hamburger button, so the navigation icon is removed.
                    // Side-menu mode shows RESOURCE_ID_MENU_ICON instead.
                    titlebar.setNavigationIcon(null);
                } else {
                    titlebar.setNavigationIcon(RESOURCE_ID_MENU_ICON);
                }
                getSupportActionBar().setDisplayShowCustomEnabled(true);
            }
        }
        //SET UP THE NAV DRAWER IF IT EXISTS
        mDrawerLayout = (DrawerLayout) super.findViewById(RESOURCE_ID_DRAWER_LAYOUT);
        if (mDrawerLayout != null) {
            // USES_NAV_DRAWER is set to true here and is never cleared in this method.
            USES_NAV_DRAWER = true;
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, titlebar,
                    RESOURCE_ID_STRING_DRAWER_OPEN, RESOURCE_ID_STRING_DRAWER_CLOSE) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);

                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    // Every drawer open is reported to the analytics manager and, when set, to the
                    // third-party listener as a "menu" event.
                    AnalyticsManager.registerMenuOpened();
                    if (thirdPartyAnalyticsListener != null) {
                        thirdPartyAnalyticsListener.trackEvent("menu");
                    }
                }
            };
            // Set the drawer toggle as the DrawerListener
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            if (ExpandableNavigationMenu.isBottomNav()) {
                // In bottom-nav mode the toggle keeps syncing the drawer state but does not draw
                // its indicator. This matches the removed navigation icon.
                mDrawerToggle.setDrawerIndicatorEnabled(false);
            }
        }
    }

    /**
     * Default refresh, equivalent to updateAd(false).
     */
    protected void updateAd() {
        updateAd(false);
    }

}
