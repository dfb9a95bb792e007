/*
 * Binds the card_event_h36 layout, whose root is an AnalyticsReportingCardView, to six typed child
 * views, among them a second image view and no button. Either inflate overload produces the root
 * and hands it to bind. bind requires every child and throws on the first one it cannot find, so a
 * returned binding has all fields filled. getRoot returns that same root.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardEventH36Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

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

  @NonNull
  public final ImageView ticketImageView;

  private CardEventH36Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardEventDate, @NonNull ImageView cardEventImage,
      @NonNull FontTextView cardEventTitle, @NonNull ConstraintLayout cardParentContainer,
      @NonNull YCShareButtonView cardShareButton, @NonNull ImageView ticketImageView) {
    this.rootView = rootView;
    this.cardEventDate = cardEventDate;
    this.cardEventImage = cardEventImage;
    this.cardEventTitle = cardEventTitle;
    this.cardParentContainer = cardParentContainer;
    this.cardShareButton = cardShareButton;
    this.ticketImageView = ticketImageView;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEventH36Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and returned detached, with its XML layout params
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEventH36Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, if given, only shapes the root's layout params,
    // and attaching happens through the explicit addView that follows.
    View root = inflater.inflate(R.layout.card_event_h36, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventH36Binding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each block sets id before searching, so a break leaves id on the first missing view in the
    // order date, image, title, parent container, share button, ticket image.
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

      id = R.id.ticket_image_view;
      ImageView ticketImageView = ViewBindings.findChildViewById(rootView, id);
      if (ticketImageView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be an
      // AnalyticsReportingCardView, or the cast throws a ClassCastException.
      return new CardEventH36Binding((AnalyticsReportingCardView) rootView, cardEventDate,
          cardEventImage, cardEventTitle, cardParentContainer, cardShareButton, ticketImageView);
    }
    // For example, if ticket_image_view is the only absent view, the loop of checks reaches the
    // last block, id holds R.id.ticket_image_view, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
