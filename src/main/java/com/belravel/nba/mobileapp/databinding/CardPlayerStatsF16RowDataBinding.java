/*
 * Binds the card_player_stats_f16_row_data layout, whose root is a LinearLayout, to a stat text
 * view and a plain drop shadow view, using the same inflate-then-bind path as the other card
 * bindings. bind accepts the root only when both children are present, so both public fields of
 * any returned binding are non-null.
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

public final class CardPlayerStatsF16RowDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView cardPlayerStatsF16RowPlayerStat;

  @NonNull
  public final View dropShadow;

  private CardPlayerStatsF16RowDataBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView cardPlayerStatsF16RowPlayerStat, @NonNull View dropShadow) {
    this.rootView = rootView;
    this.cardPlayerStatsF16RowPlayerStat = cardPlayerStatsF16RowPlayerStat;
    this.dropShadow = dropShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsF16RowDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsF16RowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the returned root is the row itself even when
    // attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_player_stats_f16_row_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsF16RowDataBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    // The stat text is checked before the drop shadow, so when both are missing the message names
    // the stat text id.
    missingId: {
      id = R.id.card_player_stats_f16_row_player_stat;
      FontTextView cardPlayerStatsF16RowPlayerStat = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsF16RowPlayerStat == null) {
        break missingId;
      }

      id = R.id.drop_shadow;
      View dropShadow = ViewBindings.findChildViewById(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new CardPlayerStatsF16RowDataBinding((LinearLayout) rootView,
          cardPlayerStatsF16RowPlayerStat, dropShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
