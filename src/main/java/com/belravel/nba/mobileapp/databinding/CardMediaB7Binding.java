/*
 * Holds direct references to the views of the card_media_b7 layout so callers can update the date,
 * title, image, indicator icons, read overlay, share button and container without looking up views
 * by ID. The class is abstract: its static inflate and bind methods pass the work to
 * ViewDataBinding, which creates the concrete instance for this layout and hands the views to the
 * protected constructor. Each shorter overload fills in DataBindingUtil's default component and
 * forwards to the overload that takes a component explicitly.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public abstract class CardMediaB7Binding extends ViewDataBinding {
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
  public final ImageView cardMediaSponsorLogo;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final LinearLayout cardParentContainer;

  /**
   * Subclasses pass in every view already found in the inflated layout, and the first three
   * arguments go unchanged to ViewDataBinding. The fields are final, so a binding stays tied to
   * the one view tree it was built from.
   */
  protected CardMediaB7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView cardMediaDate, ImageView cardMediaImage, ImageView cardMediaLiveIndicator,
      ImageView cardMediaOverlayIcon, View cardMediaReadOverlay,
      YCShareButtonView cardMediaShareButton, ImageView cardMediaSponsorLogo,
      FontTextView cardMediaTitle, LinearLayout cardParentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaDate = cardMediaDate;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaOverlayIcon = cardMediaOverlayIcon;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaSponsorLogo = cardMediaSponsorLogo;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @NonNull
  public static CardMediaB7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, which may be null, and lets the four-argument overload
    // do the inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMediaB7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates card_media_b7 and returns its binding; parent receives the inflated
    // view only when attachToParent is true.
    return ViewDataBinding.<CardMediaB7Binding>inflateInternal(inflater, R.layout.card_media_b7, parent, attachToParent, component);
  }

  @NonNull
  public static CardMediaB7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMediaB7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false gives a detached view tree, and the caller adds
    // getRoot() wherever it is needed.
    return ViewDataBinding.<CardMediaB7Binding>inflateInternal(inflater, R.layout.card_media_b7, null, false, component);
  }

  @NonNull
  public static CardMediaB7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMediaB7Binding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from card_media_b7; the cast depends on that
    // layout ID matching the view passed in.
    return (CardMediaB7Binding)bind(component, view, R.layout.card_media_b7);
  }
}
