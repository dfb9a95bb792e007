/*
 * Binds tickets_view_ticket_delayed, a layout whose only exposed view is its FrameLayout root.
 * bind does no child lookups, so it never throws for a missing child.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_ticket_delayed.xml.
 */
public final class TicketsViewTicketDelayedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TicketsViewTicketDelayedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewTicketDelayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewTicketDelayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; with attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tickets_view_ticket_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewTicketDelayedBinding bind(@NonNull View rootView) {
    // The only check is this cast: a root that is not a FrameLayout throws a ClassCastException,
    // and any FrameLayout is accepted whatever its children.
    return new TicketsViewTicketDelayedBinding((FrameLayout) rootView);
  }
}
