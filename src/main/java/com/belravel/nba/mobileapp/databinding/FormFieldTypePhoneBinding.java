/*
 * Gives typed access to the form_field_type_phone layout: a LinearLayout root with an EditText, an
 * error FontTextView and a second FontTextView. Every path to a binding passes through bind, which
 * requires all three children by id in the order edit input, error, text input. It throws for the
 * first one absent, so a returned binding has no null field.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class FormFieldTypePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, while phoneTextInput is a FontTextView; the two are separate views under separate
   * ids.
   */
  @NonNull
  public final EditText phoneEditInput;

  @NonNull
  public final FontTextView phoneError;

  @NonNull
  public final FontTextView phoneTextInput;

  private FormFieldTypePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText phoneEditInput, @NonNull FontTextView phoneError,
      @NonNull FontTextView phoneTextInput) {
    this.rootView = rootView;
    this.phoneEditInput = phoneEditInput;
    this.phoneError = phoneError;
    this.phoneTextInput = phoneTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldTypePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldTypePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind sees the inflated root. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.form_field_type_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldTypePhoneBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup. If phone_edit_input and phone_error exist but
    // phone_text_input does not, the message names phone_text_input.
    missingId: {
      id = R.id.phone_edit_input;
      EditText phoneEditInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditInput == null) {
        break missingId;
      }

      id = R.id.phone_error;
      FontTextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.phone_text_input;
      FontTextView phoneTextInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInput == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FormFieldTypePhoneBinding((LinearLayout) rootView, phoneEditInput, phoneError,
          phoneTextInput);
    }
    // getResourceName renders the failing id as package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
