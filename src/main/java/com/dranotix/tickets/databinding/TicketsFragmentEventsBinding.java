/*
 * Binds the events fragment layout, a FrameLayout root with two ComposeViews, a ViewPager2 and a
 * TabLayout. Both inflate overloads pass the new tree to bind, which finds the four children by id
 * in order and throws, naming the first absent one. Callers get the views through final fields set
 * once by the private constructor.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.R;

public final class TicketsFragmentEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Two fields share the ComposeView type and are told apart only by their ids, compose_views and
   * tickets_pending_assigns_banner, so swapping those ids in the layout would swap the fields
   * without any error.
   */
  @NonNull
  public final ComposeView composeViews;

  @NonNull
  public final ViewPager2 ticketsEventsPager;

  @NonNull
  public final TabLayout ticketsEventsTabLayout;

  @NonNull
  public final ComposeView ticketsPendingAssignsBanner;

  private TicketsFragmentEventsBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeViews, @NonNull ViewPager2 ticketsEventsPager,
      @NonNull TabLayout ticketsEventsTabLayout,
      @NonNull ComposeView ticketsPendingAssignsBanner) {
    this.rootView = rootView;
    this.composeViews = composeViews;
    this.ticketsEventsPager = ticketsEventsPager;
    this.ticketsEventsTabLayout = ticketsEventsTabLayout;
    this.ticketsPendingAssignsBanner = ticketsPendingAssignsBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, returning a detached root.
   */
  @NonNull
  public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.compose_views;
      ComposeView composeViews = ViewBindings.findChildViewById(rootView, id);
      if (composeViews == null) {
        break missingId;
      }

      id = R.id.tickets_events_pager;
      ViewPager2 ticketsEventsPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsPager == null) {
        break missingId;
      }

      id = R.id.tickets_events_tab_layout;
      TabLayout ticketsEventsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_pending_assigns_banner;
      ComposeView ticketsPendingAssignsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPendingAssignsBanner == null) {
        break missingId;
      }

      // The root is never looked up, so this cast throws ClassCastException if it is not a
      // FrameLayout, even after all four children were found.
      return new TicketsFragmentEventsBinding((FrameLayout) rootView, composeViews,
          ticketsEventsPager, ticketsEventsTabLayout, ticketsPendingAssignsBanner);
    }
    // If, for example, tickets_events_pager is the first lookup to fail, id holds
    // R.id.tickets_events_pager, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
