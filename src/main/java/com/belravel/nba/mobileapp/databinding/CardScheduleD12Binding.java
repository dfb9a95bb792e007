/*
 * Holds typed references to every child view of the card_schedule_d12 layout, so callers reach the
 * team logos and texts, the bye-week, non-bye-week and TBD containers, the separators and the
 * buttons container without their own id lookups. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind finds each child by id in a fixed order and builds the binding only after all
 * seventeen lookups succeed. The first missing view stops it with an exception that names that
 * view's resource, and the root must be an AnalyticsReportingCardView because bind casts it to
 * that type.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardScheduleD12Binding implements ViewBinding {
  /**
   * The inflated root, kept as the same object that was passed to bind but narrowed to the card
   * view type; getRoot returns it unchanged.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView cardScheduleNewAwayTeamInfo;

  @NonNull
  public final ImageView cardScheduleNewAwayTeamLogo;

  @NonNull
  public final LinearLayout cardScheduleNewButtonsContainer;

  @NonNull
  public final LinearLayout cardScheduleNewByeWeekContainer;

  @NonNull
  public final ImageView cardScheduleNewByeWeekLogo;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekText;

  @NonNull
  public final LinearLayout cardScheduleNewGameDataContainer;

  @NonNull
  public final FontTextView cardScheduleNewGameInfo;

  @NonNull
  public final LinearLayout cardScheduleNewGameInfoContainer;

  @NonNull
  public final FontTextView cardScheduleNewHomeTeamInfo;

  @NonNull
  public final ImageView cardScheduleNewHomeTeamLogo;

  @NonNull
  public final LinearLayout cardScheduleNewNonByeWeekContainer;

  @NonNull
  public final View cardScheduleNewSeparator;

  @NonNull
  public final RelativeLayout cardScheduleNewTBDContainer;

  @NonNull
  public final FontTextView cardScheduleNewTBDText;

  @NonNull
  public final FontTextView cardScheduleNewTeamSeparator;

  /**
   * Private, so bind is the only way to build a binding, and every field is therefore backed by a
   * view that was actually found under the root.
   */
  private CardScheduleD12Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull FontTextView cardScheduleNewAwayTeamInfo,
      @NonNull ImageView cardScheduleNewAwayTeamLogo,
      @NonNull LinearLayout cardScheduleNewButtonsContainer,
      @NonNull LinearLayout cardScheduleNewByeWeekContainer,
      @NonNull ImageView cardScheduleNewByeWeekLogo, @NonNull FontTextView cardScheduleNewByeWeekText,
      @NonNull LinearLayout cardScheduleNewGameDataContainer,
      @NonNull FontTextView cardScheduleNewGameInfo,
      @NonNull LinearLayout cardScheduleNewGameInfoContainer,
      @NonNull FontTextView cardScheduleNewHomeTeamInfo,
      @NonNull ImageView cardScheduleNewHomeTeamLogo,
      @NonNull LinearLayout cardScheduleNewNonByeWeekContainer, @NonNull View cardScheduleNewSeparator,
      @NonNull RelativeLayout cardScheduleNewTBDContainer, @NonNull FontTextView cardScheduleNewTBDText,
      @NonNull FontTextView cardScheduleNewTeamSeparator) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleNewAwayTeamInfo = cardScheduleNewAwayTeamInfo;
    this.cardScheduleNewAwayTeamLogo = cardScheduleNewAwayTeamLogo;
    this.cardScheduleNewButtonsContainer = cardScheduleNewButtonsContainer;
    this.cardScheduleNewByeWeekContainer = cardScheduleNewByeWeekContainer;
    this.cardScheduleNewByeWeekLogo = cardScheduleNewByeWeekLogo;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewGameDataContainer = cardScheduleNewGameDataContainer;
    this.cardScheduleNewGameInfo = cardScheduleNewGameInfo;
    this.cardScheduleNewGameInfoContainer = cardScheduleNewGameInfoContainer;
    this.cardScheduleNewHomeTeamInfo = cardScheduleNewHomeTeamInfo;
    this.cardScheduleNewHomeTeamLogo = cardScheduleNewHomeTeamLogo;
    this.cardScheduleNewNonByeWeekContainer = cardScheduleNewNonByeWeekContainer;
    this.cardScheduleNewSeparator = cardScheduleNewSeparator;
    this.cardScheduleNewTBDContainer = cardScheduleNewTBDContainer;
    this.cardScheduleNewTBDText = cardScheduleNewTBDText;
    this.cardScheduleNewTeamSeparator = cardScheduleNewTeamSeparator;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleD12Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater turns none of the root's layout attributes into layout
    // params, and nothing is attached, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so the root gets layout
    // params suited to that parent; attaching is done by hand below, so the same root is bound
    // either way.
    View root = inflater.inflate(R.layout.card_schedule_d12, parent, false);
    // When attachToParent is true the caller must supply a parent, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout without one of the required children fails at
    // inflation time rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static CardScheduleD12Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block's last statement returns, so control reaches the code after the block only through
    // a break, which always means some lookup came back null.
    missingId: {
      // id is set before each lookup rather than after it, which lets the code after the block
      // report the exact view that failed; splitting an id from its lookup would make the message
      // name the wrong view.
      id = R.id.card_parent_container;
      // findChildViewById looks among the views under rootView and returns null instead of
      // throwing when the id is absent, and the null checks below depend on that.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // Example: if the parent container is found but this text view is absent, the break leaves
      // id equal to R.id.card_schedule_new_away_team_info, and the exception message names that
      // entry.
      id = R.id.card_schedule_new_away_team_info;
      FontTextView cardScheduleNewAwayTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_away_team_logo;
      ImageView cardScheduleNewAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_buttons_container;
      LinearLayout cardScheduleNewButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewButtonsContainer == null) {
        break missingId;
      }

      // The bye-week, non-bye-week and TBD containers are all required at once, so the layout must
      // contain each of them even if only some are shown at a time.
      id = R.id.card_schedule_new_bye_week_container;
      LinearLayout cardScheduleNewByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_logo;
      ImageView cardScheduleNewByeWeekLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      FontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_game_data_container;
      LinearLayout cardScheduleNewGameDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameDataContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_game_info;
      FontTextView cardScheduleNewGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_game_info_container;
      LinearLayout cardScheduleNewGameInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewGameInfoContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_info;
      FontTextView cardScheduleNewHomeTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamInfo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_home_team_logo;
      ImageView cardScheduleNewHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_non_bye_week_container;
      LinearLayout cardScheduleNewNonByeWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewNonByeWeekContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_separator;
      View cardScheduleNewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewSeparator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_TBD_container;
      RelativeLayout cardScheduleNewTBDContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTBDContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_TBD_text;
      FontTextView cardScheduleNewTBDText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTBDText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_team_separator;
      FontTextView cardScheduleNewTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewTeamSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is another view type, even if every child
      // was found.
      return new CardScheduleD12Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleNewAwayTeamInfo, cardScheduleNewAwayTeamLogo, cardScheduleNewButtonsContainer,
          cardScheduleNewByeWeekContainer, cardScheduleNewByeWeekLogo, cardScheduleNewByeWeekText,
          cardScheduleNewGameDataContainer, cardScheduleNewGameInfo, cardScheduleNewGameInfoContainer,
          cardScheduleNewHomeTeamInfo, cardScheduleNewHomeTeamLogo, cardScheduleNewNonByeWeekContainer,
          cardScheduleNewSeparator, cardScheduleNewTBDContainer, cardScheduleNewTBDText,
          cardScheduleNewTeamSeparator);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form, so the
    // message shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull return promise, so a caller
    // never receives a binding that is only partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
