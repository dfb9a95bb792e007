/*
 * Holds the views of one game_stats_score_row layout, whose root is a TableRow with a team logo, a
 * team name and six score cells. inflate builds the row from the layout resource, optionally adds
 * it to a parent, and then calls bind. bind finds each cell by ID and constructs the binding only
 * when all eight are present. A caller filling a table would inflate one binding per row and write
 * values into its text views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class GameStatsScoreRowBinding implements ViewBinding {
  /**
   * The TableRow that bind received; getRoot hands it back with that narrower type.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final FontTextView scoreFinal;

  @NonNull
  public final FontTextView scoreFour;

  @NonNull
  public final FontTextView scoreOne;

  @NonNull
  public final FontTextView scoreOvertime;

  @NonNull
  public final FontTextView scoreThree;

  @NonNull
  public final FontTextView scoreTwo;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final FontTextView teamName;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private GameStatsScoreRowBinding(@NonNull TableRow rootView, @NonNull FontTextView scoreFinal,
      @NonNull FontTextView scoreFour, @NonNull FontTextView scoreOne,
      @NonNull FontTextView scoreOvertime, @NonNull FontTextView scoreThree,
      @NonNull FontTextView scoreTwo, @NonNull ImageView teamLogo,
      @NonNull FontTextView teamName) {
    this.rootView = rootView;
    this.scoreFinal = scoreFinal;
    this.scoreFour = scoreFour;
    this.scoreOne = scoreOne;
    this.scoreOvertime = scoreOvertime;
    this.scoreThree = scoreThree;
    this.scoreTwo = scoreTwo;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatsScoreRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatsScoreRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the row, but attachment is left to the step
    // below so that bind gets the row itself and not the parent.
    View root = inflater.inflate(R.layout.game_stats_score_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order final, four, one, overtime, three, two, logo, name. The first
   * missing ID in that order is the one named in the exception, even if later ones are also
   * absent.
   */
  @NonNull
  public static GameStatsScoreRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.score_final;
      FontTextView scoreFinal = ViewBindings.findChildViewById(rootView, id);
      if (scoreFinal == null) {
        break missingId;
      }

      id = R.id.score_four;
      FontTextView scoreFour = ViewBindings.findChildViewById(rootView, id);
      if (scoreFour == null) {
        break missingId;
      }

      id = R.id.score_one;
      FontTextView scoreOne = ViewBindings.findChildViewById(rootView, id);
      if (scoreOne == null) {
        break missingId;
      }

      id = R.id.score_overtime;
      FontTextView scoreOvertime = ViewBindings.findChildViewById(rootView, id);
      if (scoreOvertime == null) {
        break missingId;
      }

      id = R.id.score_three;
      FontTextView scoreThree = ViewBindings.findChildViewById(rootView, id);
      if (scoreThree == null) {
        break missingId;
      }

      id = R.id.score_two;
      FontTextView scoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (scoreTwo == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_name;
      FontTextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The root must be a TableRow or this cast throws; the score fields are passed in the
      // constructor's parameter order, not in the order they were found.
      return new GameStatsScoreRowBinding((TableRow) rootView, scoreFinal, scoreFour, scoreOne,
          scoreOvertime, scoreThree, scoreTwo, teamLogo, teamName);
    }
    // Same failure path as the other bindings: the resource name of the first missing ID goes into
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
