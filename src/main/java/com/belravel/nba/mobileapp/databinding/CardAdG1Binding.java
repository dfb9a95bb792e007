/*
 * Gives typed access to the card_ad_g1 layout, whose root is an AnalyticsReportingCardView holding
 * an ad image, an ad container, a background image and a parent container. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds the four children by id and exposes the
 * root a second time as cardScheduleNewCardview. If any child is missing, it throws naming the
 * first id that failed.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardAdG1Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as cardScheduleNewCardview.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final ImageView cardAdBackgroundImage;

  @NonNull
  public final FrameLayout cardParentContainer;

  /**
   * Refers to the root view itself and is not a child, so it is never missing once the root cast
   * succeeds.
   */
  @NonNull
  public final AnalyticsReportingCardView cardScheduleNewCardview;

  private CardAdG1Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ImageView adImage, @NonNull LinearLayout adViewContainer,
      @NonNull ImageView cardAdBackgroundImage, @NonNull FrameLayout cardParentContainer,
      @NonNull AnalyticsReportingCardView cardScheduleNewCardview) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adViewContainer = adViewContainer;
    this.cardAdBackgroundImage = cardAdBackgroundImage;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewCardview = cardScheduleNewCardview;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdG1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdG1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added afterwards if asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.card_ad_g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdG1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The id is updated before each lookup, so a missing card_parent_container leaves id at
    // R.id.card_parent_container for the message.
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.card_ad_background_image;
      ImageView cardAdBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (cardAdBackgroundImage == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      FrameLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // No lookup is done for this field. The root is cast, so this view cannot trigger the
      // missing-view error, though a root of another type throws ClassCastException here.
      AnalyticsReportingCardView cardScheduleNewCardview = (AnalyticsReportingCardView) rootView;

      return new CardAdG1Binding((AnalyticsReportingCardView) rootView, adImage, adViewContainer,
          cardAdBackgroundImage, cardParentContainer, cardScheduleNewCardview);
    }
    // getResourceName turns the failed id into a package-qualified name such as
    // ...:id/ad_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
