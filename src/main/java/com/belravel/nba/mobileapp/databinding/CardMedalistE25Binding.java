/*
 * Binds the views of the card_medalist_e25 layout to typed fields, so callers can reach its four
 * header labels and three containers without repeated lookups. The inflate overloads build the
 * view tree and hand it to bind. bind resolves each required child by ID and either builds the
 * holder or throws. The constructor is private, so a holder can only be obtained through bind, and
 * every field is final and set once.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardMedalistE25Binding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to the card type; getRoot returns it unchanged.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardAthleteHeaderLabel;

  @NonNull
  public final FontTextView cardEventHeaderLabel;

  @NonNull
  public final FontTextView cardFinishHeaderLabel;

  @NonNull
  public final FontTextView cardGamesHeaderLabel;

  @NonNull
  public final LinearLayout cardHeaderContainer;

  @NonNull
  public final LinearLayout cardMedalistRowContainer;

  @NonNull
  public final LinearLayout cardParentContainer;

  private CardMedalistE25Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardAthleteHeaderLabel, @NonNull FontTextView cardEventHeaderLabel,
      @NonNull FontTextView cardFinishHeaderLabel, @NonNull FontTextView cardGamesHeaderLabel,
      @NonNull LinearLayout cardHeaderContainer, @NonNull LinearLayout cardMedalistRowContainer,
      @NonNull LinearLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardAthleteHeaderLabel = cardAthleteHeaderLabel;
    this.cardEventHeaderLabel = cardEventHeaderLabel;
    this.cardFinishHeaderLabel = cardFinishHeaderLabel;
    this.cardGamesHeaderLabel = cardGamesHeaderLabel;
    this.cardHeaderContainer = cardHeaderContainer;
    this.cardMedalistRowContainer = cardMedalistRowContainer;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMedalistE25Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMedalistE25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type, but attachToRoot
    // stays false so that inflate returns the layout's own root rather than the parent; any
    // attaching happens just below.
    View root = inflater.inflate(R.layout.card_medalist_e25, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMedalistE25Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that could
    // not be found.
    int id;
    // Children are looked up in a fixed order, and the first one not found breaks out, so later
    // lookups are skipped. If card_header_container and card_parent_container are both absent,
    // only card_header_container is reported.
    missingId: {
      id = R.id.card_athlete_header_label;
      FontTextView cardAthleteHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardAthleteHeaderLabel == null) {
        break missingId;
      }

      id = R.id.card_event_header_label;
      FontTextView cardEventHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardEventHeaderLabel == null) {
        break missingId;
      }

      id = R.id.card_finish_header_label;
      FontTextView cardFinishHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardFinishHeaderLabel == null) {
        break missingId;
      }

      id = R.id.card_games_header_label;
      FontTextView cardGamesHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardGamesHeaderLabel == null) {
        break missingId;
      }

      id = R.id.card_header_container;
      LinearLayout cardHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderContainer == null) {
        break missingId;
      }

      id = R.id.card_medalist_row_container;
      LinearLayout cardMedalistRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMedalistRowContainer == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not an
      // AnalyticsReportingCardView, even when every child was found.
      return new CardMedalistE25Binding((AnalyticsReportingCardView) rootView,
          cardAthleteHeaderLabel, cardEventHeaderLabel, cardFinishHeaderLabel,
          cardGamesHeaderLabel, cardHeaderContainer, cardMedalistRowContainer,
          cardParentContainer);
    }
    // Only reached through a break. Names the missing view, for example
    // "com.belravel.nba.mobileapp:id/card_header_container", and stops without returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
