/*
 * Declares typed references to nine views of the card_media_b4 layout for data binding; here the
 * parent container is a ConstraintLayout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.card_media_b4, and both bind overloads end in
 * ViewDataBinding.bind with that id. Where the caller gives no component, the default one is
 * filled in. The class is abstract, and CardMediaB4BindingImpl supplies the constructor arguments
 * and the rebind lifecycle.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public abstract class CardMediaB4Binding extends ViewDataBinding {
  @NonNull
  public final AnalyticsReportingCardView cardMediaCardview;

  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final FontTextView cardMediaLabel;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final View cardMediaReadOverlay;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  /**
   * CardMediaB4BindingImpl fills these parameters from fixed slots of its mapped bindings array,
   * so reordering them here means reordering its casts too.
   */
  protected CardMediaB4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AnalyticsReportingCardView cardMediaCardview, FontTextView cardMediaDate,
      ImageView cardMediaImage, FontTextView cardMediaLabel, ImageView cardMediaLiveIndicator,
      View cardMediaReadOverlay, YCShareButtonView cardMediaShareButton,
      FontTextView cardMediaTitle, ConstraintLayout cardParentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaDate = cardMediaDate;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaLabel = cardMediaLabel;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @NonNull
  public static CardMediaB4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMediaB4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding the framework builds, and the result is cast to this
    // type.
    return ViewDataBinding.<CardMediaB4Binding>inflateInternal(inflater, R.layout.card_media_b4, root, attachToRoot, component);
  }

  @NonNull
  public static CardMediaB4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMediaB4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardMediaB4Binding>inflateInternal(inflater, R.layout.card_media_b4, null, false, component);
  }

  public static CardMediaB4Binding bind(@NonNull View view) {
    // Binds a view inflated elsewhere from card_media_b4, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from card_media_b4.
    return (CardMediaB4Binding)bind(component, view, R.layout.card_media_b4);
  }
}
