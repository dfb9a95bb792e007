/*
 * Binds the card_top_categories_edit_menu_item layout, rooted at a ConstraintLayout, to one
 * container and two text fields. Both inflate overloads lead into bind, which checks the three ids
 * in order and throws, naming the first that is absent. Otherwise it builds the binding through
 * the private constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardTopCategoriesEditMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cardTop5EditItemContainer;

  @NonNull
  public final FontTextView cardTop5EditItemText;

  @NonNull
  public final FontTextView cardTop5EditItemTitle;

  /**
   * Private, so bind is the only way to create an instance, and each field is non-null once it is
   * built.
   */
  private CardTopCategoriesEditMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardTop5EditItemContainer, @NonNull FontTextView cardTop5EditItemText,
      @NonNull FontTextView cardTop5EditItemTitle) {
    this.rootView = rootView;
    this.cardTop5EditItemContainer = cardTop5EditItemContainer;
    this.cardTop5EditItemText = cardTop5EditItemText;
    this.cardTop5EditItemTitle = cardTop5EditItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTopCategoriesEditMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTopCategoriesEditMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.card_top_categories_edit_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the container, then the text, then the title; searching starts below rootView, so
   * rootView's own id never counts as a match.
   */
  @NonNull
  public static CardTopCategoriesEditMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_top_5_edit_item_container;
      RelativeLayout cardTop5EditItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardTop5EditItemContainer == null) {
        break missingId;
      }

      id = R.id.card_top_5_edit_item_text;
      FontTextView cardTop5EditItemText = ViewBindings.findChildViewById(rootView, id);
      if (cardTop5EditItemText == null) {
        break missingId;
      }

      id = R.id.card_top_5_edit_item_title;
      FontTextView cardTop5EditItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTop5EditItemTitle == null) {
        break missingId;
      }

      // Unlike the card bindings, the root here must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new CardTopCategoriesEditMenuItemBinding((ConstraintLayout) rootView,
          cardTop5EditItemContainer, cardTop5EditItemText, cardTop5EditItemTitle);
    }
    // Names the first missing view by its resource name, for example one ending in
    // id/card_top_5_edit_item_text when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
