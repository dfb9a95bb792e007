package com.dranotix.tickets.newarchitecture.promomodules.domain.model

/**
 * Domain model representing a promotional module.
 */
data class PromoModule(
    val promoName: String?,
    val image: String?,
    val buttonTitle: String?,
    val promoUrl: String?,
    val openInExternalBrowser: Boolean
)
