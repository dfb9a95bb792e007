/*
 * Binds the horizontal bar layout to its inner bar container and its label text view, under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which finds both children by
 * id in order and throws naming the first one missing.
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

public final class BarHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearBar;

  @NonNull
  public final FontTextView tvBar;

  private BarHorizontalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearBar,
      @NonNull FontTextView tvBar) {
    this.rootView = rootView;
    this.linearBar = linearBar;
    this.tvBar = tvBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the optional attach follows, so bind gets the
    // inflated root either way, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bar_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are absent, linear_bar is reported because it is checked first.
      id = R.id.linear_bar;
      LinearLayout linearBar = ViewBindings.findChildViewById(rootView, id);
      if (linearBar == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      FontTextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after both lookups pass.
      return new BarHorizontalBinding((LinearLayout) rootView, linearBar, tvBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
