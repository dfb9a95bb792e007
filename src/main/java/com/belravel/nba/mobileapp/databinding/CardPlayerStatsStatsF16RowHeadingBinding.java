/*
 * Inflates the card_player_stats_stats_f16_row_heading layout, or wraps a view already inflated
 * from it, and holds typed references to its ConstraintLayout root, a separator view and two
 * heading text views. Both inflate overloads end in bind, which requires all three children and
 * otherwise throws, so the public fields are never null on a built instance.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerStatsStatsF16RowHeadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View cardStatsNflF11HorizontalSeperator;

  @NonNull
  public final FontTextView cardStatsNflF11RowHeadingText1;

  @NonNull
  public final FontTextView cardStatsNflF11RowHeadingText2;

  private CardPlayerStatsStatsF16RowHeadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cardStatsNflF11HorizontalSeperator,
      @NonNull FontTextView cardStatsNflF11RowHeadingText1,
      @NonNull FontTextView cardStatsNflF11RowHeadingText2) {
    this.rootView = rootView;
    this.cardStatsNflF11HorizontalSeperator = cardStatsNflF11HorizontalSeperator;
    this.cardStatsNflF11RowHeadingText1 = cardStatsNflF11RowHeadingText1;
    this.cardStatsNflF11RowHeadingText2 = cardStatsNflF11RowHeadingText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsStatsF16RowHeadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are ignored, and the caller must set
    // LayoutParams when adding it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsStatsF16RowHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_player_stats_stats_f16_row_heading, parent, false);
    // The add is done here rather than by the inflater; a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsStatsF16RowHeadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both the separator and text_2 were missing, only the
      // separator's id would be reported.
      id = R.id.card_stats_nfl_f11_horizontal_seperator;
      View cardStatsNflF11HorizontalSeperator = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsNflF11HorizontalSeperator == null) {
        break missingId;
      }

      id = R.id.card_stats_nfl_f11_row_heading_text_1;
      FontTextView cardStatsNflF11RowHeadingText1 = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsNflF11RowHeadingText1 == null) {
        break missingId;
      }

      id = R.id.card_stats_nfl_f11_row_heading_text_2;
      FontTextView cardStatsNflF11RowHeadingText2 = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsNflF11RowHeadingText2 == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout, else ClassCastException.
      return new CardPlayerStatsStatsF16RowHeadingBinding((ConstraintLayout) rootView,
          cardStatsNflF11HorizontalSeperator, cardStatsNflF11RowHeadingText1,
          cardStatsNflF11RowHeadingText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
