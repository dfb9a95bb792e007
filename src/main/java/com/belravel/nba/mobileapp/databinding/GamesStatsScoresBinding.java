/*
 * Binds the games_stats_scores layout, which nests two included layouts alongside its own text
 * view and card. bind finds each included subtree by ID as a plain View and passes it to that
 * layout's own binding class. The resulting object therefore exposes nested bindings, not raw
 * views, for those two parts. The nested bindings are created during this bind, so their own
 * lookups run before this method's later checks.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class GamesStatsScoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the included subtree, not a View; its root and children are reached through this
   * object.
   */
  @NonNull
  public final ScheduleItemViewBinding boxScoreScheduleItemView;

  @NonNull
  public final FontTextView gameStatsNflInfo;

  @NonNull
  public final CardView gameStatsNflInfoCard;

  @NonNull
  public final GameStatsScoresTableBinding gameStatsScoresTable;

  private GamesStatsScoresBinding(@NonNull LinearLayout rootView,
      @NonNull ScheduleItemViewBinding boxScoreScheduleItemView,
      @NonNull FontTextView gameStatsNflInfo, @NonNull CardView gameStatsNflInfoCard,
      @NonNull GameStatsScoresTableBinding gameStatsScoresTable) {
    this.rootView = rootView;
    this.boxScoreScheduleItemView = boxScoreScheduleItemView;
    this.gameStatsNflInfo = gameStatsNflInfo;
    this.gameStatsNflInfoCard = gameStatsNflInfoCard;
    this.gameStatsScoresTable = gameStatsScoresTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesStatsScoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesStatsScoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.games_stats_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesStatsScoresBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_score_schedule_item_view;
      // Looked up as a plain View because only the included layout's own binding class knows its
      // root type.
      View boxScoreScheduleItemView = ViewBindings.findChildViewById(rootView, id);
      if (boxScoreScheduleItemView == null) {
        break missingId;
      }
      // The nested bind runs right away, before game_stats_nfl_info is checked. Any failure it
      // raises surfaces ahead of a missing view later in this method.
      ScheduleItemViewBinding binding_boxScoreScheduleItemView = ScheduleItemViewBinding.bind(boxScoreScheduleItemView);

      id = R.id.game_stats_nfl_info;
      FontTextView gameStatsNflInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameStatsNflInfo == null) {
        break missingId;
      }

      id = R.id.game_stats_nfl_info_card;
      CardView gameStatsNflInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (gameStatsNflInfoCard == null) {
        break missingId;
      }

      id = R.id.game_stats_scores_table;
      // Same pattern as the first include: the raw View is confirmed present here, then handed to
      // GameStatsScoresTableBinding.bind.
      View gameStatsScoresTable = ViewBindings.findChildViewById(rootView, id);
      if (gameStatsScoresTable == null) {
        break missingId;
      }
      GameStatsScoresTableBinding binding_gameStatsScoresTable = GameStatsScoresTableBinding.bind(gameStatsScoresTable);

      // Every argument is non-null at this point, and the two included parts are passed as their
      // binding objects.
      return new GamesStatsScoresBinding((LinearLayout) rootView, binding_boxScoreScheduleItemView,
          gameStatsNflInfo, gameStatsNflInfoCard, binding_gameStatsScoresTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
