/*
 * Binds the events list layout: a FrameLayout root holding two Compose host views, a RecyclerView,
 * a SwipeRefreshLayout and an embedded account switcher. Inflation forwards the root to bind. bind
 * resolves each ID in order and builds the switcher's nested binding from the view found under its
 * ID. It constructs this binding only when everything is present. The first missing ID aborts with
 * an exception naming it, so instances always carry non-null fields.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_events_list.xml.
 */
public final class TicketsFragmentEventsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ComposeView, so this slot hosts Compose content inside the view-based layout; the same holds
   * for suspendedAccountDlg.
   */
  @NonNull
  public final ComposeView inviteToast;

  @NonNull
  public final ComposeView suspendedAccountDlg;

  @NonNull
  public final RecyclerView ticketsRvEventList;

  /**
   * Looked up by its own ID like any other descendant, regardless of whether it wraps the
   * RecyclerView in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout ticketsSwEventList;

  /**
   * A nested binding whose views are reached through it, not through fields of this class.
   */
  @NonNull
  public final TicketsWidgetAccountSwitcherBinding ticketsWidgetSwitcher;

  private TicketsFragmentEventsListBinding(@NonNull FrameLayout rootView, @NonNull ComposeView inviteToast, @NonNull ComposeView suspendedAccountDlg, @NonNull RecyclerView ticketsRvEventList, @NonNull SwipeRefreshLayout ticketsSwEventList, @NonNull TicketsWidgetAccountSwitcherBinding ticketsWidgetSwitcher) {
    this.rootView = rootView;
    this.inviteToast = inviteToast;
    this.suspendedAccountDlg = suspendedAccountDlg;
    this.ticketsRvEventList = ticketsRvEventList;
    this.ticketsSwEventList = ticketsSwEventList;
    this.ticketsWidgetSwitcher = ticketsWidgetSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below, which requires a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.tickets_fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentEventsListBinding bind(@NonNull View rootView) {
    // id carries the ID under test, so after a break the message names the first of the five
    // lookups that failed.
    int id;
    missingId: {
      id = R.id.invite_toast;
      ComposeView inviteToast = ViewBindings.findChildViewById(rootView, id);
      if (inviteToast == null) {
        break missingId;
      }

      id = R.id.suspended_account_dlg;
      ComposeView suspendedAccountDlg = ViewBindings.findChildViewById(rootView, id);
      if (suspendedAccountDlg == null) {
        break missingId;
      }

      id = R.id.tickets_rv_event_list;
      RecyclerView ticketsRvEventList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRvEventList == null) {
        break missingId;
      }

      id = R.id.tickets_sw_event_list;
      SwipeRefreshLayout ticketsSwEventList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwEventList == null) {
        break missingId;
      }

      // The same switcher ID is reused here, so the nested binding type applies wherever that
      // layout is included.
      id = R.id.tickets_widget_switcher;
      View ticketsWidgetSwitcherView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsWidgetSwitcherView == null) {
        break missingId;
      }
      // Validates the switcher's own children; an exception thrown there propagates out of this
      // method unchanged.
      TicketsWidgetAccountSwitcherBinding ticketsWidgetSwitcher = TicketsWidgetAccountSwitcherBinding.bind(ticketsWidgetSwitcherView);

      // The FrameLayout cast and this constructor run only after every lookup and the nested bind
      // have succeeded.
      return new TicketsFragmentEventsListBinding((FrameLayout) rootView, inviteToast, suspendedAccountDlg, ticketsRvEventList, ticketsSwEventList, ticketsWidgetSwitcher);
    }
    // Turns the numeric ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
