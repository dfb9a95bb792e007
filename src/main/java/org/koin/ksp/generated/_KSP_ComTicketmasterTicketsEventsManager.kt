/*
 * Records EventsManager with a single dependency, eventListRepo, of type TmxEventListRepo, and no
 * bound types.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.EventsManager",
    dependencies = ["eventListRepo:com.dranotix.tickets.eventlist.TmxEventListRepo"]
)
class _KSP_ComTicketmasterTicketsEventsManager
