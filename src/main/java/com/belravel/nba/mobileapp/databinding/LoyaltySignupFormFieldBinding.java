/*
 * Binds a single form row held in a LinearLayout: one EditText input plus three FontTextViews for
 * a label, a text and a validation message. inflate builds the loyalty_signup_form_field layout
 * and passes it to bind. bind looks up the four child ids in a fixed order and constructs the
 * binding only when all of them exist. Because each call produces a separate instance, a screen
 * can build several independent rows from the same layout, each with its own four fields.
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

public final class LoyaltySignupFormFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText loyaltySignupFieldInput;

  @NonNull
  public final FontTextView loyaltySignupFieldLabel;

  @NonNull
  public final FontTextView loyaltySignupFieldText;

  /**
   * Holds the validation message view. Showing or clearing a validation result for this row goes
   * through this view, apart from the input itself.
   */
  @NonNull
  public final FontTextView loyaltySignupValidateField;

  private LoyaltySignupFormFieldBinding(@NonNull LinearLayout rootView,
      @NonNull EditText loyaltySignupFieldInput, @NonNull FontTextView loyaltySignupFieldLabel,
      @NonNull FontTextView loyaltySignupFieldText,
      @NonNull FontTextView loyaltySignupValidateField) {
    this.rootView = rootView;
    this.loyaltySignupFieldInput = loyaltySignupFieldInput;
    this.loyaltySignupFieldLabel = loyaltySignupFieldLabel;
    this.loyaltySignupFieldText = loyaltySignupFieldText;
    this.loyaltySignupValidateField = loyaltySignupValidateField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltySignupFormFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and its root layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltySignupFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters suit it. Attaching is done here by hand so
    // bind receives the row's root, not the parent. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.loyalty_signup_form_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltySignupFormFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the first missing view. Later ids are never checked.
    missingId: {
      id = R.id.loyalty_signup_field_input;
      EditText loyaltySignupFieldInput = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupFieldInput == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_field_label;
      FontTextView loyaltySignupFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupFieldLabel == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_field_text;
      FontTextView loyaltySignupFieldText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupFieldText == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_validate_field;
      FontTextView loyaltySignupValidateField = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupValidateField == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new LoyaltySignupFormFieldBinding((LinearLayout) rootView, loyaltySignupFieldInput,
          loyaltySignupFieldLabel, loyaltySignupFieldText, loyaltySignupValidateField);
    }
    // Example: if the label view is absent, the message ends with a name ending in
    // id/loyalty_signup_field_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
