/*
 * Holds typed references to the views of the card_event_h1 layout, with static methods that either
 * inflate that layout or attach to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.card_event_h1. The shorter overloads fill in the
 * component that DataBindingUtil.getDefaultComponent returns, and bind does the same. The nine
 * view fields are set once in the constructor and never reassigned, so callers read them directly
 * after inflation.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public abstract class CardEventH1Binding extends ViewDataBinding {
    @NonNull
    public final View buttonTopBorder;
    @NonNull
    public final FontTextView cardEventDate;
    @NonNull
    public final ImageView cardEventImage;
    @NonNull
    public final FontTextView cardEventLabel;
    @NonNull
    public final LinearLayout cardEventNewButtonsContainer;
    @NonNull
    public final FontTextView cardEventTitle;
    @NonNull
    public final LinearLayout cardParentContainer;
    @NonNull
    public final YCShareButtonView cardShareButton;
    @NonNull
    public final Guideline vguideline;

    /**
     * Protected, so instances come only from subclasses. The view references arrive already looked
     * up, and the root and _localFieldCount go straight to the base class.
     */
    protected CardEventH1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        View buttonTopBorder, FontTextView cardEventDate, ImageView cardEventImage,
        FontTextView cardEventLabel, LinearLayout cardEventNewButtonsContainer,
        FontTextView cardEventTitle, LinearLayout cardParentContainer,
        YCShareButtonView cardShareButton, Guideline vguideline) {
      super(_bindingComponent, _root, _localFieldCount);
      this.buttonTopBorder = buttonTopBorder;
      this.cardEventDate = cardEventDate;
      this.cardEventImage = cardEventImage;
      this.cardEventLabel = cardEventLabel;
      this.cardEventNewButtonsContainer = cardEventNewButtonsContainer;
      this.cardEventTitle = cardEventTitle;
      this.cardParentContainer = cardParentContainer;
      this.cardShareButton = cardShareButton;
      this.vguideline = vguideline;
    }


  @NonNull
  public static CardEventH1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component at call time and hands it to the four-argument overload, which
    // does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardEventH1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardEventH1Binding>inflateInternal(inflater, R.layout.card_event_h1, root, attachToRoot, component);
  }

  @NonNull
  public static CardEventH1Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and attachToRoot false, so it comes back detached and
    // its XML layout params are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardEventH1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardEventH1Binding>inflateInternal(inflater, R.layout.card_event_h1, null, false, component);
  }

  public static CardEventH1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardEventH1Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the card_event_h1 layout id, and its general binding result is cast
    // down to this type.
    return (CardEventH1Binding)bind(component, view, R.layout.card_event_h1);
  }
}
