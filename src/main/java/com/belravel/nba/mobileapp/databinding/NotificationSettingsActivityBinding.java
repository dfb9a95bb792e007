/*
 * Binds the notification_settings_activity layout: a header text and two checkboxes found by id,
 * plus the root LinearLayout. inflate builds the tree and passes its root to bind, which checks
 * the three ids in order and throws naming the first one absent. notificationSettingsFrame is the
 * root itself, so it and getRoot return the same object.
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

public final class NotificationSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView applicationSettingsRowValueHeader;

  /**
   * The enabled and disabled states are two separate CheckBox views; nothing here links their
   * checked states.
   */
  @NonNull
  public final CheckBox notificationDisabledCheckbox;

  @NonNull
  public final CheckBox notificationEnabledCheckbox;

  /**
   * Set from the root rather than found by id, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout notificationSettingsFrame;

  private NotificationSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView applicationSettingsRowValueHeader,
      @NonNull CheckBox notificationDisabledCheckbox, @NonNull CheckBox notificationEnabledCheckbox,
      @NonNull LinearLayout notificationSettingsFrame) {
    this.rootView = rootView;
    this.applicationSettingsRowValueHeader = applicationSettingsRowValueHeader;
    this.notificationDisabledCheckbox = notificationDisabledCheckbox;
    this.notificationEnabledCheckbox = notificationEnabledCheckbox;
    this.notificationSettingsFrame = notificationSettingsFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root. Attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.application_settings_row_value_header;
      FontTextView applicationSettingsRowValueHeader = ViewBindings.findChildViewById(rootView, id);
      if (applicationSettingsRowValueHeader == null) {
        break missingId;
      }

      id = R.id.notification_disabled_checkbox;
      CheckBox notificationDisabledCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisabledCheckbox == null) {
        break missingId;
      }

      id = R.id.notification_enabled_checkbox;
      CheckBox notificationEnabledCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notificationEnabledCheckbox == null) {
        break missingId;
      }

      // Needs no lookup or null check; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout notificationSettingsFrame = (LinearLayout) rootView;

      return new NotificationSettingsActivityBinding((LinearLayout) rootView,
          applicationSettingsRowValueHeader, notificationDisabledCheckbox,
          notificationEnabledCheckbox, notificationSettingsFrame);
    }
    // id is the first of application_settings_row_value_header, notification_disabled_checkbox and
    // notification_enabled_checkbox that was not found. For example, a missing enabled checkbox
    // alone gives a message ending in package:id/notification_enabled_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
