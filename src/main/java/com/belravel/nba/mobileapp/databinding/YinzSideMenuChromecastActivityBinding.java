/*
 * Holds typed references to the views of the yinz_side_menu_chromecast_activity layout, so callers
 * read fields instead of calling findViewById. Callers either call inflate, which inflates the
 * layout and hands its root to bind, or call bind on a root they already have. Both paths end in
 * the private constructor, so every instance comes from a completed bind. bind looks up each
 * required ID in a fixed order below the root, stops at the first one that is absent and throws a
 * NullPointerException naming it. Two entries are included layouts and are stored as their own
 * binding objects, and every field is final, so an instance never changes after it is built.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzToolbar;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.ui.videosplash.VideoSplashView;
import com.belravel.nba.mobileapp.R;

/**
 * An instance is a fixed set of references into one inflated view tree; bind only looks views up
 * and never inflates, so binding the same root twice yields two objects pointing at the same
 * views.
 */
public final class YinzSideMenuChromecastActivityBinding implements ViewBinding {
  /**
   * The top node of the tree, returned by getRoot; drawerLayout holds this same object, since bind
   * fills both from the one cast root.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Not a separate child view: it is the root again, exposed as a public field beside getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Every field, this one included, is required: bind fails for the whole layout if any single ID
   * is absent, so a layout variant that lacks one of these views cannot be bound with this class.
   */
  @NonNull
  public final LinearLayout mediaPlayer;

  @NonNull
  public final CoordinatorLayout snackbarTopContainer;

  /**
   * Holds the nested binding for the included layout found at sso_fragment_frame, not the found
   * View itself, so its children are reached through that binding's own fields.
   */
  @NonNull
  public final FragmentSsoWrapperBinding ssoFragmentFrame;

  /**
   * Also a nested binding, built from the view found at yinz_activity_tab_bar_layout in the same
   * way as ssoFragmentFrame.
   */
  @NonNull
  public final YinzBottomTabBarBinding yinzActivityTabBarLayout;

  /**
   * One of three matching groups: the ad, full-page ad and full-screen ad views each have a
   * Button, a RelativeLayout frame and a FrameLayout image frame, and differ in their last member,
   * an ImageView for the first two and a WebView for the full-screen one.
   */
  @NonNull
  public final Button yinzMenuActivityAdButtonClose;

  @NonNull
  public final RelativeLayout yinzMenuActivityAdFrame;

  @NonNull
  public final FrameLayout yinzMenuActivityAdImageFrame;

  @NonNull
  public final ImageView yinzMenuActivityAdView;

  @NonNull
  public final FrameLayout yinzMenuActivityFrame;

  @NonNull
  public final RelativeLayout yinzMenuActivityFrameSizeRoot;

  @NonNull
  public final Button yinzMenuActivityFullPageAdButtonClose;

  @NonNull
  public final RelativeLayout yinzMenuActivityFullPageAdFrame;

  @NonNull
  public final FrameLayout yinzMenuActivityFullPageAdImageFrame;

  @NonNull
  public final ImageView yinzMenuActivityFullPageAdView;

  @NonNull
  public final Button yinzMenuActivityFullScreenAdButtonClose;

  @NonNull
  public final RelativeLayout yinzMenuActivityFullScreenAdFrame;

  @NonNull
  public final FrameLayout yinzMenuActivityFullScreenAdImageFrame;

  /**
   * Typed as WebView, so the view carrying this ID must be a WebView or a subclass; any other
   * class makes bind throw ClassCastException at the assignment rather than the missing-view
   * exception, and the same holds for every typed field.
   */
  @NonNull
  public final WebView yinzMenuActivityFullScreenAdWebView;

  @NonNull
  public final FrameLayout yinzMenuActivityFullScreenFragmentLayout;

  @NonNull
  public final RelativeLayout yinzMenuActivityFullScreenOverlay;

  @NonNull
  public final FontTextView yinzMenuActivityFullScreenOverlayLabel;

  @NonNull
  public final FrameLayout yinzMenuActivityModeSwitcher;

  @NonNull
  public final RelativeLayout yinzMenuActivityOverlay;

