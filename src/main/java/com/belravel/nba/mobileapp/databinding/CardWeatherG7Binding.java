/*
 * Gives typed access to the views of the card_weather_g7 layout, including
 * current_weather_container and forecast_weather_container beside the icon and the three text
 * views. Callers get an instance through inflate or bind, and both inflate overloads delegate to
 * bind. bind resolves seven child views by id in a fixed order before building the binding. A
 * missing view stops the lookup and raises a NullPointerException with that view's resource name,
 * so a half-filled binding is never returned.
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

public final class CardWeatherG7Binding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; bind obtains it by casting the view it was
   * given, not by an id lookup.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final LinearLayout currentWeatherContainer;

  @NonNull
  public final LinearLayout forecastWeatherContainer;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final FontTextView weatherLabel;

  @NonNull
  public final FontTextView weatherTemperature;

  @NonNull
  public final FontTextView weatherTime;

  private CardWeatherG7Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull LinearLayout cardParentContainer,
      @NonNull LinearLayout currentWeatherContainer,
      @NonNull LinearLayout forecastWeatherContainer, @NonNull ImageView weatherIcon,
      @NonNull FontTextView weatherLabel, @NonNull FontTextView weatherTemperature,
      @NonNull FontTextView weatherTime) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.currentWeatherContainer = currentWeatherContainer;
    this.forecastWeatherContainer = forecastWeatherContainer;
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
  public static CardWeatherG7Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with no parent, so the root is inflated without
    // parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWeatherG7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the inflater as false and is applied by hand on the next lines, so a
    // true value with a null parent throws at addView.
    View root = inflater.inflate(R.layout.card_weather_g7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWeatherG7Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in declaration order: if both containers are missing, the exception names
      // current_weather_container because it is checked first.
      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.current_weather_container;
      LinearLayout currentWeatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherContainer == null) {
        break missingId;
      }

      id = R.id.forecast_weather_container;
      LinearLayout forecastWeatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (forecastWeatherContainer == null) {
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

      // This is reached only when all seven lookups succeeded, but the cast still throws
      // ClassCastException if the root is some other view type.
      return new CardWeatherG7Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          currentWeatherContainer, forecastWeatherContainer, weatherIcon, weatherLabel,
          weatherTemperature, weatherTime);
    }
    // id holds the value set just before the failing lookup, and its resource name is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
