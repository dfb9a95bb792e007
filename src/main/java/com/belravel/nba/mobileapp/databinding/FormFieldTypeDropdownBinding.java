/*
 * Gives typed access to the form_field_type_dropdown layout: a LinearLayout root with two
 * FontTextView children, one under an error id and one under an input id. Inflation and bind share
 * one path, and bind builds the binding only after both lookups succeed.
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

public final class FormFieldTypeDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dropdownError;

  @NonNull
  public final FontTextView dropdownInput;

  private FormFieldTypeDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dropdownError, @NonNull FontTextView dropdownInput) {
    this.rootView = rootView;
    this.dropdownError = dropdownError;
    this.dropdownInput = dropdownInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldTypeDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldTypeDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind gets the inflated root. The manual attach needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_field_type_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldTypeDropdownBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If dropdown_error is found and dropdown_input is not, the
    // exception names dropdown_input.
    missingId: {
      id = R.id.dropdown_error;
      FontTextView dropdownError = ViewBindings.findChildViewById(rootView, id);
      if (dropdownError == null) {
        break missingId;
      }

      id = R.id.dropdown_input;
      FontTextView dropdownInput = ViewBindings.findChildViewById(rootView, id);
      if (dropdownInput == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FormFieldTypeDropdownBinding((LinearLayout) rootView, dropdownError, dropdownInput);
    }
    // Only the first missing id in lookup order is reported, formatted by getResourceName as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
