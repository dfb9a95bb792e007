/*
 * Declares typed fields for the nine views of the card_media_a27 layout, built on the data binding
 * runtime in ViewDataBinding. The class is abstract, so instances come from inflateInternal or
 * bind, which pick the binding by layout id and cast the result to this type. The non-deprecated
 * overloads pass DataBindingUtil's default component, and the deprecated ones let the caller
 * supply a component or null.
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

public abstract class CardMediaA27Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final FontTextView cardMediaDuration;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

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

  @NonNull
  public final Guideline vguideline;

  /**
   * Stores the nine views as given, with no null checks here. _bindingComponent, _root and
   * _localFieldCount are handed to ViewDataBinding unchanged, and that class keeps the root view
   * returned by getRoot.
   */
  protected CardMediaA27Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView cardMediaDate, FontTextView cardMediaDuration, ImageView cardMediaLiveIndicator,
      View cardMediaReadOverlay, RoundedCardImageView cardMediaRoundedImageContainer,
      YCShareButtonView cardMediaShareButton, FontTextView cardMediaTitle,
      ConstraintLayout cardParentContainer, Guideline vguideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaDate = cardMediaDate;
    this.cardMediaDuration = cardMediaDuration;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaRoundedImageContainer = cardMediaRoundedImageContainer;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.vguideline = vguideline;
  }

  @NonNull
  public static CardMediaA27Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers that never
    // set one use the app-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaA27Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the runtime keyed by R.layout.card_media_a27, with no id-by-id lookup
    // as in the ViewBinding classes.
    return ViewDataBinding.<CardMediaA27Binding>inflateInternal(inflater, R.layout.card_media_a27, root, attachToRoot, component);
  }

  @NonNull
  public static CardMediaA27Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the two-argument overload passes a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaA27Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardMediaA27Binding>inflateInternal(inflater, R.layout.card_media_a27, null, false, component);
  }

  @NonNull
  public static CardMediaA27Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaA27Binding bind(@NonNull View view, @Nullable Object component) {
    // The view should come from card_media_a27, because the runtime chooses the binding by this
    // layout id and the result is cast to this type.
    return (CardMediaA27Binding)bind(component, view, R.layout.card_media_a27);
  }
}
