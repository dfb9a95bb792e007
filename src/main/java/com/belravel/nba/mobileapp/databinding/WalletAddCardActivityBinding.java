/*
 * Declares the data-binding class for the wallet_add_card_activity layout and exposes nine of its
 * views as final fields. They are a FrameLayout, the add-card label, list and layout, an error
 * image, label and layout, and a spinner with its frame. The inflate and bind overloads delegate
 * to ViewDataBinding's inflateInternal and bind with R.layout.wallet_add_card_activity, which
 * build the concrete subclass for that layout. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class WalletAddCardActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout walletAddCardActivityRoot;

  @NonNull
  public final ImageView walletAddCardErrorImage;

  @NonNull
  public final AutoResizeFontTextView walletAddCardErrorLabel;

  @NonNull
  public final LinearLayout walletAddCardErrorLayout;

  @NonNull
  public final AutoResizeFontTextView walletAddCardLabel;

  @NonNull
  public final LinearLayout walletAddCardLayout;

  @NonNull
  public final RecyclerView walletAddCardRecyclerView;

  @NonNull
  public final ProgressSpinner yinzMenuActivitySpinner;

  @NonNull
  public final RelativeLayout yinzMenuActivitySpinnerFrame;

  /**
   * Subclasses pass each resolved view in this exact parameter order. Swapping two arguments of
   * the same type still compiles but binds the wrong view, for example the two
   * AutoResizeFontTextView labels or the two LinearLayouts.
   */
  protected WalletAddCardActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout walletAddCardActivityRoot, ImageView walletAddCardErrorImage,
      AutoResizeFontTextView walletAddCardErrorLabel, LinearLayout walletAddCardErrorLayout,
      AutoResizeFontTextView walletAddCardLabel, LinearLayout walletAddCardLayout,
      RecyclerView walletAddCardRecyclerView, ProgressSpinner yinzMenuActivitySpinner,
      RelativeLayout yinzMenuActivitySpinnerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletAddCardActivityRoot = walletAddCardActivityRoot;
    this.walletAddCardErrorImage = walletAddCardErrorImage;
    this.walletAddCardErrorLabel = walletAddCardErrorLabel;
    this.walletAddCardErrorLayout = walletAddCardErrorLayout;
    this.walletAddCardLabel = walletAddCardLabel;
    this.walletAddCardLayout = walletAddCardLayout;
    this.walletAddCardRecyclerView = walletAddCardRecyclerView;
    this.yinzMenuActivitySpinner = yinzMenuActivitySpinner;
    this.yinzMenuActivitySpinnerFrame = yinzMenuActivitySpinnerFrame;
  }

  /**
   * Following LayoutInflater's rules, the hierarchy is attached to root only when root is non-null
   * and attachToRoot is true. Otherwise root, if given, only supplies layout params.
   */
  @NonNull
  public static WalletAddCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. The non-deprecated overload above passes
   * the default component into it.
   */
  @NonNull
  @Deprecated
  public static WalletAddCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletAddCardActivityBinding>inflateInternal(inflater, R.layout.wallet_add_card_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static WalletAddCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAddCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletAddCardActivityBinding>inflateInternal(inflater, R.layout.wallet_add_card_activity, null, false, component);
  }

  /**
   * The cast in the overload below holds only for views inflated from wallet_add_card_activity,
   * because the layout ID picks which concrete binding class is built.
   */
  public static WalletAddCardActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletAddCardActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (WalletAddCardActivityBinding)bind(component, view, R.layout.wallet_add_card_activity);
  }
}
