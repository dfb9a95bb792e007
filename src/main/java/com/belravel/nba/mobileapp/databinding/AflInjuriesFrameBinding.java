/*
 * Builds a typed holder for the afl_injuries_frame layout, whose root must be a LinearLayout
 * containing twelve required child views split into matching away and home groups. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated view to
 * bind. Both paths end in bind, which finds every child by id and only then calls the private
 * constructor. Once built, the holder keeps fixed references to those views, so later code reads
 * the fields instead of repeating id lookups.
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

/**
 * A view binding for the afl_injuries_frame layout.
 */
public final class AflInjuriesFrameBinding implements ViewBinding {
  /**
   * The inflated layout root; it is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The away and home fields come in matching sets of six: header, injury frame, logo, name,
   * player frame and return frame. Each is filled from the layout id with the same name in
   * snake_case.
   */
  @NonNull
  public final RelativeLayout injuriesAwayHeader;

  @NonNull
  public final LinearLayout injuriesAwayInjuryFrame;

  @NonNull
  public final ImageView injuriesAwayLogo;

  @NonNull
  public final FontTextView injuriesAwayName;

  @NonNull
  public final LinearLayout injuriesAwayPlayerFrame;

  @NonNull
  public final LinearLayout injuriesAwayReturnFrame;

  @NonNull
  public final RelativeLayout injuriesHomeHeader;

  @NonNull
  public final LinearLayout injuriesHomeInjuryFrame;

  @NonNull
  public final ImageView injuriesHomeLogo;

  @NonNull
  public final FontTextView injuriesHomeName;

  @NonNull
  public final LinearLayout injuriesHomePlayerFrame;

  @NonNull
  public final LinearLayout injuriesHomeReturnFrame;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private AflInjuriesFrameBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout injuriesAwayHeader, @NonNull LinearLayout injuriesAwayInjuryFrame,
      @NonNull ImageView injuriesAwayLogo, @NonNull FontTextView injuriesAwayName,
      @NonNull LinearLayout injuriesAwayPlayerFrame, @NonNull LinearLayout injuriesAwayReturnFrame,
      @NonNull RelativeLayout injuriesHomeHeader, @NonNull LinearLayout injuriesHomeInjuryFrame,
      @NonNull ImageView injuriesHomeLogo, @NonNull FontTextView injuriesHomeName,
      @NonNull LinearLayout injuriesHomePlayerFrame,
      @NonNull LinearLayout injuriesHomeReturnFrame) {
    this.rootView = rootView;
    this.injuriesAwayHeader = injuriesAwayHeader;
    this.injuriesAwayInjuryFrame = injuriesAwayInjuryFrame;
    this.injuriesAwayLogo = injuriesAwayLogo;
    this.injuriesAwayName = injuriesAwayName;
    this.injuriesAwayPlayerFrame = injuriesAwayPlayerFrame;
    this.injuriesAwayReturnFrame = injuriesAwayReturnFrame;
    this.injuriesHomeHeader = injuriesHomeHeader;
    this.injuriesHomeInjuryFrame = injuriesHomeInjuryFrame;
    this.injuriesHomeLogo = injuriesHomeLogo;
    this.injuriesHomeName = injuriesHomeName;
    this.injuriesHomePlayerFrame = injuriesHomePlayerFrame;
    this.injuriesHomeReturnFrame = injuriesHomeReturnFrame;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout attributes are therefore not
   * turned into layout params, and the caller must add the view to a container.
   */
  @NonNull
  public static AflInjuriesFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AflInjuriesFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent from the root's attributes without adding the view yet.
    View root = inflater.inflate(R.layout.afl_injuries_frame, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation means bind receives the inflated root itself. Asking the
      // inflater to attach would have returned the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, including one inflated elsewhere. Each id is
   * searched for below rootView in field order, and the first lookup that yields null ends the
   * search.
   */
  @NonNull
  public static AflInjuriesFrameBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Example: if injuries_away_header is found but injuries_away_injury_frame is not, the break
    // leaves id at R.id.injuries_away_injury_frame and the remaining ten lookups are skipped.
    missingId: {
      id = R.id.injuries_away_header;
      RelativeLayout injuriesAwayHeader = ViewBindings.findChildViewById(rootView, id);
      if (injuriesAwayHeader == null) {
        break missingId;
      }

      id = R.id.injuries_away_injury_frame;
      LinearLayout injuriesAwayInjuryFrame = ViewBindings.findChildViewById(rootView, id);
      if (injuriesAwayInjuryFrame == null) {
        break missingId;
      }

      id = R.id.injuries_away_logo;
      ImageView injuriesAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (injuriesAwayLogo == null) {
        break missingId;
      }

      id = R.id.injuries_away_name;
      FontTextView injuriesAwayName = ViewBindings.findChildViewById(rootView, id);
      if (injuriesAwayName == null) {
        break missingId;
      }

      id = R.id.injuries_away_player_frame;
      LinearLayout injuriesAwayPlayerFrame = ViewBindings.findChildViewById(rootView, id);
      if (injuriesAwayPlayerFrame == null) {
        break missingId;
      }

      id = R.id.injuries_away_return_frame;
      LinearLayout injuriesAwayReturnFrame = ViewBindings.findChildViewById(rootView, id);
      if (injuriesAwayReturnFrame == null) {
        break missingId;
      }

      id = R.id.injuries_home_header;
      RelativeLayout injuriesHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (injuriesHomeHeader == null) {
        break missingId;
      }

      id = R.id.injuries_home_injury_frame;
      LinearLayout injuriesHomeInjuryFrame = ViewBindings.findChildViewById(rootView, id);
      if (injuriesHomeInjuryFrame == null) {
        break missingId;
      }

      id = R.id.injuries_home_logo;
      ImageView injuriesHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (injuriesHomeLogo == null) {
        break missingId;
      }

      id = R.id.injuries_home_name;
      FontTextView injuriesHomeName = ViewBindings.findChildViewById(rootView, id);
      if (injuriesHomeName == null) {
        break missingId;
      }

      id = R.id.injuries_home_player_frame;
      LinearLayout injuriesHomePlayerFrame = ViewBindings.findChildViewById(rootView, id);
      if (injuriesHomePlayerFrame == null) {
        break missingId;
      }

      id = R.id.injuries_home_return_frame;
      LinearLayout injuriesHomeReturnFrame = ViewBindings.findChildViewById(rootView, id);
      if (injuriesHomeReturnFrame == null) {
        break missingId;
      }

      // The cast runs only after all twelve views are found. A root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new AflInjuriesFrameBinding((LinearLayout) rootView, injuriesAwayHeader,
          injuriesAwayInjuryFrame, injuriesAwayLogo, injuriesAwayName, injuriesAwayPlayerFrame,
          injuriesAwayReturnFrame, injuriesHomeHeader, injuriesHomeInjuryFrame, injuriesHomeLogo,
          injuriesHomeName, injuriesHomePlayerFrame, injuriesHomeReturnFrame);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. If several views are absent, restoring this one lets
    // the next call report the next gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
