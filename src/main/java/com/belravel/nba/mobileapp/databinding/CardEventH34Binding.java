/*
 * Binds the card_event_h34 layout, whose root is an AnalyticsReportingCardView, to six typed
 * child-view fields. Both inflate overloads produce the root view and pass it to bind. bind looks
 * up each required child by id and throws if any one is absent, so a returned binding has every
 * field filled. getRoot hands back the same root that bind received.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardEventH34Binding implements ViewBinding {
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
  public final CardView cardParentContainer;

  @NonNull
  public final YCShareButtonView cardShareButton;

  private CardEventH34Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontButton cardEventButton, @NonNull FontTextView cardEventDate,
      @NonNull ImageView cardEventImage, @NonNull FontTextView cardEventTitle,
      @NonNull CardView cardParentContainer, @NonNull YCShareButtonView cardShareButton) {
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
  public static CardEventH34Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and its XML layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEventH34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off, even when attachToParent is true. The parent still
    // shapes the root's layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.card_event_h34, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventH34Binding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first missing view
    // in this order: button, date, image, title, parent container, share button.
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
      CardView cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_share_button;
      YCShareButtonView cardShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cardShareButton == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The cast requires the root to be an
      // AnalyticsReportingCardView, so any other root type fails here with a ClassCastException.
      return new CardEventH34Binding((AnalyticsReportingCardView) rootView, cardEventButton,
          cardEventDate, cardEventImage, cardEventTitle, cardParentContainer, cardShareButton);
    }
    // For example, with card_event_title absent, id still holds R.id.card_event_title, and the
    // message ends with that id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
