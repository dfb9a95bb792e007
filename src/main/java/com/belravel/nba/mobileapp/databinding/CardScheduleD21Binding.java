/*
 * Binds a card_schedule_d21 view tree whose root is an AnalyticsReportingCardView and exposes
 * seven child views as final fields. inflate builds the tree and passes its root to bind. bind
 * looks up six children by id in a fixed order and takes the seventh, cardScheduleNewCardview,
 * from the root itself. A missing child stops bind with a NullPointerException naming the first
 * absent id; otherwise every field is non-null.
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

public final class CardScheduleD21Binding implements ViewBinding {
  /**
   * bind passes the root for both this field and cardScheduleNewCardview, so the two always refer
   * to the same object.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final FontTextView cardScheduleBottomText;

  /**
   * Typed as a RelativeLayout in this layout; a view of another class under this id makes bind
   * fail with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout cardScheduleNewByeWeekIndicator;

  @NonNull
  public final FontTextView cardScheduleNewByeWeekText;

  @NonNull
  public final AnalyticsReportingCardView cardScheduleNewCardview;

  @NonNull
  public final ImageView cardScheduleNewOpponentLogo;

  @NonNull
  public final FontTextView cardScheduleTopText;

  /**
   * Only bind calls this, which is what guarantees every field is non-null.
   */
  private CardScheduleD21Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull FontTextView cardScheduleBottomText,
      @NonNull RelativeLayout cardScheduleNewByeWeekIndicator,
      @NonNull FontTextView cardScheduleNewByeWeekText,
      @NonNull AnalyticsReportingCardView cardScheduleNewCardview,
      @NonNull ImageView cardScheduleNewOpponentLogo, @NonNull FontTextView cardScheduleTopText) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardScheduleBottomText = cardScheduleBottomText;
    this.cardScheduleNewByeWeekIndicator = cardScheduleNewByeWeekIndicator;
    this.cardScheduleNewByeWeekText = cardScheduleNewByeWeekText;
    this.cardScheduleNewCardview = cardScheduleNewCardview;
    this.cardScheduleNewOpponentLogo = cardScheduleNewOpponentLogo;
    this.cardScheduleTopText = cardScheduleTopText;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardScheduleD21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardScheduleD21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while false keeps the return value as the
    // inflated root rather than parent, so bind sees the card view.
    View root = inflater.inflate(R.layout.card_schedule_d21, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardScheduleD21Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // Any break leaves the block before the constructor call and lands on the error below.
    missingId: {
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_schedule_bottom_text;
      FontTextView cardScheduleBottomText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleBottomText == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_indicator;
      RelativeLayout cardScheduleNewByeWeekIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekIndicator == null) {
        break missingId;
      }

      id = R.id.card_schedule_new_bye_week_text;
      FontTextView cardScheduleNewByeWeekText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewByeWeekText == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so this field comes from a cast instead
      // of a lookup; it cannot be reported missing, and a root of another class fails here with a
      // ClassCastException.
      AnalyticsReportingCardView cardScheduleNewCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_schedule_new_opponent_logo;
      ImageView cardScheduleNewOpponentLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleNewOpponentLogo == null) {
        break missingId;
      }

      // Checked last, so a missing top text is reported only when the five earlier lookups all
      // passed; if both bottom and top text are absent, card_schedule_bottom_text is named.
      id = R.id.card_schedule_top_text;
      FontTextView cardScheduleTopText = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleTopText == null) {
        break missingId;
      }

      return new CardScheduleD21Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardScheduleBottomText, cardScheduleNewByeWeekIndicator, cardScheduleNewByeWeekText,
          cardScheduleNewCardview, cardScheduleNewOpponentLogo, cardScheduleTopText);
    }
    // id holds the lookup that broke out, e.g. card_schedule_new_opponent_logo when the logo is
    // absent, and getResourceName expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
