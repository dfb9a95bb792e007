/*
 * Declares the typed handle for the wallet_sso_landing layout, exposing its one named frame. The
 * inflate and bind overloads route through ViewDataBinding with either an explicit component or
 * DataBindingUtil's default one. The library then builds the concrete subclass for this layout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

public abstract class WalletSsoLandingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout walletSsoActivityFrame;

  /**
   * Protected, so instances come from the static factories rather than direct construction.
   */
  protected WalletSsoLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout walletSsoActivityFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletSsoActivityFrame = walletSsoActivityFrame;
  }

  @NonNull
  public static WalletSsoLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and delegates, so both non-deprecated
    // overloads behave like the component overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletSsoLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletSsoLandingBinding>inflateInternal(inflater, R.layout.wallet_sso_landing, root, attachToRoot, component);
  }

  @NonNull
  public static WalletSsoLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletSsoLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent and no attach.
    return ViewDataBinding.<WalletSsoLandingBinding>inflateInternal(inflater, R.layout.wallet_sso_landing, null, false, component);
  }

  public static WalletSsoLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletSsoLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class registered for R.layout.wallet_sso_landing, and the cast
    // narrows it to this type.
    return (WalletSsoLandingBinding)bind(component, view, R.layout.wallet_sso_landing);
  }
}
