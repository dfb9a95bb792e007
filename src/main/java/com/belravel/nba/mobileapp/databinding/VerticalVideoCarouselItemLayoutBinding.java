/*
 * Binds vertical_video_carousel_item_layout, whose root is an AnalyticsReportingCardView, to six
 * descendants: two ImageViews, a FontTextView title, a LinearLayoutCompat container and two
 * FrameLayouts. inflate builds the tree and calls bind. bind looks up each id beneath the root and
 * constructs the binding only when all six are found, throwing with the missing id's name
 * otherwise. Several of these ids are also bound by other card bindings, with different view
 * types.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class VerticalVideoCarouselItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final ImageView cardMediaReadOverlay;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final LinearLayoutCompat cardParentContainer;

  @NonNull
  public final FrameLayout cardviewBackground;

  @NonNull
  public final FrameLayout cardviewBorder;

  /**
   * Private: every instance comes from bind, so every public field refers to a found view.
   */
  private VerticalVideoCarouselItemLayoutBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ImageView cardMediaImage, @NonNull ImageView cardMediaReadOverlay,
      @NonNull FontTextView cardMediaTitle, @NonNull LinearLayoutCompat cardParentContainer,
      @NonNull FrameLayout cardviewBackground, @NonNull FrameLayout cardviewBorder) {
    this.rootView = rootView;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.cardviewBackground = cardviewBackground;
    this.cardviewBorder = cardviewBorder;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalVideoCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalVideoCarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the card root itself, not the
    // parent. With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.vertical_video_carousel_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalVideoCarouselItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first of the six views that
    // was missing.
    missingId: {
      id = R.id.card_media_image;
      // VerticalVideoF50CarousalItemLayoutBinding binds this same id as a ShapeableImageView.
      // Lookups are scoped to rootView, so the id can recur across layouts as long as each layout
      // uses the type its binding casts to.
      ImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaImage == null) {
        break missingId;
      }

      id = R.id.card_media_read_overlay;
      ImageView cardMediaReadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaReadOverlay == null) {
        break missingId;
      }

      id = R.id.card_media_title;
      FontTextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      // The same card_parent_container id is a FrameLayout in
      // VerticalVideoF50CarousalItemLayoutBinding and a RelativeLayout in
      // VerticalVideoF51CardBinding. A layout that uses another type fails here with
      // ClassCastException.
      LinearLayoutCompat cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.cardview_background;
      FrameLayout cardviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBackground == null) {
        break missingId;
      }

      // Checked last, so the message names it only when the other five views were all found.
      id = R.id.cardview_border;
      FrameLayout cardviewBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBorder == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a root that is not an
      // AnalyticsReportingCardView throws ClassCastException only once every child is present.
      return new VerticalVideoCarouselItemLayoutBinding((AnalyticsReportingCardView) rootView,
          cardMediaImage, cardMediaReadOverlay, cardMediaTitle, cardParentContainer,
          cardviewBackground, cardviewBorder);
    }
    // Turns the stored numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
