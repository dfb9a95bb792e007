/*
 * Binds the card_event_h35 layout, whose root is an AnalyticsReportingCardView and whose parent
 * container is a ConstraintLayout, to six typed child-view fields. Either inflate overload
 * produces the root and passes it to bind. bind resolves the children one by one and stops with an
 * exception at the first one missing. Because of that, a binding that is returned never holds a
 * null view, and getRoot returns the root that bind was handed.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardEventH35Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontButton cardEventButton;

  @NonNull
  public final FontTextView cardEventDate;

  @NonNull
  public final ImageView cardEventImage;

  @NonNull
  public final FontTextView cardEventTitle;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final YCShareButtonView cardShareButton;

  private CardEventH35Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontButton cardEventButton, @NonNull FontTextView cardEventDate,
      @NonNull ImageView cardEventImage, @NonNull FontTextView cardEventTitle,
      @NonNull ConstraintLayout cardParentContainer, @NonNull YCShareButtonView cardShareButton) {
    this.rootView = rootView;
    this.cardEventButton = cardEventButton;
    this.cardEventDate = cardEventDate;
    this.cardEventImage = cardEventImage;
    this.cardEventTitle = cardEventTitle;
    this.cardParentContainer = cardParentContainer;
    this.cardShareButton = cardShareButton;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEventH35Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its XML layout params are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEventH35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflation from attaching the root whatever attachToParent says. The
    // parent only supplies layout params, and the explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.card_event_h35, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventH35Binding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // id is reassigned before every lookup, so a break from this labeled block leaves it naming
    // the first absent view in the order button, date, image, title, parent container, share
    // button.
    missingId: {
      id = R.id.card_event_button;
      FontButton cardEventButton = ViewBindings.findChildViewById(rootView, id);
      if (cardEventButton == null) {
        break missingId;
      }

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

      id = R.id.card_event_title;
      FontTextView cardEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardEventTitle == null) {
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

      // Reached only when every lookup found a view. Casting the root means a layout whose root is
      // not an AnalyticsReportingCardView fails here rather than in a lookup.
      return new CardEventH35Binding((AnalyticsReportingCardView) rootView, cardEventButton,
          cardEventDate, cardEventImage, cardEventTitle, cardParentContainer, cardShareButton);
    }
    // For example, if only card_share_button is missing, the first five lookups pass, id ends as
    // R.id.card_share_button, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
