/*
 * Binds the afl_field_row_fol_fol row layout to typed fields for six home or away slots, each with
 * a name text and a number text; two of the slots also have a logo image. A caller either inflates
 * the layout through one of the inflate methods, which hand the new root to bind, or passes an
 * already inflated root straight to bind. bind resolves all twenty child views by id and builds
 * the object only when every one is found, so a binding never holds a null field. Every field is
 * final and set once in the private constructor, so a binding stays tied to the views it was built
 * from.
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

public final class AflFieldRowFolFolBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. Unlike the child views, it is private and is reached
   * only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The child views form three pairs of slots, R, RK and RR, each pair with an away slot and a
   * home slot, and each slot having its own name and number text.
   */
  @NonNull
  public final LinearLayout RAway;

  @NonNull
  public final FontTextView RAwayName;

  @NonNull
  public final FontTextView RAwayNumber;

  /**
   * RHome and RKAway are the only RelativeLayout slots and the only ones with a logo field. The
   * other four slots are LinearLayouts with just a name and a number.
   */
  @NonNull
  public final RelativeLayout RHome;

  @NonNull
  public final ImageView RHomeLogo;

  @NonNull
  public final FontTextView RHomeName;

  @NonNull
  public final FontTextView RHomeNumber;

  @NonNull
  public final RelativeLayout RKAway;

  @NonNull
  public final ImageView RKAwayLogo;

  @NonNull
  public final FontTextView RKAwayName;

  @NonNull
  public final FontTextView RKAwayNumber;

  @NonNull
  public final LinearLayout RKHome;

  @NonNull
  public final FontTextView RKHomeName;

  @NonNull
  public final FontTextView RKHomeNumber;

  @NonNull
  public final LinearLayout RRAway;

  @NonNull
  public final FontTextView RRAwayName;

  @NonNull
  public final FontTextView RRAwayNumber;

  @NonNull
  public final LinearLayout RRHome;

  @NonNull
  public final FontTextView RRHomeName;

  @NonNull
  public final FontTextView RRHomeNumber;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null. Many parameters share the FontTextView type, so swapping two of them in the call
   * in bind would still compile but wire the wrong views.
   */
  private AflFieldRowFolFolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout RAway,
      @NonNull FontTextView RAwayName, @NonNull FontTextView RAwayNumber,
      @NonNull RelativeLayout RHome, @NonNull ImageView RHomeLogo, @NonNull FontTextView RHomeName,
      @NonNull FontTextView RHomeNumber, @NonNull RelativeLayout RKAway,
      @NonNull ImageView RKAwayLogo, @NonNull FontTextView RKAwayName,
      @NonNull FontTextView RKAwayNumber, @NonNull LinearLayout RKHome,
      @NonNull FontTextView RKHomeName, @NonNull FontTextView RKHomeNumber,
      @NonNull LinearLayout RRAway, @NonNull FontTextView RRAwayName,
      @NonNull FontTextView RRAwayNumber, @NonNull LinearLayout RRHome,
      @NonNull FontTextView RRHomeName, @NonNull FontTextView RRHomeNumber) {
    this.rootView = rootView;
    this.RAway = RAway;
    this.RAwayName = RAwayName;
    this.RAwayNumber = RAwayNumber;
    this.RHome = RHome;
    this.RHomeLogo = RHomeLogo;
    this.RHomeName = RHomeName;
    this.RHomeNumber = RHomeNumber;
    this.RKAway = RKAway;
    this.RKAwayLogo = RKAwayLogo;
    this.RKAwayName = RKAwayName;
    this.RKAwayNumber = RKAwayNumber;
    this.RKHome = RKHome;
    this.RKHomeName = RKHomeName;
    this.RKHomeNumber = RKHomeNumber;
    this.RRAway = RRAway;
    this.RRAwayName = RRAwayName;
    this.RRAwayNumber = RRAwayNumber;
    this.RRHome = RRHome;
    this.RRHomeName = RRHomeName;
    this.RRHomeNumber = RRHomeNumber;
  }

  /**
   * Returns the view to place in a hierarchy when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, so
   * it drops them, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AflFieldRowFolFolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * new root.
   */
  @NonNull
  public static AflFieldRowFolFolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always asking the inflater not to attach lets it build layout params
    // from parent; attaching is then done as a separate step just below.
    View root = inflater.inflate(R.layout.afl_field_row_fol_fol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown even though the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the twenty ids in a fixed order, and only the first missing one is reported. For
   * example, with both R_home_logo and RR_away absent, the message names R_home_logo, because it
   * is checked earlier.
   */
  @NonNull
  public static AflFieldRowFolFolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.R_away;
      LinearLayout RAway = ViewBindings.findChildViewById(rootView, id);
      if (RAway == null) {
        break missingId;
      }

      id = R.id.R_away_name;
      FontTextView RAwayName = ViewBindings.findChildViewById(rootView, id);
      if (RAwayName == null) {
        break missingId;
      }

      id = R.id.R_away_number;
      FontTextView RAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (RAwayNumber == null) {
        break missingId;
      }

      id = R.id.R_home;
      RelativeLayout RHome = ViewBindings.findChildViewById(rootView, id);
      if (RHome == null) {
        break missingId;
      }

      id = R.id.R_home_logo;
      ImageView RHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (RHomeLogo == null) {
        break missingId;
      }

      id = R.id.R_home_name;
      FontTextView RHomeName = ViewBindings.findChildViewById(rootView, id);
      if (RHomeName == null) {
        break missingId;
      }

      id = R.id.R_home_number;
      FontTextView RHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (RHomeNumber == null) {
        break missingId;
      }

      id = R.id.RK_away;
      RelativeLayout RKAway = ViewBindings.findChildViewById(rootView, id);
      if (RKAway == null) {
        break missingId;
      }

      id = R.id.RK_away_logo;
      ImageView RKAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (RKAwayLogo == null) {
        break missingId;
      }

      id = R.id.RK_away_name;
      FontTextView RKAwayName = ViewBindings.findChildViewById(rootView, id);
      if (RKAwayName == null) {
        break missingId;
      }

      id = R.id.RK_away_number;
      FontTextView RKAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (RKAwayNumber == null) {
        break missingId;
      }

      id = R.id.RK_home;
      LinearLayout RKHome = ViewBindings.findChildViewById(rootView, id);
      if (RKHome == null) {
        break missingId;
      }

      id = R.id.RK_home_name;
      FontTextView RKHomeName = ViewBindings.findChildViewById(rootView, id);
      if (RKHomeName == null) {
        break missingId;
      }

      id = R.id.RK_home_number;
      FontTextView RKHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (RKHomeNumber == null) {
        break missingId;
      }

      id = R.id.RR_away;
      LinearLayout RRAway = ViewBindings.findChildViewById(rootView, id);
      if (RRAway == null) {
        break missingId;
      }

      id = R.id.RR_away_name;
      FontTextView RRAwayName = ViewBindings.findChildViewById(rootView, id);
      if (RRAwayName == null) {
        break missingId;
      }

      id = R.id.RR_away_number;
      FontTextView RRAwayNumber = ViewBindings.findChildViewById(rootView, id);
      if (RRAwayNumber == null) {
        break missingId;
      }

      id = R.id.RR_home;
      LinearLayout RRHome = ViewBindings.findChildViewById(rootView, id);
      if (RRHome == null) {
        break missingId;
      }

      id = R.id.RR_home_name;
      FontTextView RRHomeName = ViewBindings.findChildViewById(rootView, id);
      if (RRHomeName == null) {
        break missingId;
      }

      id = R.id.RR_home_number;
      FontTextView RRHomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (RRHomeNumber == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires rootView itself to be a
      // LinearLayout; a root of any other type throws ClassCastException here.
      return new AflFieldRowFolFolBinding((LinearLayout) rootView, RAway, RAwayName, RAwayNumber,
          RHome, RHomeLogo, RHomeName, RHomeNumber, RKAway, RKAwayLogo, RKAwayName, RKAwayNumber,
          RKHome, RKHomeName, RKHomeNumber, RRAway, RRAwayName, RRAwayNumber, RRHome, RRHomeName,
          RRHomeNumber);
    }
    // Turns the failed id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind need no throws clause, and a layout that lacks a
    // required view fails at bind time rather than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
