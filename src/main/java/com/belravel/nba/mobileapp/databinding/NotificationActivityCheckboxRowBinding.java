/*
 * Binds the notification_activity_checkbox_row layout, a LinearLayout row holding a checkbox and
 * its description text. inflate creates the row and passes it to bind, which finds the checkbox,
 * then the description, and builds the binding only if both exist; otherwise it throws and names
 * the missing id.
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

public final class NotificationActivityCheckboxRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FontTextView checkboxDescription;

  private NotificationActivityCheckboxRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull FontTextView checkboxDescription) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxDescription = checkboxDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActivityCheckboxRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActivityCheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row itself is returned; addView below attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_activity_checkbox_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActivityCheckboxRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_description;
      FontTextView checkboxDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDescription == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new NotificationActivityCheckboxRowBinding((LinearLayout) rootView, checkbox,
          checkboxDescription);
    }
    // getResourceName turns the failed id into a readable name of the form
    // package:id/checkbox_description for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
