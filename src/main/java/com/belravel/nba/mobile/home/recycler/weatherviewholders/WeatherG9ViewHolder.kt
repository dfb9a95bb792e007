/*
 * Binds the larger weather card from the forecast stored on the card, asking the loader for it by
 * adapter position while it is missing. The time, description, temperature, icon and the figure in
 * the high/low line are set from one forecast. The forecast's day flag picks the style's normal
 * colours or their tint variants for all four text views at once.
 */
package com.belravel.nba.mobile.home.recycler.weatherviewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.weather.Forecast
import com.belravel.nba.mobileapp.R

/**
 * Shows the current forecast with its time, description, temperature, icon and chance of rain.
 */
class WeatherG9ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
    BaseViewHolder(itemView) {
    /**
     * Found once when the holder is built; binds of recycled items reuse these views.
     */
    private val weatherIconImage: ImageView = itemView.findViewById(R.id.weather_icon)
    private val weatherTemperature: FontTextView = itemView.findViewById(R.id.weather_temperature)
    private val weatherDate: FontTextView = itemView.findViewById(R.id.weather_date)
    private val weatherDescription: FontTextView = itemView.findViewById(R.id.weather_description)
    private val weatherHighLow: FontTextView = itemView.findViewById(R.id.weather_high_low_description)

    /**
     * With a null loader and no forecast, nothing is requested and the views keep their earlier
     * content.
     */
    override fun bind(card: ShadowCard) {
        if (Card.getForecast(card) == null) {
            loader?.loadDataFor(card, absoluteAdapterPosition)
        }

        // A second read, so a forecast stored during loadDataFor is shown without waiting for
        // another bind.
        Card.getForecast(card)?.let {
            bindForecast(it, card.style)
        }
    }

    private fun bindForecast(forecast: Forecast, style: Style) {
        weatherDate.text = forecast.formattedTime
        weatherDescription.text = forecast.weatherDescription
        // Truncated toward zero: 68.6 becomes "68°".
        weatherTemperature.text = "${forecast.temperature.toInt()}°"
        // The feed has no high/low values, so this line shows the chance of rain.
        weatherHighLow.text = "${forecast.precipitationChance.toInt()}%"
        // A null or empty icon url skips Picasso, and the image view keeps its previous image.
        if (!TextUtils.isEmpty(forecast.weatherIcon)) {
            Picasso.get().load(forecast.weatherIcon).into(weatherIconImage)
        }
        // Only an explicit true counts as day; false and null both take the tint colours.
        if (forecast.isDay == true) {
            // The time uses the tertiary colour, and the high/low line shares the description's
            // secondary colour.
            weatherDate.setTextColor(style.getCardTertiaryTextColor(context))
            weatherTemperature.setTextColor(style.getCardPrimaryTextColor(context))
            weatherDescription.setTextColor(style.getCardSecondaryTextColor(context))
            weatherHighLow.setTextColor(style.getCardSecondaryTextColor(context))
        } else {
            weatherDate.setTextColor(style.getCardTertiaryTintTextColor(context))
            weatherTemperature.setTextColor(style.getCardPrimaryTintTextColor(context))
            weatherDescription.setTextColor(style.getCardSecondaryTintTextColor(context))
            weatherHighLow.setTextColor(style.getCardSecondaryTintTextColor(context))
        }
    }

}
