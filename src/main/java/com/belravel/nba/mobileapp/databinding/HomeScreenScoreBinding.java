/*
 * Gives typed, final references to the views of the home_screen_score layout, so callers avoid
 * repeated ID lookups and casts. Control runs from inflate(inflater) into the three-argument
 * inflate, which inflates R.layout.home_screen_score and optionally adds it to a parent. It then
 * reaches bind, which finds 28 required descendants by ID and passes them with the root to the
 * private constructor. Instances hold no mutable state, since every field is set once. The only
 * failure path is in bind, which throws when a required view is absent and names the first one
 * missing in lookup order.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.CountdownClock;
import com.belravel.nba.mobileapp.R;

/**
 * Instances can only come from inflate or bind, because the constructor is private, so every
 * public view field was found before the object is built.
 */
public final class HomeScreenScoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its
   * LinearLayout type means the layout's root must be a LinearLayout, or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field mirrors one view ID of the layout and is final, so it keeps pointing at
   * the same view for the binding's lifetime; views swapped into the hierarchy later are not
   * reflected here.
   */
  @NonNull
  public final ImageView awayPossessionFrame;

  /**
   * The three timeout images per side are separate fields rather than an array, so code that walks
   * them must name each one.
   */
  @NonNull
  public final ImageView awayTimeout1;

  @NonNull
  public final ImageView awayTimeout2;

  @NonNull
  public final ImageView awayTimeout3;

  @NonNull
  public final CountdownClock countdownClock;

  @NonNull
  public final ImageView homePossessionFrame;

  @NonNull
  public final ImageView homeScreenAwayLogo;

  /**
   * The two score views are AutoResizeFontTextView while the detail, week and button labels are
   * FontTextView; each field type must match the view class in the layout, or the assignment of
   * findChildViewById's result in bind throws ClassCastException.
   */
  @NonNull
  public final AutoResizeFontTextView homeScreenAwayScore;

  @NonNull
  public final FontTextView homeScreenAwayScoreDetail;

  /**
   * The timeouts containers are typed as LinearLayout and the left, other and right buttons as
   * RelativeLayout; changing a view's class in the layout requires changing its field type here
   * too.
   */
  @NonNull
  public final LinearLayout homeScreenAwayTimeouts;

  @NonNull
  public final ImageView homeScreenHomeLogo;

  @NonNull
  public final AutoResizeFontTextView homeScreenHomeScore;

  @NonNull
  public final FontTextView homeScreenHomeScoreDetail;

  @NonNull
  public final LinearLayout homeScreenHomeTimeouts;

  @NonNull
  public final RelativeLayout homeScreenLeftButton;

  @NonNull
  public final RelativeLayout homeScreenOtherButton;

  @NonNull
  public final RelativeLayout homeScreenRightButton;

  @NonNull
  public final FontTextView homeScreenWeek;

  @NonNull
  public final ImageView homeTimeout1;

  @NonNull
  public final ImageView homeTimeout2;

  @NonNull
  public final ImageView homeTimeout3;

  @NonNull
  public final ImageView leftButtonImage;

  @NonNull
  public final FontTextView leftButtonText;

  @NonNull
  public final ImageView otherButtonImage;

  @NonNull
  public final FontTextView otherButtonText;

  @NonNull
  public final ImageView rightButtonImage;

  @NonNull
  public final FontTextView rightButtonText;

  /**
   * textFrame is the only FrameLayout bound, and bind looks it up last, so a missing text_frame is
   * reported only after every other ID has resolved.
   */
  @NonNull
  public final FrameLayout textFrame;

  /**
   * Only assigns fields, with no lookups or null checks of its own; it relies on bind having
   * already rejected every null view.
   */
  private HomeScreenScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayPossessionFrame, @NonNull ImageView awayTimeout1,
      @NonNull ImageView awayTimeout2, @NonNull ImageView awayTimeout3,
      @NonNull CountdownClock countdownClock, @NonNull ImageView homePossessionFrame,
      @NonNull ImageView homeScreenAwayLogo, @NonNull AutoResizeFontTextView homeScreenAwayScore,
      @NonNull FontTextView homeScreenAwayScoreDetail,
      @NonNull LinearLayout homeScreenAwayTimeouts, @NonNull ImageView homeScreenHomeLogo,
      @NonNull AutoResizeFontTextView homeScreenHomeScore,
      @NonNull FontTextView homeScreenHomeScoreDetail,
      @NonNull LinearLayout homeScreenHomeTimeouts, @NonNull RelativeLayout homeScreenLeftButton,
      @NonNull RelativeLayout homeScreenOtherButton,
      @NonNull RelativeLayout homeScreenRightButton, @NonNull FontTextView homeScreenWeek,
      @NonNull ImageView homeTimeout1, @NonNull ImageView homeTimeout2,
      @NonNull ImageView homeTimeout3, @NonNull ImageView leftButtonImage,
      @NonNull FontTextView leftButtonText, @NonNull ImageView otherButtonImage,
      @NonNull FontTextView otherButtonText, @NonNull ImageView rightButtonImage,
      @NonNull FontTextView rightButtonText, @NonNull FrameLayout textFrame) {
    this.rootView = rootView;
    this.awayPossessionFrame = awayPossessionFrame;
    this.awayTimeout1 = awayTimeout1;
    this.awayTimeout2 = awayTimeout2;
    this.awayTimeout3 = awayTimeout3;
    this.countdownClock = countdownClock;
    this.homePossessionFrame = homePossessionFrame;
    this.homeScreenAwayLogo = homeScreenAwayLogo;
    this.homeScreenAwayScore = homeScreenAwayScore;
    this.homeScreenAwayScoreDetail = homeScreenAwayScoreDetail;
    this.homeScreenAwayTimeouts = homeScreenAwayTimeouts;
    this.homeScreenHomeLogo = homeScreenHomeLogo;
    this.homeScreenHomeScore = homeScreenHomeScore;
    this.homeScreenHomeScoreDetail = homeScreenHomeScoreDetail;
    this.homeScreenHomeTimeouts = homeScreenHomeTimeouts;
    this.homeScreenLeftButton = homeScreenLeftButton;
    this.homeScreenOtherButton = homeScreenOtherButton;
    this.homeScreenRightButton = homeScreenRightButton;
    this.homeScreenWeek = homeScreenWeek;
    this.homeTimeout1 = homeTimeout1;
    this.homeTimeout2 = homeTimeout2;
    this.homeTimeout3 = homeTimeout3;
    this.leftButtonImage = leftButtonImage;
    this.leftButtonText = leftButtonText;
    this.otherButtonImage = otherButtonImage;
    this.otherButtonText = otherButtonText;
    this.rightButtonImage = rightButtonImage;
    this.rightButtonText = rightButtonText;
    this.textFrame = textFrame;
  }

  /**
   * Returns the LinearLayout passed to the constructor, which is the view produced by inflate or
   * the view given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout_ attributes are not
   * turned into LayoutParams and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static HomeScreenScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new view is added to it
   * directly.
   */
  @NonNull
  public static HomeScreenScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than the parent; the parent is still passed so the XML's layout parameters are
    // resolved against it.
    View root = inflater.inflate(R.layout.home_screen_score, parent, false);
    // Attaching after inflation, instead of letting the inflater do it, keeps root pointing at the
    // inflated view that bind below needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenScoreBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; because it is assigned before each search, after a
    // break it still names the view that was not found.
    int id;
    // The labeled block lets any failed lookup jump to the error code below with a single break;
    // success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.away_possession_frame;
      // findChildViewById searches rootView's descendants; a null result means no view with this
      // ID exists in the inflated hierarchy.
      ImageView awayPossessionFrame = ViewBindings.findChildViewById(rootView, id);
      if (awayPossessionFrame == null) {
        break missingId;
      }

      id = R.id.away_timeout_1;
      ImageView awayTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (awayTimeout1 == null) {
        break missingId;
      }

      id = R.id.away_timeout_2;
      ImageView awayTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (awayTimeout2 == null) {
        break missingId;
      }

      id = R.id.away_timeout_3;
      ImageView awayTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (awayTimeout3 == null) {
        break missingId;
      }

      // Lookups run in field order, so a layout missing both countdown_clock and home_timeout_1 is
      // reported as missing countdown_clock only.
      id = R.id.countdown_clock;
      CountdownClock countdownClock = ViewBindings.findChildViewById(rootView, id);
      if (countdownClock == null) {
        break missingId;
      }

      id = R.id.home_possession_frame;
      ImageView homePossessionFrame = ViewBindings.findChildViewById(rootView, id);
      if (homePossessionFrame == null) {
        break missingId;
      }

      id = R.id.home_screen_away_logo;
      ImageView homeScreenAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAwayLogo == null) {
        break missingId;
      }

      id = R.id.home_screen_away_score;
      AutoResizeFontTextView homeScreenAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAwayScore == null) {
        break missingId;
      }

      id = R.id.home_screen_away_score_detail;
      FontTextView homeScreenAwayScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAwayScoreDetail == null) {
        break missingId;
      }

      id = R.id.home_screen_away_timeouts;
      LinearLayout homeScreenAwayTimeouts = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenAwayTimeouts == null) {
        break missingId;
      }

      id = R.id.home_screen_home_logo;
      ImageView homeScreenHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHomeLogo == null) {
        break missingId;
      }

      id = R.id.home_screen_home_score;
      AutoResizeFontTextView homeScreenHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHomeScore == null) {
        break missingId;
      }

      id = R.id.home_screen_home_score_detail;
      FontTextView homeScreenHomeScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHomeScoreDetail == null) {
        break missingId;
      }

      id = R.id.home_screen_home_timeouts;
      LinearLayout homeScreenHomeTimeouts = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHomeTimeouts == null) {
        break missingId;
      }

      id = R.id.home_screen_left_button;
      RelativeLayout homeScreenLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenLeftButton == null) {
        break missingId;
      }

      id = R.id.home_screen_other_button;
      RelativeLayout homeScreenOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenOtherButton == null) {
        break missingId;
      }

      id = R.id.home_screen_right_button;
      RelativeLayout homeScreenRightButton = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenRightButton == null) {
        break missingId;
      }

      id = R.id.home_screen_week;
      FontTextView homeScreenWeek = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenWeek == null) {
        break missingId;
      }

      id = R.id.home_timeout_1;
      ImageView homeTimeout1 = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeout1 == null) {
        break missingId;
      }

      id = R.id.home_timeout_2;
      ImageView homeTimeout2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeout2 == null) {
        break missingId;
      }

      id = R.id.home_timeout_3;
      ImageView homeTimeout3 = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeout3 == null) {
        break missingId;
      }

      id = R.id.left_button_image;
      ImageView leftButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonImage == null) {
        break missingId;
      }

      id = R.id.left_button_text;
      FontTextView leftButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonText == null) {
        break missingId;
      }

      id = R.id.other_button_image;
      ImageView otherButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (otherButtonImage == null) {
        break missingId;
      }

      id = R.id.other_button_text;
      FontTextView otherButtonText = ViewBindings.findChildViewById(rootView, id);
      if (otherButtonText == null) {
        break missingId;
      }

      id = R.id.right_button_image;
      ImageView rightButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonImage == null) {
        break missingId;
      }

      id = R.id.right_button_text;
      FontTextView rightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonText == null) {
        break missingId;
      }

      id = R.id.text_frame;
      FrameLayout textFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFrame == null) {
        break missingId;
      }

      // Reaching here means all 28 lookups succeeded; the cast still requires the root itself to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new HomeScreenScoreBinding((LinearLayout) rootView, awayPossessionFrame, awayTimeout1,
          awayTimeout2, awayTimeout3, countdownClock, homePossessionFrame, homeScreenAwayLogo,
          homeScreenAwayScore, homeScreenAwayScoreDetail, homeScreenAwayTimeouts,
          homeScreenHomeLogo, homeScreenHomeScore, homeScreenHomeScoreDetail,
          homeScreenHomeTimeouts, homeScreenLeftButton, homeScreenOtherButton,
          homeScreenRightButton, homeScreenWeek, homeTimeout1, homeTimeout2, homeTimeout3,
          leftButtonImage, leftButtonText, otherButtonImage, otherButtonText, rightButtonImage,
          rightButtonText, textFrame);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name, so the
    // message names the view rather than a number; a missing home_screen_week, for example, gives
    // a name ending in id/home_screen_week.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch it see the same type as a null
    // dereference; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