  @NonNull
  public final ImageView yinzMenuActivityOverlayBackground;

  @NonNull
  public final FontTextView yinzMenuActivityOverlayHeader;

  @NonNull
  public final FontTextView yinzMenuActivityOverlayLabel;

  @NonNull
  public final ImageView yinzMenuActivityOverlaySponsor;

  @NonNull
  public final ImageView yinzMenuActivitySecondsplash;

  @NonNull
  public final ConstraintLayout yinzMenuActivitySlidingRoot;

  @NonNull
  public final ProgressSpinner yinzMenuActivitySpinner;

  @NonNull
  public final RelativeLayout yinzMenuActivitySpinnerFrame;

  @NonNull
  public final ImageView yinzMenuActivitySpinnerLogo;

  @NonNull
  public final ImageView yinzMenuActivitySplash;

  @NonNull
  public final ImageView yinzMenuActivitySponsorHeader;

  @NonNull
  public final LinearLayout yinzMenuActivitySponsorHeaderContainer;

  /**
   * The only field whose ID comes from another package's R class rather than this app's; see the
   * lookup in bind.
   */
  @NonNull
  public final ImageView yinzMenuActivitySponsorHeaderTop;

  @NonNull
  public final YinzToolbar yinzMenuActivityTitlebar;

  @NonNull
  public final VideoSplashView yinzMenuActivityVideoSplash;

  @NonNull
  public final FrameLayout yinzMenuActivityVideoSplashContainer;

