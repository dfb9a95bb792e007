/*
 * Wraps the tickets_view_streaming_ticket layout and exposes its title text and two buttons as
 * typed fields, so callers avoid repeated view lookups. Both inflate overloads end in bind. bind
 * looks up each required child by id and throws a NullPointerException naming the first one it
 * cannot find. Only when all three are present does it call the private constructor, so a returned
 * binding holds non-null references to views inside the one root it was bound to.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_view_streaming_ticket.xml.
 */
public final class TicketsViewStreamingTicketBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind, which casts it to FrameLayout; a root of any other type
   * fails with a ClassCastException before an instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnDetails;

  @NonNull
  public final Button ticketsBtnWatchLiveStream;

  @NonNull
  public final TextView ticketsTvTitle;

  private TicketsViewStreamingTicketBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnDetails, @NonNull Button ticketsBtnWatchLiveStream, @NonNull TextView ticketsTvTitle) {
    this.rootView = rootView;
    this.ticketsBtnDetails = ticketsBtnDetails;
    this.ticketsBtnWatchLiveStream = ticketsBtnWatchLiveStream;
    this.ticketsTvTitle = ticketsTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewStreamingTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewStreamingTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the layout root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_view_streaming_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewStreamingTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the first missing child. For
    // example, with both buttons present and the title absent, id ends as R.id.tickets_tv_title
    // and the thrown message carries that resource's name.
    missingId: {
      id = R.id.tickets_btn_details;
      Button ticketsBtnDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDetails == null) {
        break missingId;
      }

      id = R.id.tickets_btn_watch_live_stream;
      Button ticketsBtnWatchLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnWatchLiveStream == null) {
        break missingId;
      }

      id = R.id.tickets_tv_title;
      TextView ticketsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTitle == null) {
        break missingId;
      }

      return new TicketsViewStreamingTicketBinding((FrameLayout) rootView, ticketsBtnDetails, ticketsBtnWatchLiveStream, ticketsTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
