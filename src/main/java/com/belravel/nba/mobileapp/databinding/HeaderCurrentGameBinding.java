/*
 * Wraps a LinearLayout-rooted header with a single FontTextView for a date and exposes both
 * through final fields. inflate builds the view tree, and bind checks that the date view exists
 * before creating the holder. If the date view is missing, bind throws a NullPointerException.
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

public final class HeaderCurrentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView headerDate;

  private HeaderCurrentGameBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView headerDate) {
    this.rootView = rootView;
    this.headerDate = headerDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCurrentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCurrentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here, but then attachToParent must be false, since addView would be
    // called on null.
    View root = inflater.inflate(R.layout.header_current_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCurrentGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_date;
      FontTextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      // All fields are final and set once here, so the binding never changes which views it points
      // to.
      return new HeaderCurrentGameBinding((LinearLayout) rootView, headerDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
