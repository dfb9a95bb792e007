/*
 * Binds the soccer_play layout: inflate builds the tree, and bind finds seven children below the
 * RelativeLayout root, namely an icon, title and subtitle for each of away and home plus a time
 * text, then builds the binding from them. If any one is missing, bind throws a
 * NullPointerException naming the first missing id in lookup order, and nothing is constructed.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class SoccerPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView soccerPlayAwayIcon;

  @NonNull
  public final FontTextView soccerPlayAwaySubtitle;

  @NonNull
  public final FontTextView soccerPlayAwayTitle;

  @NonNull
  public final ImageView soccerPlayHomeIcon;

  @NonNull
  public final FontTextView soccerPlayHomeSubtitle;

  @NonNull
  public final FontTextView soccerPlayHomeTitle;

  @NonNull
  public final FontTextView soccerPlayTime;

  /**
   * Private, so only bind reaches it, and bind guarantees that each argument was found.
   */
  private SoccerPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView soccerPlayAwayIcon,
      @NonNull FontTextView soccerPlayAwaySubtitle, @NonNull FontTextView soccerPlayAwayTitle,
      @NonNull ImageView soccerPlayHomeIcon, @NonNull FontTextView soccerPlayHomeSubtitle,
      @NonNull FontTextView soccerPlayHomeTitle, @NonNull FontTextView soccerPlayTime) {
    this.rootView = rootView;
    this.soccerPlayAwayIcon = soccerPlayAwayIcon;
    this.soccerPlayAwaySubtitle = soccerPlayAwaySubtitle;
    this.soccerPlayAwayTitle = soccerPlayAwayTitle;
    this.soccerPlayHomeIcon = soccerPlayHomeIcon;
    this.soccerPlayHomeSubtitle = soccerPlayHomeSubtitle;
    this.soccerPlayHomeTitle = soccerPlayHomeTitle;
    this.soccerPlayTime = soccerPlayTime;
  }

  /**
   * Returns the RelativeLayout top view, which is none of the seven looked-up children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root rather than parent; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.soccer_play, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerPlayBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the child that failed; when no
    // lookup fails, the block exits through the return.
    missingId: {
      id = R.id.soccer_play_away_icon;
      ImageView soccerPlayAwayIcon = ViewBindings.findChildViewById(rootView, id);
      if (soccerPlayAwayIcon == null) {
        break missingId;
      }

      id = R.id.soccer_play_away_subtitle;
      FontTextView soccerPlayAwaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (soccerPlayAwaySubtitle == null) {
        break missingId;
      }

      id = R.id.soccer_play_away_title;
      FontTextView soccerPlayAwayTitle = ViewBindings.findChildViewById(rootView, id);
      if (soccerPlayAwayTitle == null) {
        break missingId;
      }

      id = R.id.soccer_play_home_icon;
      ImageView soccerPlayHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (soccerPlayHomeIcon == null) {
        break missingId;
      }

      id = R.id.soccer_play_home_subtitle;
      FontTextView soccerPlayHomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (soccerPlayHomeSubtitle == null) {
        break missingId;
      }

      id = R.id.soccer_play_home_title;
      FontTextView soccerPlayHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (soccerPlayHomeTitle == null) {
        break missingId;
      }

      id = R.id.soccer_play_time;
      FontTextView soccerPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (soccerPlayTime == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root; any other view type
      // gives ClassCastException.
      return new SoccerPlayBinding((RelativeLayout) rootView, soccerPlayAwayIcon,
          soccerPlayAwaySubtitle, soccerPlayAwayTitle, soccerPlayHomeIcon, soccerPlayHomeSubtitle,
          soccerPlayHomeTitle, soccerPlayTime);
    }
    // Example: if both the away icon and the time are missing, the very first lookup already
    // breaks, so the message names soccer_play_away_icon and the time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
