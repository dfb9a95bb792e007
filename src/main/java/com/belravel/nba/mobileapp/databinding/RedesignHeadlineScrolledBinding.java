/*
 * Collects the child views of the scrolled-headline layout into final fields on one object: the
 * home and away logos, info texts and possession frames, plus top and bottom centre texts. inflate
 * turns the layout resource into a view tree and forwards its root to bind, and bind may also be
 * called on a tree inflated elsewhere. bind checks every child before the private constructor
 * runs, so a returned instance never carries a null field. The first absent child raises an
 * exception naming its ID.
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

public final class RedesignHeadlineScrolledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awayPossessionFrame;

  @NonNull
  public final FontTextView headlineAwayInfo;

  @NonNull
  public final ImageView headlineAwayLogo;

  @NonNull
  public final FontTextView headlineCenterBottom;

  @NonNull
  public final FontTextView headlineCenterTop;

  @NonNull
  public final FontTextView headlineHomeInfo;

  @NonNull
  public final ImageView headlineHomeLogo;

  @NonNull
  public final ImageView homePossessionFrame;

  /**
   * Only reachable from bind, after each argument has been checked against null.
   */
  private RedesignHeadlineScrolledBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayPossessionFrame, @NonNull FontTextView headlineAwayInfo,
      @NonNull ImageView headlineAwayLogo, @NonNull FontTextView headlineCenterBottom,
      @NonNull FontTextView headlineCenterTop, @NonNull FontTextView headlineHomeInfo,
      @NonNull ImageView headlineHomeLogo, @NonNull ImageView homePossessionFrame) {
    this.rootView = rootView;
    this.awayPossessionFrame = awayPossessionFrame;
    this.headlineAwayInfo = headlineAwayInfo;
    this.headlineAwayLogo = headlineAwayLogo;
    this.headlineCenterBottom = headlineCenterBottom;
    this.headlineCenterTop = headlineCenterTop;
    this.headlineHomeInfo = headlineHomeInfo;
    this.headlineHomeLogo = headlineHomeLogo;
    this.homePossessionFrame = homePossessionFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static RedesignHeadlineScrolledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done manually after inflation, with the inflater told not to attach. The
   * returned binding therefore always wraps the layout's own root, and a true attachToParent with
   * a null parent fails in addView.
   */
  @NonNull
  public static RedesignHeadlineScrolledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redesign_headline_scrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id first, and a null result exits the labeled block, skipping the
   * constructor call. For example, if headline_center_top is absent, the four lookups before it
   * succeed and id was set to headline_center_top just before the failed search, so the message
   * names that ID.
   */
  @NonNull
  public static RedesignHeadlineScrolledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.away_possession_frame;
      ImageView awayPossessionFrame = ViewBindings.findChildViewById(rootView, id);
      if (awayPossessionFrame == null) {
        break missingId;
      }

      id = R.id.headline_away_info;
      FontTextView headlineAwayInfo = ViewBindings.findChildViewById(rootView, id);
      if (headlineAwayInfo == null) {
        break missingId;
      }

      id = R.id.headline_away_logo;
      ImageView headlineAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (headlineAwayLogo == null) {
        break missingId;
      }

      id = R.id.headline_center_bottom;
      FontTextView headlineCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (headlineCenterBottom == null) {
        break missingId;
      }

      id = R.id.headline_center_top;
      FontTextView headlineCenterTop = ViewBindings.findChildViewById(rootView, id);
      if (headlineCenterTop == null) {
        break missingId;
      }

      id = R.id.headline_home_info;
      FontTextView headlineHomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (headlineHomeInfo == null) {
        break missingId;
      }

      id = R.id.headline_home_logo;
      ImageView headlineHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (headlineHomeLogo == null) {
        break missingId;
      }

      id = R.id.home_possession_frame;
      ImageView homePossessionFrame = ViewBindings.findChildViewById(rootView, id);
      if (homePossessionFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after every child lookup has passed.
      return new RedesignHeadlineScrolledBinding((LinearLayout) rootView, awayPossessionFrame,
          headlineAwayInfo, headlineAwayLogo, headlineCenterBottom, headlineCenterTop,
          headlineHomeInfo, headlineHomeLogo, homePossessionFrame);
    }
    // The numeric ID is turned into its resource name so the exception identifies the missing
    // child readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
