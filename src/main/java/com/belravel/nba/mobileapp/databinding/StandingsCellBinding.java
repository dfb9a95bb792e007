/*
 * Binds the standings_cell layout: inflate builds it, and bind finds an image and a text below the
 * LinearLayout root and stores both with the root. If either is missing, bind throws a
 * NullPointerException naming it.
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

public final class StandingsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView standingsCellImage;

  @NonNull
  public final FontTextView standingsCellText;

  private StandingsCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView standingsCellImage, @NonNull FontTextView standingsCellText) {
    this.rootView = rootView;
    this.standingsCellImage = standingsCellImage;
    this.standingsCellText = standingsCellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root; a non-null parent supplies its layout params, and it is
    // attached afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.standings_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsCellBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id holding the failed lookup; the image is checked first, so
    // if both are missing the message names standings_cell_image.
    missingId: {
      id = R.id.standings_cell_image;
      ImageView standingsCellImage = ViewBindings.findChildViewById(rootView, id);
      if (standingsCellImage == null) {
        break missingId;
      }

      id = R.id.standings_cell_text;
      FontTextView standingsCellText = ViewBindings.findChildViewById(rootView, id);
      if (standingsCellText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new StandingsCellBinding((LinearLayout) rootView, standingsCellImage,
          standingsCellText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
