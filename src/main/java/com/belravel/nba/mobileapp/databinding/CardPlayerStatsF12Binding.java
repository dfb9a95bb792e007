/*
 * Binds the card_player_stats_f12 layout, rooted in an AnalyticsReportingCardView, to a parent
 * container, a stats container and a title text view. bind resolves the three by id in that order
 * and throws, naming the first absent one; the inflate methods inflate the layout, optionally add
 * it to a parent and then call bind.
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

public final class CardPlayerStatsF12Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Same id as the container in the other card bindings above, but typed here as LinearLayout; the
   * layout's view must match this type or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final LinearLayout cardPlayerStatsContainer;

  @NonNull
  public final FontTextView cardPlayerStatsTitle;

  private CardPlayerStatsF12Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull LinearLayout cardPlayerStatsContainer,
      @NonNull FontTextView cardPlayerStatsTitle) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerStatsContainer = cardPlayerStatsContainer;
    this.cardPlayerStatsTitle = cardPlayerStatsTitle;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerStatsF12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerStatsF12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root that parent's layout params while
    // keeping it detached until the explicit add.
    View root = inflater.inflate(R.layout.card_player_stats_f12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerStatsF12Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null at any lookup leaves the block with id set to that lookup's id.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_stats_container;
      LinearLayout cardPlayerStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsContainer == null) {
        break missingId;
      }

      id = R.id.card_player_stats_title;
      FontTextView cardPlayerStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerStatsTitle == null) {
        break missingId;
      }

      return new CardPlayerStatsF12Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardPlayerStatsContainer, cardPlayerStatsTitle);
    }
    // Example: with card_player_stats_container missing, the first lookup passes, id is then set
    // to the container's id and the break leads here, naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
