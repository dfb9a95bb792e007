/*
 * Gives typed access to the views of the card_weather_g9 layout: a ConstraintLayout container, an
 * icon and five FontTextViews for date, description, high-low description, temperature and venue.
 * Both inflate overloads delegate to bind, which can also wrap an already inflated root. bind
 * resolves seven child views by id in a fixed order and throws a NullPointerException naming the
 * first one absent. Otherwise it casts the root to AnalyticsReportingCardView and keeps every view
 * in a final field.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardWeatherG9Binding implements ViewBinding {
  /**
   * This is the root given to bind, exposed through getRoot and never looked up by id.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final FontTextView weatherDate;

  @NonNull
  public final FontTextView weatherDescription;

  @NonNull
  public final FontTextView weatherHighLowDescription;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final FontTextView weatherTemperature;

  @NonNull
  public final FontTextView weatherVenue;

  private CardWeatherG9Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull FontTextView weatherDate,
      @NonNull FontTextView weatherDescription, @NonNull FontTextView weatherHighLowDescription,
      @NonNull ImageView weatherIcon, @NonNull FontTextView weatherTemperature,
      @NonNull FontTextView weatherVenue) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.weatherDate = weatherDate;
    this.weatherDescription = weatherDescription;
    this.weatherHighLowDescription = weatherHighLowDescription;
    this.weatherIcon = weatherIcon;
    this.weatherTemperature = weatherTemperature;
    this.weatherVenue = weatherVenue;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWeatherG9Binding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and false, so the root is inflated without parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWeatherG9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches, and attaching is done on the next lines, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.card_weather_g9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWeatherG9Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this fixed order: if both weather_date and weather_venue are absent, the
      // message names weather_date, which is checked earlier.
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.weather_date;
      FontTextView weatherDate = ViewBindings.findChildViewById(rootView, id);
      if (weatherDate == null) {
        break missingId;
      }

      id = R.id.weather_description;
      FontTextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      id = R.id.weather_high_low_description;
      FontTextView weatherHighLowDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherHighLowDescription == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_temperature;
      FontTextView weatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperature == null) {
        break missingId;
      }

      id = R.id.weather_venue;
      FontTextView weatherVenue = ViewBindings.findChildViewById(rootView, id);
      if (weatherVenue == null) {
        break missingId;
      }

      // This is reached only after every lookup found its view, but the unchecked cast still
      // throws ClassCastException for a root of another type.
      return new CardWeatherG9Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          weatherDate, weatherDescription, weatherHighLowDescription, weatherIcon,
          weatherTemperature, weatherVenue);
    }
    // The break leaves id at the failed lookup's value, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
