/*
 * Binds the image_button layout and exposes final references to a container, a heading, an image
 * and a text view, plus buttonLayout, which is the root itself. inflate creates the root,
 * optionally attaches it to a parent, and then calls bind. bind finds the four IDs and constructs
 * the binding, or throws a NullPointerException naming the missing ID.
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

public final class ImageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FontTextView buttonHeading;

  @NonNull
  public final ImageView buttonImage;

  /**
   * Refers to the same LinearLayout object that getRoot returns, so changes made through either
   * one affect the same view.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FontTextView buttonText;

  private ImageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull FontTextView buttonHeading,
      @NonNull ImageView buttonImage, @NonNull LinearLayout buttonLayout,
      @NonNull FontTextView buttonText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonHeading = buttonHeading;
    this.buttonImage = buttonImage;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonBinding bind(@NonNull View rootView) {
    // id keeps the ID most recently searched for; the root cast sets no ID, so the root never
    // appears in the missing-view message.
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_heading;
      FontTextView buttonHeading = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeading == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      // The root view itself is the button layout
      LinearLayout buttonLayout = (LinearLayout) rootView;

      // button_text is checked after the root cast, so a root that is not a LinearLayout fails
      // with ClassCastException before a missing button_text can be reported.
      id = R.id.button_text;
      FontTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new ImageButtonBinding((LinearLayout) rootView, buttonContainer, buttonHeading,
          buttonImage, buttonLayout, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
