/*
 * Declares typed references to ten views of the card_media_b6 layout for data binding, among them
 * a RoundedCardImageView and a ConstraintLayout Guideline. Unlike the B2 and B4 bindings, it has
 * no field for the root card view, so callers reach the root only through getRoot. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.card_media_b6, and both bind
 * overloads end in ViewDataBinding.bind with that id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public abstract class CardMediaB6Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final FontTextView cardMediaLabel;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final ImageView cardMediaOverlayIcon;

  @NonNull
  public final View cardMediaReadOverlay;

  @NonNull
  public final RoundedCardImageView cardMediaRoundedImageContainer;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  /**
   * A ConstraintLayout Guideline, which is laid out with zero size and acts only as an anchor for
   * constraints.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * Takes views that the concrete binding has already found. CardMediaB6BindingImpl casts its
   * array slots in exactly this parameter order.
   */
  protected CardMediaB6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView cardMediaDate, FontTextView cardMediaLabel, ImageView cardMediaLiveIndicator,
      ImageView cardMediaOverlayIcon, View cardMediaReadOverlay,
      RoundedCardImageView cardMediaRoundedImageContainer, YCShareButtonView cardMediaShareButton,
      FontTextView cardMediaTitle, ConstraintLayout cardParentContainer, Guideline vguideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaDate = cardMediaDate;
    this.cardMediaLabel = cardMediaLabel;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaOverlayIcon = cardMediaOverlayIcon;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaRoundedImageContainer = cardMediaRoundedImageContainer;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.vguideline = vguideline;
  }

  @NonNull
  public static CardMediaB6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMediaB6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built, and the result is cast to this type.
    return ViewDataBinding.<CardMediaB6Binding>inflateInternal(inflater, R.layout.card_media_b6, root, attachToRoot, component);
  }

  @NonNull
  public static CardMediaB6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMediaB6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the card comes back detached with no parent layout params.
    return ViewDataBinding.<CardMediaB6Binding>inflateInternal(inflater, R.layout.card_media_b6, null, false, component);
  }

  public static CardMediaB6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB6Binding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from card_media_b6 for the cast to hold.
    return (CardMediaB6Binding)bind(component, view, R.layout.card_media_b6);
  }
}
