/*
 * Binds vertical_video_f50_carousal_item_layout, whose root is an AnalyticsReportingCardView, to
 * four descendants: a ShapeableImageView, an ImageView overlay and two FrameLayouts. The inflate
 * overloads produce the root, and bind checks the four ids in order before calling the private
 * constructor. If any id is absent, bind throws a NullPointerException naming the first one;
 * otherwise every field is set.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class VerticalVideoF50CarousalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Typed as ShapeableImageView, so callers reach its shape methods without a cast. A layout that
   * puts a plain ImageView under this id fails in bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView cardMediaImage;

  @NonNull
  public final ImageView cardMediaReadOverlay;

  /**
   * A FrameLayout here, while the same id is bound as a LinearLayoutCompat or a RelativeLayout by
   * the other card bindings.
   */
  @NonNull
  public final FrameLayout cardParentContainer;

  @NonNull
  public final FrameLayout cardviewBorder;

  private VerticalVideoF50CarousalItemLayoutBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ShapeableImageView cardMediaImage, @NonNull ImageView cardMediaReadOverlay,
      @NonNull FrameLayout cardParentContainer, @NonNull FrameLayout cardviewBorder) {
    this.rootView = rootView;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardParentContainer = cardParentContainer;
    this.cardviewBorder = cardviewBorder;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalVideoF50CarousalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalVideoF50CarousalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the new root. The parent only shapes the layout
    // params, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.vertical_video_f50_carousal_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalVideoF50CarousalItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups, with no title view, unlike VerticalVideoCarouselItemLayoutBinding's six. The
    // last id assigned before a break is the one reported.
    missingId: {
      id = R.id.card_media_image;
      ShapeableImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaImage == null) {
        break missingId;
      }

      id = R.id.card_media_read_overlay;
      ImageView cardMediaReadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaReadOverlay == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      FrameLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.cardview_border;
      FrameLayout cardviewBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBorder == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new VerticalVideoF50CarousalItemLayoutBinding((AnalyticsReportingCardView) rootView,
          cardMediaImage, cardMediaReadOverlay, cardParentContainer, cardviewBorder);
    }
    // Reached only after a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
