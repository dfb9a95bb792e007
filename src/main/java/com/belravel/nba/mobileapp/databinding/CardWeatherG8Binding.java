/*
 * Gives typed access to the views of the card_weather_g8 layout: a RelativeLayout container
 * holding three ImageViews, two plain Views, two LinearLayouts and four FontTextViews. Both
 * inflate overloads delegate to bind, which resolves twelve child views by id in a fixed order.
 * bind throws a NullPointerException naming the first view that is missing. After a successful
 * bind every field is final and non-null, and getRoot returns the root passed to bind, cast to
 * AnalyticsReportingCardView.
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

public final class CardWeatherG8Binding implements ViewBinding {
  /**
   * This is the view handed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final RelativeLayout cardParentContainer;

  @NonNull
  public final ImageView clearVenueImage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout forecastWeatherContainer;

  @NonNull
  public final View g8Background;

  @NonNull
  public final ImageView venueImage;

  @NonNull
  public final LinearLayout weatherContainer;

  @NonNull
  public final FontTextView weatherDescription;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final FontTextView weatherLocation;

  @NonNull
  public final FontTextView weatherTemperature;

  @NonNull
  public final FontTextView weatherVenue;

  private CardWeatherG8Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull RelativeLayout cardParentContainer, @NonNull ImageView clearVenueImage,
      @NonNull View divider, @NonNull LinearLayout forecastWeatherContainer,
      @NonNull View g8Background, @NonNull ImageView venueImage,
      @NonNull LinearLayout weatherContainer, @NonNull FontTextView weatherDescription,
      @NonNull ImageView weatherIcon, @NonNull FontTextView weatherLocation,
      @NonNull FontTextView weatherTemperature, @NonNull FontTextView weatherVenue) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.clearVenueImage = clearVenueImage;
    this.divider = divider;
    this.forecastWeatherContainer = forecastWeatherContainer;
    this.g8Background = g8Background;
    this.venueImage = venueImage;
    this.weatherContainer = weatherContainer;
    this.weatherDescription = weatherDescription;
    this.weatherIcon = weatherIcon;
    this.weatherLocation = weatherLocation;
    this.weatherTemperature = weatherTemperature;
    this.weatherVenue = weatherVenue;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWeatherG8Binding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and false, so the result has no parent layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWeatherG8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.card_weather_g8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWeatherG8Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_parent_container;
      // Each lookup result is cast to the local's declared type on assignment, so a view of
      // another class under an id throws ClassCastException here instead of taking the missing-id
      // path. divider and g8Background are declared as View and accept any class.
      RelativeLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.clear_venue_image;
      ImageView clearVenueImage = ViewBindings.findChildViewById(rootView, id);
      if (clearVenueImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.forecast_weather_container;
      LinearLayout forecastWeatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (forecastWeatherContainer == null) {
        break missingId;
      }

      // The order matters for the report: if g8_background and venue_image are both missing, only
      // g8_background is named, because it is checked first.
      id = R.id.g8_background;
      View g8Background = ViewBindings.findChildViewById(rootView, id);
      if (g8Background == null) {
        break missingId;
      }

      id = R.id.venue_image;
      ImageView venueImage = ViewBindings.findChildViewById(rootView, id);
      if (venueImage == null) {
        break missingId;
      }

      id = R.id.weather_container;
      LinearLayout weatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainer == null) {
        break missingId;
      }

      id = R.id.weather_description;
      FontTextView weatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescription == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_location;
      FontTextView weatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (weatherLocation == null) {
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

      // This runs only after all twelve lookups found a view, and the root cast throws
      // ClassCastException if the root is not an AnalyticsReportingCardView.
      return new CardWeatherG8Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          clearVenueImage, divider, forecastWeatherContainer, g8Background, venueImage,
          weatherContainer, weatherDescription, weatherIcon, weatherLocation, weatherTemperature,
          weatherVenue);
    }
    // Every break leaves id set to the failed lookup's id, and getResourceName converts it into
    // the name shown in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
