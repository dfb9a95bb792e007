/*
 * Wraps the interchanges_away_player layout and exposes its one player_text label. Both inflate
 * overloads end in bind. bind looks up that single child and throws NullPointerException with its
 * resource name when it is absent. Otherwise it pairs the child with the LinearLayout root.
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

public final class InterchangesAwayPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView playerText;

  private InterchangesAwayPlayerBinding(@NonNull LinearLayout rootView,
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
  public static InterchangesAwayPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterchangesAwayPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the check below. When attachToParent is false, parent only affects
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.interchanges_away_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterchangesAwayPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure here always reports player_text.
      id = R.id.player_text;
      FontTextView playerText = ViewBindings.findChildViewById(rootView, id);
      if (playerText == null) {
        break missingId;
      }

      return new InterchangesAwayPlayerBinding((LinearLayout) rootView, playerText);
    }
    // getResourceName returns the package:id/player_text form that is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
