/*
 * Holds typed references to the views of the card_media_b19 layout: a card with an image, overlay
 * and live icons, a title, a duration text, and an inline video container with a progress spinner.
 * The static inflate and bind overloads without a component look up DataBindingUtil's default one
 * and pass it, along with the card_media_b19 layout id, to ViewDataBinding.
 * CardMediaB19BindingImpl, which follows, supplies the views through the protected constructor,
 * and the final fields keep them for the life of the binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Abstract view holder; the concrete class decides how the views are located and passed in.
 */
public abstract class CardMediaB19Binding extends ViewDataBinding {
  /**
   * The layout's root; CardMediaB19BindingImpl reads it from slot 0 of its bindings array.
   */
  public final AnalyticsReportingCardView cardMediaCardview;

  /**
   * Where the B17 holder has a date text and a share button, this holder has a duration text and
   * no share button.
   */
  public final FontTextView cardMediaDuration;

  public final ImageView cardMediaFullScreenToggle;

  public final ImageView cardMediaImage;

  public final RelativeLayout cardMediaInlineVideoPlayerContainer;

  public final ImageView cardMediaLiveIndicator;

  public final ImageView cardMediaOverlayIcon;

  public final View cardMediaReadOverlay;

  public final FontTextView cardMediaTitle;

  public final LinearLayout cardParentContainer;

  public final ProgressSpinner videoSpinner;

  public final RelativeLayout videoSpinnerFrame;

  /**
   * The parameter order must match the casts in CardMediaB19BindingImpl, because several
   * parameters share a type; for example, four are ImageView and two are RelativeLayout, so a swap
   * would compile but wire the wrong views.
   */
  protected CardMediaB19Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AnalyticsReportingCardView cardMediaCardview, FontTextView cardMediaDuration,
      ImageView cardMediaFullScreenToggle, ImageView cardMediaImage,
      RelativeLayout cardMediaInlineVideoPlayerContainer, ImageView cardMediaLiveIndicator,
      ImageView cardMediaOverlayIcon, View cardMediaReadOverlay, FontTextView cardMediaTitle,
      LinearLayout cardParentContainer, ProgressSpinner videoSpinner,
      RelativeLayout videoSpinnerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaDuration = cardMediaDuration;
    this.cardMediaFullScreenToggle = cardMediaFullScreenToggle;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaOverlayIcon = cardMediaOverlayIcon;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.videoSpinner = videoSpinner;
    this.videoSpinnerFrame = videoSpinnerFrame;
  }

  /**
   * If attachToRoot is true, the inflated views are added to root; if it is false, root only
   * supplies layout params.
   */
  public static CardMediaB19Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB19Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CardMediaB19Binding>inflateInternal(inflater, R.layout.card_media_b19, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false in the overload below.
   */
  public static CardMediaB19Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB19Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CardMediaB19Binding>inflateInternal(inflater, R.layout.card_media_b19, null, false, component);
  }

  /**
   * The view should be the root of an inflated card_media_b19 layout; the default component is
   * supplied.
   */
  public static CardMediaB19Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB19Binding bind(View view, Object component) {
    return (CardMediaB19Binding)bind(component, view, R.layout.card_media_b19);
  }
}
