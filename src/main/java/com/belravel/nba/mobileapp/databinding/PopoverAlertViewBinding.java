package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for popover_alert_view, the alert that the sign-in info gate includes: its root only. */
public final class PopoverAlertViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PopoverAlertViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoverAlertViewBinding bind(@NonNull View rootView) {
    return new PopoverAlertViewBinding(rootView);
  }
}
