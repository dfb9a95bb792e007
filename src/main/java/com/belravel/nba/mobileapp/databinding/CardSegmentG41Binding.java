/*
 * Binds the card_segment_g41 layout, whose root is an AnalyticsReportingCardView, to a container
 * and a label. inflate builds the tree from that resource, and bind checks both children by ID,
 * container first, before wrapping them with the root. A missing child throws with its resource
 * name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardSegmentG41Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Declared as LinearLayout. findChildViewById returns whatever view has this ID, so a different
   * view type in the layout fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView segmentLabel;

  private CardSegmentG41Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull FontTextView segmentLabel) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.segmentLabel = segmentLabel;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSegmentG41Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSegmentG41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_segment_g41, parent, false);
    // The inflater was told not to attach, so addView here does it; a true flag needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSegmentG41Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID of the first missing
    // child.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.segment_label;
      FontTextView segmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (segmentLabel == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be an AnalyticsReportingCardView; otherwise
      // ClassCastException.
      return new CardSegmentG41Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          segmentLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
