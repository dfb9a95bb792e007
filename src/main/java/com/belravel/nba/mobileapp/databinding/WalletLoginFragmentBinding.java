/*
 * Wraps the view tree of the wallet_login_fragment layout so callers reach its fifteen child views
 * through typed final fields instead of repeated id lookups. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up every required id in a fixed order, stops at the
 * first one it cannot find, and throws with that id's resource name. Only when all fifteen are
 * found does it call the private constructor, and the fields are never reassigned afterwards.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class WalletLoginFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout because bind casts the view it receives to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeFontTextView walletForgotPasswordButton;

  @NonNull
  public final AutoResizeFontTextView walletLoginButton;

  @NonNull
  public final AutoResizeFontTextView walletLoginCaptionTextEmail;

  @NonNull
  public final AutoResizeFontTextView walletLoginCaptionTextPassword;

  @NonNull
  public final EditText walletLoginEmail;

  @NonNull
  public final LinearLayout walletLoginEmailFrame;

  @NonNull
  public final LinearLayout walletLoginFrame;

  @NonNull
  public final AutoResizeFontTextView walletLoginHeader;

  @NonNull
  public final AutoResizeFontTextView walletLoginHideShowButton;

  @NonNull
  public final EditText walletLoginPassword;

  @NonNull
  public final LinearLayout walletLoginPasswordFrame;

  @NonNull
  public final AutoResizeFontTextView walletLoginValidateEmail;

  @NonNull
  public final AutoResizeFontTextView walletPaypalLoginButton;

  @NonNull
  public final AutoResizeFontTextView walletRegisterButton;

  /**
   * Declared as a plain TextView, unlike the AutoResizeFontTextView used for
   * walletLoginValidateEmail, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView wolvesLoginValidatePassword;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it found under
   * the same root.
   */
  private WalletLoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeFontTextView walletForgotPasswordButton,
      @NonNull AutoResizeFontTextView walletLoginButton,
      @NonNull AutoResizeFontTextView walletLoginCaptionTextEmail,
      @NonNull AutoResizeFontTextView walletLoginCaptionTextPassword,
      @NonNull EditText walletLoginEmail, @NonNull LinearLayout walletLoginEmailFrame,
      @NonNull LinearLayout walletLoginFrame, @NonNull AutoResizeFontTextView walletLoginHeader,
      @NonNull AutoResizeFontTextView walletLoginHideShowButton,
      @NonNull EditText walletLoginPassword, @NonNull LinearLayout walletLoginPasswordFrame,
      @NonNull AutoResizeFontTextView walletLoginValidateEmail,
      @NonNull AutoResizeFontTextView walletPaypalLoginButton,
      @NonNull AutoResizeFontTextView walletRegisterButton,
      @NonNull TextView wolvesLoginValidatePassword) {
    this.rootView = rootView;
    this.walletForgotPasswordButton = walletForgotPasswordButton;
    this.walletLoginButton = walletLoginButton;
    this.walletLoginCaptionTextEmail = walletLoginCaptionTextEmail;
    this.walletLoginCaptionTextPassword = walletLoginCaptionTextPassword;
    this.walletLoginEmail = walletLoginEmail;
    this.walletLoginEmailFrame = walletLoginEmailFrame;
    this.walletLoginFrame = walletLoginFrame;
    this.walletLoginHeader = walletLoginHeader;
    this.walletLoginHideShowButton = walletLoginHideShowButton;
    this.walletLoginPassword = walletLoginPassword;
    this.walletLoginPasswordFrame = walletLoginPasswordFrame;
    this.walletLoginValidateEmail = walletLoginValidateEmail;
    this.walletPaypalLoginButton = walletPaypalLoginButton;
    this.walletRegisterButton = walletRegisterButton;
    this.wolvesLoginValidatePassword = wolvesLoginValidatePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; no view is created on this call.
    return rootView;
  }

  @NonNull
  public static WalletLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, and the
    // returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // attributes become LayoutParams of the parent's type, and any attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.wallet_login_fragment, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static WalletLoginFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was not found, and
    // the error path reports that name.
    int id;
    // Each null lookup breaks out of this labeled block, which skips the return and falls through
    // to the exception. The checks run in field order, so only the first missing id is reported:
    // if wallet_login_button and wallet_register_button are both absent, the message names
    // wallet_login_button, the second check.
    missingId: {
      id = R.id.wallet_forgot_password_button;
      // The lookup result is assigned straight to the declared type. A view with this id but an
      // incompatible class therefore throws ClassCastException here instead of being reported as
      // missing.
      AutoResizeFontTextView walletForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (walletForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.wallet_login_button;
      AutoResizeFontTextView walletLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginButton == null) {
        break missingId;
      }

      id = R.id.wallet_login_caption_text_email;
      AutoResizeFontTextView walletLoginCaptionTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginCaptionTextEmail == null) {
        break missingId;
      }

      id = R.id.wallet_login_caption_text_password;
      AutoResizeFontTextView walletLoginCaptionTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginCaptionTextPassword == null) {
        break missingId;
      }

      id = R.id.wallet_login_email;
      EditText walletLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginEmail == null) {
        break missingId;
      }

      id = R.id.wallet_login_email_frame;
      LinearLayout walletLoginEmailFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginEmailFrame == null) {
        break missingId;
      }

      id = R.id.wallet_login_frame;
      LinearLayout walletLoginFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginFrame == null) {
        break missingId;
      }

      id = R.id.wallet_login_header;
      AutoResizeFontTextView walletLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginHeader == null) {
        break missingId;
      }

      id = R.id.wallet_login_hide_show_button;
      AutoResizeFontTextView walletLoginHideShowButton = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginHideShowButton == null) {
        break missingId;
      }

      id = R.id.wallet_login_password;
      EditText walletLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginPassword == null) {
        break missingId;
      }

      id = R.id.wallet_login_password_frame;
      LinearLayout walletLoginPasswordFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginPasswordFrame == null) {
        break missingId;
      }

      id = R.id.wallet_login_validate_email;
      AutoResizeFontTextView walletLoginValidateEmail = ViewBindings.findChildViewById(rootView, id);
      if (walletLoginValidateEmail == null) {
        break missingId;
      }

      id = R.id.wallet_paypal_login_button;
      AutoResizeFontTextView walletPaypalLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (walletPaypalLoginButton == null) {
        break missingId;
      }

      id = R.id.wallet_register_button;
      AutoResizeFontTextView walletRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterButton == null) {
        break missingId;
      }

      id = R.id.wolves_login_validate_password;
      TextView wolvesLoginValidatePassword = ViewBindings.findChildViewById(rootView, id);
      if (wolvesLoginValidatePassword == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the LinearLayout cast of rootView
      // is the last check.
      return new WalletLoginFragmentBinding((LinearLayout) rootView, walletForgotPasswordButton,
          walletLoginButton, walletLoginCaptionTextEmail, walletLoginCaptionTextPassword,
          walletLoginEmail, walletLoginEmailFrame, walletLoginFrame, walletLoginHeader,
          walletLoginHideShowButton, walletLoginPassword, walletLoginPasswordFrame,
          walletLoginValidateEmail, walletPaypalLoginButton, walletRegisterButton,
          wolvesLoginValidatePassword);
    }
    // getResourceName turns the numeric id into a full name of the form
    // package:id/wallet_login_button, so the message can be read without decoding the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
