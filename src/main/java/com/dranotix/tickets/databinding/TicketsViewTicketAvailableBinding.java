/*
 * Gives typed access to the views of the tickets_view_ticket_available layout. Both inflate
 * overloads end in bind, which resolves ten child views by id in a fixed sequence. It stops at the
 * first one that is absent and throws with that id's resource name; otherwise it returns an
 * immutable holder. The root must be a ConstraintLayout, and getRoot hands it back as that type.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewTicketAvailableBinding implements ViewBinding {
  /**
   * The tree's root view; the ten public fields all refer to views located beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressViewTicketId;

  @NonNull
  public final LinearLayout ticketsLlButtonWrapper;

  @NonNull
  public final ImageView ticketsScannedIndicatorImage;

  @NonNull
  public final TextView ticketsScannedIndicatorText;

  @NonNull
  public final TextView ticketsTvEntryDescription;

  @NonNull
  public final Button ticketsViewBarcodeBtnBorderless;

  /**
   * A ConstraintLayout found by id under the root, held as its own field apart from rootView.
   */
  @NonNull
  public final ConstraintLayout ticketsViewBarcodeId;

  @NonNull
  public final Button ticketsViewCaptionBar;

  @NonNull
  public final TextView tvViewBarcodeId;

  @NonNull
  public final ImageView viewBarcodeVectorId;

  /**
   * Called only from bind once every reference is known to be non-null, so each parameter is
   * stored as given.
   */
  private TicketsViewTicketAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressViewTicketId, @NonNull LinearLayout ticketsLlButtonWrapper,
      @NonNull ImageView ticketsScannedIndicatorImage, @NonNull TextView ticketsScannedIndicatorText,
      @NonNull TextView ticketsTvEntryDescription, @NonNull Button ticketsViewBarcodeBtnBorderless,
      @NonNull ConstraintLayout ticketsViewBarcodeId, @NonNull Button ticketsViewCaptionBar,
      @NonNull TextView tvViewBarcodeId, @NonNull ImageView viewBarcodeVectorId) {
    this.rootView = rootView;
    this.progressViewTicketId = progressViewTicketId;
    this.ticketsLlButtonWrapper = ticketsLlButtonWrapper;
    this.ticketsScannedIndicatorImage = ticketsScannedIndicatorImage;
    this.ticketsScannedIndicatorText = ticketsScannedIndicatorText;
    this.ticketsTvEntryDescription = ticketsTvEntryDescription;
    this.ticketsViewBarcodeBtnBorderless = ticketsViewBarcodeBtnBorderless;
    this.ticketsViewBarcodeId = ticketsViewBarcodeId;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.tvViewBarcodeId = tvViewBarcodeId;
    this.viewBarcodeVectorId = viewBarcodeVectorId;
  }

  /**
   * Covariant override: the ConstraintLayout stored at construction, with no cast needed by
   * callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent, so nothing is attached and
    // the root is not given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params that fit
    // that parent, while the view itself stays detached until the check below.
    View root = inflater.inflate(R.layout.tickets_view_ticket_available, parent, false);
    // The parent is used here without a null check, so a true flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root and not on the parent, so lookups cover only this layout's
    // views.
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketAvailableBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Progress bar first, then the rest in field order. If both this id and a later one are
      // missing, the message names progress_view_ticket_id.
      id = R.id.progress_view_ticket_id;
      ProgressBar progressViewTicketId = ViewBindings.findChildViewById(rootView, id);
      if (progressViewTicketId == null) {
        break missingId;
      }

      id = R.id.tickets_ll_button_wrapper;
      LinearLayout ticketsLlButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlButtonWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_scanned_indicator_image;
      ImageView ticketsScannedIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScannedIndicatorImage == null) {
        break missingId;
      }

      id = R.id.tickets_scanned_indicator_text;
      TextView ticketsScannedIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScannedIndicatorText == null) {
        break missingId;
      }

      id = R.id.tickets_tv_entry_description;
      TextView ticketsTvEntryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEntryDescription == null) {
        break missingId;
      }

      id = R.id.tickets_view_barcode_btn_borderless;
      // A view with this id that is not a Button makes the assignment throw ClassCastException
      // instead of breaking out of the block.
      Button ticketsViewBarcodeBtnBorderless = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBarcodeBtnBorderless == null) {
        break missingId;
      }

      id = R.id.tickets_view_barcode_id;
      ConstraintLayout ticketsViewBarcodeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBarcodeId == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      Button ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tv_view_barcode_id;
      TextView tvViewBarcodeId = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBarcodeId == null) {
        break missingId;
      }

      id = R.id.view_barcode_vector_id;
      ImageView viewBarcodeVectorId = ViewBindings.findChildViewById(rootView, id);
      if (viewBarcodeVectorId == null) {
        break missingId;
      }

      // All ten lookups passed; the root is cast here, so a non-ConstraintLayout root fails only
      // at this point, after the child checks.
      return new TicketsViewTicketAvailableBinding((ConstraintLayout) rootView,
          progressViewTicketId, ticketsLlButtonWrapper, ticketsScannedIndicatorImage,
          ticketsScannedIndicatorText, ticketsTvEntryDescription, ticketsViewBarcodeBtnBorderless,
          ticketsViewBarcodeId, ticketsViewCaptionBar, tvViewBarcodeId, viewBarcodeVectorId);
    }
    // Only reachable by break, with id still set to the failed lookup; getResourceName resolves it
    // against the root's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
