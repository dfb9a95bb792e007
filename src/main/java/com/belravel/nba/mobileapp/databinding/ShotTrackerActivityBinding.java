/*
 * Connects the shot_tracker_activity layout to typed view references. inflate turns the layout
 * resource into a view tree and hands it to bind, which looks up each of the sixteen required
 * children by id and passes them, with the root card, into the private constructor. A caller that
 * already holds an inflated tree can call bind directly. Every reference is final and set once, so
 * a binding belongs to one tree; if any child is absent, bind throws rather than return a partly
 * filled binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.shottracker.ShotTrackerTable;
import com.belravel.nba.mobileapp.R;

public final class ShotTrackerActivityBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final FontTextView flowPreviewText;

  @NonNull
  public final FontTextView noContentText;

  /**
   * A LinearLayout child whose id is root; it is a different view from what getRoot returns, which
   * is the outer CardView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView shotTrackerIcon;

  @NonNull
  public final FontButton stButton1st;

  @NonNull
  public final FontButton stButton2nd;

  @NonNull
  public final FontButton stButton3rd;

  @NonNull
  public final FontButton stButton4th;

  @NonNull
  public final FontButton stButtonOt;

  @NonNull
  public final FontButton stButtonTeamAway;

  @NonNull
  public final FontButton stButtonTeamHome;

  @NonNull
  public final AbsoluteIconView stShotCourt;

  @NonNull
  public final ImageView stShotCourtImage;

  @NonNull
  public final ShotTrackerTable stStatTable;

  @NonNull
  public final LinearLayout trackerActivityTabFrame;

  /**
   * Stores the views exactly as bind found them; bind has already checked that each is non-null,
   * so no check is repeated here.
   */
  private ShotTrackerActivityBinding(@NonNull CardView rootView, @NonNull Spinner filterSpinner,
      @NonNull FontTextView flowPreviewText, @NonNull FontTextView noContentText,
      @NonNull LinearLayout root, @NonNull ImageView shotTrackerIcon,
      @NonNull FontButton stButton1st, @NonNull FontButton stButton2nd,
      @NonNull FontButton stButton3rd, @NonNull FontButton stButton4th,
      @NonNull FontButton stButtonOt, @NonNull FontButton stButtonTeamAway,
      @NonNull FontButton stButtonTeamHome, @NonNull AbsoluteIconView stShotCourt,
      @NonNull ImageView stShotCourtImage, @NonNull ShotTrackerTable stStatTable,
      @NonNull LinearLayout trackerActivityTabFrame) {
    this.rootView = rootView;
    this.filterSpinner = filterSpinner;
    this.flowPreviewText = flowPreviewText;
    this.noContentText = noContentText;
    this.root = root;
    this.shotTrackerIcon = shotTrackerIcon;
    this.stButton1st = stButton1st;
    this.stButton2nd = stButton2nd;
    this.stButton3rd = stButton3rd;
    this.stButton4th = stButton4th;
    this.stButtonOt = stButtonOt;
    this.stButtonTeamAway = stButtonTeamAway;
    this.stButtonTeamHome = stButtonTeamHome;
    this.stShotCourt = stShotCourt;
    this.stShotCourtImage = stShotCourtImage;
    this.stStatTable = stStatTable;
    this.trackerActivityTabFrame = trackerActivityTabFrame;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use it as a card without
   * casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ShotTrackerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShotTrackerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent,
    // while a non-null parent still supplies the root's layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.shot_tracker_activity, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but calling with attachToParent true and a null
      // parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShotTrackerActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child that was
    // not found.
    int id;
    // Any break out of this labeled block skips the constructor and lands on the throw below; the
    // block's normal exit is the return at its end.
    missingId: {
      id = R.id.filter_spinner;
      // findChildViewById returns null when no view below the root carries this id, and that null
      // is what triggers the break.
      Spinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.flow_preview_text;
      FontTextView flowPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (flowPreviewText == null) {
        break missingId;
      }

      id = R.id.no_content_text;
      FontTextView noContentText = ViewBindings.findChildViewById(rootView, id);
      if (noContentText == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.shot_tracker_icon;
      ImageView shotTrackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shotTrackerIcon == null) {
        break missingId;
      }

      id = R.id.st_button_1st;
      FontButton stButton1st = ViewBindings.findChildViewById(rootView, id);
      if (stButton1st == null) {
        break missingId;
      }

      id = R.id.st_button_2nd;
      FontButton stButton2nd = ViewBindings.findChildViewById(rootView, id);
      if (stButton2nd == null) {
        break missingId;
      }

      id = R.id.st_button_3rd;
      FontButton stButton3rd = ViewBindings.findChildViewById(rootView, id);
      if (stButton3rd == null) {
        break missingId;
      }

      id = R.id.st_button_4th;
      FontButton stButton4th = ViewBindings.findChildViewById(rootView, id);
      if (stButton4th == null) {
        break missingId;
      }

      id = R.id.st_button_ot;
      FontButton stButtonOt = ViewBindings.findChildViewById(rootView, id);
      if (stButtonOt == null) {
        break missingId;
      }

      id = R.id.st_button_team_away;
      FontButton stButtonTeamAway = ViewBindings.findChildViewById(rootView, id);
      if (stButtonTeamAway == null) {
        break missingId;
      }

      id = R.id.st_button_team_home;
      FontButton stButtonTeamHome = ViewBindings.findChildViewById(rootView, id);
      if (stButtonTeamHome == null) {
        break missingId;
      }

      id = R.id.st_shot_court;
      AbsoluteIconView stShotCourt = ViewBindings.findChildViewById(rootView, id);
      if (stShotCourt == null) {
        break missingId;
      }

      id = R.id.st_shot_court_image;
      ImageView stShotCourtImage = ViewBindings.findChildViewById(rootView, id);
      if (stShotCourtImage == null) {
        break missingId;
      }

      id = R.id.st_stat_table;
      ShotTrackerTable stStatTable = ViewBindings.findChildViewById(rootView, id);
      if (stStatTable == null) {
        break missingId;
      }

      id = R.id.tracker_activity_tab_frame;
      LinearLayout trackerActivityTabFrame = ViewBindings.findChildViewById(rootView, id);
      if (trackerActivityTabFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CardView, for
      // example an inner view of the layout instead of its root.
      return new ShotTrackerActivityBinding((CardView) rootView, filterSpinner, flowPreviewText,
          noContentText, root, shotTrackerIcon, stButton1st, stButton2nd, stButton3rd, stButton4th,
          stButtonOt, stButtonTeamAway, stButtonTeamHome, stShotCourt, stShotCourtImage,
          stStatTable, trackerActivityTabFrame);
    }
    // For example, if st_button_ot is missing, every lookup before it succeeds, id still holds
    // R.id.st_button_ot, and the message ends with a name of the form package:id/st_button_ot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
