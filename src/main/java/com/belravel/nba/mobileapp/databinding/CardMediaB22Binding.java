/*
 * Binds the five child views of the card_media_b22 layout, a card with a title, a description and
 * a separate container with its own text, to typed fields. The root must be an
 * AnalyticsReportingCardView. inflate inflates detached, attaches by hand when asked, and passes
 * the root to bind. bind resolves each id in a fixed order and reports the first one absent by
 * throwing a NullPointerException. getRoot returns that root.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaB22Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns the card view type rather than plain View.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardMediaDesc;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final RelativeLayout noInfoContainer;

  @NonNull
  public final FontTextView noInfoText;

  private CardMediaB22Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardMediaDesc, @NonNull FontTextView cardMediaTitle,
      @NonNull LinearLayout cardParentContainer, @NonNull RelativeLayout noInfoContainer,
      @NonNull FontTextView noInfoText) {
    this.rootView = rootView;
    this.cardMediaDesc = cardMediaDesc;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.noInfoContainer = noInfoContainer;
    this.noInfoText = noInfoText;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaB22Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters. The caller adds the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaB22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the returned view is the layout's root and not the parent. Attaching
    // happens on the next line instead.
    View root = inflater.inflate(R.layout.card_media_b22, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaB22Binding bind(@NonNull View rootView) {
    // After a break, id still holds the id that failed, which the error message uses.
    int id;
    // Lookups run from card_media_desc to no_info_text. If several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.card_media_desc;
      // Matches only views below rootView. A root that itself carried this id would not count.
      FontTextView cardMediaDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDesc == null) {
        break missingId;
      }

      id = R.id.card_media_title;
      FontTextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.no_info_container;
      RelativeLayout noInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInfoContainer == null) {
        break missingId;
      }

      id = R.id.no_info_text;
      FontTextView noInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noInfoText == null) {
        break missingId;
      }

      // All five views were found. Casting the root throws ClassCastException if the layout's root
      // is another type.
      return new CardMediaB22Binding((AnalyticsReportingCardView) rootView, cardMediaDesc,
          cardMediaTitle, cardParentContainer, noInfoContainer, noInfoText);
    }
    // Reached only through a break. The numeric id becomes a readable resource name, for example
    // one ending in id/no_info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
