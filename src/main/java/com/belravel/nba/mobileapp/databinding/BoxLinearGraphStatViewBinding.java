/*
 * Binds the box_linear_graph_stat_view layout: a LinearLayout root with a stat label, a
 * linear_graph container, and a home side and an away side. Each side has a bar image, an image
 * whose id ends in _trans, and a value label. inflate builds the tree and passes its root to bind.
 * bind resolves ten children by id in a fixed order and stores the root as the bar stat container.
 * A missing child aborts binding with its resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class BoxLinearGraphStatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearGraph;

  @NonNull
  public final LinearLayout linearGraphAway;

  /**
   * Paired with linearGraphBarAwayTrans and linearGraphBarAwayValueLabel, these form the away
   * side, which the home fields below mirror.
   */
  @NonNull
  public final ImageView linearGraphBarAway;

  @NonNull
  public final ImageView linearGraphBarAwayTrans;

  @NonNull
  public final FontTextView linearGraphBarAwayValueLabel;

  @NonNull
  public final ImageView linearGraphBarHome;

  @NonNull
  public final ImageView linearGraphBarHomeTrans;

  @NonNull
  public final FontTextView linearGraphBarHomeValueLabel;

  /**
   * Not a looked-up child: bind stores the root itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout linearGraphBarStatContainer;

  @NonNull
  public final LinearLayout linearGraphHome;

  @NonNull
  public final FontTextView linearGraphStatLabel;

  private BoxLinearGraphStatViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearGraph, @NonNull LinearLayout linearGraphAway,
      @NonNull ImageView linearGraphBarAway, @NonNull ImageView linearGraphBarAwayTrans,
      @NonNull FontTextView linearGraphBarAwayValueLabel, @NonNull ImageView linearGraphBarHome,
      @NonNull ImageView linearGraphBarHomeTrans,
      @NonNull FontTextView linearGraphBarHomeValueLabel,
      @NonNull LinearLayout linearGraphBarStatContainer, @NonNull LinearLayout linearGraphHome,
      @NonNull FontTextView linearGraphStatLabel) {
    this.rootView = rootView;
    this.linearGraph = linearGraph;
    this.linearGraphAway = linearGraphAway;
    this.linearGraphBarAway = linearGraphBarAway;
    this.linearGraphBarAwayTrans = linearGraphBarAwayTrans;
    this.linearGraphBarAwayValueLabel = linearGraphBarAwayValueLabel;
    this.linearGraphBarHome = linearGraphBarHome;
    this.linearGraphBarHomeTrans = linearGraphBarHomeTrans;
    this.linearGraphBarHomeValueLabel = linearGraphBarHomeValueLabel;
    this.linearGraphBarStatContainer = linearGraphBarStatContainer;
    this.linearGraphHome = linearGraphHome;
    this.linearGraphStatLabel = linearGraphStatLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxLinearGraphStatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxLinearGraphStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attachment happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.box_linear_graph_stat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxLinearGraphStatViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookups follow this order: linear_graph, the away group, the home bar views,
      // linear_graph_home, then the stat label. The first absent id in that sequence is the one
      // reported.
      id = R.id.linear_graph;
      LinearLayout linearGraph = ViewBindings.findChildViewById(rootView, id);
      if (linearGraph == null) {
        break missingId;
      }

      id = R.id.linear_graph_away;
      LinearLayout linearGraphAway = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphAway == null) {
        break missingId;
      }

      id = R.id.linear_graph_bar_away;
      ImageView linearGraphBarAway = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphBarAway == null) {
        break missingId;
      }

      id = R.id.linear_graph_bar_away_trans;
      ImageView linearGraphBarAwayTrans = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphBarAwayTrans == null) {
        break missingId;
      }

      id = R.id.linear_graph_bar_away_value_label;
      FontTextView linearGraphBarAwayValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphBarAwayValueLabel == null) {
        break missingId;
      }

      id = R.id.linear_graph_bar_home;
      ImageView linearGraphBarHome = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphBarHome == null) {
        break missingId;
      }

      id = R.id.linear_graph_bar_home_trans;
      ImageView linearGraphBarHomeTrans = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphBarHomeTrans == null) {
        break missingId;
      }

      id = R.id.linear_graph_bar_home_value_label;
      FontTextView linearGraphBarHomeValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphBarHomeValueLabel == null) {
        break missingId;
      }

      // The root cast comes after the eight lookups above, so a wrong root type shows as
      // ClassCastException only once those children exist. It also happens before
      // linear_graph_home and the stat label are checked.
      LinearLayout linearGraphBarStatContainer = (LinearLayout) rootView;

      id = R.id.linear_graph_home;
      LinearLayout linearGraphHome = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphHome == null) {
        break missingId;
      }

      id = R.id.linear_graph_stat_label;
      FontTextView linearGraphStatLabel = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphStatLabel == null) {
        break missingId;
      }

      // Twelve positional arguments with shared types (five LinearLayouts, four ImageViews, three
      // FontTextViews) must line up with the constructor's parameters. A swap between same-typed
      // arguments still compiles but binds the wrong views.
      return new BoxLinearGraphStatViewBinding((LinearLayout) rootView, linearGraph,
          linearGraphAway, linearGraphBarAway, linearGraphBarAwayTrans, linearGraphBarAwayValueLabel,
          linearGraphBarHome, linearGraphBarHomeTrans, linearGraphBarHomeValueLabel,
          linearGraphBarStatContainer, linearGraphHome, linearGraphStatLabel);
    }
    // Example: if linear_graph_home is absent, id holds R.id.linear_graph_home here and the
    // message ends in id/linear_graph_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
