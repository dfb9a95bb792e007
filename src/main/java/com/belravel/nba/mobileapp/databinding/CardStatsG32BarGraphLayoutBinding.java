/*
 * Wraps the card_stats_g32_bar_graph_layout layout, whose root is a ConstraintLayout holding a
 * BarChart, a view below the chart, and a graph title. inflate builds the view tree, optionally
 * adds it to a parent, and passes the root to bind. bind finds the three children in order and
 * builds the binding only if all are present; otherwise it throws for the first missing one.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.barchart.BarChart;
import com.belravel.nba.mobileapp.R;

public final class CardStatsG32BarGraphLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart cardStatsG32BarChart;

  @NonNull
  public final View cardStatsG32BarChartBottomView;

  @NonNull
  public final FontTextView cardStatsG32GraphTitle;

  private CardStatsG32BarGraphLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart cardStatsG32BarChart, @NonNull View cardStatsG32BarChartBottomView,
      @NonNull FontTextView cardStatsG32GraphTitle) {
    this.rootView = rootView;
    this.cardStatsG32BarChart = cardStatsG32BarChart;
    this.cardStatsG32BarChartBottomView = cardStatsG32BarChartBottomView;
    this.cardStatsG32GraphTitle = cardStatsG32GraphTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsG32BarGraphLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsG32BarGraphLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens only once, in the branch below. A given parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.card_stats_g32_bar_graph_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsG32BarGraphLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null records its id and exits here. For example, a missing
    // bottom view stops the search before the graph title is checked.
    missingId: {
      // findChildViewById searches rootView's children and assigns the result as a BarChart. A
      // differently typed view with this id throws ClassCastException at this line.
      BarChart cardStatsG32BarChart = ViewBindings.findChildViewById(rootView, R.id.card_stats_g32_bar_chart);
      if (cardStatsG32BarChart == null) {
        id = R.id.card_stats_g32_bar_chart;
        break missingId;
      }
      View cardStatsG32BarChartBottomView = ViewBindings.findChildViewById(rootView, R.id.card_stats_g32_bar_chart_bottom_view);
      if (cardStatsG32BarChartBottomView == null) {
        id = R.id.card_stats_g32_bar_chart_bottom_view;
        break missingId;
      }
      FontTextView cardStatsG32GraphTitle = ViewBindings.findChildViewById(rootView, R.id.card_stats_g32_graph_title);
      if (cardStatsG32GraphTitle == null) {
        id = R.id.card_stats_g32_graph_title;
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout.
      return new CardStatsG32BarGraphLayoutBinding((ConstraintLayout) rootView, cardStatsG32BarChart,
          cardStatsG32BarChartBottomView, cardStatsG32GraphTitle);
    }
    // Builds the message from the missing view's resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
