/*
 * Binds the card_media_stack_b11 layout, whose root is the analytics reporting card view class, to
 * three child views: two linear layouts and a font text view. inflate builds the tree and hands it
 * to bind. bind looks up the children, throws a NullPointerException naming the first absent ID,
 * and otherwise builds the binding.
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

public final class CardMediaStackB11Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardMediaStackContainer;

  @NonNull
  public final FontTextView cardMediaStackTitle;

  @NonNull
  public final LinearLayout cardParentContainer;

  /**
   * Private, so instances come only from bind, and none of the fields can be null.
   */
  private CardMediaStackB11Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardMediaStackContainer, @NonNull FontTextView cardMediaStackTitle,
      @NonNull LinearLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardMediaStackContainer = cardMediaStackContainer;
    this.cardMediaStackTitle = cardMediaStackTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaStackB11Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the returned root has no parent layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaStackB11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the layout params match the parent. addView
    // below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_media_stack_b11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaStackB11Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed. For example, if only card_media_stack_title
    // is missing, the first lookup passes and the message names the title ID.
    missingId: {
      id = R.id.card_media_stack_container;
      LinearLayout cardMediaStackContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaStackContainer == null) {
        break missingId;
      }

      id = R.id.card_media_stack_title;
      FontTextView cardMediaStackTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaStackTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // The cast requires the root to be this card view class. A different root type throws
      // ClassCastException even when all three children exist.
      return new CardMediaStackB11Binding((AnalyticsReportingCardView) rootView,
          cardMediaStackContainer, cardMediaStackTitle, cardParentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
