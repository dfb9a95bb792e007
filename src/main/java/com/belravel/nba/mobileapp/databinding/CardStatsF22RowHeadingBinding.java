/*
 * Wraps the card_stats_f22_row_heading layout in an object that holds direct references to its
 * views. inflate builds the view tree and can add it to a parent, then passes the root to bind.
 * bind looks up a vertical separator, the player name and position text views, and a horizontal
 * separator, and stores them in final fields. bind stops at the first view it cannot find and
 * throws, so a binding exists only when all four views are present.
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

public final class CardStatsF22RowHeadingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cardStatsF22PlayerVerticalSeperator;

  @NonNull
  public final FontTextView cardStatsF22RowHeadingPlayerName;

  @NonNull
  public final FontTextView cardStatsF22RowHeadingPlayerPosition;

  @NonNull
  public final View cardStatsF22RowHeadingPlayerSeparator;

  private CardStatsF22RowHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull View cardStatsF22PlayerVerticalSeperator,
      @NonNull FontTextView cardStatsF22RowHeadingPlayerName,
      @NonNull FontTextView cardStatsF22RowHeadingPlayerPosition,
      @NonNull View cardStatsF22RowHeadingPlayerSeparator) {
    this.rootView = rootView;
    this.cardStatsF22PlayerVerticalSeperator = cardStatsF22PlayerVerticalSeperator;
    this.cardStatsF22RowHeadingPlayerName = cardStatsF22RowHeadingPlayerName;
    this.cardStatsF22RowHeadingPlayerPosition = cardStatsF22RowHeadingPlayerPosition;
    this.cardStatsF22RowHeadingPlayerSeparator = cardStatsF22RowHeadingPlayerSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsF22RowHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root therefore gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsF22RowHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The literal
    // false leaves attaching to the code below, so the root is added at most once.
    View root = inflater.inflate(R.layout.card_stats_f22_row_heading, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsF22RowHeadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labelled block. That skips the
    // remaining lookups and the constructor, so only the first missing view is reported.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself. It returns null
      // when nothing matches, and each check below tests for that null.
      View cardStatsF22PlayerVerticalSeperator = ViewBindings.findChildViewById(rootView, R.id.card_stats_f22_player_vertical_seperator);
      if (cardStatsF22PlayerVerticalSeperator == null) {
        id = R.id.card_stats_f22_player_vertical_seperator;
        break missingId;
      }
      FontTextView cardStatsF22RowHeadingPlayerName = ViewBindings.findChildViewById(rootView, R.id.card_stats_f22_row_heading_player_name);
      if (cardStatsF22RowHeadingPlayerName == null) {
        id = R.id.card_stats_f22_row_heading_player_name;
        break missingId;
      }
      FontTextView cardStatsF22RowHeadingPlayerPosition = ViewBindings.findChildViewById(rootView, R.id.card_stats_f22_row_heading_player_position);
      if (cardStatsF22RowHeadingPlayerPosition == null) {
        id = R.id.card_stats_f22_row_heading_player_position;
        break missingId;
      }
      View cardStatsF22RowHeadingPlayerSeparator = ViewBindings.findChildViewById(rootView, R.id.card_stats_f22_row_heading_player_separator);
      if (cardStatsF22RowHeadingPlayerSeparator == null) {
        id = R.id.card_stats_f22_row_heading_player_separator;
        break missingId;
      }
      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new CardStatsF22RowHeadingBinding((LinearLayout) rootView,
          cardStatsF22PlayerVerticalSeperator, cardStatsF22RowHeadingPlayerName,
          cardStatsF22RowHeadingPlayerPosition, cardStatsF22RowHeadingPlayerSeparator);
    }
    // Converts the numeric id to its package-qualified resource name. For example, if only the
    // position view is absent, the message ends in id/card_stats_f22_row_heading_player_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
