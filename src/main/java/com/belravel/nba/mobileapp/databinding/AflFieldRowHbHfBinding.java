/*
 * Binds the afl_field_row_hb_hf row layout to typed fields for six slots, three home and three
 * away, each with a name and a number text, plus two logo images. Inflating goes through the two
 * inflate methods, which both end in bind; bind can also be called on a root inflated elsewhere.
 * bind finds every child view by id in a fixed order, stops at the first that is absent and
 * reports it by resource name, so a binding that is returned has all its fields set.
 * AflFieldRowHfHbBinding below uses the same slot names with home and away swapped in every slot.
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

public final class AflFieldRowHbHfBinding implements ViewBinding {
  /**
   * The LinearLayout root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CHB, HBFL and HBFR are home slots in this layout, and CHF, HFFL and HFFR are away slots. Each
   * slot's name and number texts sit next to its container field.
   */
  @NonNull
  public final LinearLayout CHBHome;

  @NonNull
  public final FontTextView CHBHomeName;

  @NonNull
  public final FontTextView CHBHomeNumber;

  @NonNull
  public final LinearLayout CHFAway;

  @NonNull
  public final FontTextView CHFAwayName;

  @NonNull
  public final FontTextView CHFAwayNumber;

  @NonNull
  public final LinearLayout HBFLHome;

  @NonNull
  public final FontTextView HBFLHomeName;

  @NonNull
  public final FontTextView HBFLHomeNumber;

  /**
   * HBFRHome and HFFLAway are the two RelativeLayout slots, and the only ones paired with a logo
   * ImageView. The remaining four slots are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout HBFRHome;

  @NonNull
  public final ImageView HBFRHomeLogo;

  @NonNull
  public final FontTextView HBFRHomeName;

  @NonNull
  public final FontTextView HBFRHomeNumber;

  @NonNull
  public final RelativeLayout HFFLAway;

  @NonNull
  public final ImageView HFFLAwayLogo;

  @NonNull
  public final FontTextView HFFLAwayName;

  @NonNull
  public final FontTextView HFFLAwayNumber;

  @NonNull
  public final LinearLayout HFFRAway;

  @NonNull
  public final FontTextView HFFRAwayName;

  @NonNull
  public final FontTextView HFFRAwayNumber;

  /**
   * Only bind calls this, and it does so after confirming that every view is non-null. Because the
   * arguments are positional and many share a type, the order here and in bind's call must stay in
   * step.
   */
  private AflFieldRowHbHfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout CHBHome,
      @NonNull FontTextView CHBHomeName, @NonNull FontTextView CHBHomeNumber,
      @NonNull LinearLayout CHFAway, @NonNull FontTextView CHFAwayName,
      @NonNull FontTextView CHFAwayNumber, @NonNull LinearLayout HBFLHome,
      @NonNull FontTextView HBFLHomeName, @NonNull FontTextView HBFLHomeNumber,
      @NonNull RelativeLayout HBFRHome, @NonNull ImageView HBFRHomeLogo,
      @NonNull FontTextView HBFRHomeName, @NonNull FontTextView HBFRHomeNumber,
      @NonNull RelativeLayout HFFLAway, @NonNull ImageView HFFLAwayLogo,
      @NonNull FontTextView HFFLAwayName, @NonNull FontTextView HFFLAwayNumber,
      @NonNull LinearLayout HFFRAway, @NonNull FontTextView HFFRAwayName,
      @NonNull FontTextView HFFRAwayNumber) {
    this.rootView = rootView;
    this.CHBHome = CHBHome;
    this.CHBHomeName = CHBHomeName;
    this.CHBHomeNumber = CHBHomeNumber;
    this.CHFAway = CHFAway;
    this.CHFAwayName = CHFAwayName;
    this.CHFAwayNumber = CHFAwayNumber;
    this.HBFLHome = HBFLHome;
    this.HBFLHomeName = HBFLHomeName;
    this.HBFLHomeNumber = HBFLHomeNumber;
    this.HBFRHome = HBFRHome;
    this.HBFRHomeLogo = HBFRHomeLogo;
    this.HBFRHomeName = HBFRHomeName;
    this.HBFRHomeNumber = HBFRHomeNumber;
    this.HFFLAway = HFFLAway;
    this.HFFLAwayLogo = HFFLAwayLogo;
    this.HFFLAwayName = HFFLAwayName;
    this.HFFLAwayNumber = HFFLAwayNumber;
    this.HFFRAway = HFFRAway;
    this.HFFRAwayName = HFFRAwayName;
    this.HFFRAwayNumber = HFFRAwayNumber;
  }

  /**
   * Returns the root that inflate created or that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from its XML attributes, and attaching
   * it is left to the caller.
   */
  @NonNull
  public static AflFieldRowHbHfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static AflFieldRowHbHfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is given only so it can build suitable
    // layout params for the root.
    View root = inflater.inflate(R.layout.afl_field_row_hb_hf, parent, false);
    // Attaching is done by hand here, so that bind below always receives the new root rather than
    // the parent the inflater would return when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, this throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Requires every one of the twenty ids to be found under rootView. For example, if CHF_away_name
   * and HFFR_away are both missing, the lookup order means the exception names CHF_away_name.
   */
  @NonNull
  public static AflFieldRowHbHfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it holds the id whose lookup failed, which is
    // then turned into a name below.
    missingId: {
      id = R.id.CHB_home;
      LinearLayout CHBHome = ViewBindings.findChildViewById(rootView, id);
      if (CHBHome == null) {
        break missingId;
      }

      id = R.id.CHB_home_name;
      FontTextView CHBHomeName = ViewBindings.findChildViewById(rootView, id);
      if (CHBHomeName == null) {
        break missingId;
      }

      id = R.id.CHB_home_number;
      FontTextView CHBHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (CHBHomeNumber == null) {
        break missingId;
      }

      id = R.id.CHF_away;
      LinearLayout CHFAway = ViewBindings.findChildViewById(rootView, id);
      if (CHFAway == null) {
        break missingId;
      }

      id = R.id.CHF_away_name;
      FontTextView CHFAwayName = ViewBindings.findChildViewById(rootView, id);
      if (CHFAwayName == null) {
        break missingId;
      }

      id = R.id.CHF_away_number;
      FontTextView CHFAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (CHFAwayNumber == null) {
        break missingId;
      }

      id = R.id.HBFL_home;
      LinearLayout HBFLHome = ViewBindings.findChildViewById(rootView, id);
      if (HBFLHome == null) {
        break missingId;
      }

      id = R.id.HBFL_home_name;
      FontTextView HBFLHomeName = ViewBindings.findChildViewById(rootView, id);
      if (HBFLHomeName == null) {
        break missingId;
      }

      id = R.id.HBFL_home_number;
      FontTextView HBFLHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (HBFLHomeNumber == null) {
        break missingId;
      }

      id = R.id.HBFR_home;
      RelativeLayout HBFRHome = ViewBindings.findChildViewById(rootView, id);
      if (HBFRHome == null) {
        break missingId;
      }

      id = R.id.HBFR_home_logo;
      ImageView HBFRHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (HBFRHomeLogo == null) {
        break missingId;
      }

      id = R.id.HBFR_home_name;
      FontTextView HBFRHomeName = ViewBindings.findChildViewById(rootView, id);
      if (HBFRHomeName == null) {
        break missingId;
      }

      id = R.id.HBFR_home_number;
      FontTextView HBFRHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (HBFRHomeNumber == null) {
        break missingId;
      }

      id = R.id.HFFL_away;
      RelativeLayout HFFLAway = ViewBindings.findChildViewById(rootView, id);
      if (HFFLAway == null) {
        break missingId;
      }

      id = R.id.HFFL_away_logo;
      ImageView HFFLAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (HFFLAwayLogo == null) {
        break missingId;
      }

      id = R.id.HFFL_away_name;
      FontTextView HFFLAwayName = ViewBindings.findChildViewById(rootView, id);
      if (HFFLAwayName == null) {
        break missingId;
      }

      id = R.id.HFFL_away_number;
      FontTextView HFFLAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (HFFLAwayNumber == null) {
        break missingId;
      }

      id = R.id.HFFR_away;
      LinearLayout HFFRAway = ViewBindings.findChildViewById(rootView, id);
      if (HFFRAway == null) {
        break missingId;
      }

      id = R.id.HFFR_away_name;
      FontTextView HFFRAwayName = ViewBindings.findChildViewById(rootView, id);
      if (HFFRAwayName == null) {
        break missingId;
      }

      id = R.id.HFFR_away_number;
      FontTextView HFFRAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (HFFRAwayNumber == null) {
        break missingId;
      }

      // Reached only after every lookup found a view. rootView must itself be a LinearLayout, or
      // this cast throws ClassCastException.
      return new AflFieldRowHbHfBinding((LinearLayout) rootView, CHBHome, CHBHomeName, CHBHomeNumber,
          CHFAway, CHFAwayName, CHFAwayNumber, HBFLHome, HBFLHomeName, HBFLHomeNumber, HBFRHome,
          HBFRHomeLogo, HBFRHomeName, HBFRHomeNumber, HFFLAway, HFFLAwayLogo, HFFLAwayName,
          HFFLAwayNumber, HFFRAway, HFFRAwayName, HFFRAwayNumber);
    }
    // getResourceName gives the full package:type/entry name for the message. It throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor the inflate methods declare it, and a layout missing one
    // required view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
