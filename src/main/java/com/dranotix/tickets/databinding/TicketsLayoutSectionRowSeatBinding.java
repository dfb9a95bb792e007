/*
 * Binds the tickets_layout_section_row_seat layout: a FrameLayout root with eight TextViews and
 * one ImageButton. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves the nine children by id in a fixed order and stops at the first that is absent,
 * throwing with that id's resource name. Fields are public and final, set only by the private
 * constructor, so callers read them directly, and any instance that exists has every one present.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_layout_section_row_seat.xml.
 */
public final class TicketsLayoutSectionRowSeatBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsDescCenterBarRow;

  @NonNull
  public final TextView ticketsDescLeftBarSeat;

  @NonNull
  public final TextView ticketsDescRightBarSection;

  @NonNull
  public final TextView ticketsGeneralAdmissionLabel;

  @NonNull
  public final ImageButton ticketsIbInfoIcon;

  @NonNull
  public final TextView ticketsSeatType;

  @NonNull
  public final TextView ticketsTitleCenterBar;

  @NonNull
  public final TextView ticketsTitleLeftBar;

  @NonNull
  public final TextView ticketsTitleRightBar;

  /**
   * The parameter order here must match the argument order at the return in bind. Eight of the
   * nine parameters are TextViews, so swapping two would compile without error and silently bind
   * the wrong views.
   */
  private TicketsLayoutSectionRowSeatBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsDescCenterBarRow, @NonNull TextView ticketsDescLeftBarSeat, @NonNull TextView ticketsDescRightBarSection, @NonNull TextView ticketsGeneralAdmissionLabel, @NonNull ImageButton ticketsIbInfoIcon, @NonNull TextView ticketsSeatType, @NonNull TextView ticketsTitleCenterBar, @NonNull TextView ticketsTitleLeftBar, @NonNull TextView ticketsTitleRightBar) {
    this.rootView = rootView;
    this.ticketsDescCenterBarRow = ticketsDescCenterBarRow;
    this.ticketsDescLeftBarSeat = ticketsDescLeftBarSeat;
    this.ticketsDescRightBarSection = ticketsDescRightBarSection;
    this.ticketsGeneralAdmissionLabel = ticketsGeneralAdmissionLabel;
    this.ticketsIbInfoIcon = ticketsIbInfoIcon;
    this.ticketsSeatType = ticketsSeatType;
    this.ticketsTitleCenterBar = ticketsTitleCenterBar;
    this.ticketsTitleLeftBar = ticketsTitleLeftBar;
    this.ticketsTitleRightBar = ticketsTitleRightBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsLayoutSectionRowSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsLayoutSectionRowSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. If it were true, the
    // inflater would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.tickets_layout_section_row_seat, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsLayoutSectionRowSeatBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that it survives a break and can be reported below.
    int id;
    missingId: {
      // Lookups go in this fixed order. If, say, the first three succeed but
      // tickets_general_admission_label is absent, the break leaves id at that value, and the six
      // remaining views are not searched.
      id = R.id.tickets_desc_center_bar_row;
      TextView ticketsDescCenterBarRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescCenterBarRow == null) {
        break missingId;
      }

      id = R.id.tickets_desc_left_bar_seat;
      TextView ticketsDescLeftBarSeat = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescLeftBarSeat == null) {
        break missingId;
      }

      id = R.id.tickets_desc_right_bar_section;
      TextView ticketsDescRightBarSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescRightBarSection == null) {
        break missingId;
      }

      id = R.id.tickets_general_admission_label;
      TextView ticketsGeneralAdmissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGeneralAdmissionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_ib_info_icon;
      // findChildViewById searches the descendants of rootView and returns null if none has this
      // id. A match of a class other than ImageButton throws ClassCastException at this
      // assignment.
      ImageButton ticketsIbInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIbInfoIcon == null) {
        break missingId;
      }

      id = R.id.tickets_seat_type;
      TextView ticketsSeatType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatType == null) {
        break missingId;
      }

      id = R.id.tickets_title_center_bar;
      TextView ticketsTitleCenterBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleCenterBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_left_bar;
      TextView ticketsTitleLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleLeftBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_right_bar;
      TextView ticketsTitleRightBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleRightBar == null) {
        break missingId;
      }

      // Every lookup succeeded, so the constructor always receives nine non-null children. The
      // FrameLayout cast fails if the root is of another type.
      return new TicketsLayoutSectionRowSeatBinding((FrameLayout) rootView, ticketsDescCenterBarRow, ticketsDescLeftBarSeat, ticketsDescRightBarSection, ticketsGeneralAdmissionLabel, ticketsIbInfoIcon, ticketsSeatType, ticketsTitleCenterBar, ticketsTitleLeftBar, ticketsTitleRightBar);
    }
    // getResourceName converts the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
