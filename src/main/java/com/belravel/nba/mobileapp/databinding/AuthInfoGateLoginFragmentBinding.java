/*
 * Binds the login screen layout, rooted at a FrameLayout, to its email and password fields,
 * header, footer and terms web views, a background image, several font text views and a nested
 * popover alert. inflate creates the tree and hands it to bind. bind finds each child by id in a
 * fixed order, wrapping the alert container in its own binding as soon as it is found. A binding
 * is returned only when every lookup succeeds, so all public fields are non-null.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class AuthInfoGateLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by PopoverAlertViewBinding.bind from the alert_view child, so this field holds that
   * binding rather than the raw view.
   */
  @NonNull
  public final PopoverAlertViewBinding alertView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final WebView footerWebview;

  @NonNull
  public final FontTextView forgotPasswd;

  @NonNull
  public final WebView headerWebview;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPasswd;

  @NonNull
  public final FontTextView loginButton;

  @NonNull
  public final FontTextView registerButton;

  @NonNull
  public final FontTextView tAndC;

  @NonNull
  public final WebView tAndCWebview;

  private AuthInfoGateLoginFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull PopoverAlertViewBinding alertView, @NonNull ImageView backgroundImage,
      @NonNull WebView footerWebview, @NonNull FontTextView forgotPasswd,
      @NonNull WebView headerWebview, @NonNull EditText inputEmail, @NonNull EditText inputPasswd,
      @NonNull FontTextView loginButton, @NonNull FontTextView registerButton,
      @NonNull FontTextView tAndC, @NonNull WebView tAndCWebview) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.backgroundImage = backgroundImage;
    this.footerWebview = footerWebview;
    this.forgotPasswd = forgotPasswd;
    this.headerWebview = headerWebview;
    this.inputEmail = inputEmail;
    this.inputPasswd = inputPasswd;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.tAndC = tAndC;
    this.tAndCWebview = tAndCWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthInfoGateLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is then neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthInfoGateLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind always gets the layout's root, even when the caller
    // asks to attach; a true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.auth_info_gate_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthInfoGateLoginFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.alert_view;
      // Looked up as a plain View because its typed wrapper comes from the nested binding below.
      View alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws leaves this
      // method before later views such as background_image are checked.
      PopoverAlertViewBinding binding_alertView = PopoverAlertViewBinding.bind(alertView);

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.footer_webview;
      WebView footerWebview = ViewBindings.findChildViewById(rootView, id);
      if (footerWebview == null) {
        break missingId;
      }

      id = R.id.forgot_passwd;
      FontTextView forgotPasswd = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswd == null) {
        break missingId;
      }

      id = R.id.header_webview;
      WebView headerWebview = ViewBindings.findChildViewById(rootView, id);
      if (headerWebview == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_passwd;
      EditText inputPasswd = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswd == null) {
        break missingId;
      }

      id = R.id.login_button;
      FontTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      FontTextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.t_and_c;
      FontTextView tAndC = ViewBindings.findChildViewById(rootView, id);
      if (tAndC == null) {
        break missingId;
      }

      id = R.id.t_and_c_webview;
      WebView tAndCWebview = ViewBindings.findChildViewById(rootView, id);
      if (tAndCWebview == null) {
        break missingId;
      }

      // Casting here means a root other than FrameLayout fails with ClassCastException only after
      // all eleven lookups succeed.
      return new AuthInfoGateLoginFragmentBinding((FrameLayout) rootView, binding_alertView,
          backgroundImage, footerWebview, forgotPasswd, headerWebview, inputEmail, inputPasswd,
          loginButton, registerButton, tAndC, tAndCWebview);
    }
    // With, say, input_passwd missing, id still holds R.id.input_passwd here, so the message names
    // that view and none of the ones that would have been checked after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
