/*
 * Gives typed access to the card_view_standings_cell layout: a LinearLayout root holding an image,
 * two text views and a separator view. inflate creates the row from its layout resource and passes
 * the root to bind. bind looks up the four children by id in a fixed order. It constructs the
 * binding only when all four are present; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class CardViewStandingsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass. A view of
   * another class fails with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final ImageView standingsCellImage;

  @NonNull
  public final FontTextView standingsCellText;

  @NonNull
  public final FontTextView standingsCellTextRank;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View standingsCellVerticalSeparator;

  private CardViewStandingsCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView standingsCellImage, @NonNull FontTextView standingsCellText,
      @NonNull FontTextView standingsCellTextRank, @NonNull View standingsCellVerticalSeparator) {
    this.rootView = rootView;
    this.standingsCellImage = standingsCellImage;
    this.standingsCellText = standingsCellText;
    this.standingsCellTextRank = standingsCellTextRank;
    this.standingsCellVerticalSeparator = standingsCellVerticalSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewStandingsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The LinearLayout root is created unattached and only then, if attachToParent is true, added
   * with parent.addView. parent must therefore be non-null in that case.
   */
  @NonNull
  public static CardViewStandingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_standings_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewStandingsCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return to the exception code below, with id still holding the failing
    // lookup. For example, it holds R.id.standings_cell_text_rank when only that view is missing.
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

      id = R.id.standings_cell_text_rank;
      FontTextView standingsCellTextRank = ViewBindings.findChildViewById(rootView, id);
      if (standingsCellTextRank == null) {
        break missingId;
      }

      id = R.id.standings_cell_vertical_separator;
      View standingsCellVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (standingsCellVerticalSeparator == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a LinearLayout still
      // throws ClassCastException here.
      return new CardViewStandingsCellBinding((LinearLayout) rootView, standingsCellImage,
          standingsCellText, standingsCellTextRank, standingsCellVerticalSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
