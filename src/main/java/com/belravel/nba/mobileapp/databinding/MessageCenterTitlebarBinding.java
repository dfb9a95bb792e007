/*
 * Binds the message_center_titlebar layout, a LinearLayout root with done and edit buttons and a
 * title, to final fields. inflate creates the layout and delegates to bind. bind finds the three
 * children by ID and constructs the binding, or throws NullPointerException with the resource name
 * of the first missing one.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devspark.robototextview.widget.RobotoTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MessageCenterTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView doneButton;

  @NonNull
  public final FontTextView editButton;

  /**
   * Unlike the buttons, this is a RobotoTextView, so the view found under R.id.title is cast to
   * that class; a plain TextView there would fail with ClassCastException.
   */
  @NonNull
  public final RobotoTextView title;

  private MessageCenterTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView doneButton, @NonNull FontTextView editButton,
      @NonNull RobotoTextView title) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.editButton = editButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; adding to it is left to the next step, so the root
    // passed to bind is the titlebar itself.
    View root = inflater.inflate(R.layout.message_center_titlebar, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in order done, edit, title; the first null ends the block with id still set to that
    // view's ID.
    missingId: {
      id = R.id.done_button;
      FontTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      FontTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new MessageCenterTitlebarBinding((LinearLayout) rootView, doneButton, editButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
