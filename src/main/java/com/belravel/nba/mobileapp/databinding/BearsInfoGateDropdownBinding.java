/*
 * Wraps an inflated bears_info_gate_dropdown layout whose LinearLayout root holds a label text
 * view and an EditText. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each child by id, keeps typed references to them, and throws with the resource
 * name of the first child it cannot find.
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

public final class BearsInfoGateDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind stores the root itself in this field rather
   * than looking up a child.
   */
  @NonNull
  public final LinearLayout dropdownGrouping;

  @NonNull
  public final FontTextView dropdownText;

  @NonNull
  public final EditText infoGateDropdown;

  private BearsInfoGateDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dropdownGrouping, @NonNull FontTextView dropdownText,
      @NonNull EditText infoGateDropdown) {
    this.rootView = rootView;
    this.dropdownGrouping = dropdownGrouping;
    this.dropdownText = dropdownText;
    this.infoGateDropdown = infoGateDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, which is also dropdownGrouping.
    return rootView;
  }

  @NonNull
  public static BearsInfoGateDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGateDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, and false stops the inflater
    // from attaching, so root is the inflated view itself. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.bears_info_gate_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGateDropdownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // This cast is unchecked and runs before any child lookup, so a root that is not a
      // LinearLayout throws ClassCastException at once.
      LinearLayout dropdownGrouping = (LinearLayout) rootView;

      id = R.id.dropdown_text;
      FontTextView dropdownText = ViewBindings.findChildViewById(rootView, id);
      if (dropdownText == null) {
        break missingId;
      }

      id = R.id.info_gate_dropdown;
      EditText infoGateDropdown = ViewBindings.findChildViewById(rootView, id);
      if (infoGateDropdown == null) {
        break missingId;
      }

      return new BearsInfoGateDropdownBinding((LinearLayout) rootView, dropdownGrouping,
          dropdownText, infoGateDropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
