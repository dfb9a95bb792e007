/*
 * Binds the card_view_game_flow_page layout, rooted in an AnalyticsReportingRelativeLayout, to
 * typed fields for its preview text and its NewGameFlowView. inflate creates the tree and hands it
 * to bind, which requires two child ids and reuses the root itself as graphFrame.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.gameflow.NewGameFlowView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingRelativeLayout;
import com.belravel.nba.mobileapp.R;

public final class CardViewGameFlowPageBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingRelativeLayout rootView;

  @NonNull
  public final FontTextView flowPreviewText;

  @NonNull
  public final NewGameFlowView gameFlowView;

  /**
   * Same object as rootView: it is the root cast, not a child found by id, so no id is checked for
   * it.
   */
  @NonNull
  public final AnalyticsReportingRelativeLayout graphFrame;

  private CardViewGameFlowPageBinding(@NonNull AnalyticsReportingRelativeLayout rootView,
      @NonNull FontTextView flowPreviewText, @NonNull NewGameFlowView gameFlowView,
      @NonNull AnalyticsReportingRelativeLayout graphFrame) {
    this.rootView = rootView;
    this.flowPreviewText = flowPreviewText;
    this.gameFlowView = gameFlowView;
    this.graphFrame = graphFrame;
  }

  @Override
  @NonNull
  public AnalyticsReportingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewGameFlowPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewGameFlowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the new root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.card_view_game_flow_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewGameFlowPageBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.flow_preview_text;
      FontTextView flowPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (flowPreviewText == null) {
        break missingId;
      }

      id = R.id.game_flow_view;
      NewGameFlowView gameFlowView = ViewBindings.findChildViewById(rootView, id);
      if (gameFlowView == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out; a root of another class fails with
      // ClassCastException before the constructor runs.
      AnalyticsReportingRelativeLayout graphFrame = (AnalyticsReportingRelativeLayout) rootView;

      return new CardViewGameFlowPageBinding((AnalyticsReportingRelativeLayout) rootView,
          flowPreviewText, gameFlowView, graphFrame);
    }
    // Reached only when flow_preview_text or game_flow_view is missing; if both are absent, id
    // still holds flow_preview_text because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
