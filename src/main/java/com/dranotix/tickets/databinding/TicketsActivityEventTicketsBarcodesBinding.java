/*
 * Wraps the barcodes layout so its single pager view is reachable as a typed field. The inflate
 * overloads create the layout and hand its root to bind. bind looks the pager up and constructs
 * the binding only when the pager exists; otherwise it throws, naming the missing ID.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_activity_event_tickets_barcodes.xml.
 */
public final class TicketsActivityEventTicketsBarcodesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled only by bind, which searches the root's descendants for this ID. Any ViewPager subclass
   * satisfies the assignment.
   */
  @NonNull
  public final ViewPager ticketsVpEventTicketsBarcode;

  private TicketsActivityEventTicketsBarcodesBinding(@NonNull FrameLayout rootView, @NonNull ViewPager ticketsVpEventTicketsBarcode) {
    this.rootView = rootView;
    this.ticketsVpEventTicketsBarcode = ticketsVpEventTicketsBarcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityEventTicketsBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is free to be added
    // anywhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsBarcodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, even when a parent is given; attaching happens in the next step
    // only if requested.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsBarcodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_vp_event_tickets_barcode;
      ViewPager ticketsVpEventTicketsBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVpEventTicketsBarcode == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; getRoot depends on that type.
      return new TicketsActivityEventTicketsBarcodesBinding((FrameLayout) rootView, ticketsVpEventTicketsBarcode);
    }
    // With only one lookup, the message can only name tickets_vp_event_tickets_barcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
