/*
 * Binds the card_schedule_new_d26_secondary_button layout, which exposes the same four child IDs
 * as the d26 button binding: holder, image, parent container and title. The inflate overloads load
 * this layout and pass the root to bind; bind checks each child by ID before building the binding,
 * so a binding never carries a null view. A missing child ends in an exception that names the
 * first absent ID.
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

public final class CardScheduleNewD26SecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardScheduleNewButtonHolder;

  @NonNull
  public final ImageView cardScheduleNewButtonImage;

  /**
   * Looked up by ID below the root, so it is never the root view itself even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout cardScheduleNewButtonParent;

  @NonNull
  public final FontTextView cardScheduleNewButtonTitle;

  private CardScheduleNewD26SecondaryButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardScheduleNewButtonHolder,
      @NonNull ImageView cardScheduleNewButtonImage,
      @NonNull LinearLayout cardScheduleNewButtonParent,
      @NonNull FontTextView cardScheduleNewButtonTitle) {
    this.rootView = rootView;
    this.cardScheduleNewButtonHolder = cardScheduleNewButtonHolder;
    this.cardScheduleNewButtonImage = cardScheduleNewButtonImage;
    this.cardScheduleNewButtonParent = cardScheduleNewButtonParent;
    this.cardScheduleNewButtonTitle = cardScheduleNewButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleNewD26SecondaryButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attach; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleNewD26SecondaryButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from adding the view; parent is used only for layout params.
    // The explicit addView below attaches it, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_schedule_new_d26_secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleNewD26SecondaryButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order holder, image, parent, title, and the first null breaks out with id
    // still set to that child's ID. Later children are not checked once one is missing.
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

      id = R.id.card_schedule_new_button_parent;
      LinearLayout cardScheduleNewButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonParent == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_title;
      FontTextView cardScheduleNewButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout requires the layout's top view to be one; otherwise a
      // ClassCastException is thrown before the binding exists.
      return new CardScheduleNewD26SecondaryButtonBinding((LinearLayout) rootView,
          cardScheduleNewButtonHolder, cardScheduleNewButtonImage, cardScheduleNewButtonParent,
          cardScheduleNewButtonTitle);
    }
    // getResourceName converts the leftover id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
