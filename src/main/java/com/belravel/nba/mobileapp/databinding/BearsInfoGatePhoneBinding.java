/*
 * Binds the bears_info_gate_phone layout: a LinearLayout root that also serves as the phone
 * grouping, a label text and a phone EditText. inflate creates the tree, and bind resolves
 * input_phone and then phone_text. If a child is absent, bind throws with that child's resource
 * name.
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

public final class BearsInfoGatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputPhone;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout phoneGrouping;

  @NonNull
  public final FontTextView phoneText;

  private BearsInfoGatePhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText inputPhone,
      @NonNull LinearLayout phoneGrouping, @NonNull FontTextView phoneText) {
    this.rootView = rootView;
    this.inputPhone = inputPhone;
    this.phoneGrouping = phoneGrouping;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BearsInfoGatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bears_info_gate_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGatePhoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      // This cast is unchecked and comes after the input_phone lookup. A root that is not a
      // LinearLayout therefore throws ClassCastException only once input_phone has been found.
      LinearLayout phoneGrouping = (LinearLayout) rootView;

      id = R.id.phone_text;
      FontTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      return new BearsInfoGatePhoneBinding((LinearLayout) rootView, inputPhone, phoneGrouping,
          phoneText);
    }
    // Example: a layout lacking phone_text arrives here with id still set to R.id.phone_text, so
    // the message ends in id/phone_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
