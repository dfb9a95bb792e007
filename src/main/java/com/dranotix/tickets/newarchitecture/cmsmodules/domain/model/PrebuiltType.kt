package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * Kind of a prebuilt CMS module; the server's type names map onto these (ModuleResponse).
 */
enum class PrebuiltType {
    ACCOUNT_MANAGER_SEAT_UPGRADES,
    VENUE_DIRECTIONS,
    ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS,
    ACCOUNT_MANAGER_INVOICE_ACTIONS,
    VENUE_CONCESSIONS,
    PROMOTIONAL,
    HOST_SEAT_UPGRADES
}
