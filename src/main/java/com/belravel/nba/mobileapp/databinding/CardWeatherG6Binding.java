/*
 * Gives typed access to the views of the card_weather_g6 layout. Both inflate methods end in bind,
 * which can also be called on an already inflated root. bind looks up five child views by id in a
 * fixed order and throws a NullPointerException naming the first one that is absent. Otherwise it
 * casts the root to AnalyticsReportingCardView and stores every view in a final field.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardWeatherG6Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final FontTextView weatherLabel;

  @NonNull
  public final FontTextView weatherTemperature;

  @NonNull
  public final FontTextView weatherTime;

  private CardWeatherG6Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer, @NonNull ImageView weatherIcon,
      @NonNull FontTextView weatherLabel, @NonNull FontTextView weatherTemperature,
      @NonNull FontTextView weatherTime) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.weatherIcon = weatherIcon;
    this.weatherLabel = weatherLabel;
    this.weatherTemperature = weatherTemperature;
    this.weatherTime = weatherTime;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWeatherG6Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWeatherG6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching
    // happens on the next lines, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_weather_g6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWeatherG6Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides which id is reported: if weather_icon and weather_time are
      // both absent, the message names weather_icon because its check runs first.
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_label;
      FontTextView weatherLabel = ViewBindings.findChildViewById(rootView, id);
      if (weatherLabel == null) {
        break missingId;
      }

      id = R.id.weather_temperature;
      FontTextView weatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperature == null) {
        break missingId;
      }

      id = R.id.weather_time;
      FontTextView weatherTime = ViewBindings.findChildViewById(rootView, id);
      if (weatherTime == null) {
        break missingId;
      }

      return new CardWeatherG6Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          weatherIcon, weatherLabel, weatherTemperature, weatherTime);
    }
    // This is reached only through a break, so id still holds the missing view's id, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
