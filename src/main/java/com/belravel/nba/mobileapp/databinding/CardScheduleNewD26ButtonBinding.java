/*
 * Binds the card_schedule_new_d26_button layout to a holder, an image, a parent container and a
 * title. inflate builds the tree from that resource and hands the root to bind, which wraps it
 * with all four required descendants. A binding is created only after every lookup succeeds;
 * otherwise bind throws naming the first missing ID. The fields are final, so a binding stays tied
 * to the one tree it was built from.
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

public final class CardScheduleNewD26ButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardScheduleNewButtonHolder;

  @NonNull
  public final ImageView cardScheduleNewButtonImage;

  /**
   * Found by ID among the root's descendants, so it is a different view from rootView and from any
   * container the root is added to.
   */
  @NonNull
  public final LinearLayout cardScheduleNewButtonParent;

  @NonNull
  public final FontTextView cardScheduleNewButtonTitle;

  private CardScheduleNewD26ButtonBinding(@NonNull LinearLayout rootView,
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
  public static CardScheduleNewD26ButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleNewD26ButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_schedule_new_d26_button, parent, false);
    // Attaching happens here rather than in the inflater, which was given false; a true flag with
    // a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleNewD26ButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path.
    // Because id is assigned before each lookup, it names the missing child when the block is
    // left. The order holder, image, parent, title decides which ID is reported when several are
    // absent.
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

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CardScheduleNewD26ButtonBinding((LinearLayout) rootView,
          cardScheduleNewButtonHolder, cardScheduleNewButtonImage, cardScheduleNewButtonParent,
          cardScheduleNewButtonTitle);
    }
    // Builds the message from the resource name of the ID left in id, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
