/*
 * Binds the card_checkbox layout: a LinearLayout root that also serves as the checkbox container,
 * holding a CheckBox and a FontTextView label. bind resolves the two children and returns the
 * three references together with the root. If a child is missing, it stops at the first one and
 * throws an exception naming its id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final CheckBox checkboxInput;

  @NonNull
  public final FontTextView checkboxText;

  private CardCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull CheckBox checkboxInput,
      @NonNull FontTextView checkboxText) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.checkboxInput = checkboxInput;
    this.checkboxText = checkboxText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the call returns the layout's root. When attachToParent is
    // true, that root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.card_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCheckboxBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The container is the root itself and is cast rather than looked up, since
      // findChildViewById searches only below the root. As a result, rootView and
      // checkboxContainer are the same object.
      LinearLayout checkboxContainer = (LinearLayout) rootView;

      id = R.id.checkbox_input;
      // If checkbox_input is missing, the break skips the checkbox_text lookup entirely, and only
      // checkbox_input is reported.
      CheckBox checkboxInput = ViewBindings.findChildViewById(rootView, R.id.checkbox_input);
      if (checkboxInput == null) {
        break missingId;
      }

      id = R.id.checkbox_text;
      FontTextView checkboxText = ViewBindings.findChildViewById(rootView, R.id.checkbox_text);
      if (checkboxText == null) {
        break missingId;
      }

      return new CardCheckboxBinding((LinearLayout) rootView, checkboxContainer, checkboxInput,
          checkboxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
