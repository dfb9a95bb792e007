/*
 * Binds the afl_field_row_f_b row layout, whose id prefixes match those of AflFieldRowBFBinding
 * but with home and away exchanged. Both inflate overloads inflate the layout and pass its root to
 * bind. bind fetches twenty child views by id in a fixed order and creates the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing resource.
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

public final class AflFieldRowFBBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so a layout with another root type ends in a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Groups by id prefix: BPL_away, BPR_away, FB_away, FF_home, FPL_home, FPR_home. Each holds a
   * name text view and a number text view inside its container.
   */
  @NonNull
  public final RelativeLayout BPLAway;

  /**
   * Logos exist only in the two RelativeLayout groups, BPLAway and FPRHome.
   */
  @NonNull
  public final ImageView BPLAwayLogo;

  @NonNull
  public final FontTextView BPLAwayName;

  @NonNull
  public final FontTextView BPLAwayNumber;

  @NonNull
  public final LinearLayout BPRAway;

  @NonNull
  public final FontTextView BPRAwayName;

  @NonNull
  public final FontTextView BPRAwayNumber;

  @NonNull
  public final LinearLayout FBAway;

  @NonNull
  public final FontTextView FBAwayName;

  @NonNull
  public final FontTextView FBAwayNumber;

  @NonNull
  public final LinearLayout FFHome;

  @NonNull
  public final FontTextView FFHomeName;

  @NonNull
  public final FontTextView FFHomeNumber;

  @NonNull
  public final LinearLayout FPLHome;

  @NonNull
  public final FontTextView FPLHomeName;

  @NonNull
  public final FontTextView FPLHomeNumber;

  @NonNull
  public final RelativeLayout FPRHome;

  @NonNull
  public final ImageView FPRHomeLogo;

  @NonNull
  public final FontTextView FPRHomeName;

  @NonNull
  public final FontTextView FPRHomeNumber;

  /**
   * Private and reached only from bind, so every instance has all of its views.
   */
  private AflFieldRowFBBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout BPLAway,
      @NonNull ImageView BPLAwayLogo, @NonNull FontTextView BPLAwayName,
      @NonNull FontTextView BPLAwayNumber, @NonNull LinearLayout BPRAway,
      @NonNull FontTextView BPRAwayName, @NonNull FontTextView BPRAwayNumber,
      @NonNull LinearLayout FBAway, @NonNull FontTextView FBAwayName,
      @NonNull FontTextView FBAwayNumber, @NonNull LinearLayout FFHome,
      @NonNull FontTextView FFHomeName, @NonNull FontTextView FFHomeNumber,
      @NonNull LinearLayout FPLHome, @NonNull FontTextView FPLHomeName,
      @NonNull FontTextView FPLHomeNumber, @NonNull RelativeLayout FPRHome,
      @NonNull ImageView FPRHomeLogo, @NonNull FontTextView FPRHomeName,
      @NonNull FontTextView FPRHomeNumber) {
    this.rootView = rootView;
    this.BPLAway = BPLAway;
    this.BPLAwayLogo = BPLAwayLogo;
    this.BPLAwayName = BPLAwayName;
    this.BPLAwayNumber = BPLAwayNumber;
    this.BPRAway = BPRAway;
    this.BPRAwayName = BPRAwayName;
    this.BPRAwayNumber = BPRAwayNumber;
    this.FBAway = FBAway;
    this.FBAwayName = FBAwayName;
    this.FBAwayNumber = FBAwayNumber;
    this.FFHome = FFHome;
    this.FFHomeName = FFHomeName;
    this.FFHomeNumber = FFHomeNumber;
    this.FPLHome = FPLHome;
    this.FPLHomeName = FPLHomeName;
    this.FPLHomeNumber = FPLHomeNumber;
    this.FPRHome = FPRHome;
    this.FPRHomeLogo = FPRHomeLogo;
    this.FPRHomeName = FPRHomeName;
    this.FPRHomeNumber = FPRHomeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attach. The root's layout_
   * attributes are then not resolved, and the caller must attach the row.
   */
  @NonNull
  public static AflFieldRowFBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflFieldRowFBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters. Attaching is done by hand
    // below, so bind always receives the row root itself.
    View root = inflater.inflate(R.layout.afl_field_row_f_b, parent, false);
    // With this flag set, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflFieldRowFBBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; it survives the break so the failure message can name
    // it.
    int id;
    missingId: {
      // The first lookup that fails ends the search. If FB_away_number and FPR_home are both
      // absent, only FB_away_number is reported, since it is checked first.
      id = R.id.BPL_away;
      RelativeLayout BPLAway = ViewBindings.findChildViewById(rootView, id);
      if (BPLAway == null) {
        break missingId;
      }

      id = R.id.BPL_away_logo;
      ImageView BPLAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (BPLAwayLogo == null) {
        break missingId;
      }

      id = R.id.BPL_away_name;
      FontTextView BPLAwayName = ViewBindings.findChildViewById(rootView, id);
      if (BPLAwayName == null) {
        break missingId;
      }

      id = R.id.BPL_away_number;
      FontTextView BPLAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (BPLAwayNumber == null) {
        break missingId;
      }

      id = R.id.BPR_away;
      LinearLayout BPRAway = ViewBindings.findChildViewById(rootView, id);
      if (BPRAway == null) {
        break missingId;
      }

      id = R.id.BPR_away_name;
      FontTextView BPRAwayName = ViewBindings.findChildViewById(rootView, id);
      if (BPRAwayName == null) {
        break missingId;
      }

      id = R.id.BPR_away_number;
      FontTextView BPRAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (BPRAwayNumber == null) {
        break missingId;
      }

      id = R.id.FB_away;
      LinearLayout FBAway = ViewBindings.findChildViewById(rootView, id);
      if (FBAway == null) {
        break missingId;
      }

      id = R.id.FB_away_name;
      FontTextView FBAwayName = ViewBindings.findChildViewById(rootView, id);
      if (FBAwayName == null) {
        break missingId;
      }

      id = R.id.FB_away_number;
      FontTextView FBAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (FBAwayNumber == null) {
        break missingId;
      }

      id = R.id.FF_home;
      LinearLayout FFHome = ViewBindings.findChildViewById(rootView, id);
      if (FFHome == null) {
        break missingId;
      }

      id = R.id.FF_home_name;
      FontTextView FFHomeName = ViewBindings.findChildViewById(rootView, id);
      if (FFHomeName == null) {
        break missingId;
      }

      id = R.id.FF_home_number;
      FontTextView FFHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (FFHomeNumber == null) {
        break missingId;
      }

      id = R.id.FPL_home;
      LinearLayout FPLHome = ViewBindings.findChildViewById(rootView, id);
      if (FPLHome == null) {
        break missingId;
      }

      id = R.id.FPL_home_name;
      FontTextView FPLHomeName = ViewBindings.findChildViewById(rootView, id);
      if (FPLHomeName == null) {
        break missingId;
      }

      id = R.id.FPL_home_number;
      FontTextView FPLHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (FPLHomeNumber == null) {
        break missingId;
      }

      id = R.id.FPR_home;
      RelativeLayout FPRHome = ViewBindings.findChildViewById(rootView, id);
      if (FPRHome == null) {
        break missingId;
      }

      id = R.id.FPR_home_logo;
      // Assigning the result casts it to ImageView, so a view with this id but of another class
      // throws a ClassCastException rather than the missing-id error.
      ImageView FPRHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (FPRHomeLogo == null) {
        break missingId;
      }

      id = R.id.FPR_home_name;
      FontTextView FPRHomeName = ViewBindings.findChildViewById(rootView, id);
      if (FPRHomeName == null) {
        break missingId;
      }

      id = R.id.FPR_home_number;
      FontTextView FPRHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (FPRHomeNumber == null) {
        break missingId;
      }

      // Runs only when all twenty lookups succeeded, and applies the LinearLayout cast to the
      // root.
      return new AflFieldRowFBBinding((LinearLayout) rootView, BPLAway, BPLAwayLogo, BPLAwayName,
          BPLAwayNumber, BPRAway, BPRAwayName, BPRAwayNumber, FBAway, FBAwayName, FBAwayNumber,
          FFHome, FFHomeName, FFHomeNumber, FPLHome, FPLHomeName, FPLHomeNumber, FPRHome,
          FPRHomeLogo, FPRHomeName, FPRHomeNumber);
    }
    // getResourceName expands the failing id to package:id/entry, such as
    // package:id/FPR_home_logo, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
