/*
 * Binds the popup card-list layout to a holder with typed references to its header, its modal
 * container and its title text. inflate always inflates detached and can then add the root to a
 * parent. bind finds the three required children by id and throws, naming the first id that is
 * absent, if any one is missing.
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

/**
 * Instances come only from bind, so every field is non-null and fixed once built.
 */
public final class PopupCardsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardsPopupHeader;

  @NonNull
  public final LinearLayout modalContainer;

  @NonNull
  public final FontTextView popupTitle;

  private PopupCardsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardsPopupHeader, @NonNull LinearLayout modalContainer,
      @NonNull FontTextView popupTitle) {
    this.rootView = rootView;
    this.cardsPopupHeader = cardsPopupHeader;
    this.modalContainer = modalContainer;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the list root, even when attachToParent later
    // adds it to the parent.
    View root = inflater.inflate(R.layout.popup_cards_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardsListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cards_popup_header;
      LinearLayout cardsPopupHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardsPopupHeader == null) {
        break missingId;
      }

      id = R.id.modal_container;
      LinearLayout modalContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalContainer == null) {
        break missingId;
      }

      id = R.id.popup_title;
      FontTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout: the cast fails with ClassCastException for any
      // other root type, even when all three children were found.
      return new PopupCardsListBinding((LinearLayout) rootView, cardsPopupHeader, modalContainer,
          popupTitle);
    }
    // id still holds the lookup that failed. For example, a layout lacking the title yields a
    // message naming popup_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
