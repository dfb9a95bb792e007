/*
 * Turns a tracking configuration into a GoogleAnalyticsQuery parameter map and sends it from a
 * background coroutine. Optional fields are copied only when present, any product becomes a
 * one-item list, three identifier keys are added to the built map, and the network result picks
 * which callback runs.
 */
package com.dranotix.analytics.google

import com.dranotix.voltron.datamodel.query.GoogleAnalyticsQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GoogleAnalyticsTracker() {

    private val googleAnalyticsNetworkService: GoogleAnalyticsNetworkService =
        GoogleAnalyticsNetworkService.getInstance()
    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the scope, so later calls
     * can still launch.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun trackData(
        configuration: GoogleAnalyticsConfiguration,
        onSuccess: (Map<String, String>) -> Unit,
        onFailure: () -> Unit
    ) {
        val queryBuilder = GoogleAnalyticsQuery.builder()
        // Default version, replaced below when clientAppVersion is non-blank: "2.3" overrides it,
        // while "" or " " keeps the default.
        queryBuilder.setAppVersion("1.0.2")

        // Blank strings are skipped like null, so a value such as "  " never reaches the query.
        if (!configuration.artistName.isNullOrBlank()) {
            queryBuilder.setArtistName(configuration.artistName)
        }
        if (!configuration.venueName.isNullOrBlank()) {
            queryBuilder.setVenueName(configuration.venueName)
        }
        if (!configuration.productAction.isNullOrBlank()) {
            queryBuilder.setProductAction(configuration.productAction)
        }
        if (!configuration.venueId.isNullOrBlank()) {
            queryBuilder.setVenueIdentifier(configuration.venueId)
        }
        if (!configuration.artistId.isNullOrBlank()) {
            queryBuilder.setArtistIdentifier(configuration.artistId)
        }
        if (!configuration.eventId.isNullOrBlank()) {
            queryBuilder.setEventID(configuration.eventId)
        }
        if (!configuration.eventDate.isNullOrBlank()) {
            queryBuilder.setStartDate(configuration.eventDate)
        }
        configuration.screenName?.let { queryBuilder.setScreenName(it.value) }
        if (!configuration.clientAppVersion.isNullOrBlank()) {
            queryBuilder.setAppVersion(configuration.clientAppVersion)
        }
        if (!configuration.transactionId.isNullOrBlank()) {
            queryBuilder.setTransactionID(configuration.transactionId)
        }
        configuration.transactionRevenue?.let {
            queryBuilder.setTransactionRevenue(configuration.transactionRevenue)
        }

        // A product becomes a single-item product list, and its currency sets the query-wide
        // currency code; without a product neither is set.
        configuration.product?.let { queryProduct ->
            val product = GoogleAnalyticsQuery.Product.builder()
                .setProductName(queryProduct.productName)
                .setProductID(queryProduct.productId)
                .setQuantity(queryProduct.productQuantity)
                .setFees(queryProduct.productFeeTotal)
                .setTicketType(queryProduct.ticketType)
                .setUnitPrice(queryProduct.productBasePrice)
                .setMajorCategory(queryProduct.majorCategory)
                .build()
            queryBuilder.setCurrencyCode(queryProduct.productCurrency)
            queryBuilder.setProducts(listOf(product))
        }
        val query = queryBuilder.build()
        val queryMap = query.queryMap()
        // These keys go straight into the built map, so they override any same-named entries the
        // query produced.
        queryMap["aiid"] = configuration.clientAppID
        queryMap["aid"] = configuration.sdkAppID
        queryMap["an"] = configuration.clientAppName
        // trackData returns at once; both callbacks run on an IO thread, not the caller's.
        coroutineScope.launch {
            val response = googleAnalyticsNetworkService.trackData(queryMap)
            // A null response, returned when no API instance exists, counts as failure; onSuccess
            // receives the exact map that was sent.
            if (response?.hasSucceeded() == true) {
                onSuccess(queryMap)
            } else {
                onFailure()
            }
        }
    }

}
