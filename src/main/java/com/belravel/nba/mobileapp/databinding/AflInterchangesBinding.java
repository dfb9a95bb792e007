/*
 * Gives typed access to the afl_interchanges layout, whose root must be a LinearLayout. It holds
 * twelve required views: an interchanges group and an emergencies group, each with a title, an
 * away and home container, and a flag image for each side. bind checks each id in turn and builds
 * the holder only when all twelve are found; otherwise it throws naming the first id that failed.
 * The inflate overloads only produce a root view and then pass it to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding for the afl_interchanges layout.
 */
public final class AflInterchangesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each away and home container is paired with a flag ImageView that has the same prefix, and
   * bind looks up each container just before its flag.
   */
  @NonNull
  public final LinearLayout awayEmergencies;

  @NonNull
  public final ImageView awayEmergenciesFlag;

  @NonNull
  public final LinearLayout awayInterchanges;

  @NonNull
  public final ImageView awayInterchangesFlag;

  @NonNull
  public final LinearLayout emergencies;

  @NonNull
  public final FontTextView emergenciesTitle;

  @NonNull
  public final LinearLayout homeEmergencies;

  @NonNull
  public final ImageView homeEmergenciesFlag;

  @NonNull
  public final LinearLayout homeInterchanges;

  @NonNull
  public final ImageView homeInterchangesFlag;

  @NonNull
  public final FontTextView interchangeTitle;

  @NonNull
  public final LinearLayout interchanges;

  /**
   * Private and only called from bind after every lookup has returned a view.
   */
  private AflInterchangesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout awayEmergencies, @NonNull ImageView awayEmergenciesFlag,
      @NonNull LinearLayout awayInterchanges, @NonNull ImageView awayInterchangesFlag,
      @NonNull LinearLayout emergencies, @NonNull FontTextView emergenciesTitle,
      @NonNull LinearLayout homeEmergencies, @NonNull ImageView homeEmergenciesFlag,
      @NonNull LinearLayout homeInterchanges, @NonNull ImageView homeInterchangesFlag,
      @NonNull FontTextView interchangeTitle, @NonNull LinearLayout interchanges) {
    this.rootView = rootView;
    this.awayEmergencies = awayEmergencies;
    this.awayEmergenciesFlag = awayEmergenciesFlag;
    this.awayInterchanges = awayInterchanges;
    this.awayInterchangesFlag = awayInterchangesFlag;
    this.emergencies = emergencies;
    this.emergenciesTitle = emergenciesTitle;
    this.homeEmergencies = homeEmergencies;
    this.homeEmergenciesFlag = homeEmergenciesFlag;
    this.homeInterchanges = homeInterchanges;
    this.homeInterchangesFlag = homeInterchangesFlag;
    this.interchangeTitle = interchangeTitle;
    this.interchanges = interchanges;
  }

  /**
   * The covariant LinearLayout return lets callers add or arrange children on the root directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, which skips the addView step in the other overload.
   */
  @NonNull
  public static AflInterchangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it directly after
   * inflation.
   */
  @NonNull
  public static AflInterchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become params fitted to it;
    // attachment is left to the next step.
    View root = inflater.inflate(R.layout.afl_interchanges, parent, false);
    if (attachToParent) {
      // Adding here instead of through the inflater keeps root as the inflated LinearLayout that
      // bind must receive.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view inflated by other means, as long as every required id exists somewhere
   * below rootView.
   */
  @NonNull
  public static AflInterchangesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Example: if only R.id.interchange_title is missing, the eleventh lookup breaks out with id
    // holding that value, and R.id.interchanges is never checked.
    missingId: {
      id = R.id.away_emergencies;
      LinearLayout awayEmergencies = ViewBindings.findChildViewById(rootView, id);
      if (awayEmergencies == null) {
        break missingId;
      }

      id = R.id.away_emergencies_flag;
      ImageView awayEmergenciesFlag = ViewBindings.findChildViewById(rootView, id);
      if (awayEmergenciesFlag == null) {
        break missingId;
      }

      id = R.id.away_interchanges;
      LinearLayout awayInterchanges = ViewBindings.findChildViewById(rootView, id);
      if (awayInterchanges == null) {
        break missingId;
      }

      id = R.id.away_interchanges_flag;
      ImageView awayInterchangesFlag = ViewBindings.findChildViewById(rootView, id);
      if (awayInterchangesFlag == null) {
        break missingId;
      }

      id = R.id.emergencies;
      LinearLayout emergencies = ViewBindings.findChildViewById(rootView, id);
      if (emergencies == null) {
        break missingId;
      }

      id = R.id.emergencies_title;
      FontTextView emergenciesTitle = ViewBindings.findChildViewById(rootView, id);
      if (emergenciesTitle == null) {
        break missingId;
      }

      id = R.id.home_emergencies;
      LinearLayout homeEmergencies = ViewBindings.findChildViewById(rootView, id);
      if (homeEmergencies == null) {
        break missingId;
      }

      id = R.id.home_emergencies_flag;
      ImageView homeEmergenciesFlag = ViewBindings.findChildViewById(rootView, id);
      if (homeEmergenciesFlag == null) {
        break missingId;
      }

      id = R.id.home_interchanges;
      LinearLayout homeInterchanges = ViewBindings.findChildViewById(rootView, id);
      if (homeInterchanges == null) {
        break missingId;
      }

      id = R.id.home_interchanges_flag;
      ImageView homeInterchangesFlag = ViewBindings.findChildViewById(rootView, id);
      if (homeInterchangesFlag == null) {
        break missingId;
      }

      id = R.id.interchange_title;
      FontTextView interchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (interchangeTitle == null) {
        break missingId;
      }

      id = R.id.interchanges;
      LinearLayout interchanges = ViewBindings.findChildViewById(rootView, id);
      if (interchanges == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only when
      // no child is missing.
      return new AflInterchangesBinding((LinearLayout) rootView, awayEmergencies,
          awayEmergenciesFlag, awayInterchanges, awayInterchangesFlag, emergencies,
          emergenciesTitle, homeEmergencies, homeEmergenciesFlag, homeInterchanges,
          homeInterchangesFlag, interchangeTitle, interchanges);
    }
    // getResourceName gives the id's full package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message names the first absent
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
