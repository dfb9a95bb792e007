/*
 * Holds typed references to the views of the card_media_b18 layout, whose root container is a
 * ConstraintLayout holding a Guideline and a RoundedCardImageView. The inflate overloads without a
 * component take DataBindingUtil's default one and delegate to ViewDataBinding.inflateInternal
 * with the card_media_b18 layout id. bind wraps an already inflated view in the same way. Every
 * field is final and set only by the constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView;
import com.belravel.nba.mobileapp.R;

/**
 * Unlike the B17 and B19 holders, this one has no AnalyticsReportingCardView field, no share
 * button and no inline video container.
 */
public abstract class CardMediaB18Binding extends ViewDataBinding {
  public final FontTextView cardMediaDate;

  public final ImageView cardMediaLiveIndicator;

  public final ImageView cardMediaOverlayIcon;

  public final View cardMediaReadOverlay;

  public final RoundedCardImageView cardMediaRoundedImageContainer;

  public final FontTextView cardMediaTitle;

  public final LinearLayout cardMediaTitleContainer;

  public final View cardMediaTitleDivider;

  /**
   * Typed as ConstraintLayout, so whatever fills this field must supply that class.
   */
  public final ConstraintLayout cardParentContainer;

  /**
   * A Guideline is a ConstraintLayout helper that is never drawn; it only gives constrained
   * siblings a line to attach to.
   */
  public final Guideline vguideline;

  /**
   * Subclasses must pass the views in this parameter order. There is no root field, so the root
   * view is reachable only through getRoot().
   */
  protected CardMediaB18Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView cardMediaDate, ImageView cardMediaLiveIndicator, ImageView cardMediaOverlayIcon,
      View cardMediaReadOverlay, RoundedCardImageView cardMediaRoundedImageContainer,
      FontTextView cardMediaTitle, LinearLayout cardMediaTitleContainer,
      View cardMediaTitleDivider, ConstraintLayout cardParentContainer, Guideline vguideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaDate = cardMediaDate;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaOverlayIcon = cardMediaOverlayIcon;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaRoundedImageContainer = cardMediaRoundedImageContainer;
    this.cardMediaTitle = cardMediaTitle;
    this.cardMediaTitleContainer = cardMediaTitleContainer;
    this.cardMediaTitleDivider = cardMediaTitleDivider;
    this.cardParentContainer = cardParentContainer;
    this.vguideline = vguideline;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new views stay detached.
   */
  public static CardMediaB18Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB18Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CardMediaB18Binding>inflateInternal(inflater, R.layout.card_media_b18, root, attachToRoot, component);
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from any parent.
   */
  public static CardMediaB18Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB18Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CardMediaB18Binding>inflateInternal(inflater, R.layout.card_media_b18, null, false, component);
  }

  /**
   * The view should be the root of an inflated card_media_b18 layout; the default component is
   * used.
   */
  public static CardMediaB18Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB18Binding bind(View view, Object component) {
    // The layout id passed here picks the binding class, so the cast holds when the view comes
    // from that layout.
    return (CardMediaB18Binding)bind(component, view, R.layout.card_media_b18);
  }
}
