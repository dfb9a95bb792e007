/*
 * Binds the wallet_register_fragment layout to twenty-four typed fields: captions, input fields,
 * the frames around them, validation labels, a header and buttons. Either inflate overload
 * inflates the layout without attaching it, optionally adds it to the given parent, and then calls
 * bind. bind resolves the ids one by one in the same order the fields are declared and gives up at
 * the first id with no matching view. Because the constructor is private and runs only after every
 * lookup has succeeded, each public field of a returned binding refers to a view under the same
 * root.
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

public final class WalletRegisterFragmentBinding implements ViewBinding {
  /**
   * The view bind was given, kept as a LinearLayout after the cast in bind and exposed through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeFontTextView walletRegisterButton;

  @NonNull
  public final AutoResizeFontTextView walletRegisterCaptionTextConfirmPwd;

  @NonNull
  public final AutoResizeFontTextView walletRegisterCaptionTextEmail;

  @NonNull
  public final AutoResizeFontTextView walletRegisterCaptionTextFirstname;

  @NonNull
  public final AutoResizeFontTextView walletRegisterCaptionTextLastname;

  @NonNull
  public final AutoResizeFontTextView walletRegisterCaptionTextPassword;

  /**
   * Input field for the confirmation password; walletRegisterPassword holds the first entry, and
   * the two are separate views.
   */
  @NonNull
  public final EditText walletRegisterConfirmPwd;

  /**
   * Container around the confirmation field, held apart from the EditText so the frame and its
   * input can be handled as different views.
   */
  @NonNull
  public final LinearLayout walletRegisterConfirmPwdFrame;

  @NonNull
  public final EditText walletRegisterEmail;

  @NonNull
  public final LinearLayout walletRegisterEmailFrame;

  @NonNull
  public final EditText walletRegisterFirstName;

  @NonNull
  public final LinearLayout walletRegisterFirstNameFrame;

  @NonNull
  public final LinearLayout walletRegisterFrame;

  @NonNull
  public final AutoResizeFontTextView walletRegisterHeader;

  @NonNull
  public final AutoResizeFontTextView walletRegisterHideShowButton;

  @NonNull
  public final EditText walletRegisterLastName;

  @NonNull
  public final LinearLayout walletRegisterLastNameFrame;

  @NonNull
  public final EditText walletRegisterPassword;

  @NonNull
  public final LinearLayout walletRegisterPasswordFrame;

  /**
   * Typed as a plain TextView, as is walletRegisterValidatePassword, while the other validation
   * labels are AutoResizeFontTextView.
   */
  @NonNull
  public final TextView walletRegisterValidateConfirmPwd;

  @NonNull
  public final AutoResizeFontTextView walletRegisterValidateEmail;

  @NonNull
  public final AutoResizeFontTextView walletRegisterValidateFirstName;

  @NonNull
  public final AutoResizeFontTextView walletRegisterValidateLastName;

  @NonNull
  public final TextView walletRegisterValidatePassword;

  /**
   * Takes the root plus twenty-four views in declaration order. bind passes its locals in exactly
   * this order, so a reordered parameter list would silently swap views of the same type, such as
   * two EditTexts.
   */
  private WalletRegisterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeFontTextView walletRegisterButton,
      @NonNull AutoResizeFontTextView walletRegisterCaptionTextConfirmPwd,
      @NonNull AutoResizeFontTextView walletRegisterCaptionTextEmail,
      @NonNull AutoResizeFontTextView walletRegisterCaptionTextFirstname,
      @NonNull AutoResizeFontTextView walletRegisterCaptionTextLastname,
      @NonNull AutoResizeFontTextView walletRegisterCaptionTextPassword,
      @NonNull EditText walletRegisterConfirmPwd,
      @NonNull LinearLayout walletRegisterConfirmPwdFrame, @NonNull EditText walletRegisterEmail,
      @NonNull LinearLayout walletRegisterEmailFrame, @NonNull EditText walletRegisterFirstName,
      @NonNull LinearLayout walletRegisterFirstNameFrame,
      @NonNull LinearLayout walletRegisterFrame,
      @NonNull AutoResizeFontTextView walletRegisterHeader,
      @NonNull AutoResizeFontTextView walletRegisterHideShowButton,
      @NonNull EditText walletRegisterLastName,
      @NonNull LinearLayout walletRegisterLastNameFrame, @NonNull EditText walletRegisterPassword,
      @NonNull LinearLayout walletRegisterPasswordFrame,
      @NonNull TextView walletRegisterValidateConfirmPwd,
      @NonNull AutoResizeFontTextView walletRegisterValidateEmail,
      @NonNull AutoResizeFontTextView walletRegisterValidateFirstName,
      @NonNull AutoResizeFontTextView walletRegisterValidateLastName,
      @NonNull TextView walletRegisterValidatePassword) {
    this.rootView = rootView;
    this.walletRegisterButton = walletRegisterButton;
    this.walletRegisterCaptionTextConfirmPwd = walletRegisterCaptionTextConfirmPwd;
    this.walletRegisterCaptionTextEmail = walletRegisterCaptionTextEmail;
    this.walletRegisterCaptionTextFirstname = walletRegisterCaptionTextFirstname;
    this.walletRegisterCaptionTextLastname = walletRegisterCaptionTextLastname;
    this.walletRegisterCaptionTextPassword = walletRegisterCaptionTextPassword;
    this.walletRegisterConfirmPwd = walletRegisterConfirmPwd;
    this.walletRegisterConfirmPwdFrame = walletRegisterConfirmPwdFrame;
    this.walletRegisterEmail = walletRegisterEmail;
    this.walletRegisterEmailFrame = walletRegisterEmailFrame;
    this.walletRegisterFirstName = walletRegisterFirstName;
    this.walletRegisterFirstNameFrame = walletRegisterFirstNameFrame;
    this.walletRegisterFrame = walletRegisterFrame;
    this.walletRegisterHeader = walletRegisterHeader;
    this.walletRegisterHideShowButton = walletRegisterHideShowButton;
    this.walletRegisterLastName = walletRegisterLastName;
    this.walletRegisterLastNameFrame = walletRegisterLastNameFrame;
    this.walletRegisterPassword = walletRegisterPassword;
    this.walletRegisterPasswordFrame = walletRegisterPasswordFrame;
    this.walletRegisterValidateConfirmPwd = walletRegisterValidateConfirmPwd;
    this.walletRegisterValidateEmail = walletRegisterValidateEmail;
    this.walletRegisterValidateFirstName = walletRegisterValidateFirstName;
    this.walletRegisterValidateLastName = walletRegisterValidateLastName;
    this.walletRegisterValidatePassword = walletRegisterValidatePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the same root object; repeated calls do not inflate again.
    return rootView;
  }

  @NonNull
  public static WalletRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root free of any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when present, only supplies LayoutParams
    // built from the root's layout attributes, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.wallet_register_fragment, parent, false);
    // A true attachToParent requires a non-null parent; otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a missing id throws even though the root was already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, not just one from inflate, so a root produced elsewhere can be bound as long
   * as it has all twenty-four ids and is a LinearLayout.
   */
  @NonNull
  public static WalletRegisterFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it holding the id of the view that was not
    // found.
    int id;
    // Every null check breaks out of this block and skips the return, landing on the exception
    // below. Lookups run in field order, so the first missing id wins: if wallet_register_email
    // and wallet_register_password are both absent, email is reported because it is the ninth
    // lookup and password the eighteenth.
    missingId: {
      id = R.id.wallet_register_button;
      // The generic result is cast to the declared type on assignment. A view with the right id
      // but an incompatible class throws ClassCastException here rather than the missing-view
      // error.
      AutoResizeFontTextView walletRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterButton == null) {
        break missingId;
      }

      id = R.id.wallet_register_caption_text_confirm_pwd;
      AutoResizeFontTextView walletRegisterCaptionTextConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterCaptionTextConfirmPwd == null) {
        break missingId;
      }

      id = R.id.wallet_register_caption_text_email;
      AutoResizeFontTextView walletRegisterCaptionTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterCaptionTextEmail == null) {
        break missingId;
      }

      id = R.id.wallet_register_caption_text_firstname;
      AutoResizeFontTextView walletRegisterCaptionTextFirstname = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterCaptionTextFirstname == null) {
        break missingId;
      }

      id = R.id.wallet_register_caption_text_lastname;
      AutoResizeFontTextView walletRegisterCaptionTextLastname = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterCaptionTextLastname == null) {
        break missingId;
      }

      id = R.id.wallet_register_caption_text_password;
      AutoResizeFontTextView walletRegisterCaptionTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterCaptionTextPassword == null) {
        break missingId;
      }

      // The input field and its frame have distinct ids, so each is checked on its own; a layout
      // with the EditText but no frame still fails.
      id = R.id.wallet_register_confirm_pwd;
      EditText walletRegisterConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterConfirmPwd == null) {
        break missingId;
      }

      id = R.id.wallet_register_confirm_pwd_frame;
      LinearLayout walletRegisterConfirmPwdFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterConfirmPwdFrame == null) {
        break missingId;
      }

      id = R.id.wallet_register_email;
      EditText walletRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterEmail == null) {
        break missingId;
      }

      id = R.id.wallet_register_email_frame;
      LinearLayout walletRegisterEmailFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterEmailFrame == null) {
        break missingId;
      }

      id = R.id.wallet_register_first_name;
      EditText walletRegisterFirstName = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterFirstName == null) {
        break missingId;
      }

      id = R.id.wallet_register_first_name_frame;
      LinearLayout walletRegisterFirstNameFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterFirstNameFrame == null) {
        break missingId;
      }

      id = R.id.wallet_register_frame;
      LinearLayout walletRegisterFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterFrame == null) {
        break missingId;
      }

      id = R.id.wallet_register_header;
      AutoResizeFontTextView walletRegisterHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterHeader == null) {
        break missingId;
      }

      id = R.id.wallet_register_hide_show_button;
      AutoResizeFontTextView walletRegisterHideShowButton = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterHideShowButton == null) {
        break missingId;
      }

      id = R.id.wallet_register_last_name;
      EditText walletRegisterLastName = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterLastName == null) {
        break missingId;
      }

      id = R.id.wallet_register_last_name_frame;
      LinearLayout walletRegisterLastNameFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterLastNameFrame == null) {
        break missingId;
      }

      id = R.id.wallet_register_password;
      EditText walletRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterPassword == null) {
        break missingId;
      }

      id = R.id.wallet_register_password_frame;
      LinearLayout walletRegisterPasswordFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterPasswordFrame == null) {
        break missingId;
      }

      id = R.id.wallet_register_validate_confirm_pwd;
      TextView walletRegisterValidateConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterValidateConfirmPwd == null) {
        break missingId;
      }

      id = R.id.wallet_register_validate_email;
      AutoResizeFontTextView walletRegisterValidateEmail = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterValidateEmail == null) {
        break missingId;
      }

      id = R.id.wallet_register_validate_first_name;
      AutoResizeFontTextView walletRegisterValidateFirstName = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterValidateFirstName == null) {
        break missingId;
      }

      id = R.id.wallet_register_validate_last_name;
      AutoResizeFontTextView walletRegisterValidateLastName = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterValidateLastName == null) {
        break missingId;
      }

      id = R.id.wallet_register_validate_password;
      TextView walletRegisterValidatePassword = ViewBindings.findChildViewById(rootView, id);
      if (walletRegisterValidatePassword == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The LinearLayout cast of rootView
      // comes last, so a root of another type fails only after every child was found.
      return new WalletRegisterFragmentBinding((LinearLayout) rootView, walletRegisterButton,
          walletRegisterCaptionTextConfirmPwd, walletRegisterCaptionTextEmail,
          walletRegisterCaptionTextFirstname, walletRegisterCaptionTextLastname,
          walletRegisterCaptionTextPassword, walletRegisterConfirmPwd,
          walletRegisterConfirmPwdFrame, walletRegisterEmail, walletRegisterEmailFrame,
          walletRegisterFirstName, walletRegisterFirstNameFrame, walletRegisterFrame,
          walletRegisterHeader, walletRegisterHideShowButton, walletRegisterLastName,
          walletRegisterLastNameFrame, walletRegisterPassword, walletRegisterPasswordFrame,
          walletRegisterValidateConfirmPwd, walletRegisterValidateEmail,
          walletRegisterValidateFirstName, walletRegisterValidateLastName,
          walletRegisterValidatePassword);
    }
    // Converts the numeric id into a readable name of the form package:id/wallet_register_email
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
