/*
 * Holds the sign-up layout's views as final fields and offers two static entry points, both using
 * the default binding component: inflate creates the layout through the data binding library, and
 * bind attaches to an existing view. Either one returns the binding the library builds for this
 * layout, typed as this base.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobileapp.R;

/**
 * Data binding base for layout_sso_signup; the Impl subclass maps and fills these fields.
 */
public abstract class LayoutSsoSignupBinding extends ViewDataBinding {
  @NonNull public final View signupCreateAccountButton;
  @NonNull public final EditText signupConfirmPassword;
  @NonNull public final EditText signupEmail;
  @NonNull public final EditText signupFirstName;
  @NonNull public final EditText signupLastName;
  @NonNull public final EditText signupPassword;
  @NonNull public final View signupShowPassword;
  @NonNull public final TextView signupTitle;
  @NonNull public final ImageView topImageUrl;

  /**
   * Nine views arrive in this order; five EditText parameters sit together, so swapping two of
   * them compiles but fills the wrong fields.
   */
  protected LayoutSsoSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View signupCreateAccountButton, EditText signupConfirmPassword, EditText signupEmail,
      EditText signupFirstName, EditText signupLastName, EditText signupPassword,
      View signupShowPassword, TextView signupTitle, ImageView topImageUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signupCreateAccountButton = signupCreateAccountButton;
    this.signupConfirmPassword = signupConfirmPassword;
    this.signupEmail = signupEmail;
    this.signupFirstName = signupFirstName;
    this.signupLastName = signupLastName;
    this.signupPassword = signupPassword;
    this.signupShowPassword = signupShowPassword;
    this.signupTitle = signupTitle;
    this.topImageUrl = topImageUrl;
  }

  @NonNull
  public static LayoutSsoSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the layout id so the library builds this layout's binding; with attachToRoot true,
    // the new view is added to root.
    return ViewDataBinding.<LayoutSsoSignupBinding>inflateInternal(inflater, R.layout.layout_sso_signup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSsoSignupBinding bind(@NonNull View view) {
    // view should be the root of a layout_sso_signup tree, since the layout id tells the library
    // which binding to build and the result is cast to this type.
    return (LayoutSsoSignupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sso_signup);
  }
}
