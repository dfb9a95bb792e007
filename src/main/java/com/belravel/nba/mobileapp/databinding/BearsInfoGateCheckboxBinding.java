/*
 * Binds a checkbox row whose root LinearLayout doubles as the grouping field, holding a checkbox
 * and a web view for its text. bind casts the root, finds the checkbox and then the web view by
 * id, and throws naming the first one absent; inflate supplies the tree from the checkbox layout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class BearsInfoGateCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a separate child view.
   */
  @NonNull
  public final LinearLayout checkboxGrouping;

  @NonNull
  public final CheckBox chkbxMisc;

  @NonNull
  public final WebView chkbxText;

  private BearsInfoGateCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxGrouping, @NonNull CheckBox chkbxMisc,
      @NonNull WebView chkbxText) {
    this.rootView = rootView;
    this.checkboxGrouping = checkboxGrouping;
    this.chkbxMisc = chkbxMisc;
    this.chkbxText = chkbxText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BearsInfoGateCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGateCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is a separate step below that needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.bears_info_gate_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGateCheckboxBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // No lookup is needed for the grouping; a non-LinearLayout root fails here with
      // ClassCastException before either child is checked.
      LinearLayout checkboxGrouping = (LinearLayout) rootView;
      id = R.id.chkbx_misc;
      CheckBox chkbxMisc = ViewBindings.findChildViewById(rootView, id);
      if (chkbxMisc == null) {
        break missingId;
      }

      id = R.id.chkbx_text;
      WebView chkbxText = ViewBindings.findChildViewById(rootView, id);
      if (chkbxText == null) {
        break missingId;
      }

      return new BearsInfoGateCheckboxBinding((LinearLayout) rootView, checkboxGrouping, chkbxMisc,
          chkbxText);
    }
    // If the checkbox is missing, id is R.id.chkbx_misc and the web view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
