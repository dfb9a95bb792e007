package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for yinz_bottom_tab_bar, the bottom tab bar that the side menu screens include: its root only. */
public final class YinzBottomTabBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private YinzBottomTabBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YinzBottomTabBarBinding bind(@NonNull View rootView) {
    return new YinzBottomTabBarBinding(rootView);
  }
}
