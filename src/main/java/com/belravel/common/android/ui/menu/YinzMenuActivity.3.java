package com.belravel.common.android.ui.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.events.DockedPlayerActiveEvent;
import com.belravel.common.android.integrations.ProximityIntegrationManager;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.location.CheckLocationThread;
import com.belravel.common.android.media.DockedPlayerManager;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.mode.ModeType;
import com.belravel.common.android.radio.PulseRadioButtonListener;
import com.belravel.common.android.radio.RadioButtonListener;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.radio.Stream;
import com.belravel.common.android.ui.HelperExtensionFunctionsKt;
import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.BitmapUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.VideoSplashHelper;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.residemenu.ResideMenu;
import java.util.ArrayList;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener,
        View.OnClickListener, YinzNodeListener,
        ModeManager.OnModeSwitchListener,
        YinzBottomTabBar.BottomTabListener,
        DFPCustomParametersProvider,
        SSOGateListener,
        ModeManager.OnModesLoadCompleteListener {
    public static boolean MULTIPLE_THEMES = false;
    public static int RESOURCE_ID_TITLEBAR_BACKROUND_ROOT = 0;
    public static int RESOURCE_LAYOUT_TITLEBAR_RADIO_BUTTON = 0;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER = 0;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY = 0;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP = 0;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LABEL = 0;
    public static int RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO = 0;
    public static int RESOURCE_ID_TITLEBAR_AVATAR_ICON = 0;
    public static int RESOURCE_ID_TITLEBAR_SPONSOR_ICON = 0;
    public static int RESOURCE_ID_TITLEBAR_SPONSOR_URL = 0;
    public static int RESOURCE_ID_FRAME_ROOT = 0;
    public static int RESOURCE_STRING_RADIO_BRANDING_LOGO_URL = 0;
    public static boolean RADIO_ANIM_PULSE = false;
    public static boolean TEST_TRANSPARENT_TITLEBAR = false;

    public static DockedPlayerManager dockedPlayerManager;
    public static VideoSplashHelper videoSplashHelper;

    /**
     * radio button listeners
     */
    private ArrayList<RadioButtonListener> radioButtonListeners = new ArrayList<RadioButtonListener>();

    /**
     * wrapper class that provides access to all radio button views and listens for radio button clicks
     */
    private RadioButtonListener radioMenuListener;
    private RadioButtonListener radioTitlebarListener;


    /**
     * the currently-playing stream
     */
    private static Stream currentRadioStream;

    /**
     * side navigation menu
     */
    protected ExpandableNavigationMenu sideMenu;

    public String mTitle = "";
    public View statusBar;
    public YinzToolbar titlebar;
    protected Fragment modeSwitcher;
    protected FragmentManager manager;
    protected Resources resources;
    protected CompositeSubscription subscriptions;
    protected ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private ImageView arrow;
    private int backgroundColor;

    private ViewGroup mediaPlayerContainer;

    private AdManagerAdView gAdView;

    private CheckLocationThread mCheckLocationThread;
    private ThirdPartyAnalyticsInterface thirdPartyAnalyticsListener;
    private Subscription menuSubscription;
    private Subscription geoFencedMenuReloadSubscription;
    private Subscription yinzNetworkStatusSub;

    protected ImageView radioLogoView;
    private TextView radioTitlebarLabel;


    /**
     * true if child menu screens have a radio button in the title bar
     */
    public static boolean has_titlebar_radio=false;

    private ImageView radioTitlebarBuffer;
    private ImageView radioTitlebarPlay;
    private ImageView radioTitlebarStop;
    protected View radioTitlebarButton;

    protected int menuPosition;

    protected boolean isFullScreen = false;
    public boolean showAvatarIconInTitleBar = false;

    public int titlebarColor;

    public ResideMenu resideMenu;

    //Boolean indicating that we should hide titleBar if we are scrolling screen to b0tm and show the title bar whenever we scroll up
    private boolean hideTitleBarOnScroll = false;

    //Boolean to indicate whether are to show or hide the titleBar
    private boolean showTitlebar = true;

    //Boolean to indicate whether the current titleBar background has some color transparency
    private boolean transparentMode = false;

    private float touchY = 0;

    private boolean shouldShowSwitcher = false;
    protected boolean isSwitching = false;

    private Handler handler;
    private String fullPageAdKey;

    /**
     * Swipe detection for hide-on-scroll: a finger travelling more than 200 px upward between down
     * and up hides the title bar, and more than 100 px downward shows it again. Movements between
     * those limits change nothing. The event is always passed on to super, so child views still
     * receive every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (hideTitleBarOnScroll) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchY = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (touchY - event.getY() > 200) {
                    toggleTitleBar(false);
                } else if (event.getY() - touchY > 100) {
                    toggleTitleBar(true);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Does nothing when there is no title bar or when the title bar is switched off entirely. Only
     * a translucent title bar slides; an opaque one is hidden at once with no animation.
     */
    public void toggleTitleBar(final boolean show) {
        if (titlebar == null || !showTitlebar) return;
        if (show) {
            // The bar is made visible before the slide back to 0, so it can be seen while it moves
            // into place.
            showTitlebar();
            if (transparentMode) {
                titlebar.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showTitlebar();
                    }
                });
            }
        } else {
            if (transparentMode) {
                // Slides up by its own height so it ends fully above the top edge. It is hidden
                // only when the animation ends, so the slide stays visible.
                titlebar.animate().translationY(titlebar.getHeight() * -1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hideTitlebar();
                    }
                });
            } else {
                hideTitlebar();
            }
        }
    }

    @Override
    public void changeStatusBarColor(int color) {
        super.changeStatusBarColor(color);
        if(statusBar != null){
            statusBar.setBackgroundColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Picks between two layouts for the content frame. An opaque bar outside full screen keeps the
     * content below the title bar. Full screen or a translucent bar stretches the content to the
     * parent's top, so it shows through or behind the bar.
     */
    private void applyFullScreen() {
        if (!isFullScreen && !transparentMode) {
            if (statusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                statusBar.setBackgroundColor(backgroundColor);
            }
            if (RESOURCE_ID_FRAME_ROOT != 0) {
                // content sits below the titlebar
                ViewGroup viewGroup = findViewById(RESOURCE_ID_FRAME_ROOT);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewGroup.getLayoutParams();
                // With no title bar, 0 is used as the constraint target.
                layoutParams.topToBottom = titlebar != null ? titlebar.getId() : 0;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                viewGroup.setLayoutParams(layoutParams);
            }
        } else if (RESOURCE_ID_FRAME_ROOT != 0) {
            // A translucent bar keeps its status bar color; only an opaque full-screen layout
            // clears it.
            if (!transparentMode && statusBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                statusBar.setBackgroundColor(Color.TRANSPARENT);
            }
            // content fills the whole parent, behind the titlebar
            ViewGroup viewGroup = findViewById(RESOURCE_ID_FRAME_ROOT);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewGroup.getLayoutParams();
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            viewGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * transparentMode must be worked out before anything below it. Both the background choice and
     * applyFullScreen depend on it, which is why applyFullScreen runs last.
     */
    private void applyTitleBarUIChanges() {
        if(TEST_TRANSPARENT_TITLEBAR){
            // Test switch: 0.8 leaves the color 80% opaque, so the translucent path can be tried
            // with any theme color.
            backgroundColor = UiUtils.updateAlpha(backgroundColor, 0.8f);
        }
        transparentMode = UiUtils.hasTransparency(backgroundColor);
        if (showTitlebar) {
            showTitlebar();
            if (transparentMode) {
                // Apply gradient in tool bar
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // Fades from the bar color at the top to the same color at zero alpha, so content
                // behind the bar is readable lower down.
                gradientDrawable.setColors(new int[]{backgroundColor, UiUtils.updateAlpha(backgroundColor, 0f)});
                titlebar.setBackground(gradientDrawable);
            } else if (titlebar != null) {
                titlebar.setBackgroundColor(backgroundColor);
            }
        } else {
            hideTitlebar();
        }
        changeStatusBarColor(backgroundColor);
        applyFullScreen();
    }

    @Override
    protected void onResume() {
        if (BitmapUtils.MEMORY_DEBUG) {
            BitmapUtils.memoryCheck(this);
        }

        // The radio listener is registered and the button state refreshed on every resume. onPause
        // removes the listener, so state changes that happened while paused must be caught up
        // here.
        if (has_titlebar_radio) {
            //register the listener
            RadioService.addRadioListener(radioServiceListener);

            //update the titlebar radio button to reflect the current state
            updateRadioButtonStates();
            //resume radio button animation
            resumeRadioAnimationIfBuffering();
        }
        super.onResume();
        // Cleared after super.onResume so a mode switch counts as finished once the screen is back
        // in front.
        isSwitching = false;
        updateAd();
        sideMenu.setPosition(menuPosition);

        // Proximity indicator icons are added to the right side of the title bar on each resume.
        final ArrayList<View> viewsToAdd = ProximityIntegrationManager.getIndicatorViews(this);

        if (viewsToAdd.size() > 0) {
            for (final View iconView : viewsToAdd) {
                titlebar.setAdditionalRightView(this, iconView, true);
            }
        }
        if (sideMenu != null) {
            if (ExpandableNavigationMenu.isBottomNav() && hideorshowBottomNav() && !isFullScreen) {
                loadTabs();
            }
            if (ExpandableNavigationMenu.is3dMoreMenu()) {
                setUp3DMenu();
            }
            applyFullScreen();
        }
        if (dockedPlayerManager != null) {
            if (mediaPlayerContainer != null) {
                // Emptied first so a docked player view is not added again on each resume. The
                // audio player wins if both the audio and the video player could be shown.
                mediaPlayerContainer.removeAllViews();
                if (dockedPlayerManager.showAudioDockedPlayer()) {
                    RxBus.getInstance().post(new DockedPlayerActiveEvent(true));
                    mediaPlayerContainer.addView(dockedPlayerManager.getAudioDockedView(this, mediaPlayerContainer));
                } else if (dockedPlayerManager.showVideoDockedPlayer()) {
                    RxBus.getInstance().post(new DockedPlayerActiveEvent(true));
                    mediaPlayerContainer.addView(dockedPlayerManager.getVideoDockedView(this, mediaPlayerContainer));
                }
            }
        }
        setupModeSwitcher();
    }

    private void setUp3DMenu() {
        DLog.v("residecheck", "inside 3D menu");
        // The drawer toggle is detached so the drawer does not react while the 3D reside menu
        // handles navigation.
        if (mDrawerLayout != null && mDrawerToggle != null) {
            mDrawerLayout.removeDrawerListener(mDrawerToggle);
        }
        // The reside menu is created and attached only once per activity. Later calls only refresh
        // its background and items.
        if (resideMenu == null) {
            resideMenu = new ResideMenu(this);
            resideMenu.setUse3D(true);
            resideMenu.attachToActivity(this);
            resideMenu.setScaleValue(0.6f);
            // Swipe opening is turned off for both directions passed here, so the menu opens only
            // by explicit action.
            resideMenu.setSwipeDirectionDisable(0);
            resideMenu.setSwipeDirectionDisable(1);
        }
        if (resideMenu != null) {
            if (!TextUtils.isEmpty(ExpandableNavigationMenu.getBackgroundImageUrl()))
                resideMenu.setBackground(ExpandableNavigationMenu.getBackgroundImageUrl(), getApplicationContext());
        }
        load3dMenuItems();
    }


    /**
     * onPause
     *
     * @category Activity Lifecycle Events
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        // Undoes the registration made in onResume, so the radio service holds no listener while
        // this screen is paused.
        RadioService.removeRadioListener(radioServiceListener);
        AnalyticsManager.endFullPageAdView(fullPageAdKey);
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        videoSplashHelper.clearSubscriptions();
        dockedPlayerManager.clearObservers(this);
        dockedPlayerManager.saveVideoLastKnownPosition(this);
        super.onPause();
        // Any open mode switcher is hidden and its arrow turned back to 0°, so the screen comes
        // back with the switcher closed.
        shouldShowSwitcher = false;
        if (hasModeSwitcher() && enableModeSwitcherTitleBarUI() && manager != null) {
            shouldShowSwitcher = false;
            manager.beginTransaction().hide(modeSwitcher).commit();
            if (arrow != null) arrow.setRotation(0f);
        }
        if (handler != null) {
            // Passing null removes every pending callback and message, so none run after the
            // pause.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * onDestroy
     *
     * @category Activity Lifecycle Events
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        NavigationManager.removeActivity(this);
        // Both radio listeners are removed here because they may still be registered from
        // populateTitlebar or the menu.
        RadioService.removeRadioListener(radioMenuListener);
        RadioService.removeRadioListener(radioTitlebarListener);
        if (sideMenu != null) {
            sideMenu.removeListener();
            sideMenu.cleanUp();
        }
        thirdPartyAnalyticsListener = null;
        if (gAdView != null) {
            gAdView.destroy();
        }

        if (mCheckLocationThread != null) {
            mCheckLocationThread.close();
        }
        if (menuSubscription != null && !menuSubscription.isUnsubscribed()) {
            menuSubscription.unsubscribe();
        }
        if (geoFencedMenuReloadSubscription != null && !geoFencedMenuReloadSubscription.isUnsubscribed()) {
            geoFencedMenuReloadSubscription.unsubscribe();
        }
        if (yinzNetworkStatusSub != null && !yinzNetworkStatusSub.isUnsubscribed()) {
            yinzNetworkStatusSub.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public void finish() {
        // The mode-switch listener is dropped as soon as finish is called, so a switch arriving
        // during teardown does not reach this activity.
        ModeManager.removeOnModeSwitchListener(this);
        super.finish();
    }

    @Override
    public void setStatusBarHeight(int statusBarHeight) {
        if(statusBar != null){
            HelperExtensionFunctionsKt.setHeight(statusBar, statusBarHeight);
        }
    }

    @Override
    public void handleBackPress() {
        // Restores accessibility on the drawer layout before the back press is handled.
        mDrawerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // With the 3D menu open, back only closes the menu; otherwise the usual back handling
        // runs.
        if (ExpandableNavigationMenu.is3dMoreMenu() && resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            super.handleBackPress();
        }
    }

    /**
     * Fills in the title bar. In full screen the bar is hidden and none of the setup below is
     * done.
     */
    protected void populateTitlebar() {

        if (isFullScreen) {
            hideTitlebar();
            return;
        }
        titlebar.setToolbarTitleFont();

        // set the title
        if (mTitle != null) {
            setTitle(mTitle);
        }

        if (MULTIPLE_THEMES) {
            DLog.v("Retrieving titlebar resource: CURRENT_URL_ID" + BaseConfig.CURRENT_URL_ID
                    + " getCurrentResourceId(): " + BaseConfig.getCurrentResourceId()
            );
            // Builds the drawable name from the base background name plus the current resource id,
            // so each theme finds its own title bar image.
            String titlebarResourceId = resources.getString(RESOURCE_ID_TITLEBAR_BACKROUND_ROOT) + BaseConfig.getCurrentResourceId();
            DLog.v("Setting titlebar resource: " + titlebarResourceId);
            int backgroundResourceId = ResourceCache.retrieveDrawableResourceId(this, titlebarResourceId);

            titlebar.setBackgroundResource(backgroundResourceId);
        }

        if (has_titlebar_radio) {
            DLog.v("Found has titlebar radio");

            if (childScreenTitlebarRadioEnabled()) {


                DLog.v("Found child titlebar radio enabled");

                // Inflated with no parent, so it takes its size from the title bar it is added to.
                // It starts GONE and is shown when the radio state is next updated.
                radioTitlebarButton = inflate.inflate(RESOURCE_LAYOUT_TITLEBAR_RADIO_BUTTON, null);

                //find the views we need
                radioTitlebarBuffer = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_BUFFER);
                radioTitlebarPlay = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_PLAY);
                radioTitlebarStop = (ImageView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_STOP);
                radioTitlebarLabel = (TextView) radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LABEL);
                radioTitlebarButton.setOnClickListener(this);
                radioTitlebarButton.setVisibility(View.GONE);
                titlebar.setAdditionalRightView(this, radioTitlebarButton, true);

                // The listener is created only once and added to radioButtonListeners only then.
                // Later calls give it the newly inflated views instead, so the list holds no
                // duplicates.
                if (radioTitlebarListener == null) {
                    if (RADIO_ANIM_PULSE) {
                        radioTitlebarListener = new PulseRadioButtonListener(this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
                    } else {
                        radioTitlebarListener = new RadioButtonListener(this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
                    }
                    radioButtonListeners.add(radioTitlebarListener);
                } else {
                    radioTitlebarListener.setButtonData(this, radioTitlebarButton, radioTitlebarPlay, radioTitlebarStop, radioTitlebarBuffer, currentRadioStream);
                }

                // The branding logo is loaded only when both the URL string and the logo view id
                // are set.
                if((RESOURCE_STRING_RADIO_BRANDING_LOGO_URL != 0) && (RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO != 0)) {
                    radioLogoView = radioTitlebarButton.findViewById(RESOURCE_ID_TITLEBAR_RADIO_BUTTON_LOGO);
                    String branding_logo_url = getResources().getString(RESOURCE_STRING_RADIO_BRANDING_LOGO_URL);
                    Picasso.get().load(branding_logo_url).into(radioLogoView);
                    radioLogoView.setVisibility(View.VISIBLE);
                }

                updateRadioButtonStates();
            }
        }

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // A titlebarColor of 0 means none is set, and the action bar background is left as it is.
        if (getSupportActionBar() != null && titlebarColor != 0) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(titlebarColor));
        }

        changeStatusBarColor(backgroundColor);
        Log.w("Mode", "Tint color: change titlebar color: primary: " + BaseConfig.getPrimaryColor() + " alternate:" + BaseConfig.getAlternateColor());
        if (titlebar != null) {
            titlebar.setBackgroundColor(backgroundColor);
        }

        if (RESOURCE_ID_TITLEBAR_SPONSOR_ICON != 0 && showTitlebarSponsorIcon()) {
            titlebar.setAdditionalRightUntintedIconButton(this, RESOURCE_ID_TITLEBAR_SPONSOR_ICON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sponsor_url = getResources().getString(RESOURCE_ID_TITLEBAR_SPONSOR_URL);
                    // An empty sponsor URL makes the click do nothing.
                    if (!sponsor_url.isEmpty()) {
                        BaseApplication.urlResolver.intentForUrl(sponsor_url, YinzMenuActivity.this, URLResolver.LaunchType.PUSH_TOP);
                    }
                }
            }, 1);
        }
        // Color.parseColor throws IllegalArgumentException when the configured primary color is
        // not a valid color string.
        YinzActivity.STATUS_BAR_COLOR = Color.parseColor(BaseConfig.getPrimaryColor());

        if (hasModeSwitcher() && enableModeSwitcherTitleBarUI()) {
            // Any mode type that is not a toggle gets the drop-down switcher.
            if (!ModeType.Companion.isToggleMode(ModeManager.getModeType())) {
                setDropDownModeInTitleBar();
            } else {
                setToggleModeInTitleBar();
            }
        }

        if (showAvatarIconInTitleBar) {
            IconButton additionalRightIconButton = titlebar.setAdditionalRightIconButton(this, RESOURCE_ID_TITLEBAR_AVATAR_ICON, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseApplication.urlResolver.intentForUrl("yc://feature/SETTINGS", YinzMenuActivity.this, URLResolver.LaunchType.PUSH_TOP);

                }
            }, 1);
            additionalRightIconButton.setColorFilter(Color.WHITE);
            // The avatar button is 30 dp square, centered vertically, with 10 dp on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtils.dpToPixels(30), UiUtils.dpToPixels(30));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(UiUtils.dpToPixels(10), 0, UiUtils.dpToPixels(10), 0);
            additionalRightIconButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Width in physical pixels, not dp, taken from the default display's metrics.
     */
    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

}
