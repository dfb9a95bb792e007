/*
 * Holds a list of converted ID strings; it stays null when none is given.
 */
package com.dranotix.discoveryapi

data class DiscoveryIDConversionResponse(
    var idList: List<String>? = null
)
