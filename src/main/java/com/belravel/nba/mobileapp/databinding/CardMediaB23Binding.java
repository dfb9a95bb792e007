/*
 * Gives typed access to the eleven named views of the card_media_b23 layout through the data
 * binding library. The inflate overloads route to ViewDataBinding.inflateInternal and the bind
 * overloads to the protected bind, each with R.layout.card_media_b23. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The class is abstract.
 * CardMediaB23BindingImpl extends it, finds the views once and passes them up through the
 * protected constructor.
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

public abstract class CardMediaB23Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardInfoContainer;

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
   * A ConstraintLayout Guideline only positions other views and draws nothing.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * The view parameters follow field order, not layout order. CardMediaB23BindingImpl picks each
   * one out of its mapped array to match this order.
   */
  protected CardMediaB23Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardInfoContainer, FontTextView cardMediaDate, FontTextView cardMediaLabel,
      ImageView cardMediaLiveIndicator, ImageView cardMediaOverlayIcon, View cardMediaReadOverlay,
      RoundedCardImageView cardMediaRoundedImageContainer,
      YCShareButtonView cardMediaShareButton, FontTextView cardMediaTitle,
      ConstraintLayout cardParentContainer, Guideline vguideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInfoContainer = cardInfoContainer;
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
  public static CardMediaB23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot go unchanged to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaB23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes inflateInternal's generic result to this binding type.
    return ViewDataBinding.<CardMediaB23Binding>inflateInternal(inflater, R.layout.card_media_b23, root, attachToRoot, component);
  }

  @NonNull
  public static CardMediaB23Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component. The caller must add the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaB23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false inflate the layout with no parent.
    return ViewDataBinding.<CardMediaB23Binding>inflateInternal(inflater, R.layout.card_media_b23, null, false, component);
  }

  public static CardMediaB23Binding bind(@NonNull View view) {
    // Binds a view already inflated from card_media_b23, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB23Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds. The result is cast down to this
    // type.
    return (CardMediaB23Binding)bind(component, view, R.layout.card_media_b23);
  }
}
