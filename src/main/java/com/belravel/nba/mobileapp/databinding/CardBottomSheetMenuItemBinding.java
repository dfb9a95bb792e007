/*
 * Gives typed access to the card_bottom_sheet_menu_item layout, which has a LinearLayout root
 * holding an icon and a label. The inflate overloads inflate the layout and pass the root to bind,
 * and bind resolves the two children in order. The holder exists only when both are present.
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

public final class CardBottomSheetMenuItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardMenuItemIcon;

  @NonNull
  public final FontTextView cardMenuItemLabel;

  private CardBottomSheetMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardMenuItemIcon, @NonNull FontTextView cardMenuItemLabel) {
    this.rootView = rootView;
    this.cardMenuItemIcon = cardMenuItemIcon;
    this.cardMenuItemLabel = cardMenuItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done separately so that the item root
    // is what gets bound.
    View root = inflater.inflate(R.layout.card_bottom_sheet_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBottomSheetMenuItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If the icon is missing, the label is never looked up and the error names
    // card_menu_item_icon.
    missingId: {
      id = R.id.card_menu_item_icon;
      ImageView cardMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.card_menu_item_label;
      FontTextView cardMenuItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardMenuItemLabel == null) {
        break missingId;
      }

      return new CardBottomSheetMenuItemBinding((LinearLayout) rootView, cardMenuItemIcon,
          cardMenuItemLabel);
    }
    // Reached only when a lookup returns null. The id holds the view that failed, given in
    // package-qualified form such as ...:id/card_menu_item_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
