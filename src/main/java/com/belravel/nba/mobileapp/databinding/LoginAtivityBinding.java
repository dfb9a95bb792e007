/*
 * Gives typed access to a form held in a ScrollView: text inputs for names, email and two
 * passwords, the text views used for their error messages, two buttons, a button frame and intro
 * and create texts. inflate builds the login_ativity layout and delegates to bind. bind finds all
 * eighteen child views and passes them to the private constructor only when each one is present.
 * The resulting object's public fields are all non-null and never reassigned, so form code can
 * read inputs and show or hide error texts through them directly.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class LoginAtivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final Button createButton;

  @NonNull
  public final EditText createPassword;

  @NonNull
  public final EditText emailAddress;

  /**
   * The error text views are separate fields from their inputs. Code that validates a field must
   * update the matching error view itself, because nothing here links the two.
   */
  @NonNull
  public final FontTextView emailError;

  @NonNull
  public final FontTextView firstError;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final FontTextView lastError;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final LinearLayout loginActivityButtonFrame;

  @NonNull
  public final FontTextView loginActivityCreateText;

  @NonNull
  public final FontTextView loginActivityIntroText;

  /**
   * There are two password error views and two match error views, and bind requires all four. If
   * any of them is removed from the layout, binding fails for the whole form, not just that
   * message.
   */
  @NonNull
  public final FontTextView passError1;

  @NonNull
  public final FontTextView passError2;

  @NonNull
  public final FontTextView passMatchError1;

  @NonNull
  public final FontTextView passMatchError2;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final FontTextView privacyText;

  /**
   * Receives only views that bind has already checked, so an instance with a null field cannot be
   * built.
   */
  private LoginAtivityBinding(@NonNull ScrollView rootView, @NonNull EditText confirmPassword,
      @NonNull Button createButton, @NonNull EditText createPassword,
      @NonNull EditText emailAddress, @NonNull FontTextView emailError,
      @NonNull FontTextView firstError, @NonNull EditText firstName,
      @NonNull FontTextView lastError, @NonNull EditText lastName,
      @NonNull LinearLayout loginActivityButtonFrame,
      @NonNull FontTextView loginActivityCreateText, @NonNull FontTextView loginActivityIntroText,
      @NonNull FontTextView passError1, @NonNull FontTextView passError2,
      @NonNull FontTextView passMatchError1, @NonNull FontTextView passMatchError2,
      @NonNull Button privacyButton, @NonNull FontTextView privacyText) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.createButton = createButton;
    this.createPassword = createPassword;
    this.emailAddress = emailAddress;
    this.emailError = emailError;
    this.firstError = firstError;
    this.firstName = firstName;
    this.lastError = lastError;
    this.lastName = lastName;
    this.loginActivityButtonFrame = loginActivityButtonFrame;
    this.loginActivityCreateText = loginActivityCreateText;
    this.loginActivityIntroText = loginActivityIntroText;
    this.passError1 = passError1;
    this.passError2 = passError2;
    this.passMatchError1 = passMatchError1;
    this.passMatchError2 = passMatchError2;
    this.privacyButton = privacyButton;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAtivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout parameters from the layout are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAtivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is ignored by the inflater and applied by hand below, so the value returned
    // to bind is always the ScrollView root rather than the parent. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.login_ativity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAtivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in constructor order. The first id not found is left in id and ends the block,
    // so a layout missing several views reports only the earliest of them.
    missingId: {
      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.create_button;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.create_password;
      EditText createPassword = ViewBindings.findChildViewById(rootView, id);
      if (createPassword == null) {
        break missingId;
      }

      id = R.id.email_address;
      EditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.email_error;
      FontTextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.first_error;
      FontTextView firstError = ViewBindings.findChildViewById(rootView, id);
      if (firstError == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_error;
      FontTextView lastError = ViewBindings.findChildViewById(rootView, id);
      if (lastError == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // The button frame is a container but is looked up like the leaf views. Only views whose ids
      // appear in this method become fields, whatever the frame contains.
      id = R.id.login_activity_button_frame;
      LinearLayout loginActivityButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityButtonFrame == null) {
        break missingId;
      }

      id = R.id.login_activity_create_text;
      FontTextView loginActivityCreateText = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityCreateText == null) {
        break missingId;
      }

      id = R.id.login_activity_intro_text;
      FontTextView loginActivityIntroText = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityIntroText == null) {
        break missingId;
      }

      id = R.id.pass_error_1;
      FontTextView passError1 = ViewBindings.findChildViewById(rootView, id);
      if (passError1 == null) {
        break missingId;
      }

      id = R.id.pass_error_2;
      FontTextView passError2 = ViewBindings.findChildViewById(rootView, id);
      if (passError2 == null) {
        break missingId;
      }

      id = R.id.pass_match_error_1;
      FontTextView passMatchError1 = ViewBindings.findChildViewById(rootView, id);
      if (passMatchError1 == null) {
        break missingId;
      }

      id = R.id.pass_match_error_2;
      FontTextView passMatchError2 = ViewBindings.findChildViewById(rootView, id);
      if (passMatchError2 == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      Button privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      FontTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new LoginAtivityBinding((ScrollView) rootView, confirmPassword, createButton,
          createPassword, emailAddress, emailError, firstError, firstName, lastError, lastName,
          loginActivityButtonFrame, loginActivityCreateText, loginActivityIntroText, passError1,
          passError2, passMatchError1, passMatchError2, privacyButton, privacyText);
    }
    // Converts the stored id into its resource name, for example one ending in id/privacy_text, so
    // the exception names the absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
