/*
 * Wraps the card_bottom_sheet_menu_options layout: inflate builds the view tree, then bind checks
 * that its one required child exists and keeps typed references to the FrameLayout root and its
 * LinearLayout container. Callers use getRoot to place the view and cardBottomSheetContainer to
 * fill it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class CardBottomSheetMenuOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardBottomSheetContainer;

  private CardBottomSheetMenuOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardBottomSheetContainer) {
    this.rootView = rootView;
    this.cardBottomSheetContainer = cardBottomSheetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBottomSheetMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBottomSheetMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // and bind needs that root. The parent is still passed so that its layout params apply. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.card_bottom_sheet_menu_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBottomSheetMenuOptionsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      LinearLayout cardBottomSheetContainer = ViewBindings.findChildViewById(rootView, R.id.card_bottom_sheet_container);
      if (cardBottomSheetContainer == null) {
        id = R.id.card_bottom_sheet_container;
        break missingId;
      }
      // bind expects a FrameLayout root, and any other root fails this cast with
      // ClassCastException.
      return new CardBottomSheetMenuOptionsBinding((FrameLayout) rootView,
          cardBottomSheetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
