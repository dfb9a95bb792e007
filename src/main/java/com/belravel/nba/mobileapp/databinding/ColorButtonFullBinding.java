package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for color_button_full, the full-width button that the info gate screens include: its root only. */
public final class ColorButtonFullBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ColorButtonFullBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorButtonFullBinding bind(@NonNull View rootView) {
    return new ColorButtonFullBinding(rootView);
  }
}
