/*
 * Binds one row from the tickets_health_check_row layout: two TextViews and an ImageView under a
 * FrameLayout root. The inflate overloads create the root and call bind. bind looks up the three
 * children in order and throws with the first missing id, so a returned instance always has all
 * four references set.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_health_check_row.xml.
 */
public final class TicketsHealthCheckRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView healthCheckMoreInfo;

  @NonNull
  public final TextView healthCheckRequired;

  @NonNull
  public final ImageView redCross;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * been checked for null.
   */
  private TicketsHealthCheckRowBinding(@NonNull FrameLayout rootView, @NonNull TextView healthCheckMoreInfo, @NonNull TextView healthCheckRequired, @NonNull ImageView redCross) {
    this.rootView = rootView;
    this.healthCheckMoreInfo = healthCheckMoreInfo;
    this.healthCheckRequired = healthCheckRequired;
    this.redCross = redCross;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsHealthCheckRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsHealthCheckRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root, which bind needs. Attaching is then
    // done separately, and only when requested.
    View root = inflater.inflate(R.layout.tickets_health_check_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsHealthCheckRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of three lookups. If this view is absent, the other two are never searched, and the
      // error names health_check_more_info.
      id = R.id.health_check_more_info;
      TextView healthCheckMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckMoreInfo == null) {
        break missingId;
      }

      id = R.id.health_check_required;
      TextView healthCheckRequired = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckRequired == null) {
        break missingId;
      }

      id = R.id.red_cross;
      ImageView redCross = ViewBindings.findChildViewById(rootView, id);
      if (redCross == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the root passed to bind to
      // be a FrameLayout.
      return new TicketsHealthCheckRowBinding((FrameLayout) rootView, healthCheckMoreInfo, healthCheckRequired, redCross);
    }
    // id holds the value last assigned before the failed lookup, so this names exactly the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
