package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for headline_score_view_l, the score view that the off-season headline includes: its root only. */
public final class HeadlineScoreViewLBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HeadlineScoreViewLBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineScoreViewLBinding bind(@NonNull View rootView) {
    return new HeadlineScoreViewLBinding(rootView);
  }
}
