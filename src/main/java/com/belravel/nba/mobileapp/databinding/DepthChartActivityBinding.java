/*
 * Binds the depth chart screen's layout, whose root is a LinearLayout. Both inflate overloads
 * build the view tree from depth_chart_activity and pass it to bind, and bind can also take a tree
 * that was inflated elsewhere. bind looks up three required children by id in a fixed order and
 * stops at the first one that is missing. That id's resource name goes into a
 * NullPointerException, so a binding that is returned always has every field non-null.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.depth.FieldView;
import com.belravel.nba.mobileapp.R;

public final class DepthChartActivityBinding implements ViewBinding {
  /**
   * The LinearLayout that the layout inflates to and that getRoot returns; bind casts the passed
   * view to this type, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FieldView depthChartActivityField;

  @NonNull
  public final LinearLayout depthChartActivityFlinger;

  @NonNull
  public final FontTextView depthChartPositionIndicator;

  private DepthChartActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FieldView depthChartActivityField, @NonNull LinearLayout depthChartActivityFlinger,
      @NonNull FontTextView depthChartPositionIndicator) {
    this.rootView = rootView;
    this.depthChartActivityField = depthChartActivityField;
    this.depthChartActivityFlinger = depthChartActivityFlinger;
    this.depthChartPositionIndicator = depthChartPositionIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepthChartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepthChartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the call returns the
    // layout's own root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.depth_chart_activity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepthChartActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.depth_chart_activity_field;
      FieldView depthChartActivityField = ViewBindings.findChildViewById(rootView, id);
      if (depthChartActivityField == null) {
        break missingId;
      }

      id = R.id.depth_chart_activity_flinger;
      LinearLayout depthChartActivityFlinger = ViewBindings.findChildViewById(rootView, id);
      if (depthChartActivityFlinger == null) {
        break missingId;
      }

      id = R.id.depth_chart_position_indicator;
      FontTextView depthChartPositionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (depthChartPositionIndicator == null) {
        break missingId;
      }

      return new DepthChartActivityBinding((LinearLayout) rootView, depthChartActivityField,
          depthChartActivityFlinger, depthChartPositionIndicator);
    }
    // Reached only through a break, with id holding the first lookup that failed; if the field and
    // flinger are found but the indicator is not, the message carries the full resource name of
    // depth_chart_position_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
