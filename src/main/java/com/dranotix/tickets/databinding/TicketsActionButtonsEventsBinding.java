/*
 * Binds the event action-button layout, a LinearLayout root holding five MaterialButtons, two
 * ProgressBars and five FrameLayout wrappers, twelve children in all. Both inflate overloads route
 * through bind, which looks up each child by id in a fixed order. It either builds the binding
 * with all twelve or throws for the first one absent. Callers then reach the buttons, progress
 * bars and wrappers through public final fields that are set once in the private constructor.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dranotix.tickets.R;

public final class TicketsActionButtonsEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws before the
   * constructor runs if any lookup returns null.
   */
  @NonNull
  public final MaterialButton ticketsBtnExperience;

  @NonNull
  public final MaterialButton ticketsBtnMoreOptions;

  @NonNull
  public final MaterialButton ticketsBtnOrders;

  /**
   * Unlike its neighbours this is a ProgressBar, not a MaterialButton, and it is found by its own
   * id, so it can be shown or hidden separately from the sell button.
   */
  @NonNull
  public final ProgressBar ticketsBtnSellProgress;

  @NonNull
  public final MaterialButton ticketsBtnSellTickets;

  @NonNull
  public final ProgressBar ticketsBtnSendProgress;

  @NonNull
  public final MaterialButton ticketsBtnSendTickets;

  @NonNull
  public final FrameLayout ticketsFlExperienceWrapper;

  @NonNull
  public final FrameLayout ticketsFlMoreOptionsWrapper;

  @NonNull
  public final FrameLayout ticketsFlOrdersWrapper;

  @NonNull
  public final FrameLayout ticketsFlSellTicketsWrapper;

  @NonNull
  public final FrameLayout ticketsFlSendTicketsWrapper;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already checked.
   */
  private TicketsActionButtonsEventsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ticketsBtnExperience, @NonNull MaterialButton ticketsBtnMoreOptions,
      @NonNull MaterialButton ticketsBtnOrders, @NonNull ProgressBar ticketsBtnSellProgress,
      @NonNull MaterialButton ticketsBtnSellTickets,
      @NonNull ProgressBar ticketsBtnSendProgress, @NonNull MaterialButton ticketsBtnSendTickets,
      @NonNull FrameLayout ticketsFlExperienceWrapper,
      @NonNull FrameLayout ticketsFlMoreOptionsWrapper,
      @NonNull FrameLayout ticketsFlOrdersWrapper,
      @NonNull FrameLayout ticketsFlSellTicketsWrapper,
      @NonNull FrameLayout ticketsFlSendTicketsWrapper) {
    this.rootView = rootView;
    this.ticketsBtnExperience = ticketsBtnExperience;
    this.ticketsBtnMoreOptions = ticketsBtnMoreOptions;
    this.ticketsBtnOrders = ticketsBtnOrders;
    this.ticketsBtnSellProgress = ticketsBtnSellProgress;
    this.ticketsBtnSellTickets = ticketsBtnSellTickets;
    this.ticketsBtnSendProgress = ticketsBtnSendProgress;
    this.ticketsBtnSendTickets = ticketsBtnSendTickets;
    this.ticketsFlExperienceWrapper = ticketsFlExperienceWrapper;
    this.ticketsFlMoreOptionsWrapper = ticketsFlMoreOptionsWrapper;
    this.ticketsFlOrdersWrapper = ticketsFlOrdersWrapper;
    this.ticketsFlSellTicketsWrapper = ticketsFlSellTicketsWrapper;
    this.ticketsFlSendTicketsWrapper = ticketsFlSendTicketsWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and attachToParent false, so the root is
   * returned detached.
   */
  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the next step, and a true
    // attachToParent with a null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.tickets_action_buttons_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order, buttons and progress bars before wrappers. If
      // tickets_btn_orders and tickets_fl_orders_wrapper are both missing, only tickets_btn_orders
      // is named, because the first break ends the search.
      id = R.id.tickets_btn_experience;
      MaterialButton ticketsBtnExperience = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnExperience == null) {
        break missingId;
      }

      id = R.id.tickets_btn_more_options;
      MaterialButton ticketsBtnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnMoreOptions == null) {
        break missingId;
      }

      id = R.id.tickets_btn_orders;
      MaterialButton ticketsBtnOrders = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOrders == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_progress;
      ProgressBar ticketsBtnSellProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellProgress == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_tickets;
      MaterialButton ticketsBtnSellTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellTickets == null) {
        break missingId;
      }

      id = R.id.tickets_btn_send_progress;
      ProgressBar ticketsBtnSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSendProgress == null) {
        break missingId;
      }

      id = R.id.tickets_btn_send_tickets;
      MaterialButton ticketsBtnSendTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSendTickets == null) {
        break missingId;
      }

      id = R.id.tickets_fl_experience_wrapper;
      FrameLayout ticketsFlExperienceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlExperienceWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_more_options_wrapper;
      FrameLayout ticketsFlMoreOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlMoreOptionsWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_orders_wrapper;
      FrameLayout ticketsFlOrdersWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlOrdersWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_sell_tickets_wrapper;
      FrameLayout ticketsFlSellTicketsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlSellTicketsWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_send_tickets_wrapper;
      FrameLayout ticketsFlSendTicketsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlSendTicketsWrapper == null) {
        break missingId;
      }

      // The root itself is never looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException after all twelve children were found.
      return new TicketsActionButtonsEventsBinding((LinearLayout) rootView, ticketsBtnExperience,
          ticketsBtnMoreOptions, ticketsBtnOrders, ticketsBtnSellProgress, ticketsBtnSellTickets,
          ticketsBtnSendProgress, ticketsBtnSendTickets, ticketsFlExperienceWrapper,
          ticketsFlMoreOptionsWrapper, ticketsFlOrdersWrapper, ticketsFlSellTicketsWrapper,
          ticketsFlSendTicketsWrapper);
    }
    // If, for example, tickets_btn_send_progress was the first lookup to fail, id still holds
    // R.id.tickets_btn_send_progress, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
