/*
 * Binds the card_device_profile_g44 layout to typed fields for an input field, three text views
 * and a constraint layout parent. inflate creates the tree and bind looks up all five children by
 * id. bind returns a binding only when each child exists and otherwise throws with the first
 * absent id. Nothing here reads the input or reacts to the save view; callers work through the
 * fields.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardDeviceProfileG44Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  /**
   * Typed as EditText, so the view under device_profile_input must be an EditText or subclass, or
   * its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText deviceProfileInput;

  @NonNull
  public final FontTextView deviceProfileText;

  @NonNull
  public final FontTextView saveBtn;

  @NonNull
  public final FontTextView validationError;

  private CardDeviceProfileG44Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull EditText deviceProfileInput,
      @NonNull FontTextView deviceProfileText, @NonNull FontTextView saveBtn,
      @NonNull FontTextView validationError) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.deviceProfileInput = deviceProfileInput;
    this.deviceProfileText = deviceProfileText;
    this.saveBtn = saveBtn;
    this.validationError = validationError;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDeviceProfileG44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDeviceProfileG44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets its layout params, but never attaches here. The
    // flag is handled below so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.card_device_profile_g44, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDeviceProfileG44Binding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; the first null result breaks out with id still naming that view.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.device_profile_input;
      EditText deviceProfileInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceProfileInput == null) {
        break missingId;
      }

      id = R.id.device_profile_text;
      FontTextView deviceProfileText = ViewBindings.findChildViewById(rootView, id);
      if (deviceProfileText == null) {
        break missingId;
      }

      id = R.id.save_btn;
      FontTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.validation_error;
      FontTextView validationError = ViewBindings.findChildViewById(rootView, id);
      if (validationError == null) {
        break missingId;
      }

      return new CardDeviceProfileG44Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, deviceProfileInput, deviceProfileText, saveBtn, validationError);
    }
    // Example: if validation_error is absent, the four earlier lookups succeed, id holds
    // validation_error's id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
