/*
 * Wraps a gameday_exp_item view, a CardView holding an icon and a text label. Callers use inflate,
 * or bind on an existing view; bind checks that both children exist before constructing the
 * binding and otherwise throws naming the missing one.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class GamedayExpItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView gamedayExpIcon;

  @NonNull
  public final FontTextView gamedayExpLabel;

  private GamedayExpItemBinding(@NonNull CardView rootView, @NonNull ImageView gamedayExpIcon,
      @NonNull FontTextView gamedayExpLabel) {
    this.rootView = rootView;
    this.gamedayExpIcon = gamedayExpIcon;
    this.gamedayExpLabel = gamedayExpLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GamedayExpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamedayExpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gameday_exp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is checked before the label, so if both are missing the error names gameday_exp_icon.
   */
  @NonNull
  public static GamedayExpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameday_exp_icon;
      ImageView gamedayExpIcon = ViewBindings.findChildViewById(rootView, id);
      if (gamedayExpIcon == null) {
        break missingId;
      }

      id = R.id.gameday_exp_label;
      FontTextView gamedayExpLabel = ViewBindings.findChildViewById(rootView, id);
      if (gamedayExpLabel == null) {
        break missingId;
      }

      // Casting requires the root to be a CardView; a root of any other type throws
      // ClassCastException here even when both children were found.
      return new GamedayExpItemBinding((CardView) rootView, gamedayExpIcon, gamedayExpLabel);
    }
    // id still holds whichever lookup failed, and its resource name is put into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
