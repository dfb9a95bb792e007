/*
 * Binds the standings_header_cell layout, which has one required text view below a LinearLayout
 * root. bind throws a NullPointerException carrying the resource name if that text is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class StandingsHeaderCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView standingsHeaderCellText;

  private StandingsHeaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView standingsHeaderCellText) {
    this.rootView = rootView;
    this.standingsHeaderCellText = standingsHeaderCellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; when attachToParent is true, it is added by hand
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.standings_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsHeaderCellBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: the missing case throws right here, and id
    // never changes.
    int id = R.id.standings_header_cell_text;
    FontTextView standingsHeaderCellText = ViewBindings.findChildViewById(rootView, id);
    if (standingsHeaderCellText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the bound view is not a LinearLayout.
    return new StandingsHeaderCellBinding((LinearLayout) rootView, standingsHeaderCellText);
  }
}
