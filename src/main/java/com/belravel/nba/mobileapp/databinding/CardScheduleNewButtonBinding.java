/*
 * Binds the card_schedule_new_button layout to typed view fields. The inflate overloads build the
 * view tree from that layout and pass its root to bind, which can also be called on a tree
 * inflated elsewhere. bind looks up four required children by ID and only then runs the private
 * constructor, so a built binding holds no null view. The first absent child instead aborts with
 * an exception naming its ID.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleNewButtonBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the root to LinearLayout, so a layout
   * whose top view is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardScheduleNewButtonHolder;

  @NonNull
  public final ImageView cardScheduleNewButtonImage;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View cardScheduleNewButtonSeparator;

  @NonNull
  public final FontTextView cardScheduleNewButtonTitle;

  private CardScheduleNewButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardScheduleNewButtonHolder,
      @NonNull ImageView cardScheduleNewButtonImage,
      @NonNull View cardScheduleNewButtonSeparator,
      @NonNull FontTextView cardScheduleNewButtonTitle) {
    this.rootView = rootView;
    this.cardScheduleNewButtonHolder = cardScheduleNewButtonHolder;
    this.cardScheduleNewButtonImage = cardScheduleNewButtonImage;
    this.cardScheduleNewButtonSeparator = cardScheduleNewButtonSeparator;
    this.cardScheduleNewButtonTitle = cardScheduleNewButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleNewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleNewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params and
    // the addView below does the attach; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.card_schedule_new_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleNewButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the child that was not found. Checks run
    // holder, image, separator, title, and only the first missing one is reported.
    // findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.card_schedule_new_button_holder;
      LinearLayout cardScheduleNewButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonHolder == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_image;
      ImageView cardScheduleNewButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonImage == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_separator;
      View cardScheduleNewButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_title;
      FontTextView cardScheduleNewButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonTitle == null) {
        break missingId;
      }

      return new CardScheduleNewButtonBinding((LinearLayout) rootView, cardScheduleNewButtonHolder,
          cardScheduleNewButtonImage, cardScheduleNewButtonSeparator, cardScheduleNewButtonTitle);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
