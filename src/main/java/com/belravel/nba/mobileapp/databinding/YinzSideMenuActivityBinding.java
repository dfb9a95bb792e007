/*
 * Turns the yinz_side_menu_activity layout into a set of typed view references. The inflate
 * overloads inflate that layout resource and pass the resulting root to bind. bind casts the root
 * to a DrawerLayout and looks up each required descendant by id. Two of those descendants are
 * included layouts, and they are wrapped in their own binding classes instead of being kept as
 * plain views. If a required id is absent, bind stops at the first one and throws a
 * NullPointerException naming that resource, so a partly filled binding is never returned.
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
 * Instances can only come from bind, either directly or through inflate, because the constructor
 * is private. Every public field is final and is set once, in that constructor.
 */
public final class YinzSideMenuActivityBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. It is the same object as drawerLayout,
   * because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Public alias of the root, typed as DrawerLayout so callers need no cast. bind takes it from
   * the root itself, not from a child lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout mediaPlayer;

  @NonNull
  public final CoordinatorLayout snackbarTopContainer;

  /**
   * Holds a nested binding, not the raw view. bind finds the child with id sso_fragment_frame and
   * passes it to FragmentSsoWrapperBinding.bind, so that layout's own views are reached through
   * this field.
   */
  @NonNull
  public final FragmentSsoWrapperBinding ssoFragmentFrame;

  /**
   * Also a nested binding. bind finds the yinz_activity_tab_bar_layout child and hands it to
   * YinzBottomTabBarBinding.bind, and only the wrapper is kept.
   */
  @NonNull
  public final YinzBottomTabBarBinding yinzActivityTabBarLayout;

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
  public final ConstraintLayout yinzMenuActivityFullPageAdImageFrame;

  @NonNull
  public final ImageView yinzMenuActivityFullPageAdView;

  @NonNull
  public final Button yinzMenuActivityFullScreenAdButtonClose;

  @NonNull
  public final RelativeLayout yinzMenuActivityFullScreenAdFrame;

  @NonNull
  public final FrameLayout yinzMenuActivityFullScreenAdImageFrame;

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
   * Its id comes from a different R class than all the other fields. Even so, bind only succeeds
   * if this view is a descendant of this layout's root.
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
   * Typed as plain View, so callers must cast it before using any widget-specific methods.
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

  private YinzSideMenuActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout mediaPlayer,
      @NonNull CoordinatorLayout snackbarTopContainer,
      @NonNull FragmentSsoWrapperBinding ssoFragmentFrame,
      @NonNull YinzBottomTabBarBinding yinzActivityTabBarLayout,
      @NonNull Button yinzMenuActivityAdButtonClose, @NonNull RelativeLayout yinzMenuActivityAdFrame,
      @NonNull FrameLayout yinzMenuActivityAdImageFrame, @NonNull ImageView yinzMenuActivityAdView,
      @NonNull FrameLayout yinzMenuActivityFrame,
      @NonNull RelativeLayout yinzMenuActivityFrameSizeRoot,
      @NonNull Button yinzMenuActivityFullPageAdButtonClose,
      @NonNull RelativeLayout yinzMenuActivityFullPageAdFrame,
      @NonNull ConstraintLayout yinzMenuActivityFullPageAdImageFrame,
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
      @NonNull ProgressSpinner yinzMenuActivitySpinner, @NonNull RelativeLayout yinzMenuActivitySpinnerFrame,
      @NonNull ImageView yinzMenuActivitySpinnerLogo, @NonNull ImageView yinzMenuActivitySplash,
      @NonNull ImageView yinzMenuActivitySponsorHeader,
      @NonNull LinearLayout yinzMenuActivitySponsorHeaderContainer,
      @NonNull ImageView yinzMenuActivitySponsorHeaderTop,
      @NonNull YinzToolbar yinzMenuActivityTitlebar,
      @NonNull VideoSplashView yinzMenuActivityVideoSplash,
      @NonNull FrameLayout yinzMenuActivityVideoSplashContainer, @NonNull View yinzMenuStatusBar,
      @NonNull LinearLayout yinzNetworkStatusContainer, @NonNull ImageView yinzNetworkStatusOffline,
      @NonNull ImageView yinzNetworkStatusOnline, @NonNull FontTextView yinzNetworkStatusText,
      @NonNull ExpandableNavigationMenu yinzSideMenuActivityMenu,
      @NonNull ImageView yinzSideMenuActivityMenuBg,
      @NonNull FrameLayout yinzSideMenuActivityMenuContainer) {
    this.rootView = rootView;
    // Same reference as rootView, because bind supplies the cast root for both parameters. If one
    // argument were changed without the other, getRoot and drawerLayout would return different
    // views.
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
   * Covariant override that narrows the ViewBinding return type from View to DrawerLayout, so
   * callers get the drawer type without casting. The result can be passed straight to
   * setContentView.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same object that bind received as its root.
    return rootView;
  }

  /**
   * Overload for when there is no parent. The layout is inflated with a null parent and is not
   * attached, so the root gets no layout parameters from a container and the caller must place it,
   * for example with setContentView.
   */
  @NonNull
  public static YinzSideMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it. With a null parent and true, this throws a NullPointerException before bind
   * runs.
   */
  @NonNull
  public static YinzSideMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Passing the
    // parent still lets LayoutInflater build the root's layout parameters from it. Attaching by
    // hand below keeps root as the inflated DrawerLayout, whereas LayoutInflater.inflate returns
    // the parent when it does the attaching itself.
    View root = inflater.inflate(R.layout.yinz_side_menu_activity, parent, false);
    // The view is added before binding, so if bind then throws for a missing child, the root stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the freshly inflated root, so its cast and lookups apply exactly as they would to
    // a view passed in from elsewhere.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The root must be a DrawerLayout, or the
   * cast below throws ClassCastException. That cast runs before any id is recorded, so such a
   * failure never produces the missing-view message.
   */
  @NonNull
  public static YinzSideMenuActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labelled block: each null check leaves it with break, which skips the return and falls
    // through to the exception lines after the block. The success path returns from inside the
    // block, so those lines run only when a lookup failed.
    missingId: {
      // Cast once here and kept for the constructor's drawerLayout argument. rootView is cast
      // again at the return for the root parameter.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      // Each break follows an id assignment, which keeps id definitely assigned where the
      // exception is built. A new lookup added without its own id line would report the previous
      // view's name.
      id = R.id.media_player;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. The result is assigned to the declared widget type,
      // so a view with this id but a different class fails here with ClassCastException, not with
      // the missing-view exception.
      LinearLayout mediaPlayer = ViewBindings.findChildViewById(rootView, R.id.media_player);
      // Lookups run in a fixed order and stop at the first absence. For example, if media_player
      // exists but snackbar_top_container does not, id holds snackbar_top_container's id when the
      // break fires. Only that name appears in the message, even if later views are missing too.
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.snackbar_top_container;
      CoordinatorLayout snackbarTopContainer = ViewBindings.findChildViewById(rootView, R.id.snackbar_top_container);
      if (snackbarTopContainer == null) {
        break missingId;
      }

      // For an included layout the lookup is typed as plain View, because only the nested binding
      // built from it needs its children.
      id = R.id.sso_fragment_frame;
      View ssoFragmentFrame = ViewBindings.findChildViewById(rootView, R.id.sso_fragment_frame);
      if (ssoFragmentFrame == null) {
        break missingId;
      }
      // Built right after the null check, so any exception thrown while binding the included
      // layout surfaces before the later lookups are tried. On that path it propagates out of this
      // method and the missing-view message below is not built.
      FragmentSsoWrapperBinding bindingSsoFragmentFrame = FragmentSsoWrapperBinding.bind(ssoFragmentFrame);

      id = R.id.yinz_activity_tab_bar_layout;
      View yinzActivityTabBarLayout = ViewBindings.findChildViewById(rootView, R.id.yinz_activity_tab_bar_layout);
      if (yinzActivityTabBarLayout == null) {
        break missingId;
      }
      // Same pattern as the included layout above: the raw child is dropped once wrapped, and only
      // the nested binding reaches the constructor.
      YinzBottomTabBarBinding bindingYinzActivityTabBarLayout = YinzBottomTabBarBinding.bind(yinzActivityTabBarLayout);

      id = R.id.yinz_menu_activity_ad_button_close;
      Button yinzMenuActivityAdButtonClose = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_ad_button_close);
      if (yinzMenuActivityAdButtonClose == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_ad_frame;
      RelativeLayout yinzMenuActivityAdFrame = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_ad_frame);
      if (yinzMenuActivityAdFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_ad_image_frame;
      FrameLayout yinzMenuActivityAdImageFrame = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_ad_image_frame);
      if (yinzMenuActivityAdImageFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_ad_view;
      ImageView yinzMenuActivityAdView = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_ad_view);
      if (yinzMenuActivityAdView == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_frame;
      FrameLayout yinzMenuActivityFrame = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_frame);
      if (yinzMenuActivityFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_frame_size_root;
      RelativeLayout yinzMenuActivityFrameSizeRoot = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_frame_size_root);
      if (yinzMenuActivityFrameSizeRoot == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_page_ad_button_close;
      Button yinzMenuActivityFullPageAdButtonClose = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_page_ad_button_close);
      if (yinzMenuActivityFullPageAdButtonClose == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_page_ad_frame;
      RelativeLayout yinzMenuActivityFullPageAdFrame = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_page_ad_frame);
      if (yinzMenuActivityFullPageAdFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_page_ad_image_frame;
      ConstraintLayout yinzMenuActivityFullPageAdImageFrame = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_page_ad_image_frame);
      if (yinzMenuActivityFullPageAdImageFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_page_ad_view;
      ImageView yinzMenuActivityFullPageAdView = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_page_ad_view);
      if (yinzMenuActivityFullPageAdView == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_ad_button_close;
      Button yinzMenuActivityFullScreenAdButtonClose = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_screen_ad_button_close);
      if (yinzMenuActivityFullScreenAdButtonClose == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_ad_frame;
      RelativeLayout yinzMenuActivityFullScreenAdFrame = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_screen_ad_frame);
      if (yinzMenuActivityFullScreenAdFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_ad_image_frame;
      FrameLayout yinzMenuActivityFullScreenAdImageFrame = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_screen_ad_image_frame);
      if (yinzMenuActivityFullScreenAdImageFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_ad_web_view;
      // Only looked up and stored here. No WebView settings, clients or content are applied by
      // this class, so those are up to whoever uses the binding.
      WebView yinzMenuActivityFullScreenAdWebView = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_screen_ad_web_view);
      if (yinzMenuActivityFullScreenAdWebView == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_fragment_layout;
      FrameLayout yinzMenuActivityFullScreenFragmentLayout = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_screen_fragment_layout);
      if (yinzMenuActivityFullScreenFragmentLayout == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_overlay;
      RelativeLayout yinzMenuActivityFullScreenOverlay = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_screen_overlay);
      if (yinzMenuActivityFullScreenOverlay == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_full_screen_overlay_label;
      FontTextView yinzMenuActivityFullScreenOverlayLabel = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_full_screen_overlay_label);
      if (yinzMenuActivityFullScreenOverlayLabel == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_mode_switcher;
      FrameLayout yinzMenuActivityModeSwitcher = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_mode_switcher);
      if (yinzMenuActivityModeSwitcher == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay;
      RelativeLayout yinzMenuActivityOverlay = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_overlay);
      if (yinzMenuActivityOverlay == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_background;
      ImageView yinzMenuActivityOverlayBackground = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_overlay_background);
      if (yinzMenuActivityOverlayBackground == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_header;
      FontTextView yinzMenuActivityOverlayHeader = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_overlay_header);
      if (yinzMenuActivityOverlayHeader == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_label;
      FontTextView yinzMenuActivityOverlayLabel = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_overlay_label);
      if (yinzMenuActivityOverlayLabel == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_overlay_sponsor;
      ImageView yinzMenuActivityOverlaySponsor = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_overlay_sponsor);
      if (yinzMenuActivityOverlaySponsor == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_secondsplash;
      ImageView yinzMenuActivitySecondsplash = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_secondsplash);
      if (yinzMenuActivitySecondsplash == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_sliding_root;
      ConstraintLayout yinzMenuActivitySlidingRoot = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_sliding_root);
      if (yinzMenuActivitySlidingRoot == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner;
      ProgressSpinner yinzMenuActivitySpinner = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_spinner);
      if (yinzMenuActivitySpinner == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner_frame;
      RelativeLayout yinzMenuActivitySpinnerFrame = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_spinner_frame);
      if (yinzMenuActivitySpinnerFrame == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner_logo;
      ImageView yinzMenuActivitySpinnerLogo = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_spinner_logo);
      if (yinzMenuActivitySpinnerLogo == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_splash;
      ImageView yinzMenuActivitySplash = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_splash);
      if (yinzMenuActivitySplash == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_sponsor_header;
      ImageView yinzMenuActivitySponsorHeader = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_sponsor_header);
      if (yinzMenuActivitySponsorHeader == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_sponsor_header_container;
      LinearLayout yinzMenuActivitySponsorHeaderContainer = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_sponsor_header_container);
      if (yinzMenuActivitySponsorHeaderContainer == null) {
        break missingId;
      }

      // This id is taken from the com.pelrero.ads R class, unlike the other lookups, which use
      // this app's R. If the resource is renamed or moved, both this line and the lookup below
      // must change together, or the recorded id will not match the view searched for.
      id = com.pelrero.ads.R.id.yinz_menu_activity_sponsor_header_top;
      ImageView yinzMenuActivitySponsorHeaderTop = ViewBindings.findChildViewById(rootView, com.pelrero.ads.R.id.yinz_menu_activity_sponsor_header_top);
      if (yinzMenuActivitySponsorHeaderTop == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_titlebar;
      YinzToolbar yinzMenuActivityTitlebar = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_titlebar);
      if (yinzMenuActivityTitlebar == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_video_splash;
      VideoSplashView yinzMenuActivityVideoSplash = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_video_splash);
      if (yinzMenuActivityVideoSplash == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_video_splash_container;
      FrameLayout yinzMenuActivityVideoSplashContainer = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_activity_video_splash_container);
      if (yinzMenuActivityVideoSplashContainer == null) {
        break missingId;
      }

      id = R.id.yinz_menu_status_bar;
      // The target type is plain View, so any view class with this id is accepted. This lookup can
      // fail only because the view is absent, never because of a type mismatch.
      View yinzMenuStatusBar = ViewBindings.findChildViewById(rootView, R.id.yinz_menu_status_bar);
      if (yinzMenuStatusBar == null) {
        break missingId;
      }

      id = R.id.yinz_network_status_container;
      LinearLayout yinzNetworkStatusContainer = ViewBindings.findChildViewById(rootView, R.id.yinz_network_status_container);
      if (yinzNetworkStatusContainer == null) {
        break missingId;
      }

      id = R.id.yinz_network_status_offline;
      ImageView yinzNetworkStatusOffline = ViewBindings.findChildViewById(rootView, R.id.yinz_network_status_offline);
      if (yinzNetworkStatusOffline == null) {
        break missingId;
      }

      id = R.id.yinz_network_status_online;
      ImageView yinzNetworkStatusOnline = ViewBindings.findChildViewById(rootView, R.id.yinz_network_status_online);
      if (yinzNetworkStatusOnline == null) {
        break missingId;
      }

      id = R.id.yinz_network_status_text;
      FontTextView yinzNetworkStatusText = ViewBindings.findChildViewById(rootView, R.id.yinz_network_status_text);
      if (yinzNetworkStatusText == null) {
        break missingId;
      }

      id = R.id.yinz_side_menu_activity_menu;
      ExpandableNavigationMenu yinzSideMenuActivityMenu = ViewBindings.findChildViewById(rootView, R.id.yinz_side_menu_activity_menu);
      if (yinzSideMenuActivityMenu == null) {
        break missingId;
      }

      id = R.id.yinz_side_menu_activity_menu_bg;
      ImageView yinzSideMenuActivityMenuBg = ViewBindings.findChildViewById(rootView, R.id.yinz_side_menu_activity_menu_bg);
      if (yinzSideMenuActivityMenuBg == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required view was found, so no
      // constructor argument is null.
      id = R.id.yinz_side_menu_activity_menu_container;
      FrameLayout yinzSideMenuActivityMenuContainer = ViewBindings.findChildViewById(rootView, R.id.yinz_side_menu_activity_menu_container);
      if (yinzSideMenuActivityMenuContainer == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as drawerLayout, and the two nested
      // bindings take the place of their raw views. Argument order must match the constructor's
      // parameter list exactly. Many neighbouring parameters share a type, such as the ImageView
      // and FrameLayout ones, so a swap would still compile but bind the wrong view to a field.
      return new YinzSideMenuActivityBinding((DrawerLayout) rootView, drawerLayout, mediaPlayer,
          snackbarTopContainer, bindingSsoFragmentFrame, bindingYinzActivityTabBarLayout,
          yinzMenuActivityAdButtonClose, yinzMenuActivityAdFrame, yinzMenuActivityAdImageFrame,
          yinzMenuActivityAdView, yinzMenuActivityFrame, yinzMenuActivityFrameSizeRoot,
          yinzMenuActivityFullPageAdButtonClose, yinzMenuActivityFullPageAdFrame,
          yinzMenuActivityFullPageAdImageFrame, yinzMenuActivityFullPageAdView,
          yinzMenuActivityFullScreenAdButtonClose, yinzMenuActivityFullScreenAdFrame,
          yinzMenuActivityFullScreenAdImageFrame, yinzMenuActivityFullScreenAdWebView,
          yinzMenuActivityFullScreenFragmentLayout, yinzMenuActivityFullScreenOverlay,
          yinzMenuActivityFullScreenOverlayLabel, yinzMenuActivityModeSwitcher,
          yinzMenuActivityOverlay, yinzMenuActivityOverlayBackground,
          yinzMenuActivityOverlayHeader, yinzMenuActivityOverlayLabel,
          yinzMenuActivityOverlaySponsor, yinzMenuActivitySecondsplash,
          yinzMenuActivitySlidingRoot, yinzMenuActivitySpinner, yinzMenuActivitySpinnerFrame,
          yinzMenuActivitySpinnerLogo, yinzMenuActivitySplash, yinzMenuActivitySponsorHeader,
          yinzMenuActivitySponsorHeaderContainer, yinzMenuActivitySponsorHeaderTop,
          yinzMenuActivityTitlebar, yinzMenuActivityVideoSplash,
          yinzMenuActivityVideoSplashContainer, yinzMenuStatusBar, yinzNetworkStatusContainer,
          yinzNetworkStatusOffline, yinzNetworkStatusOnline, yinzNetworkStatusText,
          yinzSideMenuActivityMenu, yinzSideMenuActivityMenuBg, yinzSideMenuActivityMenuContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, so the message names the view instead of showing an integer. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind or inflate get either a
    // complete binding or an exception. For example, a missing snackbar_top_container gives a
    // message that starts with the fixed prefix and ends in :id/snackbar_top_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
