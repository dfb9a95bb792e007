/*
 * Binds the three required views of the tickets_fragment_send_to layout: a ProgressBar and two
 * views typed only as View. Either inflate overload builds the tree and calls bind. bind looks up
 * the progress, add-recipient and select-from-contacts ids in that order and creates the binding
 * only when all three are found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_send_to.xml.
 */
public final class TicketsFragmentSendToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar ticketsSendToProgress;

  /**
   * Typed as View, so listeners and visibility can be set directly, but any widget-specific method
   * needs a cast by the caller.
   */
  @NonNull
  public final View ticketsTransferAddRecipient;

  @NonNull
  public final View ticketsTransferSelectFromContacts;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * checked for null.
   */
  private TicketsFragmentSendToBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar ticketsSendToProgress, @NonNull View ticketsTransferAddRecipient, @NonNull View ticketsTransferSelectFromContacts) {
    this.rootView = rootView;
    this.ticketsSendToProgress = ticketsSendToProgress;
    this.ticketsTransferAddRecipient = ticketsTransferAddRecipient;
    this.ticketsTransferSelectFromContacts = ticketsTransferSelectFromContacts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentSendToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the layout root even
    // when a parent is given. The flag only decides whether that root is then added to the parent.
    View root = inflater.inflate(R.layout.tickets_fragment_send_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentSendToBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_send_to_progress;
      ProgressBar ticketsSendToProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendToProgress == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_add_recipient;
      View ticketsTransferAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferAddRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_select_from_contacts;
      View ticketsTransferSelectFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferSelectFromContacts == null) {
        break missingId;
      }

      return new TicketsFragmentSendToBinding((FrameLayout) rootView, ticketsSendToProgress, ticketsTransferAddRecipient, ticketsTransferSelectFromContacts);
    }
    // Only reached through a break, with id still holding the lookup that returned null. For
    // example, it holds tickets_transfer_add_recipient when the first lookup succeeded and the
    // second did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
