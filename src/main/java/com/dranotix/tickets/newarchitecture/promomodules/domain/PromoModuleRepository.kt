package com.dranotix.tickets.newarchitecture.promomodules.domain

import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule

/** The promo modules that apply to one event. */
interface PromoModuleRepository {
    suspend fun getPromoModules(event: Event): List<PromoModule>
}
