package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for fragment_sso_wrapper, the sign-on frame that the side menu screens include: its root only. */
public final class FragmentSsoWrapperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentSsoWrapperBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoWrapperBinding bind(@NonNull View rootView) {
    return new FragmentSsoWrapperBinding(rootView);
  }
}
