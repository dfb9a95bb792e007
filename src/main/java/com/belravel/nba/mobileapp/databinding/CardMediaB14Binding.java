/*
 * Holds typed references to the views of the card_media_b14 layout and provides the static entry
 * points that create them or attach to them. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.card_media_b14, and the bind overloads end in
 * ViewDataBinding.bind. Callers get either a new view tree or a binding over one already inflated
 * from that layout. A subclass supplies the views to the protected constructor, which stores each
 * once in a final field. Unlike the B13 card there is no card view field, and the parent container
 * is a ConstraintLayout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public abstract class CardMediaB14Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final ImageView cardMediaOverlayIcon;

  @NonNull
  public final View cardMediaReadOverlay;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final RelativeLayout thumbContainer;

  /**
   * Both FontTextView parameters and the three ImageView parameters share a type, so swapped
   * arguments compile but bind fields to the wrong views.
   */
  protected CardMediaB14Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView cardMediaDate, ImageView cardMediaImage, ImageView cardMediaLiveIndicator,
      ImageView cardMediaOverlayIcon, View cardMediaReadOverlay,
      YCShareButtonView cardMediaShareButton, FontTextView cardMediaTitle,
      ConstraintLayout cardParentContainer, RelativeLayout thumbContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaDate = cardMediaDate;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaOverlayIcon = cardMediaOverlayIcon;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.thumbContainer = thumbContainer;
  }

  @NonNull
  public static CardMediaB14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null. Unless attachToRoot is true, root only lends
    // layout params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaB14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardMediaB14Binding>inflateInternal(inflater, R.layout.card_media_b14, root, attachToRoot, component);
  }

  @NonNull
  public static CardMediaB14Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaB14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardMediaB14Binding>inflateInternal(inflater, R.layout.card_media_b14, null, false, component);
  }

  public static CardMediaB14Binding bind(@NonNull View view) {
    // The view must be the root of a card_media_b14 tree for the cast in the deprecated overload
    // to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB14Binding bind(@NonNull View view, @Nullable Object component) {
    return (CardMediaB14Binding)bind(component, view, R.layout.card_media_b14);
  }
}
