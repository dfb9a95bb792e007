/*
 * Binds a small drop button layout, a ConstraintLayout root holding an image and a text view.
 * inflate builds it from drop_button_layout, and bind collects the two views by id. If either is
 * missing, bind throws a NullPointerException carrying its resource name, so callers get both
 * views or none.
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

/**
 * A binding class for the drop button layout view
 */
public final class DropButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final FontTextView dropButton;

  private DropButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonImage, @NonNull FontTextView dropButton) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
    this.dropButton = dropButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drop_button_layout, parent, false);
    // Attached here rather than through inflate, so the method returns the button's own root even
    // when that root is placed into parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropButtonLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      // If button_image is present but drop_button is not, id now holds drop_button, and that is
      // the name reported.
      id = R.id.drop_button;
      FontTextView dropButton = ViewBindings.findChildViewById(rootView, id);
      if (dropButton == null) {
        break missingId;
      }

      return new DropButtonLayoutBinding((ConstraintLayout) rootView, buttonImage, dropButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
