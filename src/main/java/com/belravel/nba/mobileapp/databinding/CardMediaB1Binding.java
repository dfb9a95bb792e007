/*
 * Holds typed references to the views of the card_media_b1 layout: a card containing a
 * ConstraintLayout, a rounded image view, a label, a title, a date, a live icon, a read overlay
 * and a share button. The inflate overloads without a component pass DataBindingUtil's default
 * component and the card_media_b1 layout id on to ViewDataBinding.inflateInternal. The bind
 * overloads do the same for a view that is already inflated. The fields are final and assigned
 * only in the constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/**
 * Abstract holder; a concrete subclass locates the views and passes them in through the
 * constructor.
 */
public abstract class CardMediaB1Binding extends ViewDataBinding {
  /**
   * Typed AnalyticsReportingCardView; in the other card holders shown, the field with this type is
   * filled from the layout's root.
   */
  public final AnalyticsReportingCardView cardMediaCardview;

  public final FontTextView cardMediaDate;

  /**
   * A text view that the B17, B18 and B19 holders do not have.
   */
  public final FontTextView cardMediaLabel;

  public final ImageView cardMediaLiveIndicator;

  public final View cardMediaReadOverlay;

  /**
   * The image sits in a RoundedCardImageView, as in B18, rather than a plain ImageView, as in B17
   * and B19.
   */
  public final RoundedCardImageView cardMediaRoundedImageContainer;

  public final YCShareButtonView cardMediaShareButton;

  public final FontTextView cardMediaTitle;

  public final ConstraintLayout cardParentContainer;

  /**
   * Subclasses must supply the views in this order. Three parameters are FontTextView, so swapping
   * the date, label and title would compile but bind the wrong views.
   */
  protected CardMediaB1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AnalyticsReportingCardView cardMediaCardview, FontTextView cardMediaDate,
      FontTextView cardMediaLabel, ImageView cardMediaLiveIndicator, View cardMediaReadOverlay,
      RoundedCardImageView cardMediaRoundedImageContainer, YCShareButtonView cardMediaShareButton,
      FontTextView cardMediaTitle, ConstraintLayout cardParentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaDate = cardMediaDate;
    this.cardMediaLabel = cardMediaLabel;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaRoundedImageContainer = cardMediaRoundedImageContainer;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
  }

  /**
   * If attachToRoot is true, the views are added to root; if it is false, root only supplies
   * layout params.
   */
  public static CardMediaB1Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB1Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CardMediaB1Binding>inflateInternal(inflater, R.layout.card_media_b1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the deprecated overload passes null and false.
   */
  public static CardMediaB1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB1Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CardMediaB1Binding>inflateInternal(inflater, R.layout.card_media_b1, null, false, component);
  }

  /**
   * The view should be the root of an inflated card_media_b1 layout; the default component is
   * supplied.
   */
  public static CardMediaB1Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB1Binding bind(View view, Object component) {
    // Because the card_media_b1 layout id selects the binding class, the cast holds for a view
    // from that layout.
    return (CardMediaB1Binding)bind(component, view, R.layout.card_media_b1);
  }
}
