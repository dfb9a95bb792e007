/*
 * Holds typed references to the views of the playoffs overview card, so callers can reach the
 * chips frame, the "at/vs" label and the logo, seed and team views for each side without doing
 * their own lookups. Callers either inflate the card layout through inflate or pass an existing
 * root to bind. bind looks up eight required children by id, in a fixed order, and builds the
 * holder only when every lookup succeeds. Otherwise it throws, naming the first id that was not
 * found.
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
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;
import com.belravel.nba.mobileapp.R;

/**
 * All fields are final and set once in the private constructor, so an instance can only come from
 * bind, directly or through inflate, and its references never change afterwards.
 */
public final class PlayoffsOverviewCardBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingSubCardView rootView;

  @NonNull
  public final LinearLayout playoffsChipsFrame;

  @NonNull
  public final FontTextView playoffsOverviewAtVs;

  @NonNull
  public final ImageView playoffsOverviewLeftLogo;

  @NonNull
  public final FontTextView playoffsOverviewLeftSeed;

  @NonNull
  public final FontTextView playoffsOverviewLeftTeam;

  @NonNull
  public final ImageView playoffsOverviewRightLogo;

  @NonNull
  public final FontTextView playoffsOverviewRightSeed;

  @NonNull
  public final FontTextView playoffsOverviewRightTeam;

  private PlayoffsOverviewCardBinding(@NonNull AnalyticsReportingSubCardView rootView,
      @NonNull LinearLayout playoffsChipsFrame, @NonNull FontTextView playoffsOverviewAtVs,
      @NonNull ImageView playoffsOverviewLeftLogo, @NonNull FontTextView playoffsOverviewLeftSeed,
      @NonNull FontTextView playoffsOverviewLeftTeam, @NonNull ImageView playoffsOverviewRightLogo,
      @NonNull FontTextView playoffsOverviewRightSeed,
      @NonNull FontTextView playoffsOverviewRightTeam) {
    this.rootView = rootView;
    this.playoffsChipsFrame = playoffsChipsFrame;
    this.playoffsOverviewAtVs = playoffsOverviewAtVs;
    this.playoffsOverviewLeftLogo = playoffsOverviewLeftLogo;
    this.playoffsOverviewLeftSeed = playoffsOverviewLeftSeed;
    this.playoffsOverviewLeftTeam = playoffsOverviewLeftTeam;
    this.playoffsOverviewRightLogo = playoffsOverviewRightLogo;
    this.playoffsOverviewRightSeed = playoffsOverviewRightSeed;
    this.playoffsOverviewRightTeam = playoffsOverviewRightTeam;
  }

  @Override
  @NonNull
  public AnalyticsReportingSubCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayoffsOverviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayoffsOverviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the card root rather than the parent. When
    // attachToParent is true, the root is added afterwards, so the binding still wraps the card
    // either way.
    View root = inflater.inflate(R.layout.playoffs_overview_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayoffsOverviewCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that was just tried.
    missingId: {
      id = R.id.playoffs_chips_frame;
      LinearLayout playoffsChipsFrame = ViewBindings.findChildViewById(rootView, id);
      if (playoffsChipsFrame == null) {
        break missingId;
      }

      id = R.id.playoffs_overview_at_vs;
      FontTextView playoffsOverviewAtVs = ViewBindings.findChildViewById(rootView, id);
      if (playoffsOverviewAtVs == null) {
        break missingId;
      }

      id = R.id.playoffs_overview_left_logo;
      ImageView playoffsOverviewLeftLogo = ViewBindings.findChildViewById(rootView, id);
      if (playoffsOverviewLeftLogo == null) {
        break missingId;
      }

      id = R.id.playoffs_overview_left_seed;
      FontTextView playoffsOverviewLeftSeed = ViewBindings.findChildViewById(rootView, id);
      if (playoffsOverviewLeftSeed == null) {
        break missingId;
      }

      id = R.id.playoffs_overview_left_team;
      FontTextView playoffsOverviewLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (playoffsOverviewLeftTeam == null) {
        break missingId;
      }

      id = R.id.playoffs_overview_right_logo;
      ImageView playoffsOverviewRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (playoffsOverviewRightLogo == null) {
        break missingId;
      }

      id = R.id.playoffs_overview_right_seed;
      FontTextView playoffsOverviewRightSeed = ViewBindings.findChildViewById(rootView, id);
      if (playoffsOverviewRightSeed == null) {
        break missingId;
      }

      id = R.id.playoffs_overview_right_team;
      FontTextView playoffsOverviewRightTeam = ViewBindings.findChildViewById(rootView, id);
      if (playoffsOverviewRightTeam == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, which is what makes the @NonNull
      // fields hold.
      return new PlayoffsOverviewCardBinding((AnalyticsReportingSubCardView) rootView,
          playoffsChipsFrame, playoffsOverviewAtVs, playoffsOverviewLeftLogo,
          playoffsOverviewLeftSeed, playoffsOverviewLeftTeam, playoffsOverviewRightLogo,
          playoffsOverviewRightSeed, playoffsOverviewRightTeam);
    }
    // getResourceName turns the numeric id back into its package:type/name form. For example, if
    // the left seed view is absent, the message names playoffs_overview_left_seed, and no later id
    // is ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
