/*
 * Binds the stat_type_text layout, which has three text views (away, home and a stat header) below
 * a LinearLayout root. inflate builds the tree, bind finds the children in that order, and the
 * private constructor stores them. If any is missing, bind throws a NullPointerException naming
 * the first absent one.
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

public final class StatTypeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView boxStatTypeTextAway;

  @NonNull
  public final FontTextView boxStatTypeTextHome;

  @NonNull
  public final FontTextView boxStatTypeTextStatHeader;

  /**
   * Private, so only bind reaches it, after every lookup has succeeded.
   */
  private StatTypeTextBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView boxStatTypeTextAway, @NonNull FontTextView boxStatTypeTextHome,
      @NonNull FontTextView boxStatTypeTextStatHeader) {
    this.rootView = rootView;
    this.boxStatTypeTextAway = boxStatTypeTextAway;
    this.boxStatTypeTextHome = boxStatTypeTextHome;
    this.boxStatTypeTextStatHeader = boxStatTypeTextStatHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind casts; attaching follows only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.stat_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatTypeTextBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; a break leaves it naming the child that failed and skips the
    // constructor.
    missingId: {
      id = R.id.box_stat_type_text_away;
      FontTextView boxStatTypeTextAway = ViewBindings.findChildViewById(rootView, id);
      if (boxStatTypeTextAway == null) {
        break missingId;
      }

      id = R.id.box_stat_type_text_home;
      FontTextView boxStatTypeTextHome = ViewBindings.findChildViewById(rootView, id);
      if (boxStatTypeTextHome == null) {
        break missingId;
      }

      id = R.id.box_stat_type_text_stat_header;
      FontTextView boxStatTypeTextStatHeader = ViewBindings.findChildViewById(rootView, id);
      if (boxStatTypeTextStatHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new StatTypeTextBinding((LinearLayout) rootView, boxStatTypeTextAway, boxStatTypeTextHome,
          boxStatTypeTextStatHeader);
    }
    // Example: away and home are found but the header is missing, so id holds
    // R.id.box_stat_type_text_stat_header, and the message ends with a name of the form
    // package:id/box_stat_type_text_stat_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
