/*
 * Binds the snackbar_custom_layout tree. inflate builds it, and bind finds the action image and
 * the text below the root and stores them, along with the root, in final fields. The root fills
 * two fields without any lookup, so only the action and text ids can be reported missing.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class SnackbarCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView snackbarAction;

  @NonNull
  public final RelativeLayout snackbarRoot;

  @NonNull
  public final FontTextView snackbarText;

  private SnackbarCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView snackbarAction, @NonNull RelativeLayout snackbarRoot,
      @NonNull FontTextView snackbarText) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.snackbarRoot = snackbarRoot;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the layout root, which bind needs; attaching happens after
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.snackbar_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.snackbar_action;
      ImageView snackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      // No lookup for this field: it is the root view cast to RelativeLayout, so snackbarRoot and
      // getRoot return the same object.
      RelativeLayout snackbarRoot = (RelativeLayout) rootView;

      id = R.id.snackbar_text;
      FontTextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // Lookups run action first, then text, so if both are missing the error names
      // snackbar_action; a root that is not a RelativeLayout fails with ClassCastException
      // instead.
      return new SnackbarCustomLayoutBinding((RelativeLayout) rootView, snackbarAction, snackbarRoot,
          snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
