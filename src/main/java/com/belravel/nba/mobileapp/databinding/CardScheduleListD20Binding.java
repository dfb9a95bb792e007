/*
 * Inflates or binds card_schedule_list_d20, a card whose root is an AnalyticsReportingCardView,
 * and holds typed references to seven of its children. Inflation hands the new root to bind, which
 * looks up the children in a fixed order and raises a NullPointerException naming the first absent
 * id. Only a complete set reaches the private constructor, so every field of an instance is
 * non-null.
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
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleListD20Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView cardScheduleListDateLabel;

  @NonNull
  public final FontTextView cardScheduleListGameLabel;

  /**
   * A LinearLayout reference, so code that fills the list can add rows to it directly; the binding
   * only finds this container and adds nothing to it.
   */
  @NonNull
  public final LinearLayout cardScheduleListGamesContainer;

  /**
   * Declared as plain View, so the layout may use any view class for this id without breaking
   * bind.
   */
  @NonNull
  public final View cardScheduleListLabelsDataSeparator;

  @NonNull
  public final FontTextView cardScheduleListTitle;

  /**
   * Required like every other field here: a layout variant without card_sponsor_image cannot be
   * bound even if the image would stay hidden.
   */
  @NonNull
  public final ImageView cardSponsorImage;

  private CardScheduleListD20Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer,
      @NonNull FontTextView cardScheduleListDateLabel,
      @NonNull FontTextView cardScheduleListGameLabel,
      @NonNull LinearLayout cardScheduleListGamesContainer,
      @NonNull View cardScheduleListLabelsDataSeparator,
      @NonNull FontTextView cardScheduleListTitle, @NonNull ImageView cardSponsorImage) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleListDateLabel = cardScheduleListDateLabel;
    this.cardScheduleListGameLabel = cardScheduleListGameLabel;
    this.cardScheduleListGamesContainer = cardScheduleListGamesContainer;
    this.cardScheduleListLabelsDataSeparator = cardScheduleListLabelsDataSeparator;
    this.cardScheduleListTitle = cardScheduleListTitle;
    this.cardSponsorImage = cardSponsorImage;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleListD20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleListD20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_schedule_list_d20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleListD20Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding its value; for example, if only
    // card_schedule_list_labels_data_separator is absent, the five lookups above it succeed and
    // the message names that separator id.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_list_date_label;
      FontTextView cardScheduleListDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleListDateLabel == null) {
        break missingId;
      }

      id = R.id.card_schedule_list_game_label;
      FontTextView cardScheduleListGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleListGameLabel == null) {
        break missingId;
      }

      id = R.id.card_schedule_list_games_container;
      LinearLayout cardScheduleListGamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleListGamesContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_list_labels_data_separator;
      View cardScheduleListLabelsDataSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleListLabelsDataSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_list_title;
      FontTextView cardScheduleListTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleListTitle == null) {
        break missingId;
      }

      id = R.id.card_sponsor_image;
      ImageView cardSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (cardSponsorImage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast then requires the root to be an
      // AnalyticsReportingCardView, else a ClassCastException is thrown.
      return new CardScheduleListD20Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardScheduleListDateLabel, cardScheduleListGameLabel,
          cardScheduleListGamesContainer, cardScheduleListLabelsDataSeparator,
          cardScheduleListTitle, cardSponsorImage);
    }
    // The message carries the full resource name, for example
    // "com.belravel.nba.mobileapp:id/card_sponsor_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
