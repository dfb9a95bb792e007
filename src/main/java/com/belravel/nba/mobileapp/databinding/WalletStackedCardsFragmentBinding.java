/*
 * Holds typed references to the six views of the wallet_stacked_cards_fragment layout and offers
 * static entry points that create or attach that binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and each bind overload ends in the library's
 * bind call, so the data binding library picks the concrete subclass from the layout id. The view
 * fields are final and set once by the constructor.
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
import com.belravel.nba.mobileapp.R;

public abstract class WalletStackedCardsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout walletEmptyLayout;

  @NonNull
  public final FrameLayout walletFragmentRoot;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final RecyclerView walletRecyclerView;

  @NonNull
  public final ProgressSpinner walletSpinner;

  @NonNull
  public final RelativeLayout walletSpinnerFrame;

  /**
   * Only a subclass calls this. The first three arguments go straight to ViewDataBinding. Each
   * view argument must already be the matching view from the inflated tree, because the final
   * fields cannot be reassigned later.
   */
  protected WalletStackedCardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout walletEmptyLayout, FrameLayout walletFragmentRoot, LinearLayout walletLayout,
      RecyclerView walletRecyclerView, ProgressSpinner walletSpinner,
      RelativeLayout walletSpinnerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletEmptyLayout = walletEmptyLayout;
    this.walletFragmentRoot = walletFragmentRoot;
    this.walletLayout = walletLayout;
    this.walletRecyclerView = walletRecyclerView;
    this.walletSpinner = walletSpinner;
    this.walletSpinnerFrame = walletSpinnerFrame;
  }

  @NonNull
  public static WalletStackedCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletStackedCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is also added to it. In both cases the returned binding wraps the layout's own root view,
    // not the parent.
    return ViewDataBinding.<WalletStackedCardsFragmentBinding>inflateInternal(inflater, R.layout.wallet_stacked_cards_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WalletStackedCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletStackedCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view gets no layout parameters from a
    // container until a caller adds it somewhere.
    return ViewDataBinding.<WalletStackedCardsFragmentBinding>inflateInternal(inflater, R.layout.wallet_stacked_cards_fragment, null, false, component);
  }

  public static WalletStackedCardsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletStackedCardsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a wallet_stacked_cards_fragment layout. The library builds the
    // binding class mapped to that layout id, and the result is cast back to this type.
    return (WalletStackedCardsFragmentBinding)bind(component, view, R.layout.wallet_stacked_cards_fragment);
  }
}
