/*
 * Caches the container, heading and text views of the button_transparent layout, so callers can
 * fill and style them directly. inflate builds the tree and delegates to bind. bind checks
 * button_container, button_heading and button_text in that order and throws with the first id it
 * cannot find. buttonLayout is not a separate view but the root LinearLayout itself.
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

public final class ButtonTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FontTextView buttonHeading;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FontTextView buttonText;

  private ButtonTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull FontTextView buttonHeading,
      @NonNull LinearLayout buttonLayout, @NonNull FontTextView buttonText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonHeading = buttonHeading;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false, and addView attaches
    // the root afterwards if attachToParent is set.
    View root = inflater.inflate(R.layout.button_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTransparentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves the missing view's id for
    // the error message. Ids after the first miss are never searched.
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

      // The root is reused as buttonLayout, making it the same object as getRoot. A root that is
      // not a LinearLayout throws ClassCastException here, between the heading and text lookups.
      LinearLayout buttonLayout = (LinearLayout) rootView;

      id = R.id.button_text;
      FontTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new ButtonTransparentBinding((LinearLayout) rootView, buttonContainer, buttonHeading,
          buttonLayout, buttonText);
    }
    // Reached only when a lookup returned null; the resource name of the recorded id makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
