/*
 * Inflates the card_roster_f35_player_layout layout, or wraps a view already inflated from it, and
 * holds typed references to its ConstraintLayout root and seven descendants: a horizontal
 * separator, an image, four text views and a LinearLayout. Both inflate paths finish in bind,
 * which looks up each id in a fixed order and stops at the first miss, so an instance is only
 * built when every field can be set. Removing or renaming any of these ids in the layout makes
 * bind throw.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardRosterF35PlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class with card_roster_horizontal_separator as its id fulfils the
   * requirement.
   */
  @NonNull
  public final View cardRosterHorizontalSeparator;

  @NonNull
  public final ImageView cardRosterPlayerImage;

  @NonNull
  public final FontTextView cardRosterPlayerInfo;

  @NonNull
  public final FontTextView cardRosterPlayerName;

  /**
   * The number text view is required; a layout without card_roster_player_number fails in bind.
   */
  @NonNull
  public final FontTextView cardRosterPlayerNumber;

  @NonNull
  public final FontTextView cardRosterPlayerPosition;

  @NonNull
  public final LinearLayout linearLayout;

  private CardRosterF35PlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cardRosterHorizontalSeparator, @NonNull ImageView cardRosterPlayerImage,
      @NonNull FontTextView cardRosterPlayerInfo, @NonNull FontTextView cardRosterPlayerName,
      @NonNull FontTextView cardRosterPlayerNumber, @NonNull FontTextView cardRosterPlayerPosition,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.cardRosterHorizontalSeparator = cardRosterHorizontalSeparator;
    this.cardRosterPlayerImage = cardRosterPlayerImage;
    this.cardRosterPlayerInfo = cardRosterPlayerInfo;
    this.cardRosterPlayerName = cardRosterPlayerName;
    this.cardRosterPlayerNumber = cardRosterPlayerNumber;
    this.cardRosterPlayerPosition = cardRosterPlayerPosition;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRosterF35PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the root's layout_ attributes
    // are then ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRosterF35PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_roster_f35_player_layout, parent, false);
    // The manual add keeps inflation independent of attachment; with a null parent this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRosterF35PlayerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The separator is checked first, so when several ids are missing the message names
      // card_roster_horizontal_separator if it is among them.
      id = R.id.card_roster_horizontal_separator;
      View cardRosterHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardRosterHorizontalSeparator == null) {
        break missingId;
      }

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

      id = R.id.card_roster_player_number;
      FontTextView cardRosterPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardRosterPlayerNumber == null) {
        break missingId;
      }

      id = R.id.card_roster_player_position;
      FontTextView cardRosterPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (cardRosterPlayerPosition == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new CardRosterF35PlayerLayoutBinding((ConstraintLayout) rootView,
          cardRosterHorizontalSeparator, cardRosterPlayerImage, cardRosterPlayerInfo,
          cardRosterPlayerName, cardRosterPlayerNumber, cardRosterPlayerPosition, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
