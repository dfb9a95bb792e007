/*
 * Inflates the card_roster_f2_player_layout layout, or wraps a view already inflated from it, and
 * holds typed references to its ConstraintLayout root and seven descendants: an image, three text
 * views, a separator view, a LinearLayout and a Guideline. Both inflate overloads hand the root to
 * bind, which checks each id in declaration order and calls the private constructor only when all
 * seven are present. Callers therefore get a binding whose public fields are all non-null, or a
 * NullPointerException naming the first missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardRosterF2PlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardRosterPlayerImage;

  @NonNull
  public final FontTextView cardRosterPlayerInfo;

  @NonNull
  public final FontTextView cardRosterPlayerName;

  @NonNull
  public final FontTextView cardRosterPlayerPosition;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View cardRosterVerticalSeparator;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A ConstraintLayout Guideline, a helper that positions other children; it is required here just
   * like the visible views.
   */
  @NonNull
  public final Guideline vguideline;

  private CardRosterF2PlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardRosterPlayerImage, @NonNull FontTextView cardRosterPlayerInfo,
      @NonNull FontTextView cardRosterPlayerName, @NonNull FontTextView cardRosterPlayerPosition,
      @NonNull View cardRosterVerticalSeparator, @NonNull LinearLayout linearLayout,
      @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.cardRosterPlayerImage = cardRosterPlayerImage;
    this.cardRosterPlayerInfo = cardRosterPlayerInfo;
    this.cardRosterPlayerName = cardRosterPlayerName;
    this.cardRosterPlayerPosition = cardRosterPlayerPosition;
    this.cardRosterVerticalSeparator = cardRosterVerticalSeparator;
    this.linearLayout = linearLayout;
    this.vguideline = vguideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRosterF2PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRosterF2PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. When
    // attachToParent is true the root is then added below, which throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.card_roster_f2_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRosterF2PlayerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.card_roster_player_image;
      ImageView cardRosterPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (cardRosterPlayerImage == null) {
        break missingId;
      }

      id = R.id.card_roster_player_info;
      FontTextView cardRosterPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardRosterPlayerInfo == null) {
        break missingId;
      }

      id = R.id.card_roster_player_name;
      FontTextView cardRosterPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (cardRosterPlayerName == null) {
        break missingId;
      }

      id = R.id.card_roster_player_position;
      FontTextView cardRosterPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (cardRosterPlayerPosition == null) {
        break missingId;
      }

      id = R.id.card_roster_vertical_separator;
      View cardRosterVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardRosterVerticalSeparator == null) {
        break missingId;
      }

      // This id is named linearLayout in camel case, unlike the other ids, and maps to the field
      // of the same name.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      // The seven found views are passed in declaration order; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new CardRosterF2PlayerLayoutBinding((ConstraintLayout) rootView, cardRosterPlayerImage,
          cardRosterPlayerInfo, cardRosterPlayerName, cardRosterPlayerPosition,
          cardRosterVerticalSeparator, linearLayout, vguideline);
    }
    // For example, if the first four lookups succeed but card_roster_vertical_separator fails, id
    // holds that value and the message ends in id/card_roster_vertical_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
