/*
 * Binds the card_event_h3 layout, whose root is an AnalyticsReportingCardView, to seven typed
 * child views, including a label and a LinearLayout that holds the title. Either inflate overload
 * produces the root and passes it to bind. bind looks up every child by id and throws on the first
 * one it cannot find. That rule means a returned binding has no null fields, and getRoot returns
 * the root that bind received.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardEventH3Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardEventDate;

  @NonNull
  public final ImageView cardEventImage;

  @NonNull
  public final FontTextView cardEventLabel;

  @NonNull
  public final FontTextView cardEventTitle;

  @NonNull
  public final LinearLayout cardEventTitleContainer;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final YCShareButtonView cardShareButton;

  private CardEventH3Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardEventDate, @NonNull ImageView cardEventImage,
      @NonNull FontTextView cardEventLabel, @NonNull FontTextView cardEventTitle,
      @NonNull LinearLayout cardEventTitleContainer, @NonNull ConstraintLayout cardParentContainer,
      @NonNull YCShareButtonView cardShareButton) {
    this.rootView = rootView;
    this.cardEventDate = cardEventDate;
    this.cardEventImage = cardEventImage;
    this.cardEventLabel = cardEventLabel;
    this.cardEventTitle = cardEventTitle;
    this.cardEventTitleContainer = cardEventTitleContainer;
    this.cardParentContainer = cardParentContainer;
    this.cardShareButton = cardShareButton;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEventH3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root returns detached and its XML layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEventH3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off during inflation. The parent is used only to build the root's layout
    // params, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.card_event_h3, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventH3Binding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the first absent
    // view in the order date, image, label, title, title container, parent container, share
    // button. Reordering these steps changes which id a layout with several missing views reports.
    missingId: {
      id = R.id.card_event_date;
      FontTextView cardEventDate = ViewBindings.findChildViewById(rootView, id);
      if (cardEventDate == null) {
        break missingId;
      }

      id = R.id.card_event_image;
      ImageView cardEventImage = ViewBindings.findChildViewById(rootView, id);
      if (cardEventImage == null) {
        break missingId;
      }

      id = R.id.card_event_label;
      FontTextView cardEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardEventLabel == null) {
        break missingId;
      }

      id = R.id.card_event_title;
      FontTextView cardEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardEventTitle == null) {
        break missingId;
      }

      id = R.id.card_event_title_container;
      LinearLayout cardEventTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardEventTitleContainer == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_share_button;
      YCShareButtonView cardShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cardShareButton == null) {
        break missingId;
      }

      // Runs only once all seven views are found. The root is cast to AnalyticsReportingCardView,
      // so a root of another type fails with a ClassCastException.
      return new CardEventH3Binding((AnalyticsReportingCardView) rootView, cardEventDate,
          cardEventImage, cardEventLabel, cardEventTitle, cardEventTitleContainer,
          cardParentContainer, cardShareButton);
    }
    // For example, if card_event_label and card_share_button are both absent, the label lookup
    // breaks first, so only the label's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
