/*
 * Inflates the card_roster_list_f43 layout, or wraps a view already inflated from it, and holds
 * typed references to its AnalyticsReportingCardView root and seven descendants. Among them are a
 * HorizontalScrollView, a LinearLayout named rosterListContainer and a ConstraintLayout Barrier.
 * bind resolves the ids in a fixed order and builds the instance through the private constructor
 * only when all seven exist; the first missing id is reported by resource name in a
 * NullPointerException. The fields are final and set once, so a binding keeps pointing at the same
 * view objects for its whole life.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardRosterListF43Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardButton;

  /**
   * A ConstraintLayout Barrier, a helper that draws nothing itself; the binding still treats it as
   * required like the visible views.
   */
  @NonNull
  public final Barrier cardF43Barrier;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardSponsorImage;

  @NonNull
  public final FontTextView cardTitle;

  @NonNull
  public final LinearLayout rosterListContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  private CardRosterListF43Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardButton, @NonNull Barrier cardF43Barrier,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ImageView cardSponsorImage,
      @NonNull FontTextView cardTitle, @NonNull LinearLayout rosterListContainer,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.cardF43Barrier = cardF43Barrier;
    this.cardParentContainer = cardParentContainer;
    this.cardSponsorImage = cardSponsorImage;
    this.cardTitle = cardTitle;
    this.rosterListContainer = rosterListContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRosterListF43Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are discarded and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRosterListF43Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_roster_list_f43, parent, false);
    // A null parent here throws NullPointerException, so attachToParent true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRosterListF43Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // card_button is the first id checked; in a layout missing both it and scroll_view, only
      // card_button appears in the message.
      id = R.id.card_button;
      FontTextView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.card_f43_barrier;
      Barrier cardF43Barrier = ViewBindings.findChildViewById(rootView, id);
      if (cardF43Barrier == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_sponsor_image;
      ImageView cardSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (cardSponsorImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      FontTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.roster_list_container;
      LinearLayout rosterListContainer = ViewBindings.findChildViewById(rootView, id);
      if (rosterListContainer == null) {
        break missingId;
      }

      // scroll_view is looked up last, so the message names it only when the six earlier ids are
      // all present.
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires an AnalyticsReportingCardView root and throws ClassCastException
      // otherwise.
      return new CardRosterListF43Binding((AnalyticsReportingCardView) rootView, cardButton,
          cardF43Barrier, cardParentContainer, cardSponsorImage, cardTitle, rosterListContainer,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
