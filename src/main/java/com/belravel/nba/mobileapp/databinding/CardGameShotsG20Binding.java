/*
 * Holds direct references to the views of the card_game_shots_g20 layout, whose root must be an
 * AnalyticsReportingCardView. The inflate methods build the view tree from the layout resource and
 * hand its root to bind. bind finds each required descendant by id and passes them all to the
 * private constructor, so every public field of a returned binding is set. Callers keep the
 * binding and read its fields or getRoot instead of searching the tree again. A layout that lacks
 * any of the ids makes bind throw rather than return a partial binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.shottracker.ShotTrackerTable;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding class for the card_game_shots_g20 layout file.
 */
public final class CardGameShotsG20Binding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot; it is a different object from the
   * public root field, which is a LinearLayout found inside it.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ImageView cardStatsSponsorLogo;

  @NonNull
  public final FontTextView cardStatsTitle;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final ImageView filterSpinnerCaret;

  @NonNull
  public final ConstraintLayout filterSpinnerContainer;

  @NonNull
  public final FontTextView flowPreviewText;

  /**
   * Found by the id root among the descendants of rootView, so it is an inner container and not
   * the view getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView shotTrackerIcon;

  @NonNull
  public final FontButton stButton1st;

  @NonNull
  public final FontButton stButton2nd;

  @NonNull
  public final FontButton stButton3rd;

  @NonNull
  public final FontButton stButton4th;

  @NonNull
  public final FontButton stButtonOt;

  @NonNull
  public final FontButton stButtonTeamAway;

  @NonNull
  public final FontButton stButtonTeamHome;

  @NonNull
  public final AbsoluteIconView stShotCourt;

  @NonNull
  public final ImageView stShotCourtImage;

  @NonNull
  public final ShotTrackerTable stStatTable;

  @NonNull
  public final LinearLayout trackerActivityTabFrame;

  /**
   * Private, so bind is the only way to get an instance, and bind null-checks every argument
   * before calling it; the constructor only stores references and does no lookups of its own.
   */
  private CardGameShotsG20Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull ImageView cardStatsSponsorLogo,
      @NonNull FontTextView cardStatsTitle, @NonNull Spinner filterSpinner,
      @NonNull ImageView filterSpinnerCaret, @NonNull ConstraintLayout filterSpinnerContainer,
      @NonNull FontTextView flowPreviewText, @NonNull LinearLayout root,
      @NonNull ImageView shotTrackerIcon, @NonNull FontButton stButton1st,
      @NonNull FontButton stButton2nd, @NonNull FontButton stButton3rd,
      @NonNull FontButton stButton4th, @NonNull FontButton stButtonOt,
      @NonNull FontButton stButtonTeamAway, @NonNull FontButton stButtonTeamHome,
      @NonNull AbsoluteIconView stShotCourt, @NonNull ImageView stShotCourtImage,
      @NonNull ShotTrackerTable stStatTable, @NonNull LinearLayout trackerActivityTabFrame) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardStatsSponsorLogo = cardStatsSponsorLogo;
    this.cardStatsTitle = cardStatsTitle;
    this.filterSpinner = filterSpinner;
    this.filterSpinnerCaret = filterSpinnerCaret;
    this.filterSpinnerContainer = filterSpinnerContainer;
    this.flowPreviewText = flowPreviewText;
    this.root = root;
    this.shotTrackerIcon = shotTrackerIcon;
    this.stButton1st = stButton1st;
    this.stButton2nd = stButton2nd;
    this.stButton3rd = stButton3rd;
    this.stButton4th = stButton4th;
    this.stButtonOt = stButtonOt;
    this.stButtonTeamAway = stButtonTeamAway;
    this.stButtonTeamHome = stButtonTeamHome;
    this.stShotCourt = stShotCourt;
    this.stShotCourtImage = stShotCourtImage;
    this.stStatTable = stStatTable;
    this.trackerActivityTabFrame = trackerActivityTabFrame;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to AnalyticsReportingCardView, so callers can
   * use the card's own methods without casting.
   */
  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not resolved against any parent,
   * and nothing is attached; the caller must add the returned root view itself.
   */
  @NonNull
  public static CardGameShotsG20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static CardGameShotsG20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies suitable
    // LayoutParams and the inflater returns the layout's own root rather than the parent; the
    // explicit addView below then does the attaching.
    View root = inflater.inflate(R.layout.card_game_shots_g20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids one after another inside a labeled block. Before each lookup it stores the id
   * being searched, so a null result can break past the return with id still holding the missing
   * view's id. rootView must also be an AnalyticsReportingCardView, or the cast in the constructor
   * call throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static CardGameShotsG20Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be named in
    // the exception.
    int id;
    // The label missingId and the later String missingId are in separate Java namespaces, so the
    // shared name does not clash.
    missingId: {
      id = R.id.card_parent_container;
      // findChildViewById searches beneath rootView and returns null when no view there carries
      // the id; its generic result is cast to the type of the local variable it is assigned to.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_stats_sponsor_logo;
      ImageView cardStatsSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsSponsorLogo == null) {
        break missingId;
      }

      id = R.id.card_stats_title;
      FontTextView cardStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsTitle == null) {
        break missingId;
      }

      id = R.id.filter_spinner;
      Spinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.filter_spinner_caret;
      ImageView filterSpinnerCaret = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinnerCaret == null) {
        break missingId;
      }

      id = R.id.filter_spinner_container;
      ConstraintLayout filterSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinnerContainer == null) {
        break missingId;
      }

      id = R.id.flow_preview_text;
      FontTextView flowPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (flowPreviewText == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.shot_tracker_icon;
      ImageView shotTrackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shotTrackerIcon == null) {
        break missingId;
      }

      id = R.id.st_button_1st;
      FontButton stButton1st = ViewBindings.findChildViewById(rootView, id);
      if (stButton1st == null) {
        break missingId;
      }

      id = R.id.st_button_2nd;
      FontButton stButton2nd = ViewBindings.findChildViewById(rootView, id);
      if (stButton2nd == null) {
        break missingId;
      }

      id = R.id.st_button_3rd;
      FontButton stButton3rd = ViewBindings.findChildViewById(rootView, id);
      if (stButton3rd == null) {
        break missingId;
      }

      id = R.id.st_button_4th;
      FontButton stButton4th = ViewBindings.findChildViewById(rootView, id);
      if (stButton4th == null) {
        break missingId;
      }

      id = R.id.st_button_ot;
      FontButton stButtonOt = ViewBindings.findChildViewById(rootView, id);
      if (stButtonOt == null) {
        break missingId;
      }

      id = R.id.st_button_team_away;
      FontButton stButtonTeamAway = ViewBindings.findChildViewById(rootView, id);
      if (stButtonTeamAway == null) {
        break missingId;
      }

      id = R.id.st_button_team_home;
      FontButton stButtonTeamHome = ViewBindings.findChildViewById(rootView, id);
      if (stButtonTeamHome == null) {
        break missingId;
      }

      id = R.id.st_shot_court;
      AbsoluteIconView stShotCourt = ViewBindings.findChildViewById(rootView, id);
      if (stShotCourt == null) {
        break missingId;
      }

      id = R.id.st_shot_court_image;
      ImageView stShotCourtImage = ViewBindings.findChildViewById(rootView, id);
      if (stShotCourtImage == null) {
        break missingId;
      }

      id = R.id.st_stat_table;
      ShotTrackerTable stStatTable = ViewBindings.findChildViewById(rootView, id);
      if (stStatTable == null) {
        break missingId;
      }

      id = R.id.tracker_activity_tab_frame;
      LinearLayout trackerActivityTabFrame = ViewBindings.findChildViewById(rootView, id);
      if (trackerActivityTabFrame == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. Arguments must follow the constructor's
      // parameter order, because several share a type, such as the seven FontButtons; two swapped
      // buttons would still compile but bind the wrong views.
      return new CardGameShotsG20Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardStatsSponsorLogo, cardStatsTitle, filterSpinner,
          filterSpinnerCaret, filterSpinnerContainer, flowPreviewText, root, shotTrackerIcon,
          stButton1st, stButton2nd, stButton3rd, stButton4th, stButtonOt, stButtonTeamAway,
          stButtonTeamHome, stShotCourt, stShotCourtImage, stStatTable, trackerActivityTabFrame);
    }
    // Example: if card_parent_container and card_stats_sponsor_logo are found but card_stats_title
    // is not, id still holds R.id.card_stats_title here, and getResourceName turns it into the
    // full package:id/card_stats_title name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
