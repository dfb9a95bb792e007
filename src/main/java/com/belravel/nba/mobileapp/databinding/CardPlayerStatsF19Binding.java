/*
 * Binds the card_player_stats_f19 layout to a card root and five children: a container, a bio text
 * view, a see-more text view, a title and a WebView. Callers reach bind through inflate or call it
 * on an already inflated root. A returned binding holds a non-null reference for every child; a
 * missing child ends in an exception instead.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerStatsF19Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final FontTextView cardPlayerStatsBio;

  @NonNull
  public final FontTextView cardPlayerStatsSeeMoreButton;

  @NonNull
  public final FontTextView cardPlayerStatsTitle;

  /**
   * bind requires this WebView under web_bio in addition to the text bio view, so a layout that
   * lacks either cannot be bound.
   */
  @NonNull
  public final WebView webBio;

  /**
   * Private, so every instance comes from bind with all five children already checked for null.
   */
  private CardPlayerStatsF19Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull FontTextView cardPlayerStatsBio,
      @NonNull FontTextView cardPlayerStatsSeeMoreButton,
      @NonNull FontTextView cardPlayerStatsTitle, @NonNull WebView webBio) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerStatsBio = cardPlayerStatsBio;
    this.cardPlayerStatsSeeMoreButton = cardPlayerStatsSeeMoreButton;
    this.cardPlayerStatsTitle = cardPlayerStatsTitle;
    this.webBio = webBio;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsF19Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsF19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the card root is returned; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.card_player_stats_f19, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsF19Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error message.
    int id;
    // web_bio is looked up last, so a layout missing only the WebView fails after four successful
    // lookups, with id still holding R.id.web_bio.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_stats_bio;
      FontTextView cardPlayerStatsBio = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsBio == null) {
        break missingId;
      }

      id = R.id.card_player_stats_see_more_button;
      FontTextView cardPlayerStatsSeeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsSeeMoreButton == null) {
        break missingId;
      }

      id = R.id.card_player_stats_title;
      FontTextView cardPlayerStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsTitle == null) {
        break missingId;
      }

      id = R.id.web_bio;
      WebView webBio = ViewBindings.findChildViewById(rootView, id);
      if (webBio == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is an AnalyticsReportingCardView.
      return new CardPlayerStatsF19Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardPlayerStatsBio, cardPlayerStatsSeeMoreButton,
          cardPlayerStatsTitle, webBio);
    }
    // The message uses the full resource name of the first missing id, and the failure is thrown
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
