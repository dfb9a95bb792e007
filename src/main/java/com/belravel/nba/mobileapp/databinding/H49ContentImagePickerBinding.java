/*
 * Wraps a layout whose root is a LinearLayout and exposes its image view and container as typed
 * fields. Both inflate overloads create the view tree and pass it to bind. bind looks up the
 * required child, casts the root and builds the holder. A missing child ends in a
 * NullPointerException that names the absent ID.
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

import com.belravel.nba.mobileapp.R;

public final class H49ContentImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentImagePicker;

  @NonNull
  public final LinearLayout imagePickerContainer;

  private H49ContentImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contentImagePicker, @NonNull LinearLayout imagePickerContainer) {
    this.rootView = rootView;
    this.contentImagePicker = contentImagePicker;
    this.imagePickerContainer = imagePickerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H49ContentImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H49ContentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout params from parent but still return the layout's
    // own root, which bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.h49_content_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H49ContentImagePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_image_picker;
      ImageView contentImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (contentImagePicker == null) {
        break missingId;
      }

      // The container is the root itself, so imagePickerContainer and getRoot() refer to the same
      // object.
      LinearLayout imagePickerContainer = (LinearLayout) rootView;

      return new H49ContentImagePickerBinding((LinearLayout) rootView, contentImagePicker,
          imagePickerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
