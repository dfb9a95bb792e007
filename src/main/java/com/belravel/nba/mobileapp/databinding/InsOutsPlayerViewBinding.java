/*
 * Binds the player-name text and the badge image of the ins_outs_player_view layout to typed
 * fields. inflate builds the tree without letting the inflater attach it, adds it to the parent if
 * asked, then hands it to bind. bind checks both children by id, badge first and then name, and
 * throws naming the first one missing. Otherwise it wraps them together with the RelativeLayout
 * root.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class InsOutsPlayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView insOutsNewBadge;

  @NonNull
  public final FontTextView insOutsPlayerName;

  private InsOutsPlayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView insOutsNewBadge, @NonNull FontTextView insOutsPlayerName) {
    this.rootView = rootView;
    this.insOutsNewBadge = insOutsNewBadge;
    this.insOutsPlayerName = insOutsPlayerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsOutsPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsOutsPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the parent only lends layout parameters. Adding the view to the
    // parent happens below, so attaching is an explicit step.
    View root = inflater.inflate(R.layout.ins_outs_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsOutsPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call. id keeps the value looked up last, so
    // the message below can name it.
    missingId: {
      id = R.id.ins_outs_new_badge;
      ImageView insOutsNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (insOutsNewBadge == null) {
        break missingId;
      }

      id = R.id.ins_outs_player_name;
      FontTextView insOutsPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (insOutsPlayerName == null) {
        break missingId;
      }

      // The cast expects the layout's outer element to be a RelativeLayout. Any other root type
      // fails with ClassCastException here, after both children were found.
      return new InsOutsPlayerViewBinding((RelativeLayout) rootView, insOutsNewBadge,
          insOutsPlayerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
