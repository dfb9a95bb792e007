/*
 * Binds the experience events action button layout: a frame root with four buttons. inflate
 * creates the views and bind looks up each button by id. The binding either holds all four buttons
 * or fails at once, and callers keep it to reach the buttons.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_action_buttons_experience_events.xml.
 */
public final class TicketsActionButtonsExperienceEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsExperienceActionCancel;

  @NonNull
  public final Button ticketsExperienceActionNotgoingTickets;

  @NonNull
  public final Button ticketsExperienceActionSitwithfriendsTickets;

  @NonNull
  public final Button ticketsExperienceActionUpgradeTickets;

  private TicketsActionButtonsExperienceEventsBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsExperienceActionCancel, @NonNull Button ticketsExperienceActionNotgoingTickets, @NonNull Button ticketsExperienceActionSitwithfriendsTickets, @NonNull Button ticketsExperienceActionUpgradeTickets) {
    this.rootView = rootView;
    this.ticketsExperienceActionCancel = ticketsExperienceActionCancel;
    this.ticketsExperienceActionNotgoingTickets = ticketsExperienceActionNotgoingTickets;
    this.ticketsExperienceActionSitwithfriendsTickets = ticketsExperienceActionSitwithfriendsTickets;
    this.ticketsExperienceActionUpgradeTickets = ticketsExperienceActionUpgradeTickets;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when asked. An attachToParent of true
    // therefore needs a non-null parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.tickets_action_buttons_experience_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsExperienceEventsBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a failed lookup it names the view that was missing.
    int id;
    // The labelled block checks the buttons in order and breaks out at the first one missing. The
    // constructor is reached only when all four are found.
    missingId: {
      id = R.id.tickets_experience_action_cancel;
      Button ticketsExperienceActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionCancel == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_notgoing_tickets;
      Button ticketsExperienceActionNotgoingTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionNotgoingTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_sitwithfriends_tickets;
      Button ticketsExperienceActionSitwithfriendsTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionSitwithfriendsTickets == null) {
        break missingId;
      }

      id = R.id.tickets_experience_action_upgrade_tickets;
      Button ticketsExperienceActionUpgradeTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionUpgradeTickets == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here.
      return new TicketsActionButtonsExperienceEventsBinding((FrameLayout) rootView, ticketsExperienceActionCancel, ticketsExperienceActionNotgoingTickets, ticketsExperienceActionSitwithfriendsTickets, ticketsExperienceActionUpgradeTickets);
    }
    // For example, if the notgoing button is missing, id still holds its id and the message names
    // that resource; the buttons after it are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
