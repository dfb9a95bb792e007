/*
 * Gives typed access to the card_media_b11_stack_item layout: a ConstraintLayout root holding a
 * title text view and a type icon. inflate builds the tree, may attach it, and passes the root to
 * bind; bind requires both ids and throws with the missing one's name otherwise.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaB11StackItemBinding implements ViewBinding {
  /**
   * Unlike the card bindings, the root here is a plain ConstraintLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView cardMediaStackItemTitle;

  @NonNull
  public final ImageView cardMediaStackItemTypeIcon;

  private CardMediaB11StackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView cardMediaStackItemTitle,
      @NonNull ImageView cardMediaStackItemTypeIcon) {
    this.rootView = rootView;
    this.cardMediaStackItemTitle = cardMediaStackItemTitle;
    this.cardMediaStackItemTypeIcon = cardMediaStackItemTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaB11StackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot wherever the item
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaB11StackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root because attach is false; when attachToParent is true the root is
    // added to parent afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.card_media_b11_stack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaB11StackItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing title breaks out before the icon is looked up, so only the first missing id is
    // reported.
    missingId: {
      id = R.id.card_media_stack_item_title;
      FontTextView cardMediaStackItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaStackItemTitle == null) {
        break missingId;
      }

      id = R.id.card_media_stack_item_type_icon;
      ImageView cardMediaStackItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaStackItemTypeIcon == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new CardMediaB11StackItemBinding((ConstraintLayout) rootView, cardMediaStackItemTitle,
          cardMediaStackItemTypeIcon);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
