/*
 * Declares typed view fields for the wallet_gateway_balance_layout layout on top of the data
 * binding library's ViewDataBinding, and offers static entry points that create a binding or
 * attach one to an existing view. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's id, and bind goes through ViewDataBinding.bind. From there the library builds
 * the concrete subclass, which fills these fields through the protected constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Abstract, so instances come from the library's inflate and bind paths rather than from direct
 * construction here.
 */
public abstract class WalletGatewayBalanceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout walletBalanceActivateButton;

  @NonNull
  public final ImageView walletBalanceActivateButtonImage;

  @NonNull
  public final AutoResizeFontTextView walletBalanceActivateButtonLabel;

  @NonNull
  public final LinearLayout walletBalanceButtonGroup;

  @NonNull
  public final ImageView walletBalanceLogo;

  @NonNull
  public final LinearLayout walletBalanceTransferButton;

  @NonNull
  public final ImageView walletBalanceTransferButtonImage;

  @NonNull
  public final AutoResizeFontTextView walletBalanceTransferButtonLabel;

  @NonNull
  public final AutoResizeFontTextView walletBalanceValue;

  @NonNull
  public final LinearLayout walletBalanceView;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding, which sizes its per-field
   * observer tracking from the count. The view arguments are stored without null checks.
   */
  protected WalletGatewayBalanceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout walletBalanceActivateButton,
      ImageView walletBalanceActivateButtonImage,
      AutoResizeFontTextView walletBalanceActivateButtonLabel,
      LinearLayout walletBalanceButtonGroup, ImageView walletBalanceLogo,
      LinearLayout walletBalanceTransferButton, ImageView walletBalanceTransferButtonImage,
      AutoResizeFontTextView walletBalanceTransferButtonLabel,
      AutoResizeFontTextView walletBalanceValue, LinearLayout walletBalanceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletBalanceActivateButton = walletBalanceActivateButton;
    this.walletBalanceActivateButtonImage = walletBalanceActivateButtonImage;
    this.walletBalanceActivateButtonLabel = walletBalanceActivateButtonLabel;
    this.walletBalanceButtonGroup = walletBalanceButtonGroup;
    this.walletBalanceLogo = walletBalanceLogo;
    this.walletBalanceTransferButton = walletBalanceTransferButton;
    this.walletBalanceTransferButtonImage = walletBalanceTransferButtonImage;
    this.walletBalanceTransferButtonLabel = walletBalanceTransferButtonLabel;
    this.walletBalanceValue = walletBalanceValue;
    this.walletBalanceView = walletBalanceView;
  }

  /**
   * Uses the default component; root and attachToRoot are handed through unchanged.
   */
  @NonNull
  public static WalletGatewayBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletGatewayBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletGatewayBalanceLayoutBinding>inflateInternal(inflater, R.layout.wallet_gateway_balance_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WalletGatewayBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parentless path passes null and false, so no container's layout params are applied.
   */
  @Deprecated
  @NonNull
  public static WalletGatewayBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletGatewayBalanceLayoutBinding>inflateInternal(inflater, R.layout.wallet_gateway_balance_layout, null, false, component);
  }

  @NonNull
  public static WalletGatewayBalanceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout. ViewDataBinding.bind picks the
   * binding class from the layout id given here, not from the view.
   */
  @Deprecated
  @NonNull
  public static WalletGatewayBalanceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WalletGatewayBalanceLayoutBinding)bind(component, view, R.layout.wallet_gateway_balance_layout);
  }
}
