/*
 * Binds a card that shows current weather above a short list of forecast rows. bind asks the
 * optional loader for data when the card lacks a single forecast, then binds from the card's
 * WeatherForecast collection. bindForecast takes at most the first four entries. Entry 0 fills the
 * fixed current-weather views, and each later entry inflates a row into the forecast container.
 * The day flag of entry 0 sets the colours of every row and of both container backgrounds.
 */
package com.belravel.nba.mobile.home.recycler.weatherviewholders

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.weather.WeatherForecast
import com.belravel.nba.mobileapp.R

class WeatherG7ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {
    private val weatherIconImage: ImageView = itemView.findViewById(R.id.weather_icon)
    private val weatherTemperature: FontTextView = itemView.findViewById(R.id.weather_temperature)
    private val weatherTime: FontTextView = itemView.findViewById(R.id.weather_time)
    private val weatherText: FontTextView = itemView.findViewById(R.id.weather_label)
    private val currentWeatherContainer: ViewGroup = itemView.findViewById(R.id.current_weather_container)
    private val forecastWeatherContainer: ViewGroup = itemView.findViewById(R.id.forecast_weather_container)

    /**
     * The load is triggered by the single-forecast check, while binding uses getWeatherForecasts.
     * Binding happens only when that collection is non-null.
     */
    override fun bind(card: ShadowCard) {
        if (Card.getForecast(card) == null) {
            loader?.loadDataFor(card, absoluteAdapterPosition)
        }

        val weatherForecast = Card.getWeatherForecasts(card)
        weatherForecast?.let {
            val style = card.style
            bindForecast(it, style)
        }
    }

    private fun bindForecast(
        weatherForecast: WeatherForecast,
        style: Style
    ) {
        // Rows left from an earlier bind of this recycled holder are removed before new ones are
        // added, so rows do not pile up.
        forecastWeatherContainer.removeAllViews()
        // With six forecasts, indices 0 to 3 are used: index 0 is the current weather and indices
        // 1 to 3 become three rows. With an empty list nothing is set, and the night backgrounds
        // are applied.
        val forecasts = weatherForecast.forecasts.take(4)
        // This flag is written only at index 0. forEachIndexed visits index 0 first, so every row
        // reads the value that was already set.
        var isCurrentWeatherDay = false
        forecasts.forEachIndexed { index, forecast ->
            if (index == 0) {
                weatherTime.text = forecast.formattedTime
                weatherText.text = forecast.weatherDescription
                weatherTemperature.text = "${forecast.temperature.toInt()}°"
                if (!TextUtils.isEmpty(forecast.weatherIcon)) {
                    Picasso.get().load(forecast.weatherIcon).into(weatherIconImage)
                }
                // As in the single-forecast card, a null isDay counts as night.
                if (forecast.isDay == true) {
                    weatherTime.setTextColor(style.getCardTertiaryTextColor(context))
                    weatherTemperature.setTextColor(style.getCardPrimaryTextColor(context))
                    weatherText.setTextColor(style.getCardSecondaryTextColor(context))
                } else {
                    weatherTime.setTextColor(style.getCardTertiaryTintTextColor(context))
                    weatherTemperature.setTextColor(style.getCardPrimaryTintTextColor(context))
                    weatherText.setTextColor(style.getCardSecondaryTintTextColor(context))
                }
                isCurrentWeatherDay = forecast.isDay == true
            } else {
                //create view
                val rowItem = inflater.inflate(R.layout.card_g7_row_item, forecastWeatherContainer, false) as ViewGroup
                // The row is inflated without attaching it to the container, and it is added
                // explicitly once it has been filled.
                val rowWeatherTime = rowItem.findViewById<FontTextView>(R.id.row_weather_time)
                val rowWeatherIcon = rowItem.findViewById<ImageView>(R.id.row_weather_icon)
                val rowWeatherTemp = rowItem.findViewById<FontTextView>(R.id.row_weather_temperature)
                val rowWeatherPrecipitation = rowItem.findViewById<FontTextView>(R.id.row_weather_precipitation)
                val rowDivider = rowItem.findViewById<View>(R.id.row_divider)

                rowWeatherTime.text = forecast.formattedTime
                rowWeatherTemp.text = "${forecast.temperature.toInt()}°"
                // The precipitation chance is truncated like the temperature, so 35.9 shows as
                // "35%".
                rowWeatherPrecipitation.text = "${forecast.precipitationChance.toInt()}%"
                if (!TextUtils.isEmpty(forecast.weatherIcon)) {
                    Picasso.get().load(forecast.weatherIcon).into(rowWeatherIcon)
                }
                // Rows follow the current weather's day flag rather than their own, so the whole
                // card uses one colour scheme.
                if (isCurrentWeatherDay) {
                    rowWeatherTime.setTextColor(style.getCardTertiaryTextColor(context))
                    rowWeatherTemp.setTextColor(style.getCardPrimaryTextColor(context))
                    rowWeatherPrecipitation.setTextColor(style.getCardSecondaryTextColor(context))
                    rowDivider.setBackgroundColor(style.getCardBorderColor(context))
                } else {
                    rowWeatherTime.setTextColor(style.getCardTertiaryTintTextColor(context))
                    rowWeatherTemp.setTextColor(style.getCardPrimaryTintTextColor(context))
                    rowWeatherPrecipitation.setTextColor(style.getCardSecondaryTintTextColor(context))
                    rowDivider.setBackgroundColor(style.getCardSecondaryTintColor(context))
                }
                // Only the final row hides its divider. With four forecasts, rows 1 and 2 show one
                // and row 3 hides it. With two forecasts, the only row is also the last and shows
                // none.
                if (index != forecasts.lastIndex) {
                    rowDivider.show()
                } else {
                    rowDivider.hide()
                }
                forecastWeatherContainer.addView(rowItem)
            }
        }

        // Both containers use the card colours with a border width of 1. The current container
        // rounds every corner with the card radius.
        if (isCurrentWeatherDay) {
            currentWeatherContainer.background = GradientDrawable().getStyledRectangleDrawable(
                style.getCardBGColor(context),
                style.getCardBorderColor(context),
                1,
                style.getCardCornerRadiusInDp()
            )
            // The forecast container rounds two corners with the card radius and leaves the other
            // two at 0.
            forecastWeatherContainer.background = GradientDrawable().getStyledRectangleDrawable(
                style.getCardBGColor(context),
                style.getCardBorderColor(context),
                1,
                0,
                style.getCardCornerRadiusInDp(),
                style.getCardCornerRadiusInDp(),
                0
            )
        } else {
            // The night variant uses the primary tint as the fill and the secondary tint as the
            // border, with the same corner layout.
            currentWeatherContainer.background = GradientDrawable().getStyledRectangleDrawable(
                style.getCardPrimaryTintColor(context),
                style.getCardSecondaryTintColor(context),
                1,
                style.getCardCornerRadiusInDp()
            )
            forecastWeatherContainer.background = GradientDrawable().getStyledRectangleDrawable(
                style.getCardPrimaryTintColor(context),
                style.getCardSecondaryTintColor(context),
                1,
                0,
                style.getCardCornerRadiusInDp(),
                style.getCardCornerRadiusInDp(),
                0
            )
        }
    }

}
