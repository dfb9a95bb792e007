/*
 * Gives final, typed access to the nine views of the wallet_transaction_fragment layout, along
 * with static ways to inflate or bind that layout. The nine views are three text labels, two
 * linear layouts, the root frame, a recycler view, and a spinner inside its own frame. Every
 * inflate path ends in ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads end in the library's bind call, so callers get the concrete subclass registered for
 * the layout. Overloads without a component argument supply DataBindingUtil's default component.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public abstract class WalletTransactionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AutoResizeFontTextView walletRecentTransactionLabel;

  @NonNull
  public final AutoResizeFontTextView walletTransactionErrorLabel;

  @NonNull
  public final LinearLayout walletTransactionErrorLayout;

  @NonNull
  public final FrameLayout walletTransactionFragmentRoot;

  @NonNull
  public final AutoResizeFontTextView walletTransactionHistoryLabel;

  @NonNull
  public final LinearLayout walletTransactionLayout;

  @NonNull
  public final RecyclerView walletTransactionRecyclerView;

  @NonNull
  public final ProgressSpinner yinzMenuActivitySpinner;

  @NonNull
  public final RelativeLayout yinzMenuActivitySpinnerFrame;

  /**
   * Three AutoResizeFontTextView parameters and two LinearLayout parameters share types, so only
   * their position ties each one to its field. A subclass that passed them in another order would
   * still compile but would wire the wrong views.
   */
  protected WalletTransactionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoResizeFontTextView walletRecentTransactionLabel,
      AutoResizeFontTextView walletTransactionErrorLabel, LinearLayout walletTransactionErrorLayout,
      FrameLayout walletTransactionFragmentRoot, AutoResizeFontTextView walletTransactionHistoryLabel,
      LinearLayout walletTransactionLayout, RecyclerView walletTransactionRecyclerView,
      ProgressSpinner yinzMenuActivitySpinner, RelativeLayout yinzMenuActivitySpinnerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletRecentTransactionLabel = walletRecentTransactionLabel;
    this.walletTransactionErrorLabel = walletTransactionErrorLabel;
    this.walletTransactionErrorLayout = walletTransactionErrorLayout;
    this.walletTransactionFragmentRoot = walletTransactionFragmentRoot;
    this.walletTransactionHistoryLabel = walletTransactionHistoryLabel;
    this.walletTransactionLayout = walletTransactionLayout;
    this.walletTransactionRecyclerView = walletTransactionRecyclerView;
    this.yinzMenuActivitySpinner = yinzMenuActivitySpinner;
    this.yinzMenuActivitySpinnerFrame = yinzMenuActivitySpinnerFrame;
  }

  @NonNull
  public static WalletTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so it behaves like the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root with false supplies none.
    return ViewDataBinding.<WalletTransactionFragmentBinding>inflateInternal(inflater, R.layout.wallet_transaction_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WalletTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then follows the detached two-argument path below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the binding's root view is detached and has no container
    // layout parameters until a caller adds it.
    return ViewDataBinding.<WalletTransactionFragmentBinding>inflateInternal(inflater, R.layout.wallet_transaction_fragment, null, false, component);
  }

  public static WalletTransactionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletTransactionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated wallet_transaction_fragment layout. The library
    // picks the binding class from the layout id, and the result is cast back to this type.
    return (WalletTransactionFragmentBinding)bind(component, view, R.layout.wallet_transaction_fragment);
  }
}
