/*
 * Binds the card_player_stats_column_header layout, whose root is a LinearLayout, to its single
 * required text view. Both inflate methods end in bind, which looks that view up by id and either
 * wraps it with the root or throws, naming the missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerStatsColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView activityRedesignInjuriesRowPlayerStat;

  private CardPlayerStatsColumnHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView activityRedesignInjuriesRowPlayerStat) {
    this.rootView = rootView;
    this.activityRedesignInjuriesRowPlayerStat = activityRedesignInjuriesRowPlayerStat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done explicitly afterwards
    // so bind gets the layout root.
    View root = inflater.inflate(R.layout.card_player_stats_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsColumnHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With one lookup the labelled block has a single exit, the break on null, which leads to the
    // throw.
    missingId: {
      id = R.id.activity_redesign_injuries_row_player_stat;
      FontTextView activityRedesignInjuriesRowPlayerStat = ViewBindings.findChildViewById(rootView, id);
      if (activityRedesignInjuriesRowPlayerStat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new CardPlayerStatsColumnHeaderBinding((LinearLayout) rootView,
          activityRedesignInjuriesRowPlayerStat);
    }
    // Here id can only be R.id.activity_redesign_injuries_row_player_stat, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
