/*
 * Binds vertical_video_f51_card, whose root is an AnalyticsReportingCardView, to two ImageViews
 * and a RelativeLayout container. Both inflate overloads pass the inflated root to bind. bind
 * resolves the three ids in order and builds the binding only when all three exist; otherwise it
 * throws a NullPointerException with the first missing id's name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class VerticalVideoF51CardBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final ImageView cardMediaReadOverlay;

  /**
   * A RelativeLayout in this layout; the other card bindings cast the same id to other container
   * types.
   */
  @NonNull
  public final RelativeLayout cardParentContainer;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private VerticalVideoF51CardBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ImageView cardMediaImage, @NonNull ImageView cardMediaReadOverlay,
      @NonNull RelativeLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalVideoF51CardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalVideoF51CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this method returns it rather than the parent; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.vertical_video_f51_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalVideoF51CardBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in a fixed order. If both the overlay and the container are missing, only the
    // overlay's id is named.
    missingId: {
      id = R.id.card_media_image;
      // Declared as ImageView, so both a plain ImageView and a subclass such as ShapeableImageView
      // under this id pass the cast.
      ImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaImage == null) {
        break missingId;
      }

      id = R.id.card_media_read_overlay;
      ImageView cardMediaReadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaReadOverlay == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      RelativeLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type throws
      // ClassCastException, not the missing-view error.
      return new VerticalVideoF51CardBinding((AnalyticsReportingCardView) rootView, cardMediaImage,
          cardMediaReadOverlay, cardParentContainer);
    }
    // Runs only after a break, turning the stored numeric id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
