/*
 * Records EventTicketsViewModel with one dependency, dataStorage, typed as TmxListDataStorage, and
 * no bound types beyond its own class.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.event_tickets.EventTicketsViewModel",
    dependencies = ["dataStorage:com.dranotix.tickets.datastore.TmxListDataStorage"]
)
class _KSP_ComTicketmasterTicketsEvent_ticketsEventTicketsViewModel