  /**
   * Declared as plain View, so bind accepts any view class under this ID, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View yinzMenuStatusBar;

  @NonNull
  public final LinearLayout yinzNetworkStatusContainer;

  @NonNull
  public final ImageView yinzNetworkStatusOffline;

  @NonNull
  public final ImageView yinzNetworkStatusOnline;

  @NonNull
  public final FontTextView yinzNetworkStatusText;

  @NonNull
  public final ExpandableNavigationMenu yinzSideMenuActivityMenu;

  @NonNull
  public final ImageView yinzSideMenuActivityMenuBg;

  @NonNull
  public final FrameLayout yinzSideMenuActivityMenuContainer;

  /**
   * Private, so bind is the only way to build an instance; it stores references and checks
   * nothing, relying on bind to have rejected every missing view before calling it.
   */
  private YinzSideMenuChromecastActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout mediaPlayer,
      @NonNull CoordinatorLayout snackbarTopContainer,
      @NonNull FragmentSsoWrapperBinding ssoFragmentFrame,
      @NonNull YinzBottomTabBarBinding yinzActivityTabBarLayout,
      @NonNull Button yinzMenuActivityAdButtonClose,
      @NonNull RelativeLayout yinzMenuActivityAdFrame,
      @NonNull FrameLayout yinzMenuActivityAdImageFrame,
      @NonNull ImageView yinzMenuActivityAdView, @NonNull FrameLayout yinzMenuActivityFrame,
      @NonNull RelativeLayout yinzMenuActivityFrameSizeRoot,
      @NonNull Button yinzMenuActivityFullPageAdButtonClose,
      @NonNull RelativeLayout yinzMenuActivityFullPageAdFrame,
      @NonNull FrameLayout yinzMenuActivityFullPageAdImageFrame,
      @NonNull ImageView yinzMenuActivityFullPageAdView,
      @NonNull Button yinzMenuActivityFullScreenAdButtonClose,
      @NonNull RelativeLayout yinzMenuActivityFullScreenAdFrame,
      @NonNull FrameLayout yinzMenuActivityFullScreenAdImageFrame,
      @NonNull WebView yinzMenuActivityFullScreenAdWebView,
      @NonNull FrameLayout yinzMenuActivityFullScreenFragmentLayout,
      @NonNull RelativeLayout yinzMenuActivityFullScreenOverlay,
      @NonNull FontTextView yinzMenuActivityFullScreenOverlayLabel,
      @NonNull FrameLayout yinzMenuActivityModeSwitcher,
      @NonNull RelativeLayout yinzMenuActivityOverlay,
      @NonNull ImageView yinzMenuActivityOverlayBackground,
      @NonNull FontTextView yinzMenuActivityOverlayHeader,
      @NonNull FontTextView yinzMenuActivityOverlayLabel,
      @NonNull ImageView yinzMenuActivityOverlaySponsor,
      @NonNull ImageView yinzMenuActivitySecondsplash,
      @NonNull ConstraintLayout yinzMenuActivitySlidingRoot,
      @NonNull ProgressSpinner yinzMenuActivitySpinner,
      @NonNull RelativeLayout yinzMenuActivitySpinnerFrame,
      @NonNull ImageView yinzMenuActivitySpinnerLogo,
      @NonNull ImageView yinzMenuActivitySplash,
      @NonNull ImageView yinzMenuActivitySponsorHeader,
      @NonNull LinearLayout yinzMenuActivitySponsorHeaderContainer,
      @NonNull ImageView yinzMenuActivitySponsorHeaderTop,
      @NonNull YinzToolbar yinzMenuActivityTitlebar,
      @NonNull VideoSplashView yinzMenuActivityVideoSplash,
      @NonNull FrameLayout yinzMenuActivityVideoSplashContainer, @NonNull View yinzMenuStatusBar,
      @NonNull LinearLayout yinzNetworkStatusContainer,
      @NonNull ImageView yinzNetworkStatusOffline, @NonNull ImageView yinzNetworkStatusOnline,
      @NonNull FontTextView yinzNetworkStatusText,
      @NonNull ExpandableNavigationMenu yinzSideMenuActivityMenu,
      @NonNull ImageView yinzSideMenuActivityMenuBg,
      @NonNull FrameLayout yinzSideMenuActivityMenuContainer) {
    // Assignments mirror the parameter list one to one; adding or removing a view means changing
    // the field, parameter, assignment, lookup in bind and argument at the constructor call
    // together, and because many parameters share a type, a swapped argument still compiles.
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mediaPlayer = mediaPlayer;
    this.snackbarTopContainer = snackbarTopContainer;
    this.ssoFragmentFrame = ssoFragmentFrame;
    this.yinzActivityTabBarLayout = yinzActivityTabBarLayout;
    this.yinzMenuActivityAdButtonClose = yinzMenuActivityAdButtonClose;
    this.yinzMenuActivityAdFrame = yinzMenuActivityAdFrame;
    this.yinzMenuActivityAdImageFrame = yinzMenuActivityAdImageFrame;
    this.yinzMenuActivityAdView = yinzMenuActivityAdView;
    this.yinzMenuActivityFrame = yinzMenuActivityFrame;
    this.yinzMenuActivityFrameSizeRoot = yinzMenuActivityFrameSizeRoot;
    this.yinzMenuActivityFullPageAdButtonClose = yinzMenuActivityFullPageAdButtonClose;
    this.yinzMenuActivityFullPageAdFrame = yinzMenuActivityFullPageAdFrame;
    this.yinzMenuActivityFullPageAdImageFrame = yinzMenuActivityFullPageAdImageFrame;
    this.yinzMenuActivityFullPageAdView = yinzMenuActivityFullPageAdView;
    this.yinzMenuActivityFullScreenAdButtonClose = yinzMenuActivityFullScreenAdButtonClose;
    this.yinzMenuActivityFullScreenAdFrame = yinzMenuActivityFullScreenAdFrame;
    this.yinzMenuActivityFullScreenAdImageFrame = yinzMenuActivityFullScreenAdImageFrame;
    this.yinzMenuActivityFullScreenAdWebView = yinzMenuActivityFullScreenAdWebView;
    this.yinzMenuActivityFullScreenFragmentLayout = yinzMenuActivityFullScreenFragmentLayout;
    this.yinzMenuActivityFullScreenOverlay = yinzMenuActivityFullScreenOverlay;
    this.yinzMenuActivityFullScreenOverlayLabel = yinzMenuActivityFullScreenOverlayLabel;
    this.yinzMenuActivityModeSwitcher = yinzMenuActivityModeSwitcher;
    this.yinzMenuActivityOverlay = yinzMenuActivityOverlay;
    this.yinzMenuActivityOverlayBackground = yinzMenuActivityOverlayBackground;
    this.yinzMenuActivityOverlayHeader = yinzMenuActivityOverlayHeader;
    this.yinzMenuActivityOverlayLabel = yinzMenuActivityOverlayLabel;
    this.yinzMenuActivityOverlaySponsor = yinzMenuActivityOverlaySponsor;
    this.yinzMenuActivitySecondsplash = yinzMenuActivitySecondsplash;
    this.yinzMenuActivitySlidingRoot = yinzMenuActivitySlidingRoot;
    this.yinzMenuActivitySpinner = yinzMenuActivitySpinner;
    this.yinzMenuActivitySpinnerFrame = yinzMenuActivitySpinnerFrame;
    this.yinzMenuActivitySpinnerLogo = yinzMenuActivitySpinnerLogo;
    this.yinzMenuActivitySplash = yinzMenuActivitySplash;
    this.yinzMenuActivitySponsorHeader = yinzMenuActivitySponsorHeader;
    this.yinzMenuActivitySponsorHeaderContainer = yinzMenuActivitySponsorHeaderContainer;
    this.yinzMenuActivitySponsorHeaderTop = yinzMenuActivitySponsorHeaderTop;
    this.yinzMenuActivityTitlebar = yinzMenuActivityTitlebar;
    this.yinzMenuActivityVideoSplash = yinzMenuActivityVideoSplash;
    this.yinzMenuActivityVideoSplashContainer = yinzMenuActivityVideoSplashContainer;
    this.yinzMenuStatusBar = yinzMenuStatusBar;
    this.yinzNetworkStatusContainer = yinzNetworkStatusContainer;
    this.yinzNetworkStatusOffline = yinzNetworkStatusOffline;
    this.yinzNetworkStatusOnline = yinzNetworkStatusOnline;
    this.yinzNetworkStatusText = yinzNetworkStatusText;
    this.yinzSideMenuActivityMenu = yinzSideMenuActivityMenu;
    this.yinzSideMenuActivityMenuBg = yinzSideMenuActivityMenuBg;
    this.yinzSideMenuActivityMenuContainer = yinzSideMenuActivityMenuContainer;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with a narrower DrawerLayout return type.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same object bind received and cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached to
   * nothing; the caller places the returned root itself.
   */
  @NonNull
  public static YinzSideMenuChromecastActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the addView call below throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static YinzSideMenuChromecastActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, even when attachToParent is true: a non-null parent
    // still supplies LayoutParams for the root, and adding by hand below keeps the inflated root,
    // not the parent that LayoutInflater would return on attach, as the view passed to bind.
    View root = inflater.inflate(R.layout.yinz_side_menu_chromecast_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing views surface here, so inflate throws the same NullPointerException as bind; with
    // attachToParent true the root has already been added to parent by the time it throws.
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, not rootView itself, and for each ID returns the
   * first match in depth-first child order, so when two views share an ID the earlier one in the
   * tree is bound.
   */
  @NonNull
  public static YinzSideMenuChromecastActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so the error can name its ID.
    int id;
    // The block exits normally only through the return at its end; checks stop at the first gap,
    // so when several views are missing the message names only the earliest in this order, for
    // example media_player when both it and snackbar_top_container are absent.
    missingId: {
      // The cast runs before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException instead of the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is set before each lookup so that the throw after the block reports the ID just tried;
      // a new lookup must assign id first or the message names the wrong view.
      id = R.id.media_player;
      LinearLayout mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.snackbar_top_container;
      CoordinatorLayout snackbarTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTopContainer == null) {
        break missingId;
      }

      id = R.id.sso_fragment_frame;
      // Found as plain View because it is the root of an included layout; typed access comes from
      // the nested binding built just below.
      View ssoFragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (ssoFragmentFrame == null) {
        break missingId;
      }
      // Runs only after the null check, and its result is what the field stores; if this nested
      // bind throws, the exception leaves this method directly rather than through the
      // missing-view path here.
      FragmentSsoWrapperBinding binding_ssoFragmentFrame = FragmentSsoWrapperBinding.bind(ssoFragmentFrame);

      id = R.id.yinz_activity_tab_bar_layout;
      View yinzActivityTabBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (yinzActivityTabBarLayout == null) {
        break missingId;
      }
      // Same pattern as sso_fragment_frame: find the included root, then wrap it in its own
      // binding.
      YinzBottomTabBarBinding binding_yinzActivityTabBarLayout = YinzBottomTabBarBinding.bind(yinzActivityTabBarLayout);

      id = R.id.yinz_menu_activity_ad_button_close;
      Button yinzMenuActivityAdButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityAdButtonClose == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_ad_frame;
      RelativeLayout yinzMenuActivityAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityAdFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_ad_image_frame;
      FrameLayout yinzMenuActivityAdImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityAdImageFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_ad_view;
      ImageView yinzMenuActivityAdView = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityAdView == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_frame;
      FrameLayout yinzMenuActivityFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_frame_size_root;
      RelativeLayout yinzMenuActivityFrameSizeRoot = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFrameSizeRoot == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_page_ad_button_close;
      Button yinzMenuActivityFullPageAdButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullPageAdButtonClose == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_page_ad_frame;
      RelativeLayout yinzMenuActivityFullPageAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullPageAdFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_page_ad_image_frame;
      FrameLayout yinzMenuActivityFullPageAdImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullPageAdImageFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_page_ad_view;
      ImageView yinzMenuActivityFullPageAdView = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullPageAdView == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_ad_button_close;
      Button yinzMenuActivityFullScreenAdButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullScreenAdButtonClose == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_ad_frame;
      RelativeLayout yinzMenuActivityFullScreenAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullScreenAdFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_ad_image_frame;
      FrameLayout yinzMenuActivityFullScreenAdImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullScreenAdImageFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_ad_web_view;
      WebView yinzMenuActivityFullScreenAdWebView = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullScreenAdWebView == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_fragment_layout;
      FrameLayout yinzMenuActivityFullScreenFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullScreenFragmentLayout == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_overlay;
      RelativeLayout yinzMenuActivityFullScreenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullScreenOverlay == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_overlay_label;
      FontTextView yinzMenuActivityFullScreenOverlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityFullScreenOverlayLabel == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_mode_switcher;
      FrameLayout yinzMenuActivityModeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityModeSwitcher == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay;
      RelativeLayout yinzMenuActivityOverlay = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlay == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_background;
      ImageView yinzMenuActivityOverlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlayBackground == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_header;
      FontTextView yinzMenuActivityOverlayHeader = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlayHeader == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_label;
      FontTextView yinzMenuActivityOverlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlayLabel == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_sponsor;
      ImageView yinzMenuActivityOverlaySponsor = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityOverlaySponsor == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_secondsplash;
      ImageView yinzMenuActivitySecondsplash = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySecondsplash == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_sliding_root;
      ConstraintLayout yinzMenuActivitySlidingRoot = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySlidingRoot == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner;
      ProgressSpinner yinzMenuActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySpinner == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner_frame;
      RelativeLayout yinzMenuActivitySpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySpinnerFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner_logo;
      ImageView yinzMenuActivitySpinnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySpinnerLogo == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_splash;
      ImageView yinzMenuActivitySplash = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySplash == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_sponsor_header;
      ImageView yinzMenuActivitySponsorHeader = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySponsorHeader == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_sponsor_header_container;
      LinearLayout yinzMenuActivitySponsorHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySponsorHeaderContainer == null) {
        break missingId;
      }

      // This ID is taken from the R class of com.pelrero.ads rather than this app's R. It only
      // resolves if that package declares an ID of this name, and the view in this layout must
      // carry that same ID value.
      id = com.pelrero.ads.R.id.yinz_menu_activity_sponsor_header_top;
      ImageView yinzMenuActivitySponsorHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySponsorHeaderTop == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_titlebar;
      YinzToolbar yinzMenuActivityTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityTitlebar == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_video_splash;
      VideoSplashView yinzMenuActivityVideoSplash = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityVideoSplash == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_video_splash_container;
      FrameLayout yinzMenuActivityVideoSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityVideoSplashContainer == null) {
        break missingId;
      }

      id = R.id.yinz_menu_status_bar;
      // Declared as View, so no class check applies here and only presence is required.
      View yinzMenuStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuStatusBar == null) {
        break missingId;
      }

      id = R.id.yinz_network_status_container;
      LinearLayout yinzNetworkStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (yinzNetworkStatusContainer == null) {
        break missingId;
      }

      id = R.id.yinz_network_status_offline;
      ImageView yinzNetworkStatusOffline = ViewBindings.findChildViewById(rootView, id);
      if (yinzNetworkStatusOffline == null) {
        break missingId;
      }

      id = R.id.yinz_network_status_online;
      ImageView yinzNetworkStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (yinzNetworkStatusOnline == null) {
        break missingId;
      }

      id = R.id.yinz_network_status_text;
      FontTextView yinzNetworkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (yinzNetworkStatusText == null) {
        break missingId;
      }

      id = R.id.yinz_side_menu_activity_menu;
      ExpandableNavigationMenu yinzSideMenuActivityMenu = ViewBindings.findChildViewById(rootView, id);
      if (yinzSideMenuActivityMenu == null) {
        break missingId;
      }

      id = R.id.yinz_side_menu_activity_menu_bg;
      ImageView yinzSideMenuActivityMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (yinzSideMenuActivityMenuBg == null) {
        break missingId;
      }

      id = R.id.yinz_side_menu_activity_menu_container;
      FrameLayout yinzSideMenuActivityMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (yinzSideMenuActivityMenuContainer == null) {
        break missingId;
      }

      // Reached only after every lookup found its view, which is what keeps each @NonNull field
      // non-null; rootView is passed twice, once as the root and once as drawerLayout.
      return new YinzSideMenuChromecastActivityBinding((DrawerLayout) rootView, drawerLayout,
          mediaPlayer, snackbarTopContainer, binding_ssoFragmentFrame, binding_yinzActivityTabBarLayout, yinzMenuActivityAdButtonClose,
          yinzMenuActivityAdFrame, yinzMenuActivityAdImageFrame, yinzMenuActivityAdView,
          yinzMenuActivityFrame, yinzMenuActivityFrameSizeRoot, yinzMenuActivityFullPageAdButtonClose,
          yinzMenuActivityFullPageAdFrame, yinzMenuActivityFullPageAdImageFrame,
          yinzMenuActivityFullPageAdView, yinzMenuActivityFullScreenAdButtonClose,
          yinzMenuActivityFullScreenAdFrame, yinzMenuActivityFullScreenAdImageFrame,
          yinzMenuActivityFullScreenAdWebView, yinzMenuActivityFullScreenFragmentLayout,
          yinzMenuActivityFullScreenOverlay, yinzMenuActivityFullScreenOverlayLabel,
          yinzMenuActivityModeSwitcher, yinzMenuActivityOverlay, yinzMenuActivityOverlayBackground,
          yinzMenuActivityOverlayHeader, yinzMenuActivityOverlayLabel, yinzMenuActivityOverlaySponsor,
          yinzMenuActivitySecondsplash, yinzMenuActivitySlidingRoot, yinzMenuActivitySpinner,
          yinzMenuActivitySpinnerFrame, yinzMenuActivitySpinnerLogo, yinzMenuActivitySplash,
          yinzMenuActivitySponsorHeader, yinzMenuActivitySponsorHeaderContainer,
          yinzMenuActivitySponsorHeaderTop, yinzMenuActivityTitlebar, yinzMenuActivityVideoSplash,
          yinzMenuActivityVideoSplashContainer, yinzMenuStatusBar, yinzNetworkStatusContainer,
          yinzNetworkStatusOffline, yinzNetworkStatusOnline, yinzNetworkStatusText,
          yinzSideMenuActivityMenu, yinzSideMenuActivityMenuBg, yinzSideMenuActivityMenuContainer);
    }
    // getResourceName turns the numeric ID into a "package:type/entry" string, so the message
    // names the view rather than a number; if the first check fails, the message ends in
    // ":id/media_player".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
