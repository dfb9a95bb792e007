/*
 * Declares the data-binding holder for the card_app_version_g54 layout, with fields for a version
 * text view and its parent container. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload resolves to
 * ViewDataBinding.bind. The overloads without a component argument fill in DataBindingUtil's
 * default component.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public abstract class CardAppVersionG54Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView cardAppVersionTextview;

  @NonNull
  public final FrameLayout cardParentContainer;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The subclass
   * passes zero.
   */
  protected CardAppVersionG54Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView cardAppVersionTextview, FrameLayout cardParentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAppVersionTextview = cardAppVersionTextview;
    this.cardParentContainer = cardParentContainer;
  }

  @NonNull
  public static CardAppVersionG54Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The variant that takes a component is kept only for callers that
    // pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardAppVersionG54Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardAppVersionG54Binding>inflateInternal(inflater, R.layout.card_app_version_g54, root, attachToRoot, component);
  }

  @NonNull
  public static CardAppVersionG54Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardAppVersionG54Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the result's root carries only the
    // layout's own params.
    return ViewDataBinding.<CardAppVersionG54Binding>inflateInternal(inflater, R.layout.card_app_version_g54, null, false, component);
  }

  public static CardAppVersionG54Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardAppVersionG54Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class confirm the view came from this layout before the result
    // is cast to this type.
    return (CardAppVersionG54Binding)bind(component, view, R.layout.card_app_version_g54);
  }
}
