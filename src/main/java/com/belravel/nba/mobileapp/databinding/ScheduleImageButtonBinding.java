/*
 * Binds the schedule_image_button layout: a LinearLayout root holding an ImageView and a TextView,
 * exposed as scheduleButtonImage and scheduleButtonTitle. Both inflate overloads funnel into bind.
 * Bind resolves the two children, image first, and is the only caller of the private constructor,
 * so a returned binding has every field filled.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

@SuppressWarnings("ALL")
public final class ScheduleImageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView scheduleButtonImage;

  @NonNull
  public final TextView scheduleButtonTitle;

  private ScheduleImageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView scheduleButtonImage, @NonNull TextView scheduleButtonTitle) {
    this.rootView = rootView;
    this.scheduleButtonImage = scheduleButtonImage;
    this.scheduleButtonTitle = scheduleButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root as the layout's own root rather
    // than the parent. If attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.schedule_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleImageButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.schedule_button_image;
      ImageView scheduleButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButtonImage == null) {
        break missingId;
      }

      id = R.id.schedule_button_title;
      TextView scheduleButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButtonTitle == null) {
        break missingId;
      }

      return new ScheduleImageButtonBinding((LinearLayout) rootView, scheduleButtonImage,
          scheduleButtonTitle);
    }
    // id still holds the last id tried. If only the title is missing, the message ends with its
    // name in package:id/schedule_button_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
