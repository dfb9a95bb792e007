/*
 * Binds the bears_info_gate_username layout: a LinearLayout root that doubles as the username
 * grouping, an input EditText and two label texts. inflate builds the tree and passes its root to
 * bind. bind resolves input_username, username_text and username_title_text in that order, and if
 * one is absent it throws with the missing id's resource name.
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

public final class BearsInfoGateUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputUsername;

  /**
   * Same object as rootView, taken directly from the root in bind.
   */
  @NonNull
  public final LinearLayout usernameGrouping;

  @NonNull
  public final FontTextView usernameText;

  @NonNull
  public final FontTextView usernameTitleText;

  private BearsInfoGateUsernameBinding(@NonNull LinearLayout rootView,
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
  public static BearsInfoGateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives correct layout params while false keeps the inflater from attaching.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bears_info_gate_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGateUsernameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.input_username;
      EditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      // This is an unchecked cast. A root that is not a LinearLayout fails here, after
      // input_username was found.
      LinearLayout usernameGrouping = (LinearLayout) rootView;

      id = R.id.username_text;
      FontTextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // This is the last lookup, so username_title_text is named in the error only when the
      // earlier two children exist.
      id = R.id.username_title_text;
      FontTextView usernameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitleText == null) {
        break missingId;
      }

      // usernameText and usernameTitleText are both FontTextView, so their positions here must
      // match the constructor's parameter order or the two fields are swapped without any compile
      // error.
      return new BearsInfoGateUsernameBinding((LinearLayout) rootView, inputUsername,
          usernameGrouping, usernameText, usernameTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
