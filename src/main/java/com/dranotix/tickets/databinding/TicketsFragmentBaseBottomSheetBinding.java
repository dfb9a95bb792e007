/*
 * Binds the base bottom sheet layout, in which a FrameLayout root contains six required views: a
 * transfer button, a progress frame, an overlay and three text views. Both inflate overloads end
 * in bind. bind looks up the six IDs in declaration order, stops at the first one missing, and
 * throws with that ID's resource name. Only when all six are found does it call the private
 * constructor. Every field is therefore non-null and final for the binding's lifetime.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_base_bottom_sheet.xml.
 */
public final class TicketsFragmentBaseBottomSheetBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the inflated root to it; getRoot returns this narrower
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnInitiateTransfer;

  /**
   * A FrameLayout separate from the root, found by its own ID among the root's descendants.
   */
  @NonNull
  public final FrameLayout ticketsFlProgress;

  /**
   * Declared as plain View, so any widget class may carry this ID; the neighbouring fields demand
   * a Button, FrameLayout or TextView.
   */
  @NonNull
  public final View ticketsResellOverlayMain;

  @NonNull
  public final TextView ticketsTvBack;

  @NonNull
  public final TextView ticketsTvForward;

  @NonNull
  public final TextView ticketsTvMessageSend;

  private TicketsFragmentBaseBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnInitiateTransfer, @NonNull FrameLayout ticketsFlProgress, @NonNull View ticketsResellOverlayMain, @NonNull TextView ticketsTvBack, @NonNull TextView ticketsTvForward, @NonNull TextView ticketsTvMessageSend) {
    this.rootView = rootView;
    this.ticketsBtnInitiateTransfer = ticketsBtnInitiateTransfer;
    this.ticketsFlProgress = ticketsFlProgress;
    this.ticketsResellOverlayMain = ticketsResellOverlayMain;
    this.ticketsTvBack = ticketsTvBack;
    this.ticketsTvForward = ticketsTvForward;
    this.ticketsTvMessageSend = ticketsTvMessageSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; attachment happens
    // explicitly below and throws if the parent is null while the flag is true.
    View root = inflater.inflate(R.layout.tickets_fragment_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentBaseBottomSheetBinding bind(@NonNull View rootView) {
    // id is updated before every lookup. For example, if tickets_tv_back and tickets_tv_forward
    // are both missing, the break happens at tickets_tv_back, and that name appears in the
    // message.
    int id;
    missingId: {
      id = R.id.tickets_btn_initiate_transfer;
      Button ticketsBtnInitiateTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnInitiateTransfer == null) {
        break missingId;
      }

      id = R.id.tickets_fl_progress;
      FrameLayout ticketsFlProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlProgress == null) {
        break missingId;
      }

      id = R.id.tickets_resell_overlay_main;
      View ticketsResellOverlayMain = ViewBindings.findChildViewById(rootView, id);
      if (ticketsResellOverlayMain == null) {
        break missingId;
      }

      id = R.id.tickets_tv_back;
      TextView ticketsTvBack = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvBack == null) {
        break missingId;
      }

      id = R.id.tickets_tv_forward;
      TextView ticketsTvForward = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvForward == null) {
        break missingId;
      }

      id = R.id.tickets_tv_message_send;
      TextView ticketsTvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvMessageSend == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new TicketsFragmentBaseBottomSheetBinding((FrameLayout) rootView, ticketsBtnInitiateTransfer, ticketsFlProgress, ticketsResellOverlayMain, ticketsTvBack, ticketsTvForward, ticketsTvMessageSend);
    }
    // getResourceName converts the numeric ID into its package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
