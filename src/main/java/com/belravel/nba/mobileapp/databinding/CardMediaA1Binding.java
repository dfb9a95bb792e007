/*
 * Declares the view fields of the card_media_a1 layout on the data binding runtime rather than
 * plain view binding. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.card_media_a1. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is one the
 * data binding runtime creates for that layout, typed as this class.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public abstract class CardMediaA1Binding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier: a helper that positions other views from their edges and draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final ImageView cardMediaFullScreenToggle;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final RelativeLayout cardMediaInlineVideoPlayerContainer;

  @NonNull
  public final FontTextView cardMediaLabel;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final View cardMediaReadOverlay;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final View cardMediaSpaceHolder;

  @NonNull
  public final ImageView cardMediaSponsorLogo;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ProgressSpinner videoSpinner;

  @NonNull
  public final RelativeLayout videoSpinnerFrame;

  /**
   * Protected so only subclasses construct it. The first three arguments go straight to
   * ViewDataBinding, and the rest become the public final view fields.
   */
  protected CardMediaA1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier1, FontTextView cardMediaDate, ImageView cardMediaFullScreenToggle,
      ImageView cardMediaImage, RelativeLayout cardMediaInlineVideoPlayerContainer,
      FontTextView cardMediaLabel, ImageView cardMediaLiveIndicator, View cardMediaReadOverlay,
      YCShareButtonView cardMediaShareButton, View cardMediaSpaceHolder,
      ImageView cardMediaSponsorLogo, FontTextView cardMediaTitle,
      ConstraintLayout cardParentContainer, ProgressSpinner videoSpinner,
      RelativeLayout videoSpinnerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.cardMediaDate = cardMediaDate;
    this.cardMediaFullScreenToggle = cardMediaFullScreenToggle;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
    this.cardMediaLabel = cardMediaLabel;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaSpaceHolder = cardMediaSpaceHolder;
    this.cardMediaSponsorLogo = cardMediaSponsorLogo;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.videoSpinner = videoSpinner;
    this.videoSpinnerFrame = videoSpinnerFrame;
  }

  @NonNull
  public static CardMediaA1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated form that supplies the default component, so callers never pass one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaA1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout ID and hands back the binding for it; the explicit
    // type argument types the result without a cast.
    return ViewDataBinding.<CardMediaA1Binding>inflateInternal(inflater, R.layout.card_media_a1, root, attachToRoot, component);
  }

  @NonNull
  public static CardMediaA1Binding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated overload with the default component; the result has no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMediaA1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the card unattached and without layout params from any parent.
    return ViewDataBinding.<CardMediaA1Binding>inflateInternal(inflater, R.layout.card_media_a1, null, false, component);
  }

  @NonNull
  public static CardMediaA1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaA1Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by layout ID, which is cast here; the view
    // passed in must therefore be the root of card_media_a1.
    return (CardMediaA1Binding)bind(component, view, R.layout.card_media_a1);
  }
}
