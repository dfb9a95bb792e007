/*
 * Binds the eleven children of the item_current_game layout: two team logos and nine text views
 * for team names, scores, the venuecity label, a todayMatchButton and three views named top,
 * middle and bottom. Both inflate overloads produce the view tree and pass it to bind. bind
 * resolves every child by id in a fixed order and returns a holder only if all eleven exist. The
 * first missing id stops the checks and is reported by its resource name in a
 * NullPointerException. The root must be a LinearLayout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are public and final, so a holder built by bind keeps pointing at the same views for
 * its whole life.
 */
public final class ItemCurrentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView bottom;

  /**
   * The two logos are the only CircleImageView children. The other nine bound views are
   * FontTextView.
   */
  @NonNull
  public final CircleImageView logoAwayTeam;

  @NonNull
  public final CircleImageView logoHomeTeam;

  @NonNull
  public final FontTextView middle;

  @NonNull
  public final FontTextView nameAwayTeam;

  @NonNull
  public final FontTextView nameHomeTeam;

  @NonNull
  public final FontTextView scoreAwayTeam;

  @NonNull
  public final FontTextView scoreHomeTeam;

  /**
   * Although its name suggests a button, this view is bound as a FontTextView, so it offers only
   * the text-view API through this field.
   */
  @NonNull
  public final FontTextView todayMatchButton;

  @NonNull
  public final FontTextView top;

  @NonNull
  public final FontTextView venuecity;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null.
   */
  private ItemCurrentGameBinding(@NonNull LinearLayout rootView, @NonNull FontTextView bottom,
      @NonNull CircleImageView logoAwayTeam, @NonNull CircleImageView logoHomeTeam,
      @NonNull FontTextView middle, @NonNull FontTextView nameAwayTeam,
      @NonNull FontTextView nameHomeTeam, @NonNull FontTextView scoreAwayTeam,
      @NonNull FontTextView scoreHomeTeam, @NonNull FontTextView todayMatchButton,
      @NonNull FontTextView top, @NonNull FontTextView venuecity) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.logoAwayTeam = logoAwayTeam;
    this.logoHomeTeam = logoHomeTeam;
    this.middle = middle;
    this.nameAwayTeam = nameAwayTeam;
    this.nameHomeTeam = nameHomeTeam;
    this.scoreAwayTeam = scoreAwayTeam;
    this.scoreHomeTeam = scoreHomeTeam;
    this.todayMatchButton = todayMatchButton;
    this.top = top;
    this.venuecity = venuecity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from adding the row to parent. The addView below does so only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_current_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentGameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first. After a break, id names exactly the view that was not found.
    missingId: {
      // The lookups run in alphabetical order of the field names. For example, if both
      // logo_home_team and top are missing, the checks stop at logo_home_team and top is never
      // examined.
      id = R.id.bottom;
      FontTextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.logo_away_team;
      CircleImageView logoAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (logoAwayTeam == null) {
        break missingId;
      }

      id = R.id.logo_home_team;
      CircleImageView logoHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (logoHomeTeam == null) {
        break missingId;
      }

      id = R.id.middle;
      FontTextView middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.name_away_team;
      FontTextView nameAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (nameAwayTeam == null) {
        break missingId;
      }

      id = R.id.name_home_team;
      FontTextView nameHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (nameHomeTeam == null) {
        break missingId;
      }

      id = R.id.score_away_team;
      FontTextView scoreAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (scoreAwayTeam == null) {
        break missingId;
      }

      id = R.id.score_home_team;
      FontTextView scoreHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (scoreHomeTeam == null) {
        break missingId;
      }

      id = R.id.today_match_button;
      FontTextView todayMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (todayMatchButton == null) {
        break missingId;
      }

      id = R.id.top;
      FontTextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // venuecity is the last check. Reaching the return below means all eleven ids were found.
      id = R.id.venuecity;
      FontTextView venuecity = ViewBindings.findChildViewById(rootView, id);
      if (venuecity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child exists.
      return new ItemCurrentGameBinding((LinearLayout) rootView, bottom, logoAwayTeam, logoHomeTeam,
          middle, nameAwayTeam, nameHomeTeam, scoreAwayTeam, scoreHomeTeam, todayMatchButton, top,
          venuecity);
    }
    // getResourceName gives the package:id/name form. A missing score_away_team, for example,
    // yields a message ending in id/score_away_team.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
