/*
 * Binds the venue banner layout's single text view to a final field. The root FrameLayout is kept
 * for getRoot, and both inflate overloads end in bind.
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
 * View binding of layout/tickets_view_venue_banner.xml.
 */
public final class TicketsViewVenueBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketsViewVenueBannerText;

  private TicketsViewVenueBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketsViewVenueBannerText) {
    this.rootView = rootView;
    this.ticketsViewVenueBannerText = ticketsViewVenueBannerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsViewVenueBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsViewVenueBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A parent only shapes layout params, and addView below attaches
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_view_venue_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsViewVenueBannerBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so after a break id can only hold tickets_view_venue_banner_text.
    int id;
    missingId: {
      id = R.id.tickets_view_venue_banner_text;
      TextView ticketsViewVenueBannerText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewVenueBannerText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new TicketsViewVenueBannerBinding((FrameLayout) rootView, ticketsViewVenueBannerText);
    }
    // Turns the ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
