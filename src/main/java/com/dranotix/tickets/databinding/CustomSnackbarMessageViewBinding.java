/*
 * Wraps the snackbar message layout, whose root is a RelativeLayout, and gives typed access to its
 * close button, check image and text. Both inflate overloads end in bind, which finds the three
 * children and builds the binding. The fields are final, so a binding keeps pointing at the views
 * of the tree it was built from.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class CustomSnackbarMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ticketsBtnClose;

  @NonNull
  public final ImageView ticketsCircleCheckImage;

  @NonNull
  public final TextView ticketsUpgradedText;

  private CustomSnackbarMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ticketsBtnClose, @NonNull ImageView ticketsCircleCheckImage,
      @NonNull TextView ticketsUpgradedText) {
    this.rootView = rootView;
    this.ticketsBtnClose = ticketsBtnClose;
    this.ticketsCircleCheckImage = ticketsCircleCheckImage;
    this.ticketsUpgradedText = ticketsUpgradedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root gets no layout params from a parent until
   * the caller adds it to one.
   */
  @NonNull
  public static CustomSnackbarMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here.
    // The addView below does the attaching, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.custom_snackbar_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarMessageViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tickets_btn_close;
      ImageButton ticketsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      id = R.id.tickets_circle_check_image;
      ImageView ticketsCircleCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCircleCheckImage == null) {
        break missingId;
      }

      id = R.id.tickets_upgraded_text;
      TextView ticketsUpgradedText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsUpgradedText == null) {
        break missingId;
      }

      // Only the children were checked, so this cast throws ClassCastException if the view passed
      // in is not a RelativeLayout.
      return new CustomSnackbarMessageViewBinding((RelativeLayout) rootView, ticketsBtnClose,
          ticketsCircleCheckImage, ticketsUpgradedText);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
