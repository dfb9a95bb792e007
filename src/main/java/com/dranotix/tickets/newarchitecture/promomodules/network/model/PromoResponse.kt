package com.dranotix.tickets.newarchitecture.promomodules.network.model

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

/**
 * Network response wrapper for promo modules API.
 * Contains list of promo modules parsed from the response.
 */
data class PromoResponse(
    val promoModules: List<PromoModuleEntity>
)
