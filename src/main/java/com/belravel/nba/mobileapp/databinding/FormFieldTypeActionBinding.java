/*
 * Gives typed access to the form_field_type_action layout, a LinearLayout root with an icon
 * ImageView and a title FontTextView. Both inflate overloads route to bind, which looks up the
 * icon and then the title and builds the binding only if both exist; otherwise it throws, naming
 * the first one missing.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class FormFieldTypeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ssoFormActionIcon;

  @NonNull
  public final FontTextView ssoFormActionTitle;

  private FormFieldTypeActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ssoFormActionIcon, @NonNull FontTextView ssoFormActionTitle) {
    this.rootView = rootView;
    this.ssoFormActionIcon = ssoFormActionIcon;
    this.ssoFormActionTitle = ssoFormActionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldTypeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldTypeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated view itself reaches bind. The manual attach
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.form_field_type_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldTypeActionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so if the icon exists but the title does not, the error names
    // sso_form_action_title.
    missingId: {
      id = R.id.sso_form_action_icon;
      ImageView ssoFormActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ssoFormActionIcon == null) {
        break missingId;
      }

      id = R.id.sso_form_action_title;
      FontTextView ssoFormActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssoFormActionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FormFieldTypeActionBinding((LinearLayout) rootView, ssoFormActionIcon,
          ssoFormActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
