/*
 * Binds the environment settings screen, a LinearLayout root with two buttons, two text inputs and
 * a spinner. inflate creates the tree from environment_settings_activity, and bind resolves the
 * five views in declaration order, building the binding only when all of them exist. The first
 * missing id stops the lookup and is named in a NullPointerException. The binding holds references
 * only and reads no text or selection from the views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class EnvironmentSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button baseButton;

  /**
   * Both EditTexts are exposed as they are; any reading or checking of their text happens in the
   * code that uses the binding.
   */
  @NonNull
  public final EditText customBaseurl;

  @NonNull
  public final EditText customEndpoint;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final Spinner environmentSpinner;

  private EnvironmentSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button baseButton, @NonNull EditText customBaseurl, @NonNull EditText customEndpoint,
      @NonNull Button enterButton, @NonNull Spinner environmentSpinner) {
    this.rootView = rootView;
    this.baseButton = baseButton;
    this.customBaseurl = customBaseurl;
    this.customEndpoint = customEndpoint;
    this.enterButton = enterButton;
    this.environmentSpinner = environmentSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvironmentSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvironmentSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; because attachToRoot is false, the result is
    // the settings root itself, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.environment_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvironmentSettingsActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.base_button;
      Button baseButton = ViewBindings.findChildViewById(rootView, id);
      if (baseButton == null) {
        break missingId;
      }

      id = R.id.custom_baseurl;
      EditText customBaseurl = ViewBindings.findChildViewById(rootView, id);
      if (customBaseurl == null) {
        break missingId;
      }

      id = R.id.custom_endpoint;
      EditText customEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (customEndpoint == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      // Last lookup: a layout missing only the spinner still passes the four earlier checks and
      // then reports environment_spinner.
      id = R.id.environment_spinner;
      Spinner environmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (environmentSpinner == null) {
        break missingId;
      }

      return new EnvironmentSettingsActivityBinding((LinearLayout) rootView, baseButton,
          customBaseurl, customEndpoint, enterButton, environmentSpinner);
    }
    // getResourceName is called only on the failure path, so a successful bind never does a name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
