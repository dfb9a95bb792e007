/*
 * Binds the event tickets activity layout, a CoordinatorLayout root with an app bar, a fragment
 * container, a ViewPager2, a TabLayout and a toolbar. Both inflate overloads feed bind, which
 * checks the five children by id and fails on the first absent one. The root is also exposed as
 * ticketsClActivityTicketsRoot, so that field and getRoot return the same object.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.R;

public final class TicketsActivityEventTicketsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not found by id; bind fills it with the root view cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout ticketsClActivityTicketsRoot;

  @NonNull
  public final AppBarLayout ticketsFragmentAppBarLayout;

  @NonNull
  public final FragmentContainerView ticketsFragmentContainerView;

  @NonNull
  public final ViewPager2 ticketsListPager;

  @NonNull
  public final TabLayout ticketsListTabLayout;

  @NonNull
  public final MaterialToolbar ticketsTbEventTickets;

  private TicketsActivityEventTicketsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout ticketsClActivityTicketsRoot,
      @NonNull AppBarLayout ticketsFragmentAppBarLayout,
      @NonNull FragmentContainerView ticketsFragmentContainerView,
      @NonNull ViewPager2 ticketsListPager, @NonNull TabLayout ticketsListTabLayout,
      @NonNull MaterialToolbar ticketsTbEventTickets) {
    this.rootView = rootView;
    this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
    this.ticketsFragmentAppBarLayout = ticketsFragmentAppBarLayout;
    this.ticketsFragmentContainerView = ticketsFragmentContainerView;
    this.ticketsListPager = ticketsListPager;
    this.ticketsListTabLayout = ticketsListTabLayout;
    this.ticketsTbEventTickets = ticketsTbEventTickets;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no parent.
   */
  @NonNull
  public static TicketsActivityEventTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type fails with
      // ClassCastException before a missing-view message could be built.
      CoordinatorLayout ticketsClActivityTicketsRoot = (CoordinatorLayout) rootView;

      // The first assignment to id comes here, after the cast, so every break below leaves id set
      // to a real lookup.
      id = R.id.tickets_fragment_app_bar_layout;
      AppBarLayout ticketsFragmentAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFragmentAppBarLayout == null) {
        break missingId;
      }

      id = R.id.tickets_fragment_container_view;
      FragmentContainerView ticketsFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.tickets_list_pager;
      ViewPager2 ticketsListPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListPager == null) {
        break missingId;
      }

      id = R.id.tickets_list_tab_layout;
      TabLayout ticketsListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_tb_event_tickets;
      MaterialToolbar ticketsTbEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbEventTickets == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the field above, and both hold the
      // same reference.
      return new TicketsActivityEventTicketsBinding((CoordinatorLayout) rootView,
          ticketsClActivityTicketsRoot, ticketsFragmentAppBarLayout,
          ticketsFragmentContainerView, ticketsListPager, ticketsListTabLayout,
          ticketsTbEventTickets);
    }
    // For example, if only tickets_list_tab_layout is absent, the three lookups before it succeed,
    // id holds R.id.tickets_list_tab_layout, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
