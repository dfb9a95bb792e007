package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for game_stats_scores_table, the scores table that the game stats scores view includes: its root only. */
public final class GameStatsScoresTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GameStatsScoresTableBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatsScoresTableBinding bind(@NonNull View rootView) {
    return new GameStatsScoresTableBinding(rootView);
  }
}
