/*
 * Declares the data-binding class for the wallet_activity layout and exposes its tab strip and
 * view pager as final fields. Every inflate and bind overload leads to ViewDataBinding's
 * inflateInternal or bind with R.layout.wallet_activity. Those calls build the concrete subclass
 * for that layout. The overloads that take no component argument supply one from
 * DataBindingUtil.getDefaultComponent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belravel.customtabs.CustomTabLayout;
import com.belravel.nba.mobileapp.R;

public abstract class WalletActivityBinding extends ViewDataBinding {
  @NonNull
  public final CustomTabLayout walletSegmentedTabs;

  @NonNull
  public final ViewPager walletSegmentedViewpager;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
   * ViewDataBinding. The two views arrive already resolved by the subclass.
   */
  protected WalletActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTabLayout walletSegmentedTabs, ViewPager walletSegmentedViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletSegmentedTabs = walletSegmentedTabs;
    this.walletSegmentedViewpager = walletSegmentedViewpager;
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletActivityBinding>inflateInternal(inflater, R.layout.wallet_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletActivityBinding>inflateInternal(inflater, R.layout.wallet_activity, null, false, component);
  }

  public static WalletActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (WalletActivityBinding)bind(component, view, R.layout.wallet_activity);
  }
}
