/*
 * Ties the depth chart layout to two typed fields. inflate builds the layout, bind finds the tab
 * layout and the chart container below the root, and the private constructor stores them with the
 * root LinearLayout. Both views are required; bind throws NullPointerException naming the first
 * one absent.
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

import com.belravel.nba.mobileapp.R;
import com.google.android.material.tabs.TabLayout;

/** Binding for the depth chart screen: the unit tabs and the chart's columns. */
public final class ActivityRedesignDepthChartBinding implements ViewBinding {
  /**
   * Private, unlike the looked-up views; callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout redesignDepthChartTabLayout;

  @NonNull
  public final LinearLayout redesignDepthChart;

  private ActivityRedesignDepthChartBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout redesignDepthChartTabLayout, @NonNull LinearLayout redesignDepthChart) {
    this.rootView = rootView;
    this.redesignDepthChartTabLayout = redesignDepthChartTabLayout;
    this.redesignDepthChart = redesignDepthChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedesignDepthChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedesignDepthChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only when asked, so a null parent works only
    // with attachToParent false.
    View root = inflater.inflate(R.layout.activity_redesign_depth_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedesignDepthChartBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error after the block can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.redesign_depth_chart_tab_layout;
      TabLayout redesignDepthChartTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (redesignDepthChartTabLayout == null) {
        break missingId;
      }

      id = R.id.redesign_depth_chart;
      LinearLayout redesignDepthChart = ViewBindings.findChildViewById(rootView, id);
      if (redesignDepthChart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRedesignDepthChartBinding((LinearLayout) rootView, redesignDepthChartTabLayout,
          redesignDepthChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
