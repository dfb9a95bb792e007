/*
 * Binds the afl_field_row_hf_hb row layout to typed fields for six slots, three away and three
 * home, each with a name and a number text, plus two logo images. Either inflate method inflates
 * the layout and passes the root to bind, which can also take a root inflated elsewhere. bind
 * checks the twenty child ids one after another and builds the binding only if all are found;
 * otherwise it throws, naming the first missing id. Slot names match AflFieldRowHbHfBinding above,
 * but home and away are swapped in every slot, and the logos sit on HBFLAway and HFFRHome instead.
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

public final class AflFieldRowHfHbBinding implements ViewBinding {
  /**
   * The LinearLayout root, reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout, CHB, HBFL and HBFR are away slots, and CHF, HFFL and HFFR are home slots, each
   * with name and number texts.
   */
  @NonNull
  public final LinearLayout CHBAway;

  @NonNull
  public final FontTextView CHBAwayName;

  @NonNull
  public final FontTextView CHBAwayNumber;

  @NonNull
  public final LinearLayout CHFHome;

  @NonNull
  public final FontTextView CHFHomeName;

  @NonNull
  public final FontTextView CHFHomeNumber;

  /**
   * HBFLAway and HFFRHome are the two RelativeLayout slots, and the only ones with a logo field.
   * The other four slots are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout HBFLAway;

  @NonNull
  public final ImageView HBFLAwayLogo;

  @NonNull
  public final FontTextView HBFLAwayName;

  @NonNull
  public final FontTextView HBFLAwayNumber;

  @NonNull
  public final LinearLayout HBFRAway;

  @NonNull
  public final FontTextView HBFRAwayName;

  @NonNull
  public final FontTextView HBFRAwayNumber;

  @NonNull
  public final LinearLayout HFFLHome;

  @NonNull
  public final FontTextView HFFLHomeName;

  @NonNull
  public final FontTextView HFFLHomeNumber;

  @NonNull
  public final RelativeLayout HFFRHome;

  @NonNull
  public final ImageView HFFRHomeLogo;

  @NonNull
  public final FontTextView HFFRHomeName;

  @NonNull
  public final FontTextView HFFRHomeNumber;

  /**
   * Called only from bind, once every view has been checked as non-null. Several parameters share
   * the same type, so the order here must match the call in bind exactly, or views will be wired
   * to the wrong fields without a compile error.
   */
  private AflFieldRowHfHbBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout CHBAway,
      @NonNull FontTextView CHBAwayName, @NonNull FontTextView CHBAwayNumber,
      @NonNull LinearLayout CHFHome, @NonNull FontTextView CHFHomeName,
      @NonNull FontTextView CHFHomeNumber, @NonNull RelativeLayout HBFLAway,
      @NonNull ImageView HBFLAwayLogo, @NonNull FontTextView HBFLAwayName,
      @NonNull FontTextView HBFLAwayNumber, @NonNull LinearLayout HBFRAway,
      @NonNull FontTextView HBFRAwayName, @NonNull FontTextView HBFRAwayNumber,
      @NonNull LinearLayout HFFLHome, @NonNull FontTextView HFFLHomeName,
      @NonNull FontTextView HFFLHomeNumber, @NonNull RelativeLayout HFFRHome,
      @NonNull ImageView HFFRHomeLogo, @NonNull FontTextView HFFRHomeName,
      @NonNull FontTextView HFFRHomeNumber) {
    this.rootView = rootView;
    this.CHBAway = CHBAway;
    this.CHBAwayName = CHBAwayName;
    this.CHBAwayNumber = CHBAwayNumber;
    this.CHFHome = CHFHome;
    this.CHFHomeName = CHFHomeName;
    this.CHFHomeNumber = CHFHomeNumber;
    this.HBFLAway = HBFLAway;
    this.HBFLAwayLogo = HBFLAwayLogo;
    this.HBFLAwayName = HBFLAwayName;
    this.HBFLAwayNumber = HBFLAwayNumber;
    this.HBFRAway = HBFRAway;
    this.HBFRAwayName = HBFRAwayName;
    this.HBFRAwayNumber = HBFRAwayNumber;
    this.HFFLHome = HFFLHome;
    this.HFFLHomeName = HFFLHomeName;
    this.HFFLHomeNumber = HFFLHomeNumber;
    this.HFFRHome = HFFRHome;
    this.HFFRHomeLogo = HFFRHomeLogo;
    this.HFFRHomeName = HFFRHomeName;
    this.HFFRHomeNumber = HFFRHomeNumber;
  }

  /**
   * Returns the root view this binding was built on.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes are ignored and the caller must add
   * getRoot() to a container.
   */
  @NonNull
  public static AflFieldRowHfHbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true value calls
   * parent.addView.
   */
  @NonNull
  public static AflFieldRowHfHbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while the view stays
    // unattached. Attaching is then done in one explicit step below.
    View root = inflater.inflate(R.layout.afl_field_row_hf_hb, parent, false);
    // Manual attachment keeps the inflated root as the view handed to bind; letting the inflater
    // attach would make it return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // When a required view is missing, this throws after the root may already be in parent.
    return bind(root);
  }

  /**
   * Every one of the twenty ids must be present under rootView. If, say, HBFL_away_logo and
   * HFFR_home_name are both missing, the exception names HBFL_away_logo, because it comes first in
   * the order.
   */
  @NonNull
  public static AflFieldRowHfHbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Writing id before each lookup means that, after a break, it identifies the view that was not
    // found.
    missingId: {
      id = R.id.CHB_away;
      LinearLayout CHBAway = ViewBindings.findChildViewById(rootView, id);
      if (CHBAway == null) {
        break missingId;
      }

      id = R.id.CHB_away_name;
      FontTextView CHBAwayName = ViewBindings.findChildViewById(rootView, id);
      if (CHBAwayName == null) {
        break missingId;
      }

      id = R.id.CHB_away_number;
      FontTextView CHBAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (CHBAwayNumber == null) {
        break missingId;
      }

      id = R.id.CHF_home;
      LinearLayout CHFHome = ViewBindings.findChildViewById(rootView, id);
      if (CHFHome == null) {
        break missingId;
      }

      id = R.id.CHF_home_name;
      FontTextView CHFHomeName = ViewBindings.findChildViewById(rootView, id);
      if (CHFHomeName == null) {
        break missingId;
      }

      id = R.id.CHF_home_number;
      FontTextView CHFHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (CHFHomeNumber == null) {
        break missingId;
      }

      id = R.id.HBFL_away;
      RelativeLayout HBFLAway = ViewBindings.findChildViewById(rootView, id);
      if (HBFLAway == null) {
        break missingId;
      }

      id = R.id.HBFL_away_logo;
      ImageView HBFLAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (HBFLAwayLogo == null) {
        break missingId;
      }

      id = R.id.HBFL_away_name;
      FontTextView HBFLAwayName = ViewBindings.findChildViewById(rootView, id);
      if (HBFLAwayName == null) {
        break missingId;
      }

      id = R.id.HBFL_away_number;
      FontTextView HBFLAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (HBFLAwayNumber == null) {
        break missingId;
      }

      id = R.id.HBFR_away;
      LinearLayout HBFRAway = ViewBindings.findChildViewById(rootView, id);
      if (HBFRAway == null) {
        break missingId;
      }

      id = R.id.HBFR_away_name;
      FontTextView HBFRAwayName = ViewBindings.findChildViewById(rootView, id);
      if (HBFRAwayName == null) {
        break missingId;
      }

      id = R.id.HBFR_away_number;
      FontTextView HBFRAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (HBFRAwayNumber == null) {
        break missingId;
      }

      id = R.id.HFFL_home;
      LinearLayout HFFLHome = ViewBindings.findChildViewById(rootView, id);
      if (HFFLHome == null) {
        break missingId;
      }

      id = R.id.HFFL_home_name;
      FontTextView HFFLHomeName = ViewBindings.findChildViewById(rootView, id);
      if (HFFLHomeName == null) {
        break missingId;
      }

      id = R.id.HFFL_home_number;
      FontTextView HFFLHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (HFFLHomeNumber == null) {
        break missingId;
      }

      id = R.id.HFFR_home;
      RelativeLayout HFFRHome = ViewBindings.findChildViewById(rootView, id);
      if (HFFRHome == null) {
        break missingId;
      }

      id = R.id.HFFR_home_logo;
      ImageView HFFRHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (HFFRHomeLogo == null) {
        break missingId;
      }

      id = R.id.HFFR_home_name;
      FontTextView HFFRHomeName = ViewBindings.findChildViewById(rootView, id);
      if (HFFRHomeName == null) {
        break missingId;
      }

      id = R.id.HFFR_home_number;
      FontTextView HFFRHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (HFFRHomeNumber == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. rootView itself must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new AflFieldRowHfHbBinding((LinearLayout) rootView, CHBAway, CHBAwayName,
          CHBAwayNumber, CHFHome, CHFHomeName, CHFHomeNumber, HBFLAway, HBFLAwayLogo, HBFLAwayName,
          HBFLAwayNumber, HBFRAway, HBFRAwayName, HBFRAwayNumber, HFFLHome, HFFLHomeName,
          HFFLHomeNumber, HFFRHome, HFFRHomeLogo, HFFRHomeName, HFFRHomeNumber);
    }
    // Turns the failed id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause, and a layout without a required view fails here
    // rather than yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
