package com.belravel.nba.mobile.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The weather feed: the forecasts at the venue, the current one first. */
data class WeatherForecast(
    @SerializedName("forecasts") val forecasts: List<Forecast> = emptyList()
) : Serializable

/** One forecast: when it is for, what it says, the temperature, its icon, the chance of rain in percent, and whether it is daytime. */
data class Forecast(
    @SerializedName("formattedTime") val formattedTime: String = "",
    @SerializedName("weatherDescription") val weatherDescription: String = "",
    @SerializedName("temperature") val temperature: Double = 0.0,
    @SerializedName("weatherIcon") val weatherIcon: String = "",
    @SerializedName("precipitationChance") val precipitationChance: Double = 0.0,
    @SerializedName("isDay") val isDay: Boolean? = null
) : Serializable
