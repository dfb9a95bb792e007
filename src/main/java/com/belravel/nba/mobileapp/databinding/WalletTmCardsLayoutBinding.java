/*
 * Exposes the container and the two image views of the wallet_tm_cards_layout as final fields,
 * along with static factories that inflate the layout or bind an existing view of it. The
 * overloads without a component pass DataBindingUtil's default component and then use the same
 * path through ViewDataBinding.inflateInternal. The bind overloads likewise reach the library's
 * bind call with this layout id.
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

import com.belravel.nba.mobileapp.R;

public abstract class WalletTmCardsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tmDropDownContainer;

  @NonNull
  public final ImageView tmDropDownImage;

  @NonNull
  public final ImageView tmLabel;

  /**
   * Both ImageView parameters have the same type, so a caller that swaps tmDropDownImage and
   * tmLabel still compiles. The subclass must pass them in exactly this order.
   */
  protected WalletTmCardsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout tmDropDownContainer, ImageView tmDropDownImage,
      ImageView tmLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tmDropDownContainer = tmDropDownContainer;
    this.tmDropDownImage = tmDropDownImage;
    this.tmLabel = tmLabel;
  }

  @NonNull
  public static WalletTmCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletTmCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding even when attachToRoot is true, unlike a bare LayoutInflater call, which
    // would then return the parent.
    return ViewDataBinding.<WalletTmCardsLayoutBinding>inflateInternal(inflater, R.layout.wallet_tm_cards_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WalletTmCardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletTmCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletTmCardsLayoutBinding>inflateInternal(inflater, R.layout.wallet_tm_cards_layout, null, false, component);
  }

  public static WalletTmCardsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletTmCardsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, so the view must come from a
    // wallet_tm_cards_layout inflation.
    return (WalletTmCardsLayoutBinding)bind(component, view, R.layout.wallet_tm_cards_layout);
  }
}
