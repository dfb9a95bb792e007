/*
 * Binds the card_current_seats_g46 layout to seventeen typed view fields for its containers, event
 * and seat text, images and dividers. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up every child by id before any binding object is created. A single absent
 * view aborts the whole binding with an exception naming it, so every one of these ids must exist
 * under the root. The binding holds no state beyond these final references.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardCurrentSeatsG46Binding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as
   * AnalyticsReportingCardView instead of plain View.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FrameLayout cardParentContainer;

  @NonNull
  public final LinearLayout cardTitleContainer;

  @NonNull
  public final LinearLayout g46ButtonContainer;

  @NonNull
  public final FontTextView g46Date;

  @NonNull
  public final View g46Divider;

  @NonNull
  public final View g46DottedDivider;

  @NonNull
  public final FontTextView g46EventName;

  @NonNull
  public final ImageView g46FeatureImage;

  @NonNull
  public final FrameLayout g46ImageContainer;

  @NonNull
  public final ImageView g46QrImage;

  @NonNull
  public final FontTextView g46SeatNumber;

  @NonNull
  public final FontTextView g46SeatRow;

  @NonNull
  public final FontTextView g46SeatSection;

  @NonNull
  public final ImageView g46SponsorImage;

  @NonNull
  public final FontTextView g46Time;

  @NonNull
  public final LinearLayout seatingDetails;

  @NonNull
  public final LinearLayout seatingHeaderContainer;

  /**
   * Private; instances come only from bind, which has already checked that every argument was
   * found, matching the NonNull annotations.
   */
  private CardCurrentSeatsG46Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FrameLayout cardParentContainer, @NonNull LinearLayout cardTitleContainer,
      @NonNull LinearLayout g46ButtonContainer, @NonNull FontTextView g46Date,
      @NonNull View g46Divider, @NonNull View g46DottedDivider, @NonNull FontTextView g46EventName,
      @NonNull ImageView g46FeatureImage, @NonNull FrameLayout g46ImageContainer,
      @NonNull ImageView g46QrImage, @NonNull FontTextView g46SeatNumber,
      @NonNull FontTextView g46SeatRow, @NonNull FontTextView g46SeatSection,
      @NonNull ImageView g46SponsorImage, @NonNull FontTextView g46Time,
      @NonNull LinearLayout seatingDetails, @NonNull LinearLayout seatingHeaderContainer) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardTitleContainer = cardTitleContainer;
    this.g46ButtonContainer = g46ButtonContainer;
    this.g46Date = g46Date;
    this.g46Divider = g46Divider;
    this.g46DottedDivider = g46DottedDivider;
    this.g46EventName = g46EventName;
    this.g46FeatureImage = g46FeatureImage;
    this.g46ImageContainer = g46ImageContainer;
    this.g46QrImage = g46QrImage;
    this.g46SeatNumber = g46SeatNumber;
    this.g46SeatRow = g46SeatRow;
    this.g46SeatSection = g46SeatSection;
    this.g46SponsorImage = g46SponsorImage;
    this.g46Time = g46Time;
    this.seatingDetails = seatingDetails;
    this.seatingHeaderContainer = seatingHeaderContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCurrentSeatsG46Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCurrentSeatsG46Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for the root's layout params. Attaching through the
    // inflater would make it return the parent instead of the layout root, so addView is called
    // separately.
    View root = inflater.inflate(R.layout.card_current_seats_g46, parent, false);
    // When true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCurrentSeatsG46Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so a break out of this block carries the id of the
    // failing view to the error path. The seventeen checks run in the same order as the fields.
    missingId: {
      id = R.id.card_parent_container;
      FrameLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_title_container;
      LinearLayout cardTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleContainer == null) {
        break missingId;
      }

      id = R.id.g46_button_container;
      LinearLayout g46ButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (g46ButtonContainer == null) {
        break missingId;
      }

      id = R.id.g46_date;
      FontTextView g46Date = ViewBindings.findChildViewById(rootView, id);
      if (g46Date == null) {
        break missingId;
      }

      id = R.id.g46_divider;
      // Declared as plain View, as is the dotted divider below, so any view class under this id
      // passes the assignment.
      View g46Divider = ViewBindings.findChildViewById(rootView, id);
      if (g46Divider == null) {
        break missingId;
      }

      id = R.id.g46_dotted_divider;
      View g46DottedDivider = ViewBindings.findChildViewById(rootView, id);
      if (g46DottedDivider == null) {
        break missingId;
      }

      id = R.id.g46_event_name;
      FontTextView g46EventName = ViewBindings.findChildViewById(rootView, id);
      if (g46EventName == null) {
        break missingId;
      }

      id = R.id.g46_feature_image;
      ImageView g46FeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (g46FeatureImage == null) {
        break missingId;
      }

      id = R.id.g46_image_container;
      FrameLayout g46ImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (g46ImageContainer == null) {
        break missingId;
      }

      id = R.id.g46_qr_image;
      ImageView g46QrImage = ViewBindings.findChildViewById(rootView, id);
      if (g46QrImage == null) {
        break missingId;
      }

      id = R.id.g46_seat_number;
      FontTextView g46SeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (g46SeatNumber == null) {
        break missingId;
      }

      id = R.id.g46_seat_row;
      FontTextView g46SeatRow = ViewBindings.findChildViewById(rootView, id);
      if (g46SeatRow == null) {
        break missingId;
      }

      id = R.id.g46_seat_section;
      FontTextView g46SeatSection = ViewBindings.findChildViewById(rootView, id);
      if (g46SeatSection == null) {
        break missingId;
      }

      id = R.id.g46_sponsor_image;
      ImageView g46SponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (g46SponsorImage == null) {
        break missingId;
      }

      id = R.id.g46_time;
      FontTextView g46Time = ViewBindings.findChildViewById(rootView, id);
      if (g46Time == null) {
        break missingId;
      }

      id = R.id.seating_details;
      LinearLayout seatingDetails = ViewBindings.findChildViewById(rootView, id);
      if (seatingDetails == null) {
        break missingId;
      }

      id = R.id.seating_header_container;
      LinearLayout seatingHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatingHeaderContainer == null) {
        break missingId;
      }

      // Reached only once all seventeen lookups returned non-null. The root cast still throws
      // ClassCastException if the layout root is not an AnalyticsReportingCardView.
      return new CardCurrentSeatsG46Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardTitleContainer, g46ButtonContainer, g46Date, g46Divider,
          g46DottedDivider, g46EventName, g46FeatureImage, g46ImageContainer, g46QrImage,
          g46SeatNumber, g46SeatRow, g46SeatSection, g46SponsorImage, g46Time, seatingDetails,
          seatingHeaderContainer);
    }
    // Example: with g46_qr_image absent, the checks stop right after g46_image_container, id holds
    // the QR image id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
