/*
 * Binds a card that shows a single weather forecast: time, description, whole-degree temperature
 * and icon. bind first asks the optional loader to fetch data when the card has no forecast yet.
 * It then binds whatever forecast the card holds. bindForecast fills the views and picks day or
 * tint colours and a four-corner background from the card's Style.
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
 * loader may be null, in which case a card without a forecast simply stays unbound.
 */
class WeatherG6ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) :
    BaseViewHolder(itemView) {
    private val weatherIconImage: ImageView = itemView.findViewById(R.id.weather_icon)
    private val weatherTemperature: FontTextView = itemView.findViewById(R.id.weather_temperature)
    private val weatherTime: FontTextView = itemView.findViewById(R.id.weather_time)
    private val weatherText: FontTextView = itemView.findViewById(R.id.weather_label)

    override fun bind(card: ShadowCard) {
        // Asks for the data using the holder's absoluteAdapterPosition, the item's position in the
        // whole adapter.
        if (Card.getForecast(card) == null) {
            loader?.loadDataFor(card, absoluteAdapterPosition)
        }

        // The card is read again in case the loader has already attached a forecast. If it is
        // still null, the views keep whatever they last showed.
        val forecast = Card.getForecast(card)
        forecast?.let {
            val style = card.style
            bindForecast(it, style)
        }
    }

    private fun bindForecast(forecast: Forecast, style: Style) {
        weatherTime.text = forecast.formattedTime
        weatherText.text = forecast.weatherDescription
        // toInt truncates toward zero, so 21.7 shows as "21°" and -3.6 shows as "-3°".
        weatherTemperature.text = "${forecast.temperature.toInt()}°"
        // Nothing is loaded for an empty or null icon, and the image view keeps its previous
        // drawable.
        if (!TextUtils.isEmpty(forecast.weatherIcon)) {
            Picasso.get().load(forecast.weatherIcon).into(weatherIconImage)
        }

        val isDay = forecast.isDay

        // isDay is nullable. Only true selects the day colours, while false and null both use the
        // tint colours.
        if (isDay == true) {
            // The background gets separate radii for each of the four corners, all taken from the
            // style.
            updateBackgroundAndBorderColor(
                style.getCardBGColor(context),
                style.getCardBorderColor(context),
                style.getCardTopLeftCornerRadiusInDp(),
                style.getCardTopRightCornerRadiusInDp(),
                style.getCardBottomRightCornerRadiusInDp(),
                style.getCardBottomLeftCornerRadiusInDp()
            )
            weatherTime.setTextColor(
                style.getCardTertiaryTextColor(context)
            )
            weatherTemperature.setTextColor(
                style.getCardPrimaryTextColor(context)
            )
            weatherText.setTextColor(
                style.getCardSecondaryTextColor(context)
            )
        } else {
            // In the tint variant, the primary tint fills the card and the secondary tint serves
            // as its border colour.
            updateBackgroundAndBorderColor(
                style.getCardPrimaryTintColor(context),
                style.getCardSecondaryTintColor(context),
                style.getCardTopLeftCornerRadiusInDp(),
                style.getCardTopRightCornerRadiusInDp(),
                style.getCardBottomRightCornerRadiusInDp(),
                style.getCardBottomLeftCornerRadiusInDp()
            )
            weatherTime.setTextColor(
                style.getCardTertiaryTintTextColor(context)
            )
            weatherTemperature.setTextColor(
                style.getCardPrimaryTintTextColor(context)
            )
            weatherText.setTextColor(
                style.getCardSecondaryTintTextColor(context)
            )
        }
    }

}
