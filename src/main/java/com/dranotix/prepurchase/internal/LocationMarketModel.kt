/*
 * Holds a location's market, DMA, language, geohash and coordinate details as strings, each
 * defaulting to empty.
 */
package com.dranotix.prepurchase.internal

data class LocationMarketModel(
    val description: String ="",
    val name: String ="",
    val dmaId: String ="",
    val marketId: String ="",
    val marketName: String ="",
    val langCode: String ="",
    val geoHash: String ="",
    val unit: String ="",
    val latitude: String ="",
    val longitude: String ="",
    val countryCode: String =""
)
