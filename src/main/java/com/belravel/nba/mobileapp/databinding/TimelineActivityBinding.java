/*
 * Holds typed, non-null references to the views of the timeline_activity layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds five descendant views by
 * resource id and calls the private constructor only once all five exist; otherwise it throws. A
 * binding object therefore never has an unset field. The root must be a LinearLayout, and
 * timelineRoot and getRoot return that same root object.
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

public final class TimelineActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView timelineAwayLogo;

  @NonNull
  public final FontTextView timelineAwayTeamName;

  @NonNull
  public final LinearLayout timelineFrame;

  @NonNull
  public final ImageView timelineHomeLogo;

  @NonNull
  public final FontTextView timelineHomeTeamName;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for it.
   */
  @NonNull
  public final LinearLayout timelineRoot;

  private TimelineActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView timelineAwayLogo, @NonNull FontTextView timelineAwayTeamName,
      @NonNull LinearLayout timelineFrame, @NonNull ImageView timelineHomeLogo,
      @NonNull FontTextView timelineHomeTeamName, @NonNull LinearLayout timelineRoot) {
    this.rootView = rootView;
    this.timelineAwayLogo = timelineAwayLogo;
    this.timelineAwayTeamName = timelineAwayTeamName;
    this.timelineFrame = timelineFrame;
    this.timelineHomeLogo = timelineHomeLogo;
    this.timelineHomeTeamName = timelineHomeTeamName;
    this.timelineRoot = timelineRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because a true value would make the inflater return the
    // parent instead of the new root. The parent is still passed so the root's layout params are
    // built to match it. Attaching is done by hand below, so a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.timeline_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it still holds the id of the first view not
    // found, and the views after it are never checked.
    missingId: {
      id = R.id.timeline_away_logo;
      ImageView timelineAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (timelineAwayLogo == null) {
        break missingId;
      }

      id = R.id.timeline_away_team_name;
      FontTextView timelineAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (timelineAwayTeamName == null) {
        break missingId;
      }

      id = R.id.timeline_frame;
      LinearLayout timelineFrame = ViewBindings.findChildViewById(rootView, id);
      if (timelineFrame == null) {
        break missingId;
      }

      id = R.id.timeline_home_logo;
      ImageView timelineHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (timelineHomeLogo == null) {
        break missingId;
      }

      id = R.id.timeline_home_team_name;
      FontTextView timelineHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (timelineHomeTeamName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView; a root of another type throws ClassCastException here.
      LinearLayout timelineRoot = (LinearLayout) rootView;

      return new TimelineActivityBinding((LinearLayout) rootView, timelineAwayLogo,
          timelineAwayTeamName, timelineFrame, timelineHomeLogo, timelineHomeTeamName,
          timelineRoot);
    }
    // getResourceName turns the numeric id into its resource name, so a missing home logo is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
