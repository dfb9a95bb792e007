/*
 * Gives typed access to the eleven named views of the card_media_b24 layout through the data
 * binding library. This set differs from card_media_b23 by a date-label separator image in place
 * of an info container. The inflate overloads reach ViewDataBinding.inflateInternal and the bind
 * overloads reach the protected bind, each with R.layout.card_media_b24. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(). The class is abstract, so the
 * instance returned is a subclass that supplies the views through the protected constructor.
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

public abstract class CardMediaB24Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final ImageView cardMediaDateLabelSeparator;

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
   * A ConstraintLayout Guideline that only positions other views and draws nothing.
   */
  @NonNull
  public final Guideline vguideline;

  /**
   * For subclasses only. The views arrive in field order and are stored unchanged, with no null
   * check. _localFieldCount and the component go to ViewDataBinding.
   */
  protected CardMediaB24Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView cardMediaDate, ImageView cardMediaDateLabelSeparator, FontTextView cardMediaLabel,
      ImageView cardMediaLiveIndicator, ImageView cardMediaOverlayIcon, View cardMediaReadOverlay,
      RoundedCardImageView cardMediaRoundedImageContainer,
      YCShareButtonView cardMediaShareButton, FontTextView cardMediaTitle,
      ConstraintLayout cardParentContainer, Guideline vguideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaDate = cardMediaDate;
    this.cardMediaDateLabelSeparator = cardMediaDateLabelSeparator;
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
  public static CardMediaB24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot pass straight through to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaB24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes inflateInternal's generic result to this binding type, so no cast is
    // needed.
    return ViewDataBinding.<CardMediaB24Binding>inflateInternal(inflater, R.layout.card_media_b24, root, attachToRoot, component);
  }

  @NonNull
  public static CardMediaB24Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with the default component. The caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaB24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean no parent: the root is neither attached nor given layout parameters from
    // one.
    return ViewDataBinding.<CardMediaB24Binding>inflateInternal(inflater, R.layout.card_media_b24, null, false, component);
  }

  public static CardMediaB24Binding bind(@NonNull View view) {
    // Wraps a view already inflated from card_media_b24, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB24Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The result is cast down
    // to this type.
    return (CardMediaB24Binding)bind(component, view, R.layout.card_media_b24);
  }
}
