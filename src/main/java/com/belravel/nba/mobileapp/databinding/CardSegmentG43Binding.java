/*
 * Binds the card_segment_g43 layout, rooted at an AnalyticsReportingCardView, to a container, an
 * image and a label. The inflate overloads load that layout and pass its root to bind. bind finds
 * each child by ID in the order container, image, label, and builds the binding only when all
 * three exist. Otherwise it throws with the first missing ID's resource name.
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
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardSegmentG43Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Uses the same card_parent_container ID as the g41 binding but is declared RelativeLayout. The
   * view in this layout must be of that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout cardParentContainer;

  @NonNull
  public final ImageView segmentImage;

  @NonNull
  public final FontTextView segmentLabel;

  private CardSegmentG43Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull RelativeLayout cardParentContainer, @NonNull ImageView segmentImage,
      @NonNull FontTextView segmentLabel) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.segmentImage = segmentImage;
    this.segmentLabel = segmentLabel;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSegmentG43Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSegmentG43Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout params, and the attach is done by addView
    // below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.card_segment_g43, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSegmentG43Binding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction with id still set to the lookup that returned
    // null. When several children are absent, only the first in the order container, image, label
    // is reported.
    missingId: {
      id = R.id.card_parent_container;
      RelativeLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.segment_image;
      ImageView segmentImage = ViewBindings.findChildViewById(rootView, id);
      if (segmentImage == null) {
        break missingId;
      }

      id = R.id.segment_label;
      FontTextView segmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (segmentLabel == null) {
        break missingId;
      }

      // Requires the layout's top view to be an AnalyticsReportingCardView; any other type throws
      // ClassCastException here.
      return new CardSegmentG43Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          segmentImage, segmentLabel);
    }
    // The message uses the full resource name of the missing ID, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
