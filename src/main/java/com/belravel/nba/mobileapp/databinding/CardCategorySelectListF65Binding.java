/*
 * Binds the card_category_select_list_f65 layout, whose AnalyticsReportingCardView root holds a
 * title, a button, a sponsor image and a LinearLayout of categories inside a HorizontalScrollView.
 * inflate creates the tree and hands its root to bind, which resolves six children by id and
 * returns a binding that holds them as public final fields. If any child is absent, bind throws
 * and no binding is made, so callers get either every field non-null or an exception.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardCategorySelectListF65Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final TextView cardButton;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardSponsorImage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout categoryListContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  private CardCategorySelectListF65Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull TextView cardButton, @NonNull ConstraintLayout cardParentContainer,
      @NonNull ImageView cardSponsorImage, @NonNull TextView cardTitle,
      @NonNull LinearLayout categoryListContainer, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.cardParentContainer = cardParentContainer;
    this.cardSponsorImage = cardSponsorImage;
    this.cardTitle = cardTitle;
    this.categoryListContainer = categoryListContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCategorySelectListF65Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCategorySelectListF65Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the card itself. The parent is passed
    // only for layout params, and the card is added to it below when attachToParent asks for it.
    View root = inflater.inflate(R.layout.card_category_select_list_f65, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCategorySelectListF65Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in field order and the first miss wins. If card_title and scroll_view were
      // both absent, the message would name only card_title.
      TextView cardButton = ViewBindings.findChildViewById(rootView, R.id.card_button);
      if (cardButton == null) {
        id = R.id.card_button;
        break missingId;
      }

      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, R.id.card_parent_container);
      if (cardParentContainer == null) {
        id = R.id.card_parent_container;
        break missingId;
      }

      ImageView cardSponsorImage = ViewBindings.findChildViewById(rootView, R.id.card_sponsor_image);
      if (cardSponsorImage == null) {
        id = R.id.card_sponsor_image;
        break missingId;
      }

      TextView cardTitle = ViewBindings.findChildViewById(rootView, R.id.card_title);
      if (cardTitle == null) {
        id = R.id.card_title;
        break missingId;
      }

      LinearLayout categoryListContainer = ViewBindings.findChildViewById(rootView, R.id.category_list_container);
      if (categoryListContainer == null) {
        id = R.id.category_list_container;
        break missingId;
      }

      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      // Reaching this line means all six lookups succeeded. The cast then requires the root to be
      // an AnalyticsReportingCardView, or it throws ClassCastException.
      return new CardCategorySelectListF65Binding((AnalyticsReportingCardView) rootView, cardButton,
          cardParentContainer, cardSponsorImage, cardTitle, categoryListContainer, scrollView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows an
    // entry such as id/card_button instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
