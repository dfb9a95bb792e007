/*
 * Binds the 23 required child views of the card_timed_entry_g45 layout to typed, non-null fields
 * under an AnalyticsReportingCardView root. The fields cover a countdown split into day, hour,
 * minute and second, each with a container, a label and a value, plus labels, a button, a progress
 * bar and a sponsor image. Both inflate overloads lead into bind, which checks every id in a fixed
 * order and throws on the first one absent. Only a fully resolved set of views reaches the private
 * constructor, and getRoot returns the card root.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * The fields are independent references; the binding records no relation between a unit's
 * container, label and value, so code that updates the countdown sets each one itself.
 */
public final class CardTimedEntryG45Binding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it typed as the card view.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * A ConstraintLayout helper that positions other views by their edges and draws nothing itself;
   * bind still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * Each countdown unit is bound as three separate fields (container, label, value), so callers
   * can hide a whole unit or change just its value without walking child views.
   */
  @NonNull
  public final LinearLayout cardCountdownContainer;

  @NonNull
  public final LinearLayout cardCountdownDayContainer;

  @NonNull
  public final FontTextView cardCountdownDayLabel;

  @NonNull
  public final FontTextView cardCountdownDayValue;

  @NonNull
  public final LinearLayout cardCountdownHourContainer;

  @NonNull
  public final FontTextView cardCountdownHourLabel;

  @NonNull
  public final FontTextView cardCountdownHourValue;

  @NonNull
  public final LinearLayout cardCountdownMinuteContainer;

  @NonNull
  public final FontTextView cardCountdownMinuteLabel;

  @NonNull
  public final FontTextView cardCountdownMinuteValue;

  @NonNull
  public final LinearLayout cardCountdownSecondContainer;

  @NonNull
  public final FontTextView cardCountdownSecondLabel;

  @NonNull
  public final FontTextView cardCountdownSecondValue;

  @NonNull
  public final FontTextView cardLabel;

  /**
   * Here this id is bound as a ConstraintLayout, while the team stats card binds the same id as a
   * LinearLayout; the type follows each layout, so code shared across cards cannot assume one
   * type.
   */
  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final FontTextView completeLabel;

  @NonNull
  public final FontTextView countdownButton;

  @NonNull
  public final FontTextView countdownLabel;

  @NonNull
  public final FontTextView countdownLinkLabel;

  @NonNull
  public final LinearLayout countdownParent;

  @NonNull
  public final ProgressBar countdownProgressBar;

  /**
   * Bound like every other field, so the layout must contain the sponsor image view even when the
   * card shows no image.
   */
  @NonNull
  public final ImageView sponsorImage;

  /**
   * Private, so instances come only from bind, which has checked every argument against null.
   */
  private CardTimedEntryG45Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull Barrier barrier1, @NonNull LinearLayout cardCountdownContainer,
      @NonNull LinearLayout cardCountdownDayContainer, @NonNull FontTextView cardCountdownDayLabel,
      @NonNull FontTextView cardCountdownDayValue, @NonNull LinearLayout cardCountdownHourContainer,
      @NonNull FontTextView cardCountdownHourLabel, @NonNull FontTextView cardCountdownHourValue,
      @NonNull LinearLayout cardCountdownMinuteContainer,
      @NonNull FontTextView cardCountdownMinuteLabel,
      @NonNull FontTextView cardCountdownMinuteValue,
      @NonNull LinearLayout cardCountdownSecondContainer,
      @NonNull FontTextView cardCountdownSecondLabel,
      @NonNull FontTextView cardCountdownSecondValue, @NonNull FontTextView cardLabel,
      @NonNull ConstraintLayout cardParentContainer, @NonNull FontTextView completeLabel,
      @NonNull FontTextView countdownButton, @NonNull FontTextView countdownLabel,
      @NonNull FontTextView countdownLinkLabel, @NonNull LinearLayout countdownParent,
      @NonNull ProgressBar countdownProgressBar, @NonNull ImageView sponsorImage) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.cardCountdownContainer = cardCountdownContainer;
    this.cardCountdownDayContainer = cardCountdownDayContainer;
    this.cardCountdownDayLabel = cardCountdownDayLabel;
    this.cardCountdownDayValue = cardCountdownDayValue;
    this.cardCountdownHourContainer = cardCountdownHourContainer;
    this.cardCountdownHourLabel = cardCountdownHourLabel;
    this.cardCountdownHourValue = cardCountdownHourValue;
    this.cardCountdownMinuteContainer = cardCountdownMinuteContainer;
    this.cardCountdownMinuteLabel = cardCountdownMinuteLabel;
    this.cardCountdownMinuteValue = cardCountdownMinuteValue;
    this.cardCountdownSecondContainer = cardCountdownSecondContainer;
    this.cardCountdownSecondLabel = cardCountdownSecondLabel;
    this.cardCountdownSecondValue = cardCountdownSecondValue;
    this.cardLabel = cardLabel;
    this.cardParentContainer = cardParentContainer;
    this.completeLabel = completeLabel;
    this.countdownButton = countdownButton;
    this.countdownLabel = countdownLabel;
    this.countdownLinkLabel = countdownLinkLabel;
    this.countdownParent = countdownParent;
    this.countdownProgressBar = countdownProgressBar;
    this.sponsorImage = sponsorImage;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes take effect only once the root is
   * added to a container.
   */
  @NonNull
  public static CardTimedEntryG45Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTimedEntryG45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, only supplies layout
    // params, and attachment happens by hand below.
    View root = inflater.inflate(R.layout.card_timed_entry_g45, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 23 lookups in id-name order, barrier1 first and sponsor_image last, and reports only the
   * first absent id in that order; if card_label and sponsor_image are both missing, the message
   * names card_label. Lookups search below rootView and never match rootView itself.
   */
  @NonNull
  public static CardTimedEntryG45Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding exactly
    // the id that failed; the return at the end means the error path runs only after a break.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.card_countdown_container;
      LinearLayout cardCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownContainer == null) {
        break missingId;
      }

      id = R.id.card_countdown_day_container;
      LinearLayout cardCountdownDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownDayContainer == null) {
        break missingId;
      }

      id = R.id.card_countdown_day_label;
      FontTextView cardCountdownDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownDayLabel == null) {
        break missingId;
      }

      id = R.id.card_countdown_day_value;
      FontTextView cardCountdownDayValue = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownDayValue == null) {
        break missingId;
      }

      id = R.id.card_countdown_hour_container;
      LinearLayout cardCountdownHourContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownHourContainer == null) {
        break missingId;
      }

      id = R.id.card_countdown_hour_label;
      FontTextView cardCountdownHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownHourLabel == null) {
        break missingId;
      }

      id = R.id.card_countdown_hour_value;
      FontTextView cardCountdownHourValue = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownHourValue == null) {
        break missingId;
      }

      id = R.id.card_countdown_minute_container;
      LinearLayout cardCountdownMinuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownMinuteContainer == null) {
        break missingId;
      }

      id = R.id.card_countdown_minute_label;
      FontTextView cardCountdownMinuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownMinuteLabel == null) {
        break missingId;
      }

      id = R.id.card_countdown_minute_value;
      FontTextView cardCountdownMinuteValue = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownMinuteValue == null) {
        break missingId;
      }

      id = R.id.card_countdown_second_container;
      LinearLayout cardCountdownSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownSecondContainer == null) {
        break missingId;
      }

      id = R.id.card_countdown_second_label;
      FontTextView cardCountdownSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownSecondLabel == null) {
        break missingId;
      }

      id = R.id.card_countdown_second_value;
      FontTextView cardCountdownSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (cardCountdownSecondValue == null) {
        break missingId;
      }

      id = R.id.card_label;
      FontTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.complete_label;
      FontTextView completeLabel = ViewBindings.findChildViewById(rootView, id);
      if (completeLabel == null) {
        break missingId;
      }

      id = R.id.countdown_button;
      FontTextView countdownButton = ViewBindings.findChildViewById(rootView, id);
      if (countdownButton == null) {
        break missingId;
      }

      id = R.id.countdown_label;
      FontTextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.countdown_link_label;
      FontTextView countdownLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLinkLabel == null) {
        break missingId;
      }

      id = R.id.countdown_parent;
      LinearLayout countdownParent = ViewBindings.findChildViewById(rootView, id);
      if (countdownParent == null) {
        break missingId;
      }

      id = R.id.countdown_progress_bar;
      ProgressBar countdownProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (countdownProgressBar == null) {
        break missingId;
      }

      id = R.id.sponsor_image;
      ImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImage == null) {
        break missingId;
      }

      // Even with all 23 views found, this cast throws ClassCastException if the layout root is
      // not an AnalyticsReportingCardView.
      return new CardTimedEntryG45Binding((AnalyticsReportingCardView) rootView, barrier1,
          cardCountdownContainer, cardCountdownDayContainer, cardCountdownDayLabel,
          cardCountdownDayValue, cardCountdownHourContainer, cardCountdownHourLabel,
          cardCountdownHourValue, cardCountdownMinuteContainer, cardCountdownMinuteLabel,
          cardCountdownMinuteValue, cardCountdownSecondContainer, cardCountdownSecondLabel,
          cardCountdownSecondValue, cardLabel, cardParentContainer, completeLabel, countdownButton,
          countdownLabel, countdownLinkLabel, countdownParent, countdownProgressBar, sponsorImage);
    }
    // Resolves the failing id to a name of the form package:id/entry, so the message identifies
    // the view, for example ending in id/countdown_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
