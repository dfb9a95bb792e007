/*
 * Holds typed references to the child views of the card_schedule_d19 layout, a card with opponent
 * logo and name, date, week, a vs label, a game result, bye-week text and a button made of an
 * image and a text. Both inflate methods end in bind, which resolves each child by id in a fixed
 * order and returns a binding only when every lookup succeeds. Most text fields are typed
 * AutoResizeFontTextView while the game result is a plain FontTextView. Each declared type must
 * match or be a superclass of the view class used in the layout, or the assignment of the lookup
 * result throws ClassCastException at run time. The card view field is the root itself, cast
 * rather than searched for.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleD19Binding implements ViewBinding {
  /**
   * Root of the binding, returned by getRoot; bind stores the same reference in
   * cardScheduleNewCardview.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * A ConstraintLayout here, while the d12 and d14 bindings type the same id as LinearLayout, so
   * code that handles several of these bindings cannot assume one type for this field.
   */
  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final LinearLayout cardScheduleNewButtonContainer;

  /**
   * Declared as ImageView, so an ImageButton in the layout would also satisfy the lookup, being a
   * subclass of ImageView.
   */
  @NonNull
  public final ImageView cardScheduleNewButtonImageButton;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewButtonText;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewByeWeekText;

  /**
   * Same reference as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final AnalyticsReportingCardView cardScheduleNewCardview;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewDate;

  @NonNull
  public final FontTextView cardScheduleNewGameResult;

  @NonNull
  public final ImageView cardScheduleNewOpponentLogo;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewOpponentName;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewScheduledGameVs;

  @NonNull
  public final AutoResizeFontTextView cardScheduleNewWeek;

  /**
   * Private, so every binding comes from bind and each field holds a view that was found, or the
   * root.
   */
  private CardScheduleD19Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer,
      @NonNull LinearLayout cardScheduleNewButtonContainer,
      @NonNull ImageView cardScheduleNewButtonImageButton,
      @NonNull AutoResizeFontTextView cardScheduleNewButtonText,
      @NonNull AutoResizeFontTextView cardScheduleNewByeWeekText,
      @NonNull AnalyticsReportingCardView cardScheduleNewCardview,
      @NonNull AutoResizeFontTextView cardScheduleNewDate,
      @NonNull FontTextView cardScheduleNewGameResult, @NonNull ImageView cardScheduleNewOpponentLogo,
      @NonNull AutoResizeFontTextView cardScheduleNewOpponentName,
      @NonNull AutoResizeFontTextView cardScheduleNewScheduledGameVs,
      @NonNull AutoResizeFontTextView cardScheduleNewWeek) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewButtonContainer = cardScheduleNewButtonContainer;
    this.cardScheduleNewButtonImageButton = cardScheduleNewButtonImageButton;
    this.cardScheduleNewButtonText = cardScheduleNewButtonText;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewCardview = cardScheduleNewCardview;
    this.cardScheduleNewDate = cardScheduleNewDate;
    this.cardScheduleNewGameResult = cardScheduleNewGameResult;
    this.cardScheduleNewOpponentLogo = cardScheduleNewOpponentLogo;
    this.cardScheduleNewOpponentName = cardScheduleNewOpponentName;
    this.cardScheduleNewScheduledGameVs = cardScheduleNewScheduledGameVs;
    this.cardScheduleNewWeek = cardScheduleNewWeek;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleD19Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached; the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout params; attaching is done
    // by hand below, so the root passed to bind is the inflated view itself either way.
    View root = inflater.inflate(R.layout.card_schedule_d19, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so a layout missing a required child fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static CardScheduleD19Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so the statements after it run only after a break, with id
    // holding the id of the lookup that failed.
    missingId: {
      // Each id is assigned just before its lookup, so the failure message always names the view
      // whose lookup returned null.
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_container;
      LinearLayout cardScheduleNewButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_image_button;
      ImageView cardScheduleNewButtonImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonImageButton == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_button_text;
      AutoResizeFontTextView cardScheduleNewButtonText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      AutoResizeFontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      // No id is set and no lookup is made here, so a failure in the following lookup still
      // reports its own id; the cast throws ClassCastException if the root is another view type.
      AnalyticsReportingCardView cardScheduleNewCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_schedule_new_date;
      AutoResizeFontTextView cardScheduleNewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewDate == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_game_result;
      FontTextView cardScheduleNewGameResult = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameResult == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_opponent_logo;
      ImageView cardScheduleNewOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_opponent_name;
      AutoResizeFontTextView cardScheduleNewOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentName == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_scheduled_game_vs;
      AutoResizeFontTextView cardScheduleNewScheduledGameVs = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewScheduledGameVs == null) {
        break missingId;
      }

      // Example: if every other view exists but the week text is absent, the break leaves id at
      // R.id.card_schedule_new_week, and the exception names that entry.
      id = R.id.card_schedule_new_week;
      AutoResizeFontTextView cardScheduleNewWeek = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewWeek == null) {
        break missingId;
      }

      return new CardScheduleD19Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleNewButtonContainer, cardScheduleNewButtonImageButton, cardScheduleNewButtonText,
          cardScheduleNewByeWeekText, cardScheduleNewCardview, cardScheduleNewDate,
          cardScheduleNewGameResult, cardScheduleNewOpponentLogo, cardScheduleNewOpponentName,
          cardScheduleNewScheduledGameVs, cardScheduleNewWeek);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return of bind, so callers never see a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
