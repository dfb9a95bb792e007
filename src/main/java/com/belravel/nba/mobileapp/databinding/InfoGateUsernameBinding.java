/*
 * Holds typed references to the views of the info_gate_username layout, so callers can reach the
 * username input and its labels without looking them up. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each required child by id, stops at the first one that is
 * absent, and otherwise builds a holder whose fields never change. Callers that already have the
 * view tree call bind directly.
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

public final class InfoGateUsernameBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind stores this same object in
   * usernameGrouping as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputUsername;

  @NonNull
  public final LinearLayout usernameGrouping;

  @NonNull
  public final FontTextView usernameText;

  @NonNull
  public final FontTextView usernameTitleText;

  private InfoGateUsernameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputUsername, @NonNull LinearLayout usernameGrouping,
      @NonNull FontTextView usernameText, @NonNull FontTextView usernameTitleText) {
    this.rootView = rootView;
    this.inputUsername = inputUsername;
    this.usernameGrouping = usernameGrouping;
    this.usernameText = usernameText;
    this.usernameTitleText = usernameTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoGateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoGateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. A given parent only supplies
    // layout parameters for the root, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.info_gate_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoGateUsernameBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block past the return and reaches the error path. At
    // that point id still holds the id that was not found.
    missingId: {
      id = R.id.input_username;
      EditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the grouping layout. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout usernameGrouping = (LinearLayout) rootView;

      id = R.id.username_text;
      FontTextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.username_title_text;
      FontTextView usernameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitleText == null) {
        break missingId;
      }

      return new InfoGateUsernameBinding((LinearLayout) rootView, inputUsername, usernameGrouping,
          usernameText, usernameTitleText);
    }
    // Turns the id into its resource name, for example one ending in id/username_text. Only the
    // first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
