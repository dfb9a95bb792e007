/*
 * Gives typed access to the form_field_type_raw_text layout: a LinearLayout root with a Material
 * TextInputLayout and a FontTextView. Both inflate overloads feed bind, which requires the two
 * children by id, edit input first, and throws with the first missing id's name before any binding
 * exists.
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

import com.google.android.material.textfield.TextInputLayout;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class FormFieldTypeRawTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the TextInputLayout container itself; the binding exposes no view inside it.
   */
  @NonNull
  public final TextInputLayout rawTextEditInput;

  @NonNull
  public final FontTextView rawTextInput;

  private FormFieldTypeRawTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout rawTextEditInput, @NonNull FontTextView rawTextInput) {
    this.rootView = rootView;
    this.rawTextEditInput = rawTextEditInput;
    this.rawTextInput = rawTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldTypeRawTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldTypeRawTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated root is what bind receives. The manual attach
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_field_type_raw_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldTypeRawTextBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so if raw_text_edit_input is present but raw_text_input is
    // not, the error names raw_text_input.
    missingId: {
      id = R.id.raw_text_edit_input;
      TextInputLayout rawTextEditInput = ViewBindings.findChildViewById(rootView, id);
      if (rawTextEditInput == null) {
        break missingId;
      }

      id = R.id.raw_text_input;
      FontTextView rawTextInput = ViewBindings.findChildViewById(rootView, id);
      if (rawTextInput == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FormFieldTypeRawTextBinding((LinearLayout) rootView, rawTextEditInput,
          rawTextInput);
    }
    // getResourceName formats the failing id as package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
