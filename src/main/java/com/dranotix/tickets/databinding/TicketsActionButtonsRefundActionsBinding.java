/*
 * Resolves the refund-actions layout's views once into typed fields, so callers reach them without
 * repeated ID lookups. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up four child IDs in a fixed order and calls the private constructor only when all are
 * found, so every instance holds non-null views. If any ID is missing, bind throws instead of
 * returning a binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_action_buttons_refund_actions.xml.
 */
public final class TicketsActionButtonsRefundActionsBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts to that type and getRoot returns it with
   * the narrower type instead of plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnSellAction;

  @NonNull
  public final ProgressBar ticketsBtnSellActionProgress;

  @NonNull
  public final LinearLayout ticketsLlDynamicActions;

  /**
   * Typed as plain View, so any widget class carrying this ID is accepted. The three fields above
   * require a Button, ProgressBar or LinearLayout (or a subclass) at their IDs.
   */
  @NonNull
  public final View ticketsRefundActionCancel;

  private TicketsActionButtonsRefundActionsBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnSellAction, @NonNull ProgressBar ticketsBtnSellActionProgress, @NonNull LinearLayout ticketsLlDynamicActions, @NonNull View ticketsRefundActionCancel) {
    this.rootView = rootView;
    this.ticketsBtnSellAction = ticketsBtnSellAction;
    this.ticketsBtnSellActionProgress = ticketsBtnSellActionProgress;
    this.ticketsLlDynamicActions = ticketsLlDynamicActions;
    this.ticketsRefundActionCancel = ticketsRefundActionCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout attributes are not resolved against any
    // container and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params from it. The view is
    // attached explicitly below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tickets_action_buttons_refund_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsRefundActionsBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a lookup breaks out of the labeled
    // block it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.tickets_btn_sell_action;
      Button ticketsBtnSellAction = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellAction == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_action_progress;
      ProgressBar ticketsBtnSellActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellActionProgress == null) {
        break missingId;
      }

      id = R.id.tickets_ll_dynamic_actions;
      LinearLayout ticketsLlDynamicActions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlDynamicActions == null) {
        break missingId;
      }

      id = R.id.tickets_refund_action_cancel;
      View ticketsRefundActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRefundActionCancel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new TicketsActionButtonsRefundActionsBinding((FrameLayout) rootView, ticketsBtnSellAction, ticketsBtnSellActionProgress, ticketsLlDynamicActions, ticketsRefundActionCancel);
    }
    // getResourceName turns the numeric ID into its full package:id/name form. For example, when
    // the sell button is absent, the message ends with id/tickets_btn_sell_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
