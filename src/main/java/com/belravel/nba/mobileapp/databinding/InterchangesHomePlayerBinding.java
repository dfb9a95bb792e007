/*
 * Gives typed access to the interchanges_home_player layout, whose only bound child is a
 * player_text label under a LinearLayout root. The inflate overloads create the tree and pass it
 * to bind. bind verifies the label exists, throws naming it if not, and returns the holder.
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

public final class InterchangesHomePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView playerText;

  private InterchangesHomePlayerBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView playerText) {
    this.rootView = rootView;
    this.playerText = playerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterchangesHomePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterchangesHomePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A parent passed here only shapes the root's layout
    // parameters, unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.interchanges_home_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterchangesHomePlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same id name that the away-player layout uses, but it is looked up only
      // beneath this layout's root.
      id = R.id.player_text;
      FontTextView playerText = ViewBindings.findChildViewById(rootView, id);
      if (playerText == null) {
        break missingId;
      }

      return new InterchangesHomePlayerBinding((LinearLayout) rootView, playerText);
    }
    // Only reached when the label is missing, so the message always names player_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
