/*
 * Gives typed access to the views of the card_stats_player_f31 layout: a headshot, a table of bio
 * labels, and label/data text pairs for birthday, birthplace, home province and hometown inside a
 * parent container. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up each required child by id and hands them to the private constructor. bind also works on
 * a tree inflated elsewhere. Every field is set once and is non-null, since bind throws before
 * construction if any view is missing.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Instances are made only by bind, because the constructor is private; holding one saves repeated
 * findViewById calls.
 */
public final class CardStatsPlayerF31Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final TableLayout cardBioLabels;

  @NonNull
  public final FontTextView cardBirthdayData;

  @NonNull
  public final FontTextView cardBirthdayLabel;

  @NonNull
  public final FontTextView cardBirthplaceData;

  @NonNull
  public final FontTextView cardBirthplaceLabel;

  @NonNull
  public final ImageView cardHeadshot;

  @NonNull
  public final FontTextView cardHomeProvinceData;

  @NonNull
  public final FontTextView cardHomeProvinceLabel;

  @NonNull
  public final FontTextView cardHometownData;

  @NonNull
  public final FontTextView cardHometownLabel;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  /**
   * Only stores views that bind has already found; it does no lookup or checking of its own.
   */
  private CardStatsPlayerF31Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull TableLayout cardBioLabels, @NonNull FontTextView cardBirthdayData,
      @NonNull FontTextView cardBirthdayLabel, @NonNull FontTextView cardBirthplaceData,
      @NonNull FontTextView cardBirthplaceLabel, @NonNull ImageView cardHeadshot,
      @NonNull FontTextView cardHomeProvinceData, @NonNull FontTextView cardHomeProvinceLabel,
      @NonNull FontTextView cardHometownData, @NonNull FontTextView cardHometownLabel,
      @NonNull ConstraintLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardBioLabels = cardBioLabels;
    this.cardBirthdayData = cardBirthdayData;
    this.cardBirthdayLabel = cardBirthdayLabel;
    this.cardBirthplaceData = cardBirthplaceData;
    this.cardBirthplaceLabel = cardBirthplaceLabel;
    this.cardHeadshot = cardHeadshot;
    this.cardHomeProvinceData = cardHomeProvinceData;
    this.cardHomeProvinceLabel = cardHomeProvinceLabel;
    this.cardHometownData = cardHometownData;
    this.cardHometownLabel = cardHometownLabel;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatsPlayerF31Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatsPlayerF31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, which bind needs; parent is still passed so its layout params are applied to the
    // root.
    View root = inflater.inflate(R.layout.card_stats_player_f31, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatsPlayerF31Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after any break id holds the first missing
    // view; if several are missing, this lookup order decides which one is reported.
    missingId: {
      id = R.id.card_bio_labels;
      TableLayout cardBioLabels = ViewBindings.findChildViewById(rootView, id);
      if (cardBioLabels == null) {
        break missingId;
      }

      id = R.id.card_birthday_data;
      FontTextView cardBirthdayData = ViewBindings.findChildViewById(rootView, id);
      if (cardBirthdayData == null) {
        break missingId;
      }

      id = R.id.card_birthday_label;
      FontTextView cardBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.card_birthplace_data;
      FontTextView cardBirthplaceData = ViewBindings.findChildViewById(rootView, id);
      if (cardBirthplaceData == null) {
        break missingId;
      }

      id = R.id.card_birthplace_label;
      FontTextView cardBirthplaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardBirthplaceLabel == null) {
        break missingId;
      }

      id = R.id.card_headshot;
      ImageView cardHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (cardHeadshot == null) {
        break missingId;
      }

      id = R.id.card_home_province_data;
      FontTextView cardHomeProvinceData = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeProvinceData == null) {
        break missingId;
      }

      id = R.id.card_home_province_label;
      FontTextView cardHomeProvinceLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeProvinceLabel == null) {
        break missingId;
      }

      id = R.id.card_hometown_data;
      FontTextView cardHometownData = ViewBindings.findChildViewById(rootView, id);
      if (cardHometownData == null) {
        break missingId;
      }

      id = R.id.card_hometown_label;
      FontTextView cardHometownLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardHometownLabel == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an AnalyticsReportingCardView, as
      // when bind gets a view from another layout.
      return new CardStatsPlayerF31Binding((AnalyticsReportingCardView) rootView, cardBioLabels,
          cardBirthdayData, cardBirthdayLabel, cardBirthplaceData, cardBirthplaceLabel, cardHeadshot,
          cardHomeProvinceData, cardHomeProvinceLabel, cardHometownData, cardHometownLabel,
          cardParentContainer);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name,
    // such as package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
