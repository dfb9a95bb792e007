/*
 * Binds the card_view_header layout, rooted in a RelativeLayout, to fields for its title, its
 * description, an AnalyticsReportingImageView and a plain ImageView. inflate builds the tree and
 * calls bind. bind takes the root itself as cardViewHeader, then requires four child ids in turn
 * and throws with the resource name of the first one missing.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingImageView;
import com.belravel.nba.mobileapp.R;

public final class CardViewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView, so this field and getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout cardViewHeader;

  @NonNull
  public final FontTextView cardViewHeaderDescription;

  @NonNull
  public final AnalyticsReportingImageView cardViewHeaderImage;

  @NonNull
  public final FontTextView cardViewHeaderTitle;

  @NonNull
  public final ImageView imageView;

  private CardViewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardViewHeader, @NonNull FontTextView cardViewHeaderDescription,
      @NonNull AnalyticsReportingImageView cardViewHeaderImage,
      @NonNull FontTextView cardViewHeaderTitle, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardViewHeader = cardViewHeader;
    this.cardViewHeaderDescription = cardViewHeaderDescription;
    this.cardViewHeaderImage = cardViewHeaderImage;
    this.cardViewHeaderTitle = cardViewHeaderTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_header, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewHeaderBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    missingId: {
      // Assigned from the root before any lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException ahead of any missing-id check.
      RelativeLayout cardViewHeader = (RelativeLayout) rootView;

      // Example: if only card_view_header_title is absent, the description and image are found, id
      // becomes card_view_header_title, and the thrown message names it.
      id = R.id.card_view_header_description;
      FontTextView cardViewHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeaderDescription == null) {
        break missingId;
      }

      id = R.id.card_view_header_image;
      // The generic lookup casts on assignment; a plain ImageView with this id would throw
      // ClassCastException rather than break out.
      AnalyticsReportingImageView cardViewHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeaderImage == null) {
        break missingId;
      }

      id = R.id.card_view_header_title;
      FontTextView cardViewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeaderTitle == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new CardViewHeaderBinding((RelativeLayout) rootView, cardViewHeader,
          cardViewHeaderDescription, cardViewHeaderImage, cardViewHeaderTitle, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
