/*
 * Binds the tickets_view_ticket_third_party_pdf layout to a FrameLayout root and nine children:
 * four Buttons, one ProgressBar and four TextViews. Both inflate overloads inflate the layout and
 * then call bind. bind resolves the nine ids one after another and calls the private constructor
 * only when all are found, so no public field is ever null on a returned instance. When a lookup
 * fails, bind stops and throws a NullPointerException whose message names that id, leaving the
 * later ids unchecked.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_ticket_third_party_pdf.xml.
 */
public final class TicketsViewTicketThirdPartyPdfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field's declared type is enforced when bind assigns the lookup result. A view with a
   * matching id but a different class, such as a TextView where a Button is expected, causes
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button ticketsBtnCombinedViewDeliveryImage;

  @NonNull
  public final Button ticketsBtnCombinedViewMobileDeliveryTextScanBarcode;

  @NonNull
  public final Button ticketsBtnDownloadPdf;

  @NonNull
  public final Button ticketsBtnViewPdf;

  /**
   * This field is the only ProgressBar in the binding. The view with id tickets_pb_downloading_pdf
   * must therefore be a ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar ticketsPbDownloadingPdf;

  @NonNull
  public final TextView ticketsTvDownloadingPdf;

  @NonNull
  public final TextView ticketsViewCaptionBar;

  @NonNull
  public final TextView ticketsViewPdfSubtitle;

  @NonNull
  public final TextView ticketsViewPdfTitle;

  /**
   * The arguments follow the order of the lookups in bind. They are stored as given, with no
   * checks of their own.
   */
  private TicketsViewTicketThirdPartyPdfBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnCombinedViewDeliveryImage, @NonNull Button ticketsBtnCombinedViewMobileDeliveryTextScanBarcode, @NonNull Button ticketsBtnDownloadPdf, @NonNull Button ticketsBtnViewPdf, @NonNull ProgressBar ticketsPbDownloadingPdf, @NonNull TextView ticketsTvDownloadingPdf, @NonNull TextView ticketsViewCaptionBar, @NonNull TextView ticketsViewPdfSubtitle, @NonNull TextView ticketsViewPdfTitle) {
    this.rootView = rootView;
    this.ticketsBtnCombinedViewDeliveryImage = ticketsBtnCombinedViewDeliveryImage;
    this.ticketsBtnCombinedViewMobileDeliveryTextScanBarcode = ticketsBtnCombinedViewMobileDeliveryTextScanBarcode;
    this.ticketsBtnDownloadPdf = ticketsBtnDownloadPdf;
    this.ticketsBtnViewPdf = ticketsBtnViewPdf;
    this.ticketsPbDownloadingPdf = ticketsPbDownloadingPdf;
    this.ticketsTvDownloadingPdf = ticketsTvDownloadingPdf;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewPdfSubtitle = ticketsViewPdfSubtitle;
    this.ticketsViewPdfTitle = ticketsViewPdfTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketThirdPartyPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand passes a null parent and false, so the returned root has no container layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the explicit addView below
    // does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.tickets_view_ticket_third_party_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketThirdPartyPdfBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order the fields are declared. The first null breaks out with id
    // naming that view. For example, a layout missing tickets_btn_download_pdf passes the first
    // two checks, stops at the third, and reports tickets_btn_download_pdf, whatever else is
    // missing further down.
    missingId: {
      id = R.id.tickets_btn_combined_view_delivery_image;
      Button ticketsBtnCombinedViewDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewDeliveryImage == null) {
        break missingId;
      }

      id = R.id.tickets_btn_combined_view_mobile_delivery_text_scan_barcode;
      Button ticketsBtnCombinedViewMobileDeliveryTextScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCombinedViewMobileDeliveryTextScanBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_btn_download_pdf;
      Button ticketsBtnDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDownloadPdf == null) {
        break missingId;
      }

      id = R.id.tickets_btn_view_pdf;
      Button ticketsBtnViewPdf = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnViewPdf == null) {
        break missingId;
      }

      // A ProgressBar lookup works like the others. findChildViewById is generic, so the requested
      // type comes from the variable being assigned.
      id = R.id.tickets_pb_downloading_pdf;
      ProgressBar ticketsPbDownloadingPdf = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPbDownloadingPdf == null) {
        break missingId;
      }

      id = R.id.tickets_tv_downloading_pdf;
      TextView ticketsTvDownloadingPdf = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvDownloadingPdf == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      TextView ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_pdf_subtitle;
      TextView ticketsViewPdfSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewPdfSubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_view_pdf_title;
      TextView ticketsViewPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewPdfTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The cast then requires rootView
      // itself to be a FrameLayout.
      return new TicketsViewTicketThirdPartyPdfBinding((FrameLayout) rootView, ticketsBtnCombinedViewDeliveryImage, ticketsBtnCombinedViewMobileDeliveryTextScanBarcode, ticketsBtnDownloadPdf, ticketsBtnViewPdf, ticketsPbDownloadingPdf, ticketsTvDownloadingPdf, ticketsViewCaptionBar, ticketsViewPdfSubtitle, ticketsViewPdfTitle);
    }
    // id holds the last id that was tried, which is the one that failed. It is converted to a
    // package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
