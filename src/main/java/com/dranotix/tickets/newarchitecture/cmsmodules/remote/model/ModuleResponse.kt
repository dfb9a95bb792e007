/*
 * Converts a module payload into a prebuilt domain module. Settings come from the metadata, the
 * prebuilt type string is mapped to a PrebuiltType, and the optional header is converted with the
 * same metadata and the module's action buttons. A missing or unknown type throws
 * IllegalArgumentException.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

data class ModuleResponse(
    val metadata: MetadataResponse,
    val header: HeaderResponse?,
    val actionButtons: List<ActionButtonResponse>?,
) {
    fun toPrebuilt(): CMSModule.Prebuilt {
        val settings = metadata.toSettings()
        val type =
            when (val prebuiltType = metadata.prebuilt?.type) {
                "accountManagerSeatUpgrades" -> PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES
                "venueDirections" -> PrebuiltType.VENUE_DIRECTIONS
                "accountManagerMoreTicketActions" -> PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS
                "accountManagerInvoiceAction" -> PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS
                "venueConcessions" -> PrebuiltType.VENUE_CONCESSIONS
                "promotionalModules" ->
                    metadata.prebuilt?.settings?.promoKey?.let {
                        // An empty promoKey fails here. A null promoKey skips the let and reaches
                        // the elvis throw, so both fail with the same message.
                        require(it.isNotEmpty()) { "Promo key is required for promotional modules" }
                        PrebuiltType.PROMOTIONAL
                    } ?: throw IllegalArgumentException("Promo key is required for promotional modules")

                "hostSeatUpgrades" -> PrebuiltType.HOST_SEAT_UPGRADES
                // A null type, from a missing prebuilt object or a missing type, fails with its
                // own message rather than the unsupported-type one.
                null -> throw IllegalArgumentException("Prebuilt type is required for prebuilt modules")
                else -> throw IllegalArgumentException("Prebuilt type not supported. Type: $prebuiltType")
            }
        val header = header?.toHeader(metadata, actionButtons)
        return CMSModule.Prebuilt(
            settings = settings,
            type = type,
            optional = header,
        )
    }
}
