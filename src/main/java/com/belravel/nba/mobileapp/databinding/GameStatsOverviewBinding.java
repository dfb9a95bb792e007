/*
 * Holds direct references to the views of the game_stats_overview layout so callers can reach them
 * without repeated findViewById calls. Both inflate methods build the view tree from that layout
 * resource and hand its root to bind. bind looks up every required child by ID and throws if any
 * is absent; otherwise it passes them all to the private constructor. Every field is final and set
 * once, and getRoot returns the same RelativeLayout that bind received.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class GameStatsOverviewBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to RelativeLayout; it is kept private so callers reach it
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is a descendant of the root, found by its layout ID in bind. None
   * is null once an instance exists, because bind throws instead of constructing with a missing
   * view.
   */
  @NonNull
  public final RelativeLayout adFrame;

  @NonNull
  public final FrameLayout adImageFrame;

  @NonNull
  public final ImageView adView;

  @NonNull
  public final LinearLayout columnOne;

  @NonNull
  public final FrameLayout gameFlow;

  @NonNull
  public final CardView gameFlowCard;

  @NonNull
  public final ImageView gameflowIcon;

  @NonNull
  public final FrameLayout headToHead;

  @NonNull
  public final CardView injuryCard;

  @NonNull
  public final FrameLayout injuryFrame;

  @NonNull
  public final FontTextView overviewLeadersBtn;

  @NonNull
  public final FontTextView overviewPlyerstatsBtn;

  @NonNull
  public final CardView overviewPlyerstatsBtnLayout;

  @NonNull
  public final FrameLayout relatedMediaFrame;

  @NonNull
  public final FrameLayout scoreGrid;

  @NonNull
  public final FrameLayout scoringFrame;

  @NonNull
  public final FrameLayout shotTracker;

  @NonNull
  public final Button yinzMenuActivityAdButtonClose;

  @NonNull
  public final ProgressSpinner yinzMenuActivitySpinner;

  @NonNull
  public final RelativeLayout yinzMenuActivitySpinnerFrame;

  /**
   * Private, so bind is the only way to get an instance; the arguments are stored as given, and
   * bind has already rejected any null lookup.
   */
  private GameStatsOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adFrame, @NonNull FrameLayout adImageFrame,
      @NonNull ImageView adView, @NonNull LinearLayout columnOne, @NonNull FrameLayout gameFlow,
      @NonNull CardView gameFlowCard, @NonNull ImageView gameflowIcon,
      @NonNull FrameLayout headToHead, @NonNull CardView injuryCard,
      @NonNull FrameLayout injuryFrame, @NonNull FontTextView overviewLeadersBtn,
      @NonNull FontTextView overviewPlyerstatsBtn, @NonNull CardView overviewPlyerstatsBtnLayout,
      @NonNull FrameLayout relatedMediaFrame, @NonNull FrameLayout scoreGrid,
      @NonNull FrameLayout scoringFrame, @NonNull FrameLayout shotTracker,
      @NonNull Button yinzMenuActivityAdButtonClose,
      @NonNull ProgressSpinner yinzMenuActivitySpinner,
      @NonNull RelativeLayout yinzMenuActivitySpinnerFrame) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adImageFrame = adImageFrame;
    this.adView = adView;
    this.columnOne = columnOne;
    this.gameFlow = gameFlow;
    this.gameFlowCard = gameFlowCard;
    this.gameflowIcon = gameflowIcon;
    this.headToHead = headToHead;
    this.injuryCard = injuryCard;
    this.injuryFrame = injuryFrame;
    this.overviewLeadersBtn = overviewLeadersBtn;
    this.overviewPlyerstatsBtn = overviewPlyerstatsBtn;
    this.overviewPlyerstatsBtnLayout = overviewPlyerstatsBtnLayout;
    this.relatedMediaFrame = relatedMediaFrame;
    this.scoreGrid = scoreGrid;
    this.scoringFrame = scoringFrame;
    this.shotTracker = shotTracker;
    this.yinzMenuActivityAdButtonClose = yinzMenuActivityAdButtonClose;
    this.yinzMenuActivitySpinner = yinzMenuActivitySpinner;
    this.yinzMenuActivitySpinnerFrame = yinzMenuActivitySpinnerFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params for the root, so
   * the root's own layout_ attributes are not applied until a caller adds it somewhere.
   */
  @NonNull
  public static GameStatsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false because LayoutInflater.inflate returns the parent
    // rather than the layout's root when attaching, and bind needs the root; the parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.game_stats_overview, parent, false);
    // Attaching needs a non-null parent; attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty required children in a fixed order. Each step stores the ID in id before
   * the lookup, so a failed lookup breaks out with id still naming the absent view. Only the first
   * missing view is reported: if both ad_view and score_grid are absent, the error names ad_view
   * because it is checked earlier.
   */
  @NonNull
  public static GameStatsOverviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still in scope on the error path
    // after a break.
    int id;
    missingId: {
      id = R.id.ad_frame;
      // The result is typed by the assignment target, so a view of another class under this ID
      // fails with a ClassCastException rather than yielding null.
      RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ad_image_frame;
      FrameLayout adImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (adImageFrame == null) {
        break missingId;
      }

      id = R.id.ad_view;
      ImageView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.column_one;
      LinearLayout columnOne = ViewBindings.findChildViewById(rootView, id);
      if (columnOne == null) {
        break missingId;
      }

      id = R.id.game_flow;
      FrameLayout gameFlow = ViewBindings.findChildViewById(rootView, id);
      if (gameFlow == null) {
        break missingId;
      }

      id = R.id.game_flow_card;
      CardView gameFlowCard = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowCard == null) {
        break missingId;
      }

      id = R.id.gameflow_icon;
      ImageView gameflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameflowIcon == null) {
        break missingId;
      }

      id = R.id.head_to_head;
      FrameLayout headToHead = ViewBindings.findChildViewById(rootView, id);
      if (headToHead == null) {
        break missingId;
      }

      id = R.id.injury_card;
      CardView injuryCard = ViewBindings.findChildViewById(rootView, id);
      if (injuryCard == null) {
        break missingId;
      }

      id = R.id.injury_frame;
      FrameLayout injuryFrame = ViewBindings.findChildViewById(rootView, id);
      if (injuryFrame == null) {
        break missingId;
      }

      id = R.id.overview_leaders_btn;
      FontTextView overviewLeadersBtn = ViewBindings.findChildViewById(rootView, id);
      if (overviewLeadersBtn == null) {
        break missingId;
      }

      id = R.id.overview_plyerstats_btn;
      FontTextView overviewPlyerstatsBtn = ViewBindings.findChildViewById(rootView, id);
      if (overviewPlyerstatsBtn == null) {
        break missingId;
      }

      id = R.id.overview_plyerstats_btn_layout;
      CardView overviewPlyerstatsBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewPlyerstatsBtnLayout == null) {
        break missingId;
      }

      id = R.id.related_media_frame;
      FrameLayout relatedMediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (relatedMediaFrame == null) {
        break missingId;
      }

      id = R.id.score_grid;
      FrameLayout scoreGrid = ViewBindings.findChildViewById(rootView, id);
      if (scoreGrid == null) {
        break missingId;
      }

      id = R.id.scoring_frame;
      FrameLayout scoringFrame = ViewBindings.findChildViewById(rootView, id);
      if (scoringFrame == null) {
        break missingId;
      }

      id = R.id.shot_tracker;
      FrameLayout shotTracker = ViewBindings.findChildViewById(rootView, id);
      if (shotTracker == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_ad_button_close;
      Button yinzMenuActivityAdButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivityAdButtonClose == null) {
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

      // Reached only when every lookup succeeded; the cast requires the root passed to bind to be
      // a RelativeLayout.
      return new GameStatsOverviewBinding((RelativeLayout) rootView, adFrame, adImageFrame, adView,
          columnOne, gameFlow, gameFlowCard, gameflowIcon, headToHead, injuryCard, injuryFrame,
          overviewLeadersBtn, overviewPlyerstatsBtn, overviewPlyerstatsBtnLayout,
          relatedMediaFrame, scoreGrid, scoringFrame, shotTracker, yinzMenuActivityAdButtonClose,
          yinzMenuActivitySpinner, yinzMenuActivitySpinnerFrame);
    }
    // Converts the numeric ID left in id into its package:type/entry resource name for the
    // message. The local String may share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate therefore get either a fully populated binding or an exception,
    // never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
