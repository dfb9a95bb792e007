/*
 * Binds the card_calendar_day layout, a RelativeLayout root that holds a day label, an event icon
 * and a multi-event label. bind looks up each child in order and stops at the first one missing,
 * throwing with that id's resource name. Otherwise it returns a binding whose public fields give
 * direct access to the views.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardCalendarDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardCalendarDayContainer;

  @NonNull
  public final FontTextView cardDay;

  @NonNull
  public final ImageView cardDayEventIcon;

  @NonNull
  public final FontTextView cardDayMultiEvent;

  private CardCalendarDayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardCalendarDayContainer, @NonNull FontTextView cardDay,
      @NonNull ImageView cardDayEventIcon, @NonNull FontTextView cardDayMultiEvent) {
    this.rootView = rootView;
    this.cardCalendarDayContainer = cardCalendarDayContainer;
    this.cardDay = cardDay;
    this.cardDayEventIcon = cardDayEventIcon;
    this.cardDayMultiEvent = cardDayMultiEvent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the inflated root, not the parent, only because attachToRoot is false here.
    // Attaching happens afterwards, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCalendarDayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The container is the root view itself, so it is cast rather than searched for, because
      // findChildViewById looks only among the root's children. The binding therefore holds the
      // same object in both rootView and cardCalendarDayContainer.
      RelativeLayout cardCalendarDayContainer = (RelativeLayout) rootView;

      // Here id is set before each lookup, so after a break it already names the view that was not
      // found.
      id = R.id.card_day;
      FontTextView cardDay = ViewBindings.findChildViewById(rootView, R.id.card_day);
      if (cardDay == null) {
        break missingId;
      }

      id = R.id.card_day_event_icon;
      ImageView cardDayEventIcon = ViewBindings.findChildViewById(rootView, R.id.card_day_event_icon);
      if (cardDayEventIcon == null) {
        break missingId;
      }

      id = R.id.card_day_multi_event;
      FontTextView cardDayMultiEvent = ViewBindings.findChildViewById(rootView, R.id.card_day_multi_event);
      if (cardDayMultiEvent == null) {
        break missingId;
      }

      return new CardCalendarDayBinding((RelativeLayout) rootView, cardCalendarDayContainer,
          cardDay, cardDayEventIcon, cardDayMultiEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
