/*
 * Binds the tickets_tickets_screen layout: a FrameLayout root holding layout containers, a page
 * indicator, a scroll view, a text view, a TmxStickyViewPager and two included sub-layouts that
 * get their own binding objects. Creation goes through inflate, which inflates and then calls
 * bind, or through bind directly on an existing root. bind finds the nine child views in a fixed
 * order and converts the two included views with their own bind methods as it goes. It throws on
 * the first id it cannot find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxStickyViewPager;
import com.rd.PageIndicatorView;

/**
 * View binding of layout/tickets_tickets_screen.xml.
 */
public final class TicketsTicketsScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cmsHeaderViewContainer;

  @NonNull
  public final PageIndicatorView ticketsCpiTickets;

  /**
   * Holds a nested binding rather than a view; its views are reached through this object, built
   * from the view found under tickets_health_check_row.
   */
  @NonNull
  public final TicketsHealthCheckRowBinding ticketsHealthCheckRow;

  @NonNull
  public final NestedScrollView ticketsScrollview;

  @NonNull
  public final LinearLayout ticketsTicketsExternalModuleContainer;

  @NonNull
  public final LinearLayout ticketsTicketsInternalModuleContainer;

  @NonNull
  public final TextView ticketsTransferResaleDisabled;

  /**
   * Also a nested binding, built in bind from the view with id tickets_view_venue_banner.
   */
  @NonNull
  public final TicketsViewVenueBannerBinding ticketsViewVenueBanner;

  @NonNull
  public final TmxStickyViewPager ticketsVpEventTickets;

  /**
   * Private, so instances come only from bind, which has already checked that every looked-up view
   * is non-null.
   */
  private TicketsTicketsScreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cmsHeaderViewContainer, @NonNull PageIndicatorView ticketsCpiTickets, @NonNull TicketsHealthCheckRowBinding ticketsHealthCheckRow, @NonNull NestedScrollView ticketsScrollview, @NonNull LinearLayout ticketsTicketsExternalModuleContainer, @NonNull LinearLayout ticketsTicketsInternalModuleContainer, @NonNull TextView ticketsTransferResaleDisabled, @NonNull TicketsViewVenueBannerBinding ticketsViewVenueBanner, @NonNull TmxStickyViewPager ticketsVpEventTickets) {
    this.rootView = rootView;
    this.cmsHeaderViewContainer = cmsHeaderViewContainer;
    this.ticketsCpiTickets = ticketsCpiTickets;
    this.ticketsHealthCheckRow = ticketsHealthCheckRow;
    this.ticketsScrollview = ticketsScrollview;
    this.ticketsTicketsExternalModuleContainer = ticketsTicketsExternalModuleContainer;
    this.ticketsTicketsInternalModuleContainer = ticketsTicketsInternalModuleContainer;
    this.ticketsTransferResaleDisabled = ticketsTransferResaleDisabled;
    this.ticketsViewVenueBanner = ticketsViewVenueBanner;
    this.ticketsVpEventTickets = ticketsVpEventTickets;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsTicketsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsTicketsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted; the parent only supplies layout params
    // here, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.tickets_tickets_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsScreenBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when the block is left early, it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.cms_header_view_container;
      LinearLayout cmsHeaderViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmsHeaderViewContainer == null) {
        break missingId;
      }

      id = R.id.tickets_cpi_tickets;
      PageIndicatorView ticketsCpiTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCpiTickets == null) {
        break missingId;
      }

      id = R.id.tickets_health_check_row;
      // Fetched as a plain View and handed to TicketsHealthCheckRowBinding.bind; any exception
      // that call raises propagates from here before the scroll view and later ids are looked up.
      View ticketsHealthCheckRowView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHealthCheckRowView == null) {
        break missingId;
      }
      TicketsHealthCheckRowBinding ticketsHealthCheckRow = TicketsHealthCheckRowBinding.bind(ticketsHealthCheckRowView);

      id = R.id.tickets_scrollview;
      NestedScrollView ticketsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScrollview == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_external_module_container;
      LinearLayout ticketsTicketsExternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsExternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_internal_module_container;
      LinearLayout ticketsTicketsInternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsInternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_resale_disabled;
      TextView ticketsTransferResaleDisabled = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferResaleDisabled == null) {
        break missingId;
      }

      id = R.id.tickets_view_venue_banner;
      // Same pattern as the health check row: found as a View, then passed to
      // TicketsViewVenueBannerBinding.bind, so a failure inside that binding surfaces before the
      // view pager lookup.
      View ticketsViewVenueBannerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewVenueBannerView == null) {
        break missingId;
      }
      TicketsViewVenueBannerBinding ticketsViewVenueBanner = TicketsViewVenueBannerBinding.bind(ticketsViewVenueBannerView);

      id = R.id.tickets_vp_event_tickets;
      TmxStickyViewPager ticketsVpEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVpEventTickets == null) {
        break missingId;
      }

      return new TicketsTicketsScreenBinding((FrameLayout) rootView, cmsHeaderViewContainer, ticketsCpiTickets, ticketsHealthCheckRow, ticketsScrollview, ticketsTicketsExternalModuleContainer, ticketsTicketsInternalModuleContainer, ticketsTransferResaleDisabled, ticketsViewVenueBanner, ticketsVpEventTickets);
    }
    // Example: if every view up to tickets_transfer_resale_disabled is found but
    // tickets_view_venue_banner is missing, id still holds the banner id, and the message carries
    // that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
