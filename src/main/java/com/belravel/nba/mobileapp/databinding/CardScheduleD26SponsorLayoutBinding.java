/*
 * Binds a card_schedule_d26_sponsor_layout view tree whose root is a ConstraintLayout, exposing a
 * sponsor image and a sponsor text view as final fields. inflate builds the tree and passes the
 * root to bind, which looks up both children by id and throws, naming the first one it cannot
 * find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleD26SponsorLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout, so any other root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardScheduleNewSponsorImage;

  @NonNull
  public final FontTextView cardScheduleNewSponsorText;

  /**
   * Private, so both view fields are always non-null, having come through bind's checks.
   */
  private CardScheduleD26SponsorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardScheduleNewSponsorImage,
      @NonNull FontTextView cardScheduleNewSponsorText) {
    this.rootView = rootView;
    this.cardScheduleNewSponsorImage = cardScheduleNewSponsorImage;
    this.cardScheduleNewSponsorText = cardScheduleNewSponsorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleD26SponsorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD26SponsorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_schedule_d26_sponsor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleD26SponsorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // The image is looked up first, so if both views are missing, card_schedule_new_sponsor_image
    // is the one reported.
    missingId: {
      id = R.id.card_schedule_new_sponsor_image;
      ImageView cardScheduleNewSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewSponsorImage == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_sponsor_text;
      FontTextView cardScheduleNewSponsorText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewSponsorText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed.
      return new CardScheduleD26SponsorLayoutBinding((ConstraintLayout) rootView,
          cardScheduleNewSponsorImage, cardScheduleNewSponsorText);
    }
    // id holds whichever lookup broke out, and getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
