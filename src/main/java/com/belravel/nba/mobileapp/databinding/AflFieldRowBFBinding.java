/*
 * Inflates or wraps the afl_field_row_b_f row layout and keeps direct references to its twenty
 * required child views, so callers can fill texts and logos without repeated id lookups. Both
 * inflate overloads end in bind. bind looks the views up under the given root in a fixed order and
 * calls the private constructor only when every one was found. The first id that finds nothing
 * stops the lookup and is reported by resource name in a NullPointerException.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AflFieldRowBFBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a layout whose top
   * element has another type fails with a ClassCastException rather than a missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views come in six groups named by their id prefixes (BPL_home, BPR_home, FB_home, FF_away,
   * FPL_away, FPR_away). Each group is a container holding a name text view and a number text
   * view.
   */
  @NonNull
  public final LinearLayout BPLHome;

  @NonNull
  public final FontTextView BPLHomeName;

  @NonNull
  public final FontTextView BPLHomeNumber;

  /**
   * Only the two RelativeLayout groups, BPRHome and FPLAway, also carry a logo ImageView.
   */
  @NonNull
  public final RelativeLayout BPRHome;

  @NonNull
  public final ImageView BPRHomeLogo;

  @NonNull
  public final FontTextView BPRHomeName;

  @NonNull
  public final FontTextView BPRHomeNumber;

  @NonNull
  public final LinearLayout FBHome;

  @NonNull
  public final FontTextView FBHomeName;

  @NonNull
  public final FontTextView FBHomeNumber;

  @NonNull
  public final LinearLayout FFAway;

  @NonNull
  public final FontTextView FFAwayName;

  @NonNull
  public final FontTextView FFAwayNumber;

  @NonNull
  public final RelativeLayout FPLAway;

  @NonNull
  public final ImageView FPLAwayLogo;

  @NonNull
  public final FontTextView FPLAwayName;

  @NonNull
  public final FontTextView FPLAwayNumber;

  @NonNull
  public final LinearLayout FPRAway;

  @NonNull
  public final FontTextView FPRAwayName;

  @NonNull
  public final FontTextView FPRAwayNumber;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already been
   * checked as non-null.
   */
  private AflFieldRowBFBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout BPLHome,
      @NonNull FontTextView BPLHomeName, @NonNull FontTextView BPLHomeNumber,
      @NonNull RelativeLayout BPRHome, @NonNull ImageView BPRHomeLogo,
      @NonNull FontTextView BPRHomeName, @NonNull FontTextView BPRHomeNumber,
      @NonNull LinearLayout FBHome, @NonNull FontTextView FBHomeName,
      @NonNull FontTextView FBHomeNumber, @NonNull LinearLayout FFAway,
      @NonNull FontTextView FFAwayName, @NonNull FontTextView FFAwayNumber,
      @NonNull RelativeLayout FPLAway, @NonNull ImageView FPLAwayLogo,
      @NonNull FontTextView FPLAwayName, @NonNull FontTextView FPLAwayNumber,
      @NonNull LinearLayout FPRAway, @NonNull FontTextView FPRAwayName,
      @NonNull FontTextView FPRAwayNumber) {
    this.rootView = rootView;
    this.BPLHome = BPLHome;
    this.BPLHomeName = BPLHomeName;
    this.BPLHomeNumber = BPLHomeNumber;
    this.BPRHome = BPRHome;
    this.BPRHomeLogo = BPRHomeLogo;
    this.BPRHomeName = BPRHomeName;
    this.BPRHomeNumber = BPRHomeNumber;
    this.FBHome = FBHome;
    this.FBHomeName = FBHomeName;
    this.FBHomeNumber = FBHomeNumber;
    this.FFAway = FFAway;
    this.FFAwayName = FFAwayName;
    this.FFAwayNumber = FFAwayNumber;
    this.FPLAway = FPLAway;
    this.FPLAwayLogo = FPLAwayLogo;
    this.FPLAwayName = FPLAwayName;
    this.FPLAwayNumber = FPLAwayNumber;
    this.FPRAway = FPRAway;
    this.FPRAwayName = FPRAwayName;
    this.FPRAwayNumber = FPRAwayNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the row's root element are not resolved against
   * any container; the caller attaches the row and supplies its layout parameters.
   */
  @NonNull
  public static AflFieldRowBFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflFieldRowBFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent resolve
    // the root's layout parameters. bind still receives the row itself, not the parent that
    // LayoutInflater would return if it attached.
    View root = inflater.inflate(R.layout.afl_field_row_b_f, parent, false);
    // A true flag with a null parent throws a NullPointerException here, before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflFieldRowBFBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing view is reported. For example, if
      // BPL_home is found but BPL_home_name is not, id stays at BPL_home_name and the later ids
      // are never tried.
      id = R.id.BPL_home;
      LinearLayout BPLHome = ViewBindings.findChildViewById(rootView, id);
      if (BPLHome == null) {
        break missingId;
      }

      id = R.id.BPL_home_name;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another class raises a ClassCastException instead of the missing-id error.
      FontTextView BPLHomeName = ViewBindings.findChildViewById(rootView, id);
      if (BPLHomeName == null) {
        break missingId;
      }

      id = R.id.BPL_home_number;
      FontTextView BPLHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (BPLHomeNumber == null) {
        break missingId;
      }

      id = R.id.BPR_home;
      RelativeLayout BPRHome = ViewBindings.findChildViewById(rootView, id);
      if (BPRHome == null) {
        break missingId;
      }

      id = R.id.BPR_home_logo;
      ImageView BPRHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (BPRHomeLogo == null) {
        break missingId;
      }

      id = R.id.BPR_home_name;
      FontTextView BPRHomeName = ViewBindings.findChildViewById(rootView, id);
      if (BPRHomeName == null) {
        break missingId;
      }

      id = R.id.BPR_home_number;
      FontTextView BPRHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (BPRHomeNumber == null) {
        break missingId;
      }

      id = R.id.FB_home;
      LinearLayout FBHome = ViewBindings.findChildViewById(rootView, id);
      if (FBHome == null) {
        break missingId;
      }

      id = R.id.FB_home_name;
      FontTextView FBHomeName = ViewBindings.findChildViewById(rootView, id);
      if (FBHomeName == null) {
        break missingId;
      }

      id = R.id.FB_home_number;
      FontTextView FBHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (FBHomeNumber == null) {
        break missingId;
      }

      id = R.id.FF_away;
      LinearLayout FFAway = ViewBindings.findChildViewById(rootView, id);
      if (FFAway == null) {
        break missingId;
      }

      id = R.id.FF_away_name;
      FontTextView FFAwayName = ViewBindings.findChildViewById(rootView, id);
      if (FFAwayName == null) {
        break missingId;
      }

      id = R.id.FF_away_number;
      FontTextView FFAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (FFAwayNumber == null) {
        break missingId;
      }

      id = R.id.FPL_away;
      RelativeLayout FPLAway = ViewBindings.findChildViewById(rootView, id);
      if (FPLAway == null) {
        break missingId;
      }

      id = R.id.FPL_away_logo;
      ImageView FPLAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (FPLAwayLogo == null) {
        break missingId;
      }

      id = R.id.FPL_away_name;
      FontTextView FPLAwayName = ViewBindings.findChildViewById(rootView, id);
      if (FPLAwayName == null) {
        break missingId;
      }

      id = R.id.FPL_away_number;
      FontTextView FPLAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (FPLAwayNumber == null) {
        break missingId;
      }

      id = R.id.FPR_away;
      LinearLayout FPRAway = ViewBindings.findChildViewById(rootView, id);
      if (FPRAway == null) {
        break missingId;
      }

      id = R.id.FPR_away_name;
      FontTextView FPRAwayName = ViewBindings.findChildViewById(rootView, id);
      if (FPRAwayName == null) {
        break missingId;
      }

      id = R.id.FPR_away_number;
      FontTextView FPRAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (FPRAwayNumber == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have succeeded; the LinearLayout cast on rootView
      // happens only at this point.
      return new AflFieldRowBFBinding((LinearLayout) rootView, BPLHome, BPLHomeName,
          BPLHomeNumber, BPRHome, BPRHomeLogo, BPRHomeName, BPRHomeNumber, FBHome, FBHomeName,
          FBHomeNumber, FFAway, FFAwayName, FFAwayNumber, FPLAway, FPLAwayLogo, FPLAwayName,
          FPLAwayNumber, FPRAway, FPRAwayName, FPRAwayNumber);
    }
    // getResourceName returns the package:type/entry form, so a missing BPL_home_name gives a
    // message ending in package:id/BPL_home_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
