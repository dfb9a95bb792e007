package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_tickets_screen.xml.
 */
public final class TicketsTicketsScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cmsHeaderViewContainer;

  @NonNull
  public final View ticketsScrollview;

  @NonNull
  public final LinearLayout ticketsTicketsExternalModuleContainer;

  private TicketsTicketsScreenBinding(@NonNull FrameLayout rootView, @NonNull TextView cmsHeaderViewContainer, @NonNull View ticketsScrollview, @NonNull LinearLayout ticketsTicketsExternalModuleContainer) {
    this.rootView = rootView;
    this.cmsHeaderViewContainer = cmsHeaderViewContainer;
    this.ticketsScrollview = ticketsScrollview;
    this.ticketsTicketsExternalModuleContainer = ticketsTicketsExternalModuleContainer;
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
    View root = inflater.inflate(R.layout.tickets_tickets_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsTicketsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cms_header_view_container;
      TextView cmsHeaderViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmsHeaderViewContainer == null) {
        break missingId;
      }

      id = R.id.tickets_scrollview;
      View ticketsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScrollview == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_external_module_container;
      LinearLayout ticketsTicketsExternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsExternalModuleContainer == null) {
        break missingId;
      }

      return new TicketsTicketsScreenBinding((FrameLayout) rootView, cmsHeaderViewContainer, ticketsScrollview, ticketsTicketsExternalModuleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
