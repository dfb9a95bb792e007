package com.dranotix.tickets.newarchitecture.promomodules.data.sources

import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

/** Fetches every promo module that the promotions feed holds. */
interface PromoModulesRemote {
    suspend fun fetchPromoData(): List<PromoModuleEntity>
}
