/*
 * Gives typed access to the card_view_shot_tracker_page layout: five child views plus the root
 * itself. inflate builds the layout and forwards its root to bind. bind first casts the root, then
 * finds the five children by id in a fixed order. It either constructs the binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingRelativeLayout;
import com.belravel.nba.mobileapp.R;

public final class CardViewShotTrackerPageBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingRelativeLayout rootView;

  /**
   * Not a separate child view. bind assigns the root view itself to this field, so graphFrame and
   * getRoot() are the same object.
   */
  @NonNull
  public final AnalyticsReportingRelativeLayout graphFrame;

  @NonNull
  public final FontTextView shotTrackerMade;

  @NonNull
  public final FontTextView shotTrackerMascotLabel;

  @NonNull
  public final FontTextView shotTrackerMissed;

  @NonNull
  public final FontTextView stPreviewText;

  @NonNull
  public final AbsoluteIconView stShotCourt;

  /**
   * Receives the root twice, once as rootView and once as graphFrame, both produced by casts of
   * the same view in bind.
   */
  private CardViewShotTrackerPageBinding(@NonNull AnalyticsReportingRelativeLayout rootView,
      @NonNull AnalyticsReportingRelativeLayout graphFrame, @NonNull FontTextView shotTrackerMade,
      @NonNull FontTextView shotTrackerMascotLabel, @NonNull FontTextView shotTrackerMissed,
      @NonNull FontTextView stPreviewText, @NonNull AbsoluteIconView stShotCourt) {
    this.rootView = rootView;
    this.graphFrame = graphFrame;
    this.shotTrackerMade = shotTrackerMade;
    this.shotTrackerMascotLabel = shotTrackerMascotLabel;
    this.shotTrackerMissed = shotTrackerMissed;
    this.stPreviewText = stPreviewText;
    this.stShotCourt = stShotCourt;
  }

  @Override
  @NonNull
  public AnalyticsReportingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewShotTrackerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false, so bind gets the card root rather than
   * the parent. When attachToParent is true, parent must be non-null because the root is added
   * with parent.addView.
   */
  @NonNull
  public static CardViewShotTrackerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_shot_tracker_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's type is checked before any child is searched. If rootView is not an
   * AnalyticsReportingRelativeLayout, the first statement of the block throws ClassCastException
   * before any lookup.
   */
  @NonNull
  public static CardViewShotTrackerPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There is no findChildViewById call or null check for this field, because the view bound
      // here is the non-null root that was passed in.
      AnalyticsReportingRelativeLayout graphFrame = (AnalyticsReportingRelativeLayout) rootView;

      // id is set before each search so a break leaves it at the view that was missing. For
      // example, if shot_tracker_missed is absent, the first two lookups pass and the exception
      // names shot_tracker_missed.
      id = R.id.shot_tracker_made;
      FontTextView shotTrackerMade = ViewBindings.findChildViewById(rootView, id);
      if (shotTrackerMade == null) {
        break missingId;
      }

      id = R.id.shot_tracker_mascot_label;
      FontTextView shotTrackerMascotLabel = ViewBindings.findChildViewById(rootView, id);
      if (shotTrackerMascotLabel == null) {
        break missingId;
      }

      id = R.id.shot_tracker_missed;
      FontTextView shotTrackerMissed = ViewBindings.findChildViewById(rootView, id);
      if (shotTrackerMissed == null) {
        break missingId;
      }

      id = R.id.st_preview_text;
      FontTextView stPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (stPreviewText == null) {
        break missingId;
      }

      id = R.id.st_shot_court;
      AbsoluteIconView stShotCourt = ViewBindings.findChildViewById(rootView, id);
      if (stShotCourt == null) {
        break missingId;
      }

      return new CardViewShotTrackerPageBinding((AnalyticsReportingRelativeLayout) rootView, graphFrame,
          shotTrackerMade, shotTrackerMascotLabel, shotTrackerMissed, stPreviewText, stShotCourt);
    }
    // Resolves the failing id to its package:type/entry name so the exception message identifies
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
