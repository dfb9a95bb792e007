/*
 * Binds the card_player_stats_f12_row_heading layout, whose root is a LinearLayout, to a date text
 * view, an opponent image and two separator views. bind finds the four children in declaration
 * order and throws with the name of the first missing id. The inflate methods all end in bind, so
 * every binding comes from a root whose four children were all found.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerStatsF12RowHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView cardPlayerStatsF12RowHeadingDate;

  @NonNull
  public final ImageView cardPlayerStatsF12RowHeadingOpponent;

  /**
   * Both separators are held as plain View, so any view class at these ids satisfies the lookup.
   */
  @NonNull
  public final View cardStatsF22PlayerVerticalSeperator;

  @NonNull
  public final View cardStatsF22RowHeadingPlayerSeparator;

  private CardPlayerStatsF12RowHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView cardPlayerStatsF12RowHeadingDate,
      @NonNull ImageView cardPlayerStatsF12RowHeadingOpponent,
      @NonNull View cardStatsF22PlayerVerticalSeperator,
      @NonNull View cardStatsF22RowHeadingPlayerSeparator) {
    this.rootView = rootView;
    this.cardPlayerStatsF12RowHeadingDate = cardPlayerStatsF12RowHeadingDate;
    this.cardPlayerStatsF12RowHeadingOpponent = cardPlayerStatsF12RowHeadingOpponent;
    this.cardStatsF22PlayerVerticalSeperator = cardStatsF22PlayerVerticalSeperator;
    this.cardStatsF22RowHeadingPlayerSeparator = cardStatsF22RowHeadingPlayerSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsF12RowHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsF12RowHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the explicit addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.card_player_stats_f12_row_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsF12RowHeadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each lookup overwrites id before testing, so on a break id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.card_player_stats_f12_row_heading_date;
      FontTextView cardPlayerStatsF12RowHeadingDate = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsF12RowHeadingDate == null) {
        break missingId;
      }

      id = R.id.card_player_stats_f12_row_heading_opponent;
      ImageView cardPlayerStatsF12RowHeadingOpponent = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsF12RowHeadingOpponent == null) {
        break missingId;
      }

      // The two separator lookups come last, so they are reported only when the date and opponent
      // views are present.
      id = R.id.card_stats_f22_player_vertical_seperator;
      View cardStatsF22PlayerVerticalSeperator = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsF22PlayerVerticalSeperator == null) {
        break missingId;
      }

      id = R.id.card_stats_f22_row_heading_player_separator;
      View cardStatsF22RowHeadingPlayerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsF22RowHeadingPlayerSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all four
      // children were found.
      return new CardPlayerStatsF12RowHeadingBinding((LinearLayout) rootView,
          cardPlayerStatsF12RowHeadingDate, cardPlayerStatsF12RowHeadingOpponent,
          cardStatsF22PlayerVerticalSeperator, cardStatsF22RowHeadingPlayerSeparator);
    }
    // Example: with the date view present and the opponent image missing, id holds
    // R.id.card_player_stats_f12_row_heading_opponent and that name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
