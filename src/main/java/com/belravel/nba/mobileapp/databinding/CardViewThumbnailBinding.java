/*
 * Gives typed access to the card_view_thumbnail layout: an AnalyticsReportingRelativeLayout root
 * with a gradient view, an image and a title. inflate creates the view tree and forwards its root
 * to bind. bind resolves the three ids in order and constructs the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingRelativeLayout;
import com.belravel.nba.mobileapp.R;

public final class CardViewThumbnailBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingRelativeLayout rootView;

  /**
   * Typed as plain View, so the only requirement is that some view with this id exists under the
   * root.
   */
  @NonNull
  public final View cardViewImageGradient;

  @NonNull
  public final ImageView cardViewImageThumb;

  @NonNull
  public final FontTextView cardViewImageTitle;

  private CardViewThumbnailBinding(@NonNull AnalyticsReportingRelativeLayout rootView,
      @NonNull View cardViewImageGradient, @NonNull ImageView cardViewImageThumb,
      @NonNull FontTextView cardViewImageTitle) {
    this.rootView = rootView;
    this.cardViewImageGradient = cardViewImageGradient;
    this.cardViewImageThumb = cardViewImageThumb;
    this.cardViewImageTitle = cardViewImageTitle;
  }

  @Override
  @NonNull
  public AnalyticsReportingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that bind receives the card itself. A true attachToParent
   * then adds it with parent.addView, which needs a non-null parent.
   */
  @NonNull
  public static CardViewThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewThumbnailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so when a search returns null the break exits with id
    // naming that view. If the gradient is missing, the image and title are never searched.
    missingId: {
      id = R.id.card_view_image_gradient;
      View cardViewImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageGradient == null) {
        break missingId;
      }

      id = R.id.card_view_image_thumb;
      ImageView cardViewImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageThumb == null) {
        break missingId;
      }

      id = R.id.card_view_image_title;
      FontTextView cardViewImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageTitle == null) {
        break missingId;
      }

      // Reached only after all three views were found. The root is cast to
      // AnalyticsReportingRelativeLayout here, so a root of another type fails with
      // ClassCastException.
      return new CardViewThumbnailBinding((AnalyticsReportingRelativeLayout) rootView,
          cardViewImageGradient, cardViewImageThumb, cardViewImageTitle);
    }
    // The resource name gives the message a readable id such as one ending in
    // id/card_view_image_title, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
