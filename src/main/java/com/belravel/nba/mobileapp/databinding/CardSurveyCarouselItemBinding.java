/*
 * Gives typed access to one item of the card_survey_carousel_item layout: a LinearLayout root
 * holding a logo image, a plain View with the id item_logo_background, and an auto-resizing text
 * label. bind checks for all three children by id and throws NullPointerException naming the first
 * absent one, so a constructed binding never holds null views.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardSurveyCarouselItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeFontTextView itemLabel;

  @NonNull
  public final ImageView itemLogo;

  /**
   * Typed as plain View, so only View methods such as setBackground are available without a cast.
   */
  @NonNull
  public final View itemLogoBackground;

  private CardSurveyCarouselItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeFontTextView itemLabel, @NonNull ImageView itemLogo,
      @NonNull View itemLogoBackground) {
    this.rootView = rootView;
    this.itemLabel = itemLabel;
    this.itemLogo = itemLogo;
    this.itemLogoBackground = itemLogoBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveyCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveyCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View the item root; parent only
    // supplies layout params, and attaching happens below when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_survey_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveyCarouselItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the error after a break names the view that was
    // missing.
    missingId: {
      id = R.id.item_label;
      AutoResizeFontTextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.item_logo_background;
      View itemLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemLogoBackground == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new CardSurveyCarouselItemBinding((LinearLayout) rootView, itemLabel, itemLogo,
          itemLogoBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
