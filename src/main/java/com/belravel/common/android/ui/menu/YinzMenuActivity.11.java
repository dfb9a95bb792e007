package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.R;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ads.DFPCustomParametersProvider;
import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.interfaces.SSOGateListener;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.loading.YinzNodeListener;
import com.belravel.common.android.media.DockedPlayerManager;
import com.belravel.common.android.mode.DropDownModeSwitcherFragment;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.mode.ModeType;
import com.belravel.common.android.model.DynamicTitleBarData;
import com.belravel.common.android.radio.RadioData;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.tabs.YinzBottomTabBar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.residemenu.ResideMenu;
import java.util.Map;

/**
 * The base YinzMenu activity holds the SideMenu and bottom tab bar if enabled.
 */
public abstract class YinzMenuActivity extends YinzActivity implements NavigationMenu.NavigationMenuListener, View.OnClickListener,
        YinzNodeListener, ModeManager.OnModeSwitchListener, YinzBottomTabBar.BottomTabListener, DFPCustomParametersProvider, SSOGateListener, ModeManager.OnModesLoadCompleteListener {

    public static int RESOURCE_ID_FRAME;

    public static int RESOURCE_ID_MODE_FRAME;
    public static int RESOURCE_ID_SLIDE_DOWN_ANIM = 0;
    public static int INT_SLIDE_DOWN_DURATION = 0;
    public static int RESOURCE_ID_SLIDE_UP_ANIM = 0;
    public static int INT_SLIDE_UP_DURATION = 0;


    public enum AdSource {
        DOUBLECLICK, BELRAVEL, NONE;
        /**
         * Both "YC" and an empty key map to BELRAVEL; any other value maps to NONE. A null key
         * throws NullPointerException.
         */
        public static AdSource fromString(String key) {
            if (key.equals("DC"))
                return DOUBLECLICK;
            else if (key.equals("YC") || key.equals(""))
                return BELRAVEL;
            else
                return NONE;
        }
    }

    private static RadioData radioData;
    private Handler handler;
    public Fragment ssoFragment;
    public FrameLayout ssoFragmentContainer;
    protected ImageView spinnerLogo;

    /*-----------------ResideMenu--------------------*/
    public ResideMenu resideMenu;
    protected ExpandableNavigationMenu sideMenu;
    public static DockedPlayerManager dockedPlayerManager;

    private DrawerLayout mDrawerLayout;
    public YinzToolbar titlebar;
    public String mTitle = "";
    private boolean showTitlebar = true;
    protected ImageView sponsorImage;
    protected ProgressSpinner spinner;
    protected FragmentManager manager;
    protected Fragment modeSwitcher;
    protected YinzBottomTabBar tabBar;
    protected View tabBarLayout;
    protected boolean isShowingSplash;
    protected String analyticsMajorRes = "";
    protected String analyticsMinorRes = "";
    protected boolean isFullScreen = false;
    private ImageView secondsplashView;
    private ViewGroup adFrame;
    private ViewGroup mediaPlayerContainer;
    private ImageView arrow;
    private int backgroundColor;
    private FrameLayout frame;
    private ImageView titlebarImageView;
    private DynamicTitleBarData dynamicTitleBarData;

    public static interface PrerollConfigListener {
        void onPrerollConfigLoaded(PrerollConfig config);
    }

    /*
     * Navigation Menu Intent Management
     */
    public static interface NavigationMenuIntentResolver {
        /**
         * Return a fully qualified intent for an entry, including analytics management
         */
        public Intent intentForEntry(Context context, NavigationMenuEntry sel);

        /**
         * Return a fully qualified intent for an entry, without analytics management
         */
        public Intent intentForEntryNoAnalytics(Context context, NavigationMenuEntry sel);
    }

    public ViewGroup getFrame() {
        return frame;
    }

    /**
     * Analytics gets a session before the menu open is recorded. The second check covers the case
     * where starting a session did not succeed. With bottom nav and the 3D more menu, the reside
     * menu opens and the drawer is locked closed and hidden from accessibility, so only one menu
     * is reachable. Without bottom nav, nothing opens.
     */
    @Override
    public void moreTabClicked() {
        Log.d("YinzMenuActivity", "moreTabClicked() called");

        if (!AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.startSession(this, true);
        }

        if (AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.registerMenuOpened();
        }

        if (ExpandableNavigationMenu.isBottomNav() && ExpandableNavigationMenu.is3dMoreMenu()) {
            resideMenu.openMenu(1);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else if (ExpandableNavigationMenu.isBottomNav()) {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }

    }



    @Override
    public void onModesLoadComplete() {
        // Mode loading may complete off the main thread, and fragment transactions must run on the
        // UI thread.
        runOnUiThread(this::setupModeSwitcher);
    }


    /**
     * Places the switcher fragment hidden in its container, then wires title bar clicks to this
     * activity. commitAllowingStateLoss lets this run after state is saved, because it may be
     * posted from onModesLoadComplete at any time.
     */
    protected void setupModeSwitcher() {
        if (hasModeSwitcher()) {
            manager = getSupportFragmentManager();
            modeSwitcher = getModeSwitcherFragment();

            if (modeSwitcher != null) {
                manager.beginTransaction()
                        .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                        .hide(modeSwitcher)
                        .commitAllowingStateLoss();
            } else {
                Log.e("YinzMenuActivity", "Provide a mode switcher fragment by overriding getModeSwitcherFragment()");
                return;
            }

            titlebar.setOnClickListener(this);

            if (enableModeSwitcherTitleBarUI()) {
                // Toggle modes do not use the logo or arrow as a tap target. The arrow is reset to
                // 0 degrees, its collapsed pose; 180 degrees marks the switcher as open.
                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType())) {
                    if (titlebarImageView != null)
                        titlebarImageView.setOnClickListener(this);
                    if (arrow != null)
                        arrow.setOnClickListener(this);
                }

                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType())) {
                    if (arrow != null)
                        arrow.setRotation(0);
                }
            }

        } else {
            Log.e(this.getClass().getName(),"Mode switching fragment will not show. Mode switcher container not set by:"+this.getClass().getName());
        }
    }

    /**
     * Only dropdown and app icon mode types have a switcher fragment. Any other type yields null,
     * and setupModeSwitcher then logs an error and returns.
     */
    private Fragment getModeSwitcherFragment() {
        switch (ModeManager.getModeType()) {
            case DROPDOWN:
            case APP_ICON: return DropDownModeSwitcherFragment.newInstance();
            default: return null;
        }
    }

    private int getModeSwitcherContainerViewId() {
        return RESOURCE_ID_MODE_FRAME;
    }

    /**
     * A zero RESOURCE_ID_MODE_FRAME means no container was set, so switching is off even after
     * ModeManager has initialized.
     */
    public boolean hasModeSwitcher() {
        return ModeManager.isInitialized && getModeSwitcherContainerViewId() != 0;
    }

    private boolean shouldShowSwitcher = false;
    protected boolean isSwitching = false;

    /**
     * Flips the remembered visibility and animates to it. The isSwitching flag acts as a lock so
     * only one animation runs at a time; it is cleared in setSwitcherVisibility, either at once or
     * after the animation delay.
     */
    public void toggleModeSwitcherView() {
        if (!isSwitching && hasModeSwitcher()) {
            if (enableModeSwitcherTitleBarUI()) {
                isSwitching = true;
                Log.w("ModeManager", "CLICKED");
                shouldShowSwitcher = !shouldShowSwitcher;
                setSwitcherVisibility(shouldShowSwitcher, true);
            }
        }
    }

    /**
     * With no dynamic title bar data, only the home activity gets the mode switcher title bar UI.
     * Otherwise the title bar's middle view must be declared as the mode switcher.
     */
    public Boolean enableModeSwitcherTitleBarUI(){
        if (dynamicTitleBarData == null && isHomeActivity())
            return true;

        return dynamicTitleBarData != null && dynamicTitleBarData.getMiddleViewType() == DynamicTitleBarData.Type.MODE_SWITCHER;
    }

    protected void setSwitcherVisibility(boolean show, boolean animated) {
        // The accessibility action is updated before the null check, so it changes even when the
        // switcher cannot be shown yet.
        customizeModeSwitcherAction(null, show);

        // Without a fragment manager or a switcher fragment there is nothing to show or hide. The
        // lock is released first so a later toggle is not blocked, then setup is retried; this
        // call's show or hide request is dropped, not replayed.
        if (manager == null || modeSwitcher == null) {
            isSwitching = false;
            setupModeSwitcher();
            return;
        }

        if (animated) {
            if (show) {
                if (modeSwitcher.isAdded())
                    manager
                            .beginTransaction()
                            .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                            .show(modeSwitcher)
                            .commit();
                else
                    manager.beginTransaction()
                            .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                            .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                            .show(modeSwitcher)
                            .commit();
                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                    arrow.setRotation(180);

                // INT_SLIDE_UP_DURATION holds an integer resource id, not a duration in
                // milliseconds; the actual time comes from the resource. It must be set to a valid
                // id before an animated toggle, or getInteger throws.
                int time = getResources().getInteger(INT_SLIDE_UP_DURATION);

                 // isSwitching stays true until the slide animation has had time to finish, so
                 // repeated title bar taps during the animation are ignored by
                 // toggleModeSwitcherView. The delay reads the slide-up duration resource even
                 // though this branch plays the slide-down animation.
                 handler.postDelayed(() -> {
                     isSwitching = false;
                 }, time);

            } else {
                try {
                    if (modeSwitcher.isAdded())
                        manager
                                .beginTransaction()
                                .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                                .hide(modeSwitcher)
                                .commit();
                    else
                        manager.beginTransaction()
                                .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                                .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                                .hide(modeSwitcher)
                                .commit();
                    if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                        arrow.setRotation(0);

                    int time = getResources().getInteger(INT_SLIDE_DOWN_DURATION);
                    handler.postDelayed(() -> {
                        isSwitching = false;
                    }, time);

                } catch (IllegalStateException e) {
                    DLog.v("Mode switcher", "Attempting to close fragment that isn't shown");
                }
            }
        } else {
            if (show) {
                if (modeSwitcher.isAdded())
                    manager
                            .beginTransaction()
                            .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                            .show(modeSwitcher)
                            .commitAllowingStateLoss();
                else
                    manager.beginTransaction()
                            .setCustomAnimations(RESOURCE_ID_SLIDE_DOWN_ANIM, RESOURCE_ID_SLIDE_UP_ANIM)
                            .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                            .show(modeSwitcher)
                            .commitAllowingStateLoss();
                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                    arrow.setRotation(180);

                isSwitching = false;
            } else {
                try {
                    if (modeSwitcher.isAdded())
                        manager
                                .beginTransaction()
                                .hide(modeSwitcher)
                                .commitAllowingStateLoss();
                    else
                        manager.beginTransaction()
                                .replace(getModeSwitcherContainerViewId(), modeSwitcher)
                                .hide(modeSwitcher)
                                .commitAllowingStateLoss();
                    if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                        arrow.setRotation(0);

                    isSwitching = false;
                } catch (IllegalStateException e) {
                    DLog.v("Mode switcher", "Attempting to close fragment that isn't shown");
                }
            }
        }
    }

    /**
     * A null view falls back to the title bar's middle image, then to titlebarImageView. The
     * announced action is "collapse" while the switcher is visible and "expand" while it is
     * hidden.
     */
    public void customizeModeSwitcherAction(@Nullable View view, boolean isVisible) {
        if (view == null) {
            if (titlebar.findViewById(R.id.title_bar_middle_image) != null) {
                view = titlebar.findViewById(R.id.title_bar_middle_image);
            } else
                view = titlebarImageView;
        }
        AccessibilityHelper.setCustomAccessibilityNodeInfo(view,
                null,
                isVisible ? getString(R.string.acc_app_mode_collapse_action) : getString(R.string.acc_app_mode_expand_action),
                false);
    }

    /**
     * Only one second splash is shown at a time; a splash that is already visible is left in
     * place. A background thread waits 2000 ms and then hides the splash on the UI thread. An
     * interrupt ends the wait early but still hides it.
     */
    private void modeSwitcherSplash(String splashUrl) {
        DLog.v("ModeManager", "Second splash called with onboarding showing: " + isShowingOnboarding);
        if (!isShowingOnboarding) {
            if (!TextUtils.isEmpty(splashUrl) && secondsplashView != null && !isShowingSplash) {
                if (secondsplashView.getVisibility() == View.VISIBLE)
                    return;

                Picasso.get().load(splashUrl).into(secondsplashView);
                secondsplashView.setVisibility(View.VISIBLE);

                Thread t = new Thread() {
                    public void run() {
                        try {
                            DLog.v("ModeManager", "Second splash showing for mode");
                            sleep(2000);

                        } catch (InterruptedException e) {
                            DLog.v("ModeManager", "Error calling sleep on thread with " + e.toString());
                        }
                        runOnUiThread(() -> {
                            YinzMenuActivity.this.hideSplashScreens(true);
                        });

                    }
                };
                t.start();
            }
        }
    }


    /**
     * After a mode switch, the whole visual setup is reapplied from the new mode's config: splash,
     * logo, colors and spinner drawables. Then the switcher is closed, cached ads are dropped and
     * reloaded, and the 3D menu items are reloaded. Any exception is only printed. The deeplink is
     * still launched after an exception, and even when no switcher exists.
     */
    @Override
    public void onModeSwitched(Mode selectedMode, String deeplinkUrl) {
        try {
            if(hasModeSwitcher()) {
                Log.w("ModeManager", "NBAHomeActivity: onModeSwitched() called");

                AdobeManager.setCurrentMode(selectedMode);

                if (BaseConfig.isTABLET) {
                    modeSwitcherSplash(selectedMode.getTabletSplashUrl());
                } else {
                    modeSwitcherSplash(selectedMode.getMobileSplashUrl());
                }

                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()) && !TextUtils.isEmpty(selectedMode.getTitlebarLogoUrl()))
                    Picasso.get().load(selectedMode.getTitlebarLogoUrl()).into(titlebarImageView);

                // parseColor throws on a malformed color string, and the outer catch then skips
                // every step after it.
                backgroundColor = Color.parseColor(BaseConfig.getPrimaryColor());
                changeStatusBarColor(backgroundColor);

                if(titlebar != null)
                    titlebar.setBackgroundColor(Color.parseColor(BaseConfig.getPrimaryColor()));

                if (!ModeType.Companion.isToggleMode(ModeManager.getModeType()))
                    DrawableCompat.setTint(arrow.getDrawable().mutate(), Color.parseColor(BaseConfig.getArrowColor()));

                try {
                    if (spinnerLogo != null && spinner != null) {
                        // getIdentifier returns 0 for an unknown name, and getDrawable(0) throws.
                        // That failure falls through to the default spinner drawables below.
                        int id = getResources().getIdentifier((BaseConfig.getProgressSpinner()), "drawable", getPackageName());
                        spinner.setBackground(getResources().getDrawable(id));

                        id = getResources().getIdentifier((BaseConfig.getProgressSpinnerLogo()), "drawable", getPackageName());
                        spinnerLogo.setBackground(getResources().getDrawable(id));
                    }
                } catch (Exception e) {
                    int id = getResources().getIdentifier((BaseConfig.getDefaultProgressSpinner()), "drawable", getPackageName());
                    spinner.setBackground(getResources().getDrawable(id));

                    id = getResources().getIdentifier((BaseConfig.getDefaultProgressSpinnerLogo()), "drawable", getPackageName());
                    spinnerLogo.setBackground(getResources().getDrawable(id));
                }

                // Resets the remembered state so the next toggle opens the switcher again after
                // this forced close.
                shouldShowSwitcher = false;
                setSwitcherVisibility(false, true);

                AdService.clearAdsData();

                updateAd(true);

                load3dMenuItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(deeplinkUrl)) {
            BaseApplication.urlResolver.intentForUrl(deeplinkUrl, this, URLResolver.LaunchType.PUSH_TOP);
        }
    }

    protected ImageView getModeSwitcherView() {
        return titlebarImageView;
    }

    protected void hideOrShowTitlebar() {
        if (titlebar != null)
            titlebar.setVisibility(shouldHideTitlebar() ? View.GONE : View.VISIBLE);
    }

    public void setArrow(ImageView arrow) {
        this.arrow = arrow;
    }

    public void setTitlebarImageView(ImageView imageView) {
        this.titlebarImageView = imageView;
    }

    /**
     * Tab bar views are touched only when a side menu exists and bottom nav is on. tabBar and
     * tabBarLayout must be non-null in that case.
     */
    public void showNavBars() {
        showTitlebar();
        isFullScreen = false;
        if (sideMenu != null) {
            if (ExpandableNavigationMenu.isBottomNav()) {
                tabBar.setVisibility(View.VISIBLE);
                tabBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hide all navigation bar UI elements.
     */
    public void hideNavBars() {
        hideTitlebar();
        isFullScreen = true;
        if (sideMenu != null) {
            if (ExpandableNavigationMenu.isBottomNav()) {
                tabBar.setVisibility(View.GONE);
                tabBarLayout.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasRadioStream() {
        return radioData != null && radioData.hasEnabledStream();
    }


    public static interface InlineAdListener {
        void onInlineAdsReceived(AdsData.InlineAds InlineAdsResponse);
    }


    /**
     * While the gate is shown, the main frame's content is hidden from accessibility services so
     * focus stays on the gate.
     */
    @Override
    public void openGate() {
        if (ssoFragmentContainer != null) {
            ssoFragmentContainer.setVisibility(View.VISIBLE);
            findViewById(RESOURCE_ID_FRAME).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void retryGate() {
        if (ssoFragment != null && ssoFragment instanceof RxLoadingFragment) {
            ((RxLoadingFragment) ssoFragment).loadData();
        }
    }

    /**
     * The teardown runs on the UI thread because this may be called from elsewhere. It restores
     * accessibility of the main frame and removes the gate fragment and its views.
     */
    @Override
    public void closeGate() {
        if (ssoFragmentContainer != null && ssoFragment != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(RESOURCE_ID_FRAME).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    getSupportFragmentManager().beginTransaction().remove(ssoFragment).commitAllowingStateLoss();
                    ssoFragment = null;
                    ssoFragmentContainer.removeAllViews();
                    ssoFragmentContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    // Simple interface for determining what to do with url types
    public interface YinzMenuActivityYCUrlResolver {
        String getYCUrlforIntent(Intent intent);
    }

    /**
     * A non-empty override set on this activity wins over the inherited analytics name.
     */
    @Override
    public String getAnalyticsMajorString() {
        if (!TextUtils.isEmpty(this.analyticsMajorRes))
            return this.analyticsMajorRes;

        return super.getAnalyticsMajorString();
    }

    @Override
    public String getAnalyticsMinorString() {
        if (!TextUtils.isEmpty(this.analyticsMinorRes))
            return this.analyticsMinorRes;

        return super.getAnalyticsMinorString();
    }

    public String getmTitle() {
        return mTitle;
    }

    public interface AdExtrasInterface {
        Bundle getAdExtras();
    }

    @Override
    public Map<String, String> getDFPOverrideParameters() {
        return null;
    }

    /**
     * Screen recording is blocked while either docked player, audio or video, is showing.
     */
    @Override
    public boolean disableScreenRecording() {
        return dockedPlayerManager != null && (
                dockedPlayerManager.showAudioDockedPlayer() || dockedPlayerManager.showVideoDockedPlayer());
    }

    /**
     * Sums the current heights of whichever player, sponsor and ad views exist. For example, 200 +
     * 50 + 90 gives 340 px. The result is 0 before layout.
     */
    public int getPlayerWithSponsorHeight() {
        int height = 0;
        if (mediaPlayerContainer != null) {
            height += mediaPlayerContainer.getHeight();
        }
        if (sponsorImage != null) {
            height += sponsorImage.getHeight();
        }
        if (adFrame != null) {
            height += adFrame.getHeight();
        }
        return height;
    }

    private void cancelGeoFenceMonitor() {
    }

    private void registerGeoFenceMonitor() {
    }

    public boolean getLockToPortrait() {
        return true;
    }

    protected boolean hideorshowBottomNav() {
        return true;
    }

    protected boolean hideorshowTitlebar() {
        return true;
    }

    protected boolean isGeoFencedMenuEnabled() {
        return true;
    }

    protected boolean isHomeActivity() {
        return false;
    }

    protected boolean isLoading() {
        return false;
    }

    protected boolean isRootActivity() {
        return false;
    }

    protected void modeSwitcherHidden() {
    }

    protected void modeSwitcherShown() {
    }

    protected void onLocationFixUpdate() {
    }

    @Override
    public void onMarketStatusUpdate() {
    }

    @Override
    public void onVenueStatusUpdate() {
    }

    protected void populateViews() {
    }

    @Override
    public void setAdSource(AdSource source) {
    }

    protected boolean shouldHideTitlebar() {
        return false;
    }

    protected boolean showTitlebarSponsorIcon() {
        return true;
    }

}
