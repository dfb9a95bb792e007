/*
 * Builds a binding for the afl_field_row_c_c row layout, holding its twenty required child views
 * in public final fields. The inflate overloads create the view tree and hand its root to bind.
 * bind finds each child by id in a fixed order and constructs the binding only when all of them
 * exist. If any id finds nothing, bind throws a NullPointerException naming that resource.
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

public final class AflFieldRowCCBinding implements ViewBinding {
  /**
   * Must be a LinearLayout: bind casts the view it receives, so a different root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields form six groups by id prefix (C_away, C_home, WL_away, WL_home, WR_away, WR_home).
   * Each group has a container, a name text view and a number text view.
   */
  @NonNull
  public final LinearLayout CAway;

  @NonNull
  public final FontTextView CAwayName;

  @NonNull
  public final FontTextView CAwayNumber;

  @NonNull
  public final LinearLayout CHome;

  @NonNull
  public final FontTextView CHomeName;

  @NonNull
  public final FontTextView CHomeNumber;

  /**
   * WLAway and WRHome are the RelativeLayout containers, and they are the only groups with a logo
   * ImageView.
   */
  @NonNull
  public final RelativeLayout WLAway;

  @NonNull
  public final ImageView WLAwayLogo;

  @NonNull
  public final FontTextView WLAwayName;

  @NonNull
  public final FontTextView WLAwayNumber;

  @NonNull
  public final LinearLayout WLHome;

  @NonNull
  public final FontTextView WLHomeName;

  @NonNull
  public final FontTextView WLHomeNumber;

  @NonNull
  public final LinearLayout WRAway;

  @NonNull
  public final FontTextView WRAwayName;

  @NonNull
  public final FontTextView WRAwayNumber;

  @NonNull
  public final RelativeLayout WRHome;

  @NonNull
  public final ImageView WRHomeLogo;

  @NonNull
  public final FontTextView WRHomeName;

  @NonNull
  public final FontTextView WRHomeNumber;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private AflFieldRowCCBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout CAway,
      @NonNull FontTextView CAwayName, @NonNull FontTextView CAwayNumber,
      @NonNull LinearLayout CHome, @NonNull FontTextView CHomeName,
      @NonNull FontTextView CHomeNumber, @NonNull RelativeLayout WLAway,
      @NonNull ImageView WLAwayLogo, @NonNull FontTextView WLAwayName,
      @NonNull FontTextView WLAwayNumber, @NonNull LinearLayout WLHome,
      @NonNull FontTextView WLHomeName, @NonNull FontTextView WLHomeNumber,
      @NonNull LinearLayout WRAway, @NonNull FontTextView WRAwayName,
      @NonNull FontTextView WRAwayNumber, @NonNull RelativeLayout WRHome,
      @NonNull ImageView WRHomeLogo, @NonNull FontTextView WRHomeName,
      @NonNull FontTextView WRHomeNumber) {
    this.rootView = rootView;
    this.CAway = CAway;
    this.CAwayName = CAwayName;
    this.CAwayNumber = CAwayNumber;
    this.CHome = CHome;
    this.CHomeName = CHomeName;
    this.CHomeNumber = CHomeNumber;
    this.WLAway = WLAway;
    this.WLAwayLogo = WLAwayLogo;
    this.WLAwayName = WLAwayName;
    this.WLAwayNumber = WLAwayNumber;
    this.WLHome = WLHome;
    this.WLHomeName = WLHomeName;
    this.WLHomeNumber = WLHomeNumber;
    this.WRAway = WRAway;
    this.WRAwayName = WRAwayName;
    this.WRAwayNumber = WRAwayNumber;
    this.WRHome = WRHome;
    this.WRHomeLogo = WRHomeLogo;
    this.WRHomeName = WRHomeName;
    this.WRHomeNumber = WRHomeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to resolve the root's layout_ attributes; the result is not
   * added to any view.
   */
  @NonNull
  public static AflFieldRowCCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AflFieldRowCCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Adding the root separately
    // keeps the inflated row, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.afl_field_row_c_c, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AflFieldRowCCBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent. With both
      // C_away_name and WR_home_logo missing, the message names C_away_name, because the break
      // happens there.
      id = R.id.C_away;
      LinearLayout CAway = ViewBindings.findChildViewById(rootView, id);
      if (CAway == null) {
        break missingId;
      }

      id = R.id.C_away_name;
      FontTextView CAwayName = ViewBindings.findChildViewById(rootView, id);
      if (CAwayName == null) {
        break missingId;
      }

      id = R.id.C_away_number;
      FontTextView CAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (CAwayNumber == null) {
        break missingId;
      }

      id = R.id.C_home;
      LinearLayout CHome = ViewBindings.findChildViewById(rootView, id);
      if (CHome == null) {
        break missingId;
      }

      id = R.id.C_home_name;
      FontTextView CHomeName = ViewBindings.findChildViewById(rootView, id);
      if (CHomeName == null) {
        break missingId;
      }

      id = R.id.C_home_number;
      FontTextView CHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (CHomeNumber == null) {
        break missingId;
      }

      id = R.id.WL_away;
      RelativeLayout WLAway = ViewBindings.findChildViewById(rootView, id);
      if (WLAway == null) {
        break missingId;
      }

      id = R.id.WL_away_logo;
      // Assignment casts the result to ImageView, so a view with this id but of another type
      // throws a ClassCastException rather than reaching the missing-id path.
      ImageView WLAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (WLAwayLogo == null) {
        break missingId;
      }

      id = R.id.WL_away_name;
      FontTextView WLAwayName = ViewBindings.findChildViewById(rootView, id);
      if (WLAwayName == null) {
        break missingId;
      }

      id = R.id.WL_away_number;
      FontTextView WLAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (WLAwayNumber == null) {
        break missingId;
      }

      id = R.id.WL_home;
      LinearLayout WLHome = ViewBindings.findChildViewById(rootView, id);
      if (WLHome == null) {
        break missingId;
      }

      id = R.id.WL_home_name;
      FontTextView WLHomeName = ViewBindings.findChildViewById(rootView, id);
      if (WLHomeName == null) {
        break missingId;
      }

      id = R.id.WL_home_number;
      FontTextView WLHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (WLHomeNumber == null) {
        break missingId;
      }

      id = R.id.WR_away;
      LinearLayout WRAway = ViewBindings.findChildViewById(rootView, id);
      if (WRAway == null) {
        break missingId;
      }

      id = R.id.WR_away_name;
      FontTextView WRAwayName = ViewBindings.findChildViewById(rootView, id);
      if (WRAwayName == null) {
        break missingId;
      }

      id = R.id.WR_away_number;
      FontTextView WRAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (WRAwayNumber == null) {
        break missingId;
      }

      id = R.id.WR_home;
      RelativeLayout WRHome = ViewBindings.findChildViewById(rootView, id);
      if (WRHome == null) {
        break missingId;
      }

      id = R.id.WR_home_logo;
      ImageView WRHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (WRHomeLogo == null) {
        break missingId;
      }

      id = R.id.WR_home_name;
      FontTextView WRHomeName = ViewBindings.findChildViewById(rootView, id);
      if (WRHomeName == null) {
        break missingId;
      }

      id = R.id.WR_home_number;
      FontTextView WRHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (WRHomeNumber == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The cast to LinearLayout is applied to the
      // root only here.
      return new AflFieldRowCCBinding((LinearLayout) rootView, CAway, CAwayName, CAwayNumber, CHome,
          CHomeName, CHomeNumber, WLAway, WLAwayLogo, WLAwayName, WLAwayNumber, WLHome, WLHomeName,
          WLHomeNumber, WRAway, WRAwayName, WRAwayNumber, WRHome, WRHomeLogo, WRHomeName,
          WRHomeNumber);
    }
    // The id left by the break is turned into a full resource name of the form
    // package:id/C_away_name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
