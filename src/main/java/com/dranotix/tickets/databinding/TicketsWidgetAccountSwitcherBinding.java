/*
 * Binds the account switcher layout: the selector's ID and text views, its wrapper, the selector
 * button, left and right images, and the account list (a TmxMaxHeightListView). bind finds the
 * seven views in declaration order, stops at the first one missing, and otherwise builds a binding
 * with all of them. The two inflate overloads both end in bind, so either path gives the same
 * checks and fields.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.dranotix.tickets.customui.TmxMaxHeightListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_widget_account_switcher.xml.
 */
public final class TicketsWidgetAccountSwitcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsAccountSelectorId;

  @NonNull
  public final LinearLayout ticketsAccountSelectorWrapper;

  /**
   * Typed as the custom list view. A plain ListView with this ID would fail the cast in bind.
   */
  @NonNull
  public final TmxMaxHeightListView ticketsSwitchAccountList;

  @NonNull
  public final Button ticketsSwitchAccountSelectorButton;

  @NonNull
  public final ImageView ticketsSwitchAccountSelectorImageLeft;

  @NonNull
  public final ImageView ticketsSwitchAccountSelectorImageRight;

  @NonNull
  public final TextView ticketsSwitchAccountSelectorText;

  private TicketsWidgetAccountSwitcherBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsAccountSelectorId, @NonNull LinearLayout ticketsAccountSelectorWrapper, @NonNull TmxMaxHeightListView ticketsSwitchAccountList, @NonNull Button ticketsSwitchAccountSelectorButton, @NonNull ImageView ticketsSwitchAccountSelectorImageLeft, @NonNull ImageView ticketsSwitchAccountSelectorImageRight, @NonNull TextView ticketsSwitchAccountSelectorText) {
    this.rootView = rootView;
    this.ticketsAccountSelectorId = ticketsAccountSelectorId;
    this.ticketsAccountSelectorWrapper = ticketsAccountSelectorWrapper;
    this.ticketsSwitchAccountList = ticketsSwitchAccountList;
    this.ticketsSwitchAccountSelectorButton = ticketsSwitchAccountSelectorButton;
    this.ticketsSwitchAccountSelectorImageLeft = ticketsSwitchAccountSelectorImageLeft;
    this.ticketsSwitchAccountSelectorImageRight = ticketsSwitchAccountSelectorImageRight;
    this.ticketsSwitchAccountSelectorText = ticketsSwitchAccountSelectorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsWidgetAccountSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsWidgetAccountSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false. A given parent only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.tickets_widget_account_switcher, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsWidgetAccountSwitcherBinding bind(@NonNull View rootView) {
    // id is set before each of the seven lookups and read after the block, so it names the one
    // that failed. For example, if the first five views are found and the right image is not, id
    // ends at tickets_switch_account_selector_image_right.
    int id;
    missingId: {
      id = R.id.tickets_account_selector_id;
      TextView ticketsAccountSelectorId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSelectorId == null) {
        break missingId;
      }

      id = R.id.tickets_account_selector_wrapper;
      LinearLayout ticketsAccountSelectorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSelectorWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_list;
      // The generic lookup casts to TmxMaxHeightListView, so a view with this ID of another class
      // throws ClassCastException rather than being reported as missing.
      TmxMaxHeightListView ticketsSwitchAccountList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountList == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_button;
      Button ticketsSwitchAccountSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorButton == null) {
        break missingId;
      }

      // The left and right images have separate IDs, and each must be present.
      id = R.id.tickets_switch_account_selector_image_left;
      ImageView ticketsSwitchAccountSelectorImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageLeft == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_image_right;
      ImageView ticketsSwitchAccountSelectorImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageRight == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_text;
      TextView ticketsSwitchAccountSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a FrameLayout for the
      // cast.
      return new TicketsWidgetAccountSwitcherBinding((FrameLayout) rootView, ticketsAccountSelectorId, ticketsAccountSelectorWrapper, ticketsSwitchAccountList, ticketsSwitchAccountSelectorButton, ticketsSwitchAccountSelectorImageLeft, ticketsSwitchAccountSelectorImageRight, ticketsSwitchAccountSelectorText);
    }
    // Turns the failing ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
