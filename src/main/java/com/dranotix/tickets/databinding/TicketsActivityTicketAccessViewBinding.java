/*
 * Binds the ticket access layout, a ConstraintLayout root with a background view, an event image,
 * page and tab navigation views, a toolbar with date and event texts, and a sticky view pager.
 * bind fills eight fields by id lookup and one, ticketsClEventTicketsBarcode, by casting the root,
 * so that field and getRoot share one object. Both inflate overloads end in bind. An absent child
 * stops construction with an exception naming it.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.TmxPageNavigationView;
import com.dranotix.tickets.customui.TmxStickyViewPager;
import com.dranotix.tickets.customui.TmxTabNavigationView;

public final class TicketsActivityTicketAccessViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without their own cast.
   */
  @NonNull
  public final View ticketsAlphaBackgroundView;

  /**
   * Not looked up by id; it is the root view itself, so changes made through it are changes to
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout ticketsClEventTicketsBarcode;

  @NonNull
  public final ImageView ticketsIvEventImageBarcode;

  @NonNull
  public final TmxPageNavigationView ticketsPageNavigationView;

  @NonNull
  public final TmxTabNavigationView ticketsTabNavigationView;

  @NonNull
  public final Toolbar ticketsTicketAccessToolbar;

  @NonNull
  public final TextView ticketsTicketAccessToolbarDate;

  @NonNull
  public final TextView ticketsTicketAccessToolbarEvent;

  @NonNull
  public final TmxStickyViewPager ticketsTicketAccessViewPager;

  private TicketsActivityTicketAccessViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ticketsAlphaBackgroundView,
      @NonNull ConstraintLayout ticketsClEventTicketsBarcode,
      @NonNull ImageView ticketsIvEventImageBarcode,
      @NonNull TmxPageNavigationView ticketsPageNavigationView,
      @NonNull TmxTabNavigationView ticketsTabNavigationView,
      @NonNull Toolbar ticketsTicketAccessToolbar, @NonNull TextView ticketsTicketAccessToolbarDate,
      @NonNull TextView ticketsTicketAccessToolbarEvent,
      @NonNull TmxStickyViewPager ticketsTicketAccessViewPager) {
    this.rootView = rootView;
    this.ticketsAlphaBackgroundView = ticketsAlphaBackgroundView;
    this.ticketsClEventTicketsBarcode = ticketsClEventTicketsBarcode;
    this.ticketsIvEventImageBarcode = ticketsIvEventImageBarcode;
    this.ticketsPageNavigationView = ticketsPageNavigationView;
    this.ticketsTabNavigationView = ticketsTabNavigationView;
    this.ticketsTicketAccessToolbar = ticketsTicketAccessToolbar;
    this.ticketsTicketAccessToolbarDate = ticketsTicketAccessToolbarDate;
    this.ticketsTicketAccessToolbarEvent = ticketsTicketAccessToolbarEvent;
    this.ticketsTicketAccessViewPager = ticketsTicketAccessViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static TicketsActivityTicketAccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityTicketAccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it throws if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.tickets_activity_ticket_access_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityTicketAccessViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tickets_alpha_background_view;
      // With the type View, any view carrying this id is accepted, whatever its class.
      View ticketsAlphaBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAlphaBackgroundView == null) {
        break missingId;
      }

      // This cast sits after the first lookup, so a missing tickets_alpha_background_view is
      // reported before a root of another type would raise ClassCastException.
      ConstraintLayout ticketsClEventTicketsBarcode = (ConstraintLayout) rootView;

      id = R.id.tickets_iv_event_image_barcode;
      ImageView ticketsIvEventImageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImageBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_page_navigation_view;
      // This and the two lookups after it return the module's own custom views, so a layout that
      // uses a plain widget under these ids fails the type expected here.
      TmxPageNavigationView ticketsPageNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPageNavigationView == null) {
        break missingId;
      }

      id = R.id.tickets_tab_navigation_view;
      TmxTabNavigationView ticketsTabNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTabNavigationView == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar;
      Toolbar ticketsTicketAccessToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbar == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_date;
      TextView ticketsTicketAccessToolbarDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarDate == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_event;
      TextView ticketsTicketAccessToolbarEvent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarEvent == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_view_pager;
      TmxStickyViewPager ticketsTicketAccessViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessViewPager == null) {
        break missingId;
      }

      // rootView and ticketsClEventTicketsBarcode are the same reference, cast twice to
      // ConstraintLayout.
      return new TicketsActivityTicketAccessViewBinding((ConstraintLayout) rootView,
          ticketsAlphaBackgroundView, ticketsClEventTicketsBarcode, ticketsIvEventImageBarcode,
          ticketsPageNavigationView, ticketsTabNavigationView, ticketsTicketAccessToolbar,
          ticketsTicketAccessToolbarDate, ticketsTicketAccessToolbarEvent,
          ticketsTicketAccessViewPager);
    }
    // Only a break reaches this line, so id holds the failed lookup. For example, if the toolbar
    // date text is missing, the message names tickets_ticket_access_toolbar_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
