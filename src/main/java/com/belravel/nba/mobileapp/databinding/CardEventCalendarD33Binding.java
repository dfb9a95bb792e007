/*
 * Binds the card_event_calendar_d33 layout to seventeen typed child views under an
 * AnalyticsReportingCardView root. The views are one CalendarView, eight FontTextView, four
 * ImageView and four LinearLayout. inflate builds the layout, attaches it to parent only on
 * request, and passes the root to bind. bind resolves the ids in alphabetical order of their names
 * and returns an instance only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * The constructor is private, so instances exist only after bind has found all seventeen views.
 */
public final class CardEventCalendarD33Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView calendarCollapse;

  @NonNull
  public final LinearLayout calendarCollapseContainer;

  @NonNull
  public final ImageView calendarSubscribe;

  @NonNull
  public final LinearLayout calendarSubscribeContainer;

  @NonNull
  public final LinearLayout cardCalendarMonthInfo;

  @NonNull
  public final FontTextView cardCalendarMonthText;

  @NonNull
  public final FontTextView cardFri;

  @NonNull
  public final FontTextView cardMon;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView cardSat;

  @NonNull
  public final FontTextView cardSun;

  @NonNull
  public final FontTextView cardThu;

  @NonNull
  public final FontTextView cardTue;

  @NonNull
  public final FontTextView cardWed;

  @NonNull
  public final ImageView decrementMonthButton;

  @NonNull
  public final ImageView incrementMonthButton;

  /**
   * bind must pass arguments in this exact order. The eight FontTextView parameters, like the day
   * labels, share a type, and a swap would compile but wire the wrong view to a field.
   */
  private CardEventCalendarD33Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull CalendarView calendar, @NonNull ImageView calendarCollapse,
      @NonNull LinearLayout calendarCollapseContainer, @NonNull ImageView calendarSubscribe,
      @NonNull LinearLayout calendarSubscribeContainer, @NonNull LinearLayout cardCalendarMonthInfo,
      @NonNull FontTextView cardCalendarMonthText, @NonNull FontTextView cardFri,
      @NonNull FontTextView cardMon, @NonNull LinearLayout cardParentContainer,
      @NonNull FontTextView cardSat, @NonNull FontTextView cardSun, @NonNull FontTextView cardThu,
      @NonNull FontTextView cardTue, @NonNull FontTextView cardWed,
      @NonNull ImageView decrementMonthButton, @NonNull ImageView incrementMonthButton) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarCollapse = calendarCollapse;
    this.calendarCollapseContainer = calendarCollapseContainer;
    this.calendarSubscribe = calendarSubscribe;
    this.calendarSubscribeContainer = calendarSubscribeContainer;
    this.cardCalendarMonthInfo = cardCalendarMonthInfo;
    this.cardCalendarMonthText = cardCalendarMonthText;
    this.cardFri = cardFri;
    this.cardMon = cardMon;
    this.cardParentContainer = cardParentContainer;
    this.cardSat = cardSat;
    this.cardSun = cardSun;
    this.cardThu = cardThu;
    this.cardTue = cardTue;
    this.cardWed = cardWed;
    this.decrementMonthButton = decrementMonthButton;
    this.incrementMonthButton = incrementMonthButton;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEventCalendarD33Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEventCalendarD33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it always returns the layout root, and the addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.card_event_calendar_d33, parent, false);
    // parent has to be non-null when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there, since addView ran first.
    return bind(root);
  }

  @NonNull
  public static CardEventCalendarD33Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_collapse;
      ImageView calendarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (calendarCollapse == null) {
        break missingId;
      }

      id = R.id.calendar_collapse_container;
      LinearLayout calendarCollapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarCollapseContainer == null) {
        break missingId;
      }

      id = R.id.calendar_subscribe;
      ImageView calendarSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (calendarSubscribe == null) {
        break missingId;
      }

      id = R.id.calendar_subscribe_container;
      LinearLayout calendarSubscribeContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarSubscribeContainer == null) {
        break missingId;
      }

      id = R.id.card_calendar_month_info;
      LinearLayout cardCalendarMonthInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendarMonthInfo == null) {
        break missingId;
      }

      id = R.id.card_calendar_month_text;
      FontTextView cardCalendarMonthText = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendarMonthText == null) {
        break missingId;
      }

      // The day labels are looked up in alphabetical order of their ids (fri, mon, sat, sun, thu,
      // tue, wed), not weekday order. If card_mon and card_fri are both missing, the error names
      // card_fri.
      id = R.id.card_fri;
      FontTextView cardFri = ViewBindings.findChildViewById(rootView, id);
      if (cardFri == null) {
        break missingId;
      }

      id = R.id.card_mon;
      FontTextView cardMon = ViewBindings.findChildViewById(rootView, id);
      if (cardMon == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      // The same card_parent_container id is a FrameLayout in the H49 layout but a LinearLayout
      // here. Each binding types it from its own layout, so a view of another type under this id
      // makes the assignment throw ClassCastException rather than the missing-view error.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_sat;
      FontTextView cardSat = ViewBindings.findChildViewById(rootView, id);
      if (cardSat == null) {
        break missingId;
      }

      id = R.id.card_sun;
      FontTextView cardSun = ViewBindings.findChildViewById(rootView, id);
      if (cardSun == null) {
        break missingId;
      }

      id = R.id.card_thu;
      FontTextView cardThu = ViewBindings.findChildViewById(rootView, id);
      if (cardThu == null) {
        break missingId;
      }

      id = R.id.card_tue;
      FontTextView cardTue = ViewBindings.findChildViewById(rootView, id);
      if (cardTue == null) {
        break missingId;
      }

      id = R.id.card_wed;
      FontTextView cardWed = ViewBindings.findChildViewById(rootView, id);
      if (cardWed == null) {
        break missingId;
      }

      id = R.id.decrement_month_button;
      ImageView decrementMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (decrementMonthButton == null) {
        break missingId;
      }

      id = R.id.increment_month_button;
      ImageView incrementMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (incrementMonthButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's outermost element is not an
      // AnalyticsReportingCardView.
      return new CardEventCalendarD33Binding((AnalyticsReportingCardView) rootView, calendar,
          calendarCollapse, calendarCollapseContainer, calendarSubscribe,
          calendarSubscribeContainer, cardCalendarMonthInfo, cardCalendarMonthText, cardFri,
          cardMon, cardParentContainer, cardSat, cardSun, cardThu, cardTue, cardWed,
          decrementMonthButton, incrementMonthButton);
    }
    // The numeric id is converted to its package:type/entry name so the message points at the XML
    // id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
