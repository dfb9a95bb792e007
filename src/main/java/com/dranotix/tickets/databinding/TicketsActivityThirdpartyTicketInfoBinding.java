/*
 * Binds the third-party ticket info layout, whose FrameLayout root must contain a toolbar with a
 * known ID. Callers either inflate the layout here or pass an existing root to bind. bind looks
 * the toolbar up, wraps it with the root into an immutable binding, and throws a
 * NullPointerException naming the ID if the toolbar is missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_activity_thirdparty_ticket_info.xml.
 */
public final class TicketsActivityThirdpartyTicketInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Assigned from a generic lookup, so a view with this ID that is not a MaterialToolbar fails
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MaterialToolbar ticketsTbThirdPartyTicketInfo;

  private TicketsActivityThirdpartyTicketInfoBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar ticketsTbThirdPartyTicketInfo) {
    this.rootView = rootView;
    this.ticketsTbThirdPartyTicketInfo = ticketsTbThirdPartyTicketInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is neither measured against
    // a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the attach step below stays under the caller's flag; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_activity_thirdparty_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityThirdpartyTicketInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tb_third_party_ticket_info;
      MaterialToolbar ticketsTbThirdPartyTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbThirdPartyTicketInfo == null) {
        break missingId;
      }

      // Only a FrameLayout root survives this cast; any other root type throws ClassCastException
      // here.
      return new TicketsActivityThirdpartyTicketInfoBinding((FrameLayout) rootView, ticketsTbThirdPartyTicketInfo);
    }
    // Only one ID is checked, so a failure here always refers to
    // tickets_tb_third_party_ticket_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
