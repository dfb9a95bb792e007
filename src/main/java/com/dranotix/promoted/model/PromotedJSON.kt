/*
 * Holds an optional tracking URL for a promoted item, possibly absent.
 */
package com.dranotix.promoted.model

data class PromotedJSON(
    val trackingUrl: String?,
)
