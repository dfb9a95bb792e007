/*
 * Exposes the event tickets list layout through a binding whose FrameLayout root wraps one
 * required ConstraintLayout. Inflating goes through bind, which finds the inner container by ID.
 * bind builds the binding only when that container is found and throws otherwise, so callers never
 * receive a partial binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_activity_event_tickets_list.xml.
 */
public final class TicketsActivityEventTicketsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A container nested under the FrameLayout root, so callers hold two levels: getRoot returns the
   * outer frame, and this field holds the inner layout.
   */
  @NonNull
  public final ConstraintLayout ticketsClActivityTicketsRoot;

  private TicketsActivityEventTicketsListBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout ticketsClActivityTicketsRoot) {
    this.rootView = rootView;
    this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here; addView below performs the
    // actual attachment.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityEventTicketsListBinding bind(@NonNull View rootView) {
    // id is assigned before the lookup so the failure path can report the resource name after the
    // break.
    int id;
    missingId: {
      id = R.id.tickets_cl_activity_tickets_root;
      ConstraintLayout ticketsClActivityTicketsRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClActivityTicketsRoot == null) {
        break missingId;
      }

      // Constructed only here, after the lookup succeeded; the private constructor prevents
      // instances with null views.
      return new TicketsActivityEventTicketsListBinding((FrameLayout) rootView, ticketsClActivityTicketsRoot);
    }
    // Converts the numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
