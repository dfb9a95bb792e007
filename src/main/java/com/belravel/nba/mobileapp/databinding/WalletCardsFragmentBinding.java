/*
 * Declares the typed view fields of the wallet cards screen layout on the data binding base class,
 * plus the static methods that create a binding for that layout. The inflate methods pass
 * R.layout.wallet_cards_fragment to inflateInternal, and the bind methods pass it to the base
 * bind, which returns the binding for that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Three fields hold bindings of nested layouts rather than
 * plain views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Abstract: it holds only the view references, while the subclass for this layout supplies dirty
 * tracking and the rebind logic.
 */
public abstract class WalletCardsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout walletBalanceList;

  @NonNull
  public final FrameLayout walletCardFragmentRoot;

  /**
   * A plain ViewBinding over the card item view, not a data binding, so it is never invalidated or
   * rebound along with this binding.
   */
  @NonNull
  public final WalletCardItemDefaultBinding walletCardItemDefaultView;

  @NonNull
  public final LinearLayout walletCardLayout;

  @NonNull
  public final TextView walletCardListLabel;

  @NonNull
  public final ImageView walletCardNoCardImage;

  @NonNull
  public final LinearLayout walletCardNoCardLayout;

  @NonNull
  public final RecyclerView walletCardsRecyclerView;

  /**
   * Data binding of an included layout; the subclass invalidates, executes and forwards the
   * lifecycle owner to it together with walletTmDropdownView.
   */
  @NonNull
  public final WalletGatewayBalanceLayoutBinding walletGatewayBalance;

  @NonNull
  public final AutoResizeFontTextView walletNoCardLabel;

  @NonNull
  public final FrameLayout walletTmCardsList;

  @NonNull
  public final WalletTmCardsLayoutBinding walletTmDropdownView;

  @NonNull
  public final ProgressSpinner yinzMenuActivitySpinner;

  @NonNull
  public final RelativeLayout yinzMenuActivitySpinnerFrame;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 2, one
   * for each included data binding.
   */
  protected WalletCardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout walletBalanceList, FrameLayout walletCardFragmentRoot,
      WalletCardItemDefaultBinding walletCardItemDefaultView, LinearLayout walletCardLayout,
      TextView walletCardListLabel, ImageView walletCardNoCardImage,
      LinearLayout walletCardNoCardLayout, RecyclerView walletCardsRecyclerView,
      WalletGatewayBalanceLayoutBinding walletGatewayBalance,
      AutoResizeFontTextView walletNoCardLabel, FrameLayout walletTmCardsList,
      WalletTmCardsLayoutBinding walletTmDropdownView, ProgressSpinner yinzMenuActivitySpinner,
      RelativeLayout yinzMenuActivitySpinnerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletBalanceList = walletBalanceList;
    this.walletCardFragmentRoot = walletCardFragmentRoot;
    this.walletCardItemDefaultView = walletCardItemDefaultView;
    this.walletCardLayout = walletCardLayout;
    this.walletCardListLabel = walletCardListLabel;
    this.walletCardNoCardImage = walletCardNoCardImage;
    this.walletCardNoCardLayout = walletCardNoCardLayout;
    this.walletCardsRecyclerView = walletCardsRecyclerView;
    this.walletGatewayBalance = walletGatewayBalance;
    this.walletNoCardLabel = walletNoCardLabel;
    this.walletTmCardsList = walletTmCardsList;
    this.walletTmDropdownView = walletTmDropdownView;
    this.yinzMenuActivitySpinner = yinzMenuActivitySpinner;
    this.yinzMenuActivitySpinnerFrame = yinzMenuActivitySpinnerFrame;
  }

  @NonNull
  public static WalletCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the call to prefer over the deprecated overload that
    // takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding built for it.
    return ViewDataBinding.<WalletCardsFragmentBinding>inflateInternal(inflater, R.layout.wallet_cards_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WalletCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root gets no layout params and is not attached to anything.
    return ViewDataBinding.<WalletCardsFragmentBinding>inflateInternal(inflater, R.layout.wallet_cards_fragment, null, false, component);
  }

  public static WalletCardsFragmentBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from wallet_cards_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletCardsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is declared to return ViewDataBinding.
    return (WalletCardsFragmentBinding)bind(component, view, R.layout.wallet_cards_fragment);
  }
}
