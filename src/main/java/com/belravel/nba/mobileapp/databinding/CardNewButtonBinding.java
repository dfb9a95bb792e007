/*
 * Binds the card_new_button layout, whose root is a LinearLayout, to its holder layout, image and
 * title text view. inflate creates the tree and passes it to bind. bind fills the three public
 * fields, or throws a NullPointerException naming the first child ID it cannot find.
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

/**
 * The root here is a plain LinearLayout, not a card view, so getRoot returns that type.
 */
public final class CardNewButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardNewButtonHolder;

  @NonNull
  public final ImageView cardNewButtonImage;

  @NonNull
  public final FontTextView cardNewButtonTitle;

  private CardNewButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardNewButtonHolder, @NonNull ImageView cardNewButtonImage,
      @NonNull FontTextView cardNewButtonTitle) {
    this.rootView = rootView;
    this.cardNewButtonHolder = cardNewButtonHolder;
    this.cardNewButtonImage = cardNewButtonImage;
    this.cardNewButtonTitle = cardNewButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attach set to false: the view comes
    // back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_new_button, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNewButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups go holder, image, title, and the first null breaks out with id still set to that
    // child. For example, a missing image reports card_new_button_image even if the title is
    // missing too.
    missingId: {
      id = R.id.card_new_button_holder;
      LinearLayout cardNewButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardNewButtonHolder == null) {
        break missingId;
      }

      id = R.id.card_new_button_image;
      ImageView cardNewButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (cardNewButtonImage == null) {
        break missingId;
      }

      id = R.id.card_new_button_title;
      FontTextView cardNewButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNewButtonTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all lookups pass; a root of another type throws
      // ClassCastException here.
      return new CardNewButtonBinding((LinearLayout) rootView, cardNewButtonHolder,
          cardNewButtonImage, cardNewButtonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
