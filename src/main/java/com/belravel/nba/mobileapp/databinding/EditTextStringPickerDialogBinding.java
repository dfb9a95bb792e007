/*
 * Binds a dialog layout whose LinearLayout root contains one required NumberPicker; inflate
 * creates the tree and bind looks up the picker, returning a binding that holds the root and the
 * picker or throwing a NullPointerException that names the missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class EditTextStringPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only exposes this NumberPicker; its values and range are left to whatever code
   * configures the dialog.
   */
  @NonNull
  public final NumberPicker editTextStringPicker;

  private EditTextStringPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker editTextStringPicker) {
    this.rootView = rootView;
    this.editTextStringPicker = editTextStringPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextStringPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextStringPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_text_string_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextStringPickerDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_text_string_picker;
      NumberPicker editTextStringPicker = ViewBindings.findChildViewById(rootView, id);
      if (editTextStringPicker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must receive the dialog's own top view, not the
      // picker itself or a container of another type.
      return new EditTextStringPickerDialogBinding((LinearLayout) rootView, editTextStringPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
