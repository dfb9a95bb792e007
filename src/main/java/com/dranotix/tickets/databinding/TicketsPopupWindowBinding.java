/*
 * Binds the tickets_popup_window layout: a FrameLayout root containing a close Button and two
 * TextViews. Either inflate overload creates the view tree and passes its root to bind. bind finds
 * the three children by id in a fixed order and throws, naming the first missing id, if any is
 * absent.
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
 * View binding of layout/tickets_popup_window.xml.
 */
public final class TicketsPopupWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button ticketsBtnClose;

  @NonNull
  public final TextView ticketsTvPopupDescription;

  @NonNull
  public final TextView ticketsTvPopupTitle;

  private TicketsPopupWindowBinding(@NonNull FrameLayout rootView, @NonNull Button ticketsBtnClose, @NonNull TextView ticketsTvPopupDescription, @NonNull TextView ticketsTvPopupTitle) {
    this.rootView = rootView;
    this.ticketsBtnClose = ticketsBtnClose;
    this.ticketsTvPopupDescription = ticketsTvPopupDescription;
    this.ticketsTvPopupTitle = ticketsTvPopupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the result is the popup's own root. Adding it to parent
    // happens below, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tickets_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup. If the close button is absent, id stays R.id.tickets_btn_close and the two
      // text views are not searched.
      id = R.id.tickets_btn_close;
      Button ticketsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_description;
      TextView ticketsTvPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_title;
      TextView ticketsTvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new TicketsPopupWindowBinding((FrameLayout) rootView, ticketsBtnClose, ticketsTvPopupDescription, ticketsTvPopupTitle);
    }
    // Converts the numeric id left by the failed lookup into its resource name, which the
    // exception message below then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
