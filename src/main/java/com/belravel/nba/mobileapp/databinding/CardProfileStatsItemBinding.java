/*
 * Inflates the card_profile_stats_item layout, or wraps a view already inflated from it, giving
 * typed access to its LinearLayout root, an inner LinearLayout and the statKey and statValue text
 * views. bind resolves the three children in order and throws on the first absent one, so an
 * instance exists only with every field set.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardProfileStatsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the passed view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profileStatContainer;

  @NonNull
  public final AutoResizeFontTextView statKey;

  @NonNull
  public final AutoResizeFontTextView statValue;

  private CardProfileStatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileStatContainer, @NonNull AutoResizeFontTextView statKey,
      @NonNull AutoResizeFontTextView statValue) {
    this.rootView = rootView;
    this.profileStatContainer = profileStatContainer;
    this.statKey = statKey;
    this.statValue = statValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileStatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the root's layout_ attributes are discarded until the
    // caller supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_profile_stats_item, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileStatsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.profile_stat_container;
      LinearLayout profileStatContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileStatContainer == null) {
        break missingId;
      }

      // statKey and statValue are both AutoResizeFontTextView instances; key is checked before
      // value, so when both are absent the message names stat_key.
      id = R.id.stat_key;
      AutoResizeFontTextView statKey = ViewBindings.findChildViewById(rootView, id);
      if (statKey == null) {
        break missingId;
      }

      id = R.id.stat_value;
      AutoResizeFontTextView statValue = ViewBindings.findChildViewById(rootView, id);
      if (statValue == null) {
        break missingId;
      }

      return new CardProfileStatsItemBinding((LinearLayout) rootView, profileStatContainer, statKey,
          statValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
