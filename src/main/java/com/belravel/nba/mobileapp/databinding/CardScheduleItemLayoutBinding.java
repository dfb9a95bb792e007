/*
 * Inflates or binds card_schedule_item_layout and keeps typed references to its five child views,
 * which sit under a ConstraintLayout root. The inflate overloads lead to bind, which finds each
 * child, stops with a NullPointerException naming the first id it cannot find, and only then
 * builds the binding through the private constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleItemLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, so the root of this layout must be a
   * ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardScheduleItemOpponentLogo;

  @NonNull
  public final FontTextView cardScheduleItemOpponentName;

  @NonNull
  public final FontTextView cardScheduleItemResult;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup and no
   * ClassCastException can come from it.
   */
  @NonNull
  public final View cardScheduleItemSeparator;

  @NonNull
  public final FontTextView cardScheduleItemVsText;

  private CardScheduleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardScheduleItemOpponentLogo,
      @NonNull FontTextView cardScheduleItemOpponentName,
      @NonNull FontTextView cardScheduleItemResult, @NonNull View cardScheduleItemSeparator,
      @NonNull FontTextView cardScheduleItemVsText) {
    this.rootView = rootView;
    this.cardScheduleItemOpponentLogo = cardScheduleItemOpponentLogo;
    this.cardScheduleItemOpponentName = cardScheduleItemOpponentName;
    this.cardScheduleItemResult = cardScheduleItemResult;
    this.cardScheduleItemSeparator = cardScheduleItemSeparator;
    this.cardScheduleItemVsText = cardScheduleItemVsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_schedule_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleItemLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check leaves the block with id set to that lookup; if card_schedule_item_result
    // is missing, id is R.id.card_schedule_item_result and the logo and name lookups before it
    // have already passed.
    missingId: {
      id = R.id.card_schedule_item_opponent_logo;
      ImageView cardScheduleItemOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleItemOpponentLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_item_opponent_name;
      FontTextView cardScheduleItemOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleItemOpponentName == null) {
        break missingId;
      }

      id = R.id.card_schedule_item_result;
      FontTextView cardScheduleItemResult = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleItemResult == null) {
        break missingId;
      }

      id = R.id.card_schedule_item_separator;
      View cardScheduleItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleItemSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_item_vs_text;
      FontTextView cardScheduleItemVsText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleItemVsText == null) {
        break missingId;
      }

      // Cast only after all five children are found; a root of another class throws a
      // ClassCastException here rather than the missing-view error.
      return new CardScheduleItemLayoutBinding((ConstraintLayout) rootView,
          cardScheduleItemOpponentLogo, cardScheduleItemOpponentName, cardScheduleItemResult,
          cardScheduleItemSeparator, cardScheduleItemVsText);
    }
    // The resource name appears as package:id/entry in the message, for example
    // "com.belravel.nba.mobileapp:id/card_schedule_item_vs_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
