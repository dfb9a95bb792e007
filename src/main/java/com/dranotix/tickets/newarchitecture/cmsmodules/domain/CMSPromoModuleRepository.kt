/*
 * Domain contract that loads promo module entities from a url with an API key.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

interface CMSPromoModuleRepository {
    suspend fun fetchPromoModules(
        url: String,
        apikey: String
    ): List<PromoModuleEntity>
}
