/*
 * Binds the tickets_view_upcoming_text layout, whose root is itself a TextView. bind finds no
 * children: it casts the root once and stores it both as the root and as upcomingEvents, so those
 * two are one object. inflate creates the view and hands it to bind, adding it to the parent only
 * if asked.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.tickets.R;

public final class TicketsViewUpcomingTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView upcomingEvents;

  private TicketsViewUpcomingTextBinding(@NonNull TextView rootView,
      @NonNull TextView upcomingEvents) {
    this.rootView = rootView;
    this.upcomingEvents = upcomingEvents;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewUpcomingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewUpcomingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the view is attached only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.tickets_view_upcoming_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewUpcomingTextBinding bind(@NonNull View rootView) {
    // A null root fails right away with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws ClassCastException; upcomingEvents and
    // getRoot() then refer to the same view.
    TextView upcomingEvents = (TextView) rootView;

    return new TicketsViewUpcomingTextBinding((TextView) rootView, upcomingEvents);
  }
}
