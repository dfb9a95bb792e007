/*
 * Binds the voucher layout's amount, description and title text views to final fields, finding
 * each once in bind. The inflate overloads differ only in parent and attaching, and both finish in
 * bind, which checks for every view and keeps the root FrameLayout for getRoot.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_voucher_view.xml.
 */
public final class TicketsVoucherViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsVoucherAmount;

  @NonNull
  public final TextView ticketsVoucherDescription;

  @NonNull
  public final TextView ticketsVoucherTitle;

  private TicketsVoucherViewBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsVoucherAmount, @NonNull TextView ticketsVoucherDescription, @NonNull TextView ticketsVoucherTitle) {
    this.rootView = rootView;
    this.ticketsVoucherAmount = ticketsVoucherAmount;
    this.ticketsVoucherDescription = ticketsVoucherDescription;
    this.ticketsVoucherTitle = ticketsVoucherTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsVoucherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsVoucherViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only sets the root's layout params, and
    // addView below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_voucher_view, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsVoucherViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so it names the missing view after a break. For example, if
    // the amount is found but the description is not, id stays at tickets_voucher_description.
    int id;
    missingId: {
      id = R.id.tickets_voucher_amount;
      TextView ticketsVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoucherAmount == null) {
        break missingId;
      }

      id = R.id.tickets_voucher_description;
      TextView ticketsVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoucherDescription == null) {
        break missingId;
      }

      id = R.id.tickets_voucher_title;
      TextView ticketsVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoucherTitle == null) {
        break missingId;
      }

      // Runs only when all three views were found. The root must also be a FrameLayout.
      return new TicketsVoucherViewBinding((FrameLayout) rootView, ticketsVoucherAmount, ticketsVoucherDescription, ticketsVoucherTitle);
    }
    // Only the first missing view is named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
