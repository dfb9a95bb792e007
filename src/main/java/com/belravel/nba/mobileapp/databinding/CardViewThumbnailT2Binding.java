/*
 * Gives typed access to the card_view_thumbnail_t2 layout: an AnalyticsReportingCardView root
 * containing a LinearLayout container, an image and a title. inflate builds the layout and passes
 * its root to bind. bind looks up the three ids in order and returns a binding only if every one
 * is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardViewThumbnailT2Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Found by id below the root rather than being the root, so its lookup can fail like the others.
   * The card itself is reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ImageView cardThumbImage;

  @NonNull
  public final FontTextView cardThumbTitle;

  private CardViewThumbnailT2Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull ImageView cardThumbImage,
      @NonNull FontTextView cardThumbTitle) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardThumbImage = cardThumbImage;
    this.cardThumbTitle = cardThumbTitle;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewThumbnailT2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so bind always sees the card root. Attaching
   * afterwards through parent.addView requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static CardViewThumbnailT2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_thumbnail_t2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewThumbnailT2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run container, image, title. A break leaves id at the first one that returned null,
    // and the code after the block reports that id.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_thumb_image;
      ImageView cardThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbImage == null) {
        break missingId;
      }

      id = R.id.card_thumb_title;
      FontTextView cardThumbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbTitle == null) {
        break missingId;
      }

      // The cast to AnalyticsReportingCardView comes after all lookups, so a root of the wrong
      // type throws ClassCastException only once every child has been found.
      return new CardViewThumbnailT2Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardThumbImage, cardThumbTitle);
    }
    // Converts the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
