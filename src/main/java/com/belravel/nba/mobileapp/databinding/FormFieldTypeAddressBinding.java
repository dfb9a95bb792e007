/*
 * Gives typed access to the form_field_type_address layout: a LinearLayout root holding fifteen
 * required child views, made up of two LinearLayout groups, four EditText fields and nine
 * FontTextView fields. The inflate overloads and bind share one path: bind checks every child by
 * id in a fixed order and only then builds the binding, so no public field is ever null. A layout
 * missing any of the fifteen ids fails at bind time with the name of the first missing one.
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

public final class FormFieldTypeAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressEditGroup;

  @NonNull
  public final EditText addressEditInputAddress1;

  @NonNull
  public final EditText addressEditInputAddress2;

  @NonNull
  public final EditText addressEditInputCity;

  /**
   * Typed as FontTextView rather than EditText, unlike the other addressEditInput fields, so code
   * that handles the edit fields as EditText must treat this one separately.
   */
  @NonNull
  public final FontTextView addressEditInputState;

  @NonNull
  public final EditText addressEditInputZip;

  @NonNull
  public final FontTextView addressError;

  @NonNull
  public final FontTextView addressInputAddress1;

  @NonNull
  public final FontTextView addressInputAddress2;

  @NonNull
  public final FontTextView addressInputCity;

  /**
   * No addressEditInput field matches this one; every other addressInput field has an edit-side
   * partner.
   */
  @NonNull
  public final FontTextView addressInputCountry;

  @NonNull
  public final FontTextView addressInputState;

  @NonNull
  public final FontTextView addressInputZip;

  @NonNull
  public final FontTextView addressLabel;

  @NonNull
  public final LinearLayout addressTextGroup;

  /**
   * Private; the arguments arrive in the same order bind finds them, with the root first.
   */
  private FormFieldTypeAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressEditGroup, @NonNull EditText addressEditInputAddress1,
      @NonNull EditText addressEditInputAddress2, @NonNull EditText addressEditInputCity,
      @NonNull FontTextView addressEditInputState, @NonNull EditText addressEditInputZip,
      @NonNull FontTextView addressError, @NonNull FontTextView addressInputAddress1,
      @NonNull FontTextView addressInputAddress2, @NonNull FontTextView addressInputCity,
      @NonNull FontTextView addressInputCountry, @NonNull FontTextView addressInputState,
      @NonNull FontTextView addressInputZip, @NonNull FontTextView addressLabel,
      @NonNull LinearLayout addressTextGroup) {
    this.rootView = rootView;
    this.addressEditGroup = addressEditGroup;
    this.addressEditInputAddress1 = addressEditInputAddress1;
    this.addressEditInputAddress2 = addressEditInputAddress2;
    this.addressEditInputCity = addressEditInputCity;
    this.addressEditInputState = addressEditInputState;
    this.addressEditInputZip = addressEditInputZip;
    this.addressError = addressError;
    this.addressInputAddress1 = addressInputAddress1;
    this.addressInputAddress2 = addressInputAddress2;
    this.addressInputCity = addressInputCity;
    this.addressInputCountry = addressInputCountry;
    this.addressInputState = addressInputState;
    this.addressInputZip = addressInputZip;
    this.addressLabel = addressLabel;
    this.addressTextGroup = addressTextGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldTypeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldTypeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the inflated root as the view handed to bind. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.form_field_type_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldTypeAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is reassigned before each one, so a break leaves it
    // at the failing id. For example, if the layout has both groups and all edit inputs but no
    // address_error view, the first six checks pass and the seventh breaks with id equal to
    // R.id.address_error.
    missingId: {
      id = R.id.address_edit_group;
      LinearLayout addressEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressEditGroup == null) {
        break missingId;
      }

      id = R.id.address_edit_input_address1;
      EditText addressEditInputAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (addressEditInputAddress1 == null) {
        break missingId;
      }

      id = R.id.address_edit_input_address2;
      EditText addressEditInputAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (addressEditInputAddress2 == null) {
        break missingId;
      }

      id = R.id.address_edit_input_city;
      EditText addressEditInputCity = ViewBindings.findChildViewById(rootView, id);
      if (addressEditInputCity == null) {
        break missingId;
      }

      // Assigned to a FontTextView, so a view of another class under this id throws
      // ClassCastException here rather than failing the null check.
      id = R.id.address_edit_input_state;
      FontTextView addressEditInputState = ViewBindings.findChildViewById(rootView, id);
      if (addressEditInputState == null) {
        break missingId;
      }

      id = R.id.address_edit_input_zip;
      EditText addressEditInputZip = ViewBindings.findChildViewById(rootView, id);
      if (addressEditInputZip == null) {
        break missingId;
      }

      id = R.id.address_error;
      FontTextView addressError = ViewBindings.findChildViewById(rootView, id);
      if (addressError == null) {
        break missingId;
      }

      id = R.id.address_input_address1;
      FontTextView addressInputAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (addressInputAddress1 == null) {
        break missingId;
      }

      id = R.id.address_input_address2;
      FontTextView addressInputAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (addressInputAddress2 == null) {
        break missingId;
      }

      id = R.id.address_input_city;
      FontTextView addressInputCity = ViewBindings.findChildViewById(rootView, id);
      if (addressInputCity == null) {
        break missingId;
      }

      id = R.id.address_input_country;
      FontTextView addressInputCountry = ViewBindings.findChildViewById(rootView, id);
      if (addressInputCountry == null) {
        break missingId;
      }

      id = R.id.address_input_state;
      FontTextView addressInputState = ViewBindings.findChildViewById(rootView, id);
      if (addressInputState == null) {
        break missingId;
      }

      id = R.id.address_input_zip;
      FontTextView addressInputZip = ViewBindings.findChildViewById(rootView, id);
      if (addressInputZip == null) {
        break missingId;
      }

      id = R.id.address_label;
      FontTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      // Last check; reaching the return means all fifteen lookups found a view.
      id = R.id.address_text_group;
      LinearLayout addressTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (addressTextGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FormFieldTypeAddressBinding((LinearLayout) rootView, addressEditGroup,
          addressEditInputAddress1, addressEditInputAddress2, addressEditInputCity,
          addressEditInputState, addressEditInputZip, addressError, addressInputAddress1,
          addressInputAddress2, addressInputCity, addressInputCountry, addressInputState,
          addressInputZip, addressLabel, addressTextGroup);
    }
    // getResourceName yields a package:id/name string. Only the first missing view is reported,
    // even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
