/*
 * Gives typed access to the form_field_type_date layout: a LinearLayout root containing a Material
 * TextInputLayout and a TextInputEditText. The inflate overloads hand the inflated root to bind,
 * which requires both views by id and throws, naming the missing one, before any binding is built.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belravel.nba.mobileapp.R;

public final class FormFieldTypeDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputLayout textContainer;

  private FormFieldTypeDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dateInput, @NonNull TextInputLayout textContainer) {
    this.rootView = rootView;
    this.dateInput = dateInput;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldTypeDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldTypeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. The attach afterwards requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_field_type_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldTypeDateBinding bind(@NonNull View rootView) {
    int id;
    // date_input is checked before text_container, so if both are absent only date_input appears
    // in the message.
    missingId: {
      id = R.id.date_input;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.text_container;
      TextInputLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FormFieldTypeDateBinding((LinearLayout) rootView, dateInput, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
