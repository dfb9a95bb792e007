/*
 * Binds the modal_cards_list layout, whose root is a CoordinatorLayout, to final fields for a
 * container, a header, a title and a nested CoordinatorLayout. inflate creates the layout and
 * hands its root to bind. bind requires all four children and otherwise throws
 * NullPointerException naming the first missing ID. getRoot returns the CoordinatorLayout,
 * narrowing the ViewBinding return type.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ModalCardsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout modalContainer;

  /**
   * Typed as a plain View, so any view class found under modal_header is accepted without a cast
   * failure.
   */
  @NonNull
  public final View modalHeader;

  @NonNull
  public final FontTextView modalTitle;

  /**
   * Looked up by its own ID like the other children; callers can reach both this CoordinatorLayout
   * and the root one, which getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout snackbarTopContainer;

  private ModalCardsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout modalContainer, @NonNull View modalHeader,
      @NonNull FontTextView modalTitle, @NonNull CoordinatorLayout snackbarTopContainer) {
    this.rootView = rootView;
    this.modalContainer = modalContainer;
    this.modalHeader = modalHeader;
    this.modalTitle = modalTitle;
    this.snackbarTopContainer = snackbarTopContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; bind needs the modal's own root, so adding it to the
    // parent is a separate step.
    View root = inflater.inflate(R.layout.modal_cards_list, parent, false);
    // With a null parent this throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalCardsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first child not found leaves this block with id set to its ID, so later children are
    // never searched.
    missingId: {
      id = R.id.modal_container;
      LinearLayout modalContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalContainer == null) {
        break missingId;
      }

      id = R.id.modal_header;
      View modalHeader = ViewBindings.findChildViewById(rootView, id);
      if (modalHeader == null) {
        break missingId;
      }

      id = R.id.modal_title;
      FontTextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      id = R.id.snackbar_top_container;
      CoordinatorLayout snackbarTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTopContainer == null) {
        break missingId;
      }

      // The root cast is to CoordinatorLayout here, so binding a tree whose root is a LinearLayout
      // fails with ClassCastException.
      return new ModalCardsListBinding((CoordinatorLayout) rootView, modalContainer, modalHeader,
          modalTitle, snackbarTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
