/*
 * Binds a card_schedule_d26 view tree whose root is an AnalyticsReportingCardView, exposing
 * twenty-one descendants as final fields. inflate builds the tree, optionally adds it to a parent,
 * and passes the root to bind. bind resolves each field with findChildViewById in alphabetical
 * order of id name. The first missing id aborts with a NullPointerException naming it. Because
 * bind is the only caller of the private constructor, an existing binding always has every field
 * non-null and typed as its layout declares.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleD26Binding implements ViewBinding {
  /**
   * The card view root, reachable only through getRoot; unlike the d21 binding, no public field
   * repeats it.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * The same id name is used by the d21 binding, but each binding searches only its own inflated
   * tree, so the two never share views.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  /**
   * Shares its id name with the d21 binding's indicator but is a FontTextView here; each binding
   * casts to its own layout's class, so reusing one binding class on the other layout fails with a
   * ClassCastException at this lookup.
   */
  @NonNull
  public final FontTextView cardScheduleNewByeWeekIndicator;

  @NonNull
  public final ImageView cardScheduleNewCalendarButton;

  @NonNull
  public final FontTextView cardScheduleNewDate;

  @NonNull
  public final FontTextView cardScheduleNewGameResult;

  /**
   * A ConstraintLayout from the androidx constraintlayout library; bind returns it as that class,
   * so its constraint layout params can be read from this field directly.
   */
  @NonNull
  public final ConstraintLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final ImageView cardScheduleNewNotificationButton;

  @NonNull
  public final ImageView cardScheduleNewOpponentLogo;

  @NonNull
  public final FontTextView cardScheduleNewOpponentName;

  @NonNull
  public final FontTextView cardScheduleNewOpponentVsText;

  @NonNull
  public final ImageView cardScheduleNewRadioIcon;

  @NonNull
  public final FontTextView cardScheduleNewRadioText;

  /**
   * A FlexboxLayout from the Google flexbox library; like every other field, the lookup is typed,
   * so a different container class under this id fails at assignment rather than being reported
   * missing.
   */
  @NonNull
  public final FlexboxLayout cardScheduleNewRadioTvTextContainer;

  @NonNull
  public final LinearLayout cardScheduleNewSecondaryButtonsContainer;

  @NonNull
  public final ImageView cardScheduleNewTvIcon;

  @NonNull
  public final FontTextView cardScheduleNewTvText;

  @NonNull
  public final ImageView cardScheduleNewVenueIcon;

  @NonNull
  public final FontTextView cardScheduleNewVenueText;

  /**
   * Declared as plain View, so any class under this id is accepted; only its absence can make bind
   * fail.
   */
  @NonNull
  public final View cardScheduleNewWeekDateInfoSeparator;

  @NonNull
  public final FontTextView cardScheduleNewWeekLabel;

  /**
   * Twenty-two arguments in a fixed order; bind passes them in the same order as the fields, and
   * since several share a type, swapping two would compile yet wire the wrong views.
   */
  private CardScheduleD26Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull FontTextView cardScheduleNewByeWeekIndicator,
      @NonNull ImageView cardScheduleNewCalendarButton, @NonNull FontTextView cardScheduleNewDate,
      @NonNull FontTextView cardScheduleNewGameResult,
      @NonNull ConstraintLayout cardScheduleNewNonByeWeekContainer,
      @NonNull ImageView cardScheduleNewNotificationButton,
      @NonNull ImageView cardScheduleNewOpponentLogo,
      @NonNull FontTextView cardScheduleNewOpponentName,
      @NonNull FontTextView cardScheduleNewOpponentVsText, @NonNull ImageView cardScheduleNewRadioIcon,
      @NonNull FontTextView cardScheduleNewRadioText,
      @NonNull FlexboxLayout cardScheduleNewRadioTvTextContainer,
      @NonNull LinearLayout cardScheduleNewSecondaryButtonsContainer,
      @NonNull ImageView cardScheduleNewTvIcon, @NonNull FontTextView cardScheduleNewTvText,
      @NonNull ImageView cardScheduleNewVenueIcon, @NonNull FontTextView cardScheduleNewVenueText,
      @NonNull View cardScheduleNewWeekDateInfoSeparator,
      @NonNull FontTextView cardScheduleNewWeekLabel) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewByeWeekIndicator = cardScheduleNewByeWeekIndicator;
    this.cardScheduleNewCalendarButton = cardScheduleNewCalendarButton;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewGameResult = cardScheduleNewGameResult;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardScheduleNewNotificationButton = cardScheduleNewNotificationButton;
    this.cardScheduleNewOpponentLogo = cardScheduleNewOpponentLogo;
    this.cardScheduleNewOpponentName = cardScheduleNewOpponentName;
    this.cardScheduleNewOpponentVsText = cardScheduleNewOpponentVsText;
    this.cardScheduleNewRadioIcon = cardScheduleNewRadioIcon;
    this.cardScheduleNewRadioText = cardScheduleNewRadioText;
    this.cardScheduleNewRadioTvTextContainer = cardScheduleNewRadioTvTextContainer;
    this.cardScheduleNewSecondaryButtonsContainer = cardScheduleNewSecondaryButtonsContainer;
    this.cardScheduleNewTvIcon = cardScheduleNewTvIcon;
    this.cardScheduleNewTvText = cardScheduleNewTvText;
    this.cardScheduleNewVenueIcon = cardScheduleNewVenueIcon;
    this.cardScheduleNewVenueText = cardScheduleNewVenueText;
    this.cardScheduleNewWeekDateInfoSeparator = cardScheduleNewWeekDateInfoSeparator;
    this.cardScheduleNewWeekLabel = cardScheduleNewWeekLabel;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    // Returns the AnalyticsReportingCardView cast in bind, so callers get the card class without
    // casting again.
    return rootView;
  }

  @NonNull
  public static CardScheduleD26Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no layout params from a container until added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD26Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-derived layout
    // params, while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.card_schedule_d26, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleD26Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Any break exits this block, skipping the constructor; falling out of the block always means
    // a lookup failed.
    missingId: {
      // findChildViewById searches only the root's descendants and returns null when the id is
      // absent, so a view whose id sits on the root itself would be reported missing.
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_indicator;
      FontTextView cardScheduleNewByeWeekIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekIndicator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_calendar_button;
      ImageView cardScheduleNewCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewCalendarButton == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_date;
      FontTextView cardScheduleNewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDate == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_game_result;
      FontTextView cardScheduleNewGameResult = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameResult == null) {
        break missingId;
      }

      // A null here stops bind before the later lookups run, so a layout missing both this
      // container and the week label reports only card_schedule_new_non_bye_week_container.
      id = R.id.card_schedule_new_non_bye_week_container;
      ConstraintLayout cardScheduleNewNonByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNonByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_notification_button;
      ImageView cardScheduleNewNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNotificationButton == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_opponent_logo;
      ImageView cardScheduleNewOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_opponent_name;
      FontTextView cardScheduleNewOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentName == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_opponent_vs_text;
      FontTextView cardScheduleNewOpponentVsText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentVsText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_radio_icon;
      ImageView cardScheduleNewRadioIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewRadioIcon == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_radio_text;
      FontTextView cardScheduleNewRadioText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewRadioText == null) {
        break missingId;
      }

      // Searched across the whole tree under the root, not just direct children, so this container
      // may be nested at any depth.
      id = R.id.card_schedule_new_radio_tv_text_container;
      FlexboxLayout cardScheduleNewRadioTvTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewRadioTvTextContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_secondary_buttons_container;
      LinearLayout cardScheduleNewSecondaryButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewSecondaryButtonsContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_tv_icon;
      ImageView cardScheduleNewTvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTvIcon == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_tv_text;
      FontTextView cardScheduleNewTvText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTvText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_venue_icon;
      ImageView cardScheduleNewVenueIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewVenueIcon == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_venue_text;
      FontTextView cardScheduleNewVenueText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewVenueText == null) {
        break missingId;
      }

      // The View-typed lookup, the only one that cannot fail on class mismatch.
      id = R.id.card_schedule_new_week_date_info_separator;
      View cardScheduleNewWeekDateInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeekDateInfoSeparator == null) {
        break missingId;
      }

      // Last in alphabetical order; its absence is reported only when all twenty earlier lookups
      // passed.
      id = R.id.card_schedule_new_week_label;
      FontTextView cardScheduleNewWeekLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeekLabel == null) {
        break missingId;
      }

      // The cast requires the root to be an AnalyticsReportingCardView; otherwise a
      // ClassCastException is thrown here, after every child has been found.
      return new CardScheduleD26Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleNewButtonsContainer, cardScheduleNewByeWeekIndicator,
          cardScheduleNewCalendarButton, cardScheduleNewDate, cardScheduleNewGameResult,
          cardScheduleNewNonByeWeekContainer, cardScheduleNewNotificationButton,
          cardScheduleNewOpponentLogo, cardScheduleNewOpponentName, cardScheduleNewOpponentVsText,
          cardScheduleNewRadioIcon, cardScheduleNewRadioText, cardScheduleNewRadioTvTextContainer,
          cardScheduleNewSecondaryButtonsContainer, cardScheduleNewTvIcon, cardScheduleNewTvText,
          cardScheduleNewVenueIcon, cardScheduleNewVenueText, cardScheduleNewWeekDateInfoSeparator,
          cardScheduleNewWeekLabel);
    }
    // id still holds the failed lookup's value, e.g. card_schedule_new_tv_icon if that lookup
    // broke out, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
