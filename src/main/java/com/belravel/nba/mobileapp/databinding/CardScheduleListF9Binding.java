/*
 * Inflates or binds card_schedule_list_f9 and keeps typed references to three of its children
 * under an AnalyticsReportingCardView root. Both inflate overloads end in bind, which finds each
 * child in order and throws a NullPointerException naming the first id it cannot find before
 * building the binding.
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

public final class CardScheduleListF9Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  /**
   * A LinearLayout reference that callers can fill; the binding itself only locates it and puts
   * nothing in it.
   */
  @NonNull
  public final LinearLayout cardScheduleListContainer;

  @NonNull
  public final FontTextView cardScheduleListTitle;

  private CardScheduleListF9Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer,
      @NonNull LinearLayout cardScheduleListContainer,
      @NonNull FontTextView cardScheduleListTitle) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleListContainer = cardScheduleListContainer;
    this.cardScheduleListTitle = cardScheduleListTitle;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleListF9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleListF9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_schedule_list_f9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleListF9Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If card_parent_container is found but card_schedule_list_container is not, control leaves
    // the block with id equal to R.id.card_schedule_list_container, and the title is never looked
    // up.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_list_container;
      LinearLayout cardScheduleListContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleListContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_list_title;
      FontTextView cardScheduleListTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleListTitle == null) {
        break missingId;
      }

      // The root cast happens after all three lookups pass, so a root of the wrong class throws a
      // ClassCastException here.
      return new CardScheduleListF9Binding((AnalyticsReportingCardView) rootView,
          cardParentContainer, cardScheduleListContainer, cardScheduleListTitle);
    }
    // The message gives the full name, for example
    // "com.belravel.nba.mobileapp:id/card_schedule_list_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
