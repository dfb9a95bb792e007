/*
 * Binds the fantasy_search_cell layout, a LinearLayout root holding two FontTextViews and an
 * ImageView, to public fields. inflate creates and optionally attaches the root before passing it
 * to bind. bind resolves the three ids in order and returns a binding only when all exist;
 * otherwise it throws naming the first missing id.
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

public final class FantasySearchCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fantasySearchCellDescription;

  @NonNull
  public final ImageView fantasySearchCellLogo;

  @NonNull
  public final FontTextView fantasySearchCellName;

  /**
   * Private; bind supplies every argument only after its null check has passed.
   */
  private FantasySearchCellBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fantasySearchCellDescription, @NonNull ImageView fantasySearchCellLogo,
      @NonNull FontTextView fantasySearchCellName) {
    this.rootView = rootView;
    this.fantasySearchCellDescription = fantasySearchCellDescription;
    this.fantasySearchCellLogo = fantasySearchCellLogo;
    this.fantasySearchCellName = fantasySearchCellName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FantasySearchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; true calls addView on it directly.
   */
  @NonNull
  public static FantasySearchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off so the returned view is the layout root, which bind expects. Params
    // still come from parent when one is given.
    View root = inflater.inflate(R.layout.fantasy_search_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is description, logo, then name. Example: if the logo is missing, the name is
   * never searched and the message names fantasy_search_cell_logo.
   */
  @NonNull
  public static FantasySearchCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block exits early only on a failed lookup, leaving that lookup's id in id for the error
    // message.
    missingId: {
      id = R.id.fantasy_search_cell_description;
      FontTextView fantasySearchCellDescription = ViewBindings.findChildViewById(rootView, id);
      if (fantasySearchCellDescription == null) {
        break missingId;
      }

      id = R.id.fantasy_search_cell_logo;
      ImageView fantasySearchCellLogo = ViewBindings.findChildViewById(rootView, id);
      if (fantasySearchCellLogo == null) {
        break missingId;
      }

      id = R.id.fantasy_search_cell_name;
      FontTextView fantasySearchCellName = ViewBindings.findChildViewById(rootView, id);
      if (fantasySearchCellName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all three children are found.
      return new FantasySearchCellBinding((LinearLayout) rootView, fantasySearchCellDescription,
          fantasySearchCellLogo, fantasySearchCellName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
