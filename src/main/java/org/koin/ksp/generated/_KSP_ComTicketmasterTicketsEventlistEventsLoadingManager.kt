/*
 * Records EventsLoadingManager with neither bound types nor dependencies; EventsViewModel consumes
 * it.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.eventlist.EventsLoadingManager"
)
class _KSP_ComTicketmasterTicketsEventlistEventsLoadingManager
