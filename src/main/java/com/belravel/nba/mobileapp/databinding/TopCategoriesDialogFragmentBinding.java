/*
 * Binds the top_categories_dialog_fragment layout: a LinearLayout root holding a header, a
 * categories container and two RelativeLayout buttons, each with its own FontTextView label.
 * inflate creates the tree and bind resolves the six descendants by id. The root is exposed twice,
 * as getRoot's rootView and as the public topCategoriesDialogFragment field. All references are
 * fixed when the binding is built, and no field covers children added to the categories container
 * later.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class TopCategoriesDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, obtained by a cast in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout topCategoriesDialogFragment;

  /**
   * The button container and its label are separate fields, and bind requires both ids in the
   * layout.
   */
  @NonNull
  public final RelativeLayout topCategoriesDialogFragmentAcceptButton;

  @NonNull
  public final FontTextView topCategoriesDialogFragmentAcceptButtonText;

  /**
   * bind requires this container to exist but checks nothing inside it, so an empty container
   * binds successfully.
   */
  @NonNull
  public final LinearLayout topCategoriesDialogFragmentCategoriesContainer;

  /**
   * Built from the same view types as the accept button, RelativeLayout plus FontTextView, under
   * its own pair of ids.
   */
  @NonNull
  public final RelativeLayout topCategoriesDialogFragmentDefaultButton;

  @NonNull
  public final FontTextView topCategoriesDialogFragmentDefaultButtonText;

  @NonNull
  public final FontTextView topCategoriesDialogFragmentHeader;

  /**
   * The first two arguments receive the same root object from bind.
   */
  private TopCategoriesDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topCategoriesDialogFragment,
      @NonNull RelativeLayout topCategoriesDialogFragmentAcceptButton,
      @NonNull FontTextView topCategoriesDialogFragmentAcceptButtonText,
      @NonNull LinearLayout topCategoriesDialogFragmentCategoriesContainer,
      @NonNull RelativeLayout topCategoriesDialogFragmentDefaultButton,
      @NonNull FontTextView topCategoriesDialogFragmentDefaultButtonText,
      @NonNull FontTextView topCategoriesDialogFragmentHeader) {
    this.rootView = rootView;
    this.topCategoriesDialogFragment = topCategoriesDialogFragment;
    this.topCategoriesDialogFragmentAcceptButton = topCategoriesDialogFragmentAcceptButton;
    this.topCategoriesDialogFragmentAcceptButtonText = topCategoriesDialogFragmentAcceptButtonText;
    this.topCategoriesDialogFragmentCategoriesContainer = topCategoriesDialogFragmentCategoriesContainer;
    this.topCategoriesDialogFragmentDefaultButton = topCategoriesDialogFragmentDefaultButton;
    this.topCategoriesDialogFragmentDefaultButtonText = topCategoriesDialogFragmentDefaultButtonText;
    this.topCategoriesDialogFragmentHeader = topCategoriesDialogFragmentHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCategoriesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopCategoriesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually keeps the return value the new root, not the
    // parent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.top_categories_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCategoriesDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, unlike the other fields, so a root of the wrong type fails with
      // ClassCastException even when all six children are present. The root needs no lookup
      // because findChildViewById only searches below rootView.
      LinearLayout topCategoriesDialogFragment = (LinearLayout) rootView;

      // id changes before every lookup, so the value left in it at a break names the view that was
      // not found.
      id = R.id.top_categories_dialog_fragment_accept_button;
      // findChildViewById is generic, so a view with this id that is not a RelativeLayout fails
      // with ClassCastException at this assignment instead of returning null.
      RelativeLayout topCategoriesDialogFragmentAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (topCategoriesDialogFragmentAcceptButton == null) {
        break missingId;
      }

      id = R.id.top_categories_dialog_fragment_accept_button_text;
      FontTextView topCategoriesDialogFragmentAcceptButtonText = ViewBindings.findChildViewById(rootView, id);
      if (topCategoriesDialogFragmentAcceptButtonText == null) {
        break missingId;
      }

      id = R.id.top_categories_dialog_fragment_categories_container;
      LinearLayout topCategoriesDialogFragmentCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (topCategoriesDialogFragmentCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.top_categories_dialog_fragment_default_button;
      RelativeLayout topCategoriesDialogFragmentDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (topCategoriesDialogFragmentDefaultButton == null) {
        break missingId;
      }

      id = R.id.top_categories_dialog_fragment_default_button_text;
      FontTextView topCategoriesDialogFragmentDefaultButtonText = ViewBindings.findChildViewById(rootView, id);
      if (topCategoriesDialogFragmentDefaultButtonText == null) {
        break missingId;
      }

      // The header is checked last. If both the accept button text and the header are missing, the
      // exception names only the accept button text id.
      id = R.id.top_categories_dialog_fragment_header;
      FontTextView topCategoriesDialogFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (topCategoriesDialogFragmentHeader == null) {
        break missingId;
      }

      // The same root is passed twice: once as rootView for getRoot and once as the named field.
      return new TopCategoriesDialogFragmentBinding((LinearLayout) rootView,
          topCategoriesDialogFragment, topCategoriesDialogFragmentAcceptButton,
          topCategoriesDialogFragmentAcceptButtonText, topCategoriesDialogFragmentCategoriesContainer,
          topCategoriesDialogFragmentDefaultButton, topCategoriesDialogFragmentDefaultButtonText,
          topCategoriesDialogFragmentHeader);
    }
    // Runs only after a break, turning the remembered numeric id into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
