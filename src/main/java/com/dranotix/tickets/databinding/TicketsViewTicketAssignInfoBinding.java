/*
 * Connects the tickets_view_ticket_assign_info layout to typed view references. inflate builds the
 * view tree from that layout resource and passes its root to bind. bind looks up twelve child
 * views by id and either returns an instance holding all of them or throws. The root and each
 * child are stored once in final fields by the private constructor, so callers use the public
 * fields and getRoot instead of repeating lookups. A caller that already has an inflated tree can
 * call bind directly, but the tree needs a ConstraintLayout root that contains every id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewTicketAssignInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree: the object bind was given, cast to ConstraintLayout and handed out by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds one view found under the root by its layout id. None can be null
   * after construction, because bind throws before any instance is created if a lookup fails.
   */
  @NonNull
  public final TextView ticketBtnAssignManage;

  @NonNull
  public final FrameLayout ticketsAssignViewDetailsId;

  @NonNull
  public final LinearLayout ticketsBtnAssignViewBarcode;

  @NonNull
  public final TextView ticketsBtnAssignViewDetails;

  @NonNull
  public final ImageView ticketsImgScannedIndicator;

  @NonNull
  public final AppCompatTextView ticketsTvAssignOrderNumber;

  @NonNull
  public final AppCompatTextView ticketsTvAssignStatus;

  @NonNull
  public final AppCompatTextView ticketsTvAssignSubtitle;

  @NonNull
  public final AppCompatTextView ticketsTvAssignTitle;

  @NonNull
  public final TextView ticketsTvScannedIndicator;

  @NonNull
  public final TextView tvViewBarcodeId;

  @NonNull
  public final ImageView viewBarcodeVectorId;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so it just stores
   * the references without checking them.
   */
  private TicketsViewTicketAssignInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketBtnAssignManage, @NonNull FrameLayout ticketsAssignViewDetailsId,
      @NonNull LinearLayout ticketsBtnAssignViewBarcode, @NonNull TextView ticketsBtnAssignViewDetails,
      @NonNull ImageView ticketsImgScannedIndicator, @NonNull AppCompatTextView ticketsTvAssignOrderNumber,
      @NonNull AppCompatTextView ticketsTvAssignStatus, @NonNull AppCompatTextView ticketsTvAssignSubtitle,
      @NonNull AppCompatTextView ticketsTvAssignTitle, @NonNull TextView ticketsTvScannedIndicator,
      @NonNull TextView tvViewBarcodeId, @NonNull ImageView viewBarcodeVectorId) {
    this.rootView = rootView;
    this.ticketBtnAssignManage = ticketBtnAssignManage;
    this.ticketsAssignViewDetailsId = ticketsAssignViewDetailsId;
    this.ticketsBtnAssignViewBarcode = ticketsBtnAssignViewBarcode;
    this.ticketsBtnAssignViewDetails = ticketsBtnAssignViewDetails;
    this.ticketsImgScannedIndicator = ticketsImgScannedIndicator;
    this.ticketsTvAssignOrderNumber = ticketsTvAssignOrderNumber;
    this.ticketsTvAssignStatus = ticketsTvAssignStatus;
    this.ticketsTvAssignSubtitle = ticketsTvAssignSubtitle;
    this.ticketsTvAssignTitle = ticketsTvAssignTitle;
    this.ticketsTvScannedIndicator = ticketsTvScannedIndicator;
    this.tvViewBarcodeId = tvViewBarcodeId;
    this.viewBarcodeVectorId = viewBarcodeVectorId;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrower than the View that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketAssignInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so it has none until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketAssignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so it can build layout params for the root, but
    // attachToRoot is false so the root is not added there yet. That way the returned view is
    // always the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.tickets_view_ticket_assign_info, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketAssignInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several ids are absent, the exception names the
      // first of them here, for example ticket_btn_assign_manage before
      // tickets_assign_view_details_id.
      id = R.id.ticket_btn_assign_manage;
      // findChildViewById searches below rootView and yields null when no view has the id. Its
      // generic result is assigned to the declared type, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view error.
      TextView ticketBtnAssignManage = ViewBindings.findChildViewById(rootView, id);
      if (ticketBtnAssignManage == null) {
        break missingId;
      }

      id = R.id.tickets_assign_view_details_id;
      FrameLayout ticketsAssignViewDetailsId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssignViewDetailsId == null) {
        break missingId;
      }

      id = R.id.tickets_btn_assign_view_barcode;
      LinearLayout ticketsBtnAssignViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_btn_assign_view_details;
      TextView ticketsBtnAssignViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewDetails == null) {
        break missingId;
      }

      id = R.id.tickets_img_scanned_indicator;
      ImageView ticketsImgScannedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsImgScannedIndicator == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_order_number;
      AppCompatTextView ticketsTvAssignOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignOrderNumber == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_status;
      AppCompatTextView ticketsTvAssignStatus = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignStatus == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_subtitle;
      AppCompatTextView ticketsTvAssignSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignSubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_title;
      AppCompatTextView ticketsTvAssignTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_scanned_indicator;
      TextView ticketsTvScannedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvScannedIndicator == null) {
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

      // Reached only when all twelve lookups succeeded. The cast requires the root itself to be a
      // ConstraintLayout.
      return new TicketsViewTicketAssignInfoBinding((ConstraintLayout) rootView,
          ticketBtnAssignManage, ticketsAssignViewDetailsId, ticketsBtnAssignViewBarcode,
          ticketsBtnAssignViewDetails, ticketsImgScannedIndicator, ticketsTvAssignOrderNumber,
          ticketsTvAssignStatus, ticketsTvAssignSubtitle, ticketsTvAssignTitle,
          ticketsTvScannedIndicator, tvViewBarcodeId, viewBarcodeVectorId);
    }
    // Reached only through a break, so id holds the resource id of the lookup that failed.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that wants to handle this case
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
