/*
 * Holds typed references to the views of the card_media_b17 layout and offers static ways to
 * create that binding. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those overloads
 * hand the layout id to ViewDataBinding, which returns the concrete subclass registered for
 * card_media_b17. Every view field is final and set once in the constructor, so a binding always
 * refers to the single view tree it was built from.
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
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

/**
 * Abstract view holder: a concrete subclass such as CardMediaB17BindingImpl locates the views and
 * passes them up through the constructor.
 */
public abstract class CardMediaB17Binding extends ViewDataBinding {
  /**
   * The layout's root view; the subclass takes it from slot 0 of its bindings array rather than
   * from an id.
   */
  public final AnalyticsReportingCardView cardMediaCardview;

  public final FontTextView cardMediaDate;

  public final ImageView cardMediaFullScreenToggle;

  public final ImageView cardMediaImage;

  public final RelativeLayout cardMediaInlineVideoPlayerContainer;

  public final ImageView cardMediaLiveIndicator;

  public final ImageView cardMediaOverlayIcon;

  public final View cardMediaReadOverlay;

  public final YCShareButtonView cardMediaShareButton;

  public final FontTextView cardMediaTitle;

  public final LinearLayout cardParentContainer;

  public final ProgressSpinner videoSpinner;

  public final RelativeLayout videoSpinnerFrame;

  /**
   * Subclasses must pass the views in exactly this parameter order, because every parameter is
   * typed only by its view class. _localFieldCount is the number of observed fields
   * ViewDataBinding keeps listeners for.
   */
  protected CardMediaB17Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AnalyticsReportingCardView cardMediaCardview, FontTextView cardMediaDate,
      ImageView cardMediaFullScreenToggle, ImageView cardMediaImage,
      RelativeLayout cardMediaInlineVideoPlayerContainer, ImageView cardMediaLiveIndicator,
      ImageView cardMediaOverlayIcon, View cardMediaReadOverlay,
      YCShareButtonView cardMediaShareButton, FontTextView cardMediaTitle,
      LinearLayout cardParentContainer, ProgressSpinner videoSpinner,
      RelativeLayout videoSpinnerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaDate = cardMediaDate;
    this.cardMediaFullScreenToggle = cardMediaFullScreenToggle;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaOverlayIcon = cardMediaOverlayIcon;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.videoSpinner = videoSpinner;
    this.videoSpinnerFrame = videoSpinnerFrame;
  }

  /**
   * If attachToRoot is true, the new views are added to root; if it is false, root only supplies
   * layout params for the new root view.
   */
  public static CardMediaB17Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB17Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding class to
    // return, so the cast to CardMediaB17Binding holds.
    return ViewDataBinding.<CardMediaB17Binding>inflateInternal(inflater, R.layout.card_media_b17, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the deprecated overload below passes null for the parent and false
   * for attachToRoot.
   */
  public static CardMediaB17Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB17Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CardMediaB17Binding>inflateInternal(inflater, R.layout.card_media_b17, null, false, component);
  }

  /**
   * The view passed in should be the root of an inflated card_media_b17 layout; the default
   * component is supplied here.
   */
  public static CardMediaB17Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMediaB17Binding bind(View view, Object component) {
    return (CardMediaB17Binding)bind(component, view, R.layout.card_media_b17);
  }
}
