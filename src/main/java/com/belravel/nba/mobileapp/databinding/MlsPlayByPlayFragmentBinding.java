/*
 * Binds the mls_play_by_play_fragment layout to typed fields: home and away logos and team names,
 * a RecyclerView and a further text view. Creation goes from inflate to bind to the private
 * constructor. bind checks all six children before constructing, so no field can be null. A
 * missing child aborts with NullPointerException naming the first absent ID, and a root that is
 * not a LinearLayout aborts with ClassCastException. getRoot returns that root.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MlsPlayByPlayFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Away and home views are parallel logo and name pairs that differ only by ID, so swapped IDs in
   * the layout would swap the sides here without any error.
   */
  @NonNull
  public final ImageView playByPlayAwayLogo;

  @NonNull
  public final FontTextView playByPlayAwayTeam;

  @NonNull
  public final ImageView playByPlayHomeLogo;

  @NonNull
  public final FontTextView playByPlayHomeTeam;

  /**
   * Both the list and playByPlayUnavailable are always present in a binding; this class does not
   * decide which one is visible.
   */
  @NonNull
  public final RecyclerView playByPlayPlaysList;

  @NonNull
  public final FontTextView playByPlayUnavailable;

  private MlsPlayByPlayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playByPlayAwayLogo, @NonNull FontTextView playByPlayAwayTeam,
      @NonNull ImageView playByPlayHomeLogo, @NonNull FontTextView playByPlayHomeTeam,
      @NonNull RecyclerView playByPlayPlaysList, @NonNull FontTextView playByPlayUnavailable) {
    this.rootView = rootView;
    this.playByPlayAwayLogo = playByPlayAwayLogo;
    this.playByPlayAwayTeam = playByPlayAwayTeam;
    this.playByPlayHomeLogo = playByPlayHomeLogo;
    this.playByPlayHomeTeam = playByPlayHomeTeam;
    this.playByPlayPlaysList = playByPlayPlaysList;
    this.playByPlayUnavailable = playByPlayUnavailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlsPlayByPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlsPlayByPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind gets the layout root; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.mls_play_by_play_fragment, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlsPlayByPlayFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go away logo, away team, home logo, home team, list, then unavailable text; with
    // both home views missing, id stops at R.id.play_by_play_home_logo and only that name is
    // reported.
    missingId: {
      id = R.id.play_by_play_away_logo;
      ImageView playByPlayAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (playByPlayAwayLogo == null) {
        break missingId;
      }

      id = R.id.play_by_play_away_team;
      FontTextView playByPlayAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (playByPlayAwayTeam == null) {
        break missingId;
      }

      id = R.id.play_by_play_home_logo;
      ImageView playByPlayHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (playByPlayHomeLogo == null) {
        break missingId;
      }

      id = R.id.play_by_play_home_team;
      FontTextView playByPlayHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (playByPlayHomeTeam == null) {
        break missingId;
      }

      id = R.id.play_by_play_plays_list;
      RecyclerView playByPlayPlaysList = ViewBindings.findChildViewById(rootView, id);
      if (playByPlayPlaysList == null) {
        break missingId;
      }

      id = R.id.play_by_play_unavailable;
      FontTextView playByPlayUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (playByPlayUnavailable == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found.
      return new MlsPlayByPlayFragmentBinding((LinearLayout) rootView, playByPlayAwayLogo,
          playByPlayAwayTeam, playByPlayHomeLogo, playByPlayHomeTeam, playByPlayPlaysList,
          playByPlayUnavailable);
    }
    // Converts the stored numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
