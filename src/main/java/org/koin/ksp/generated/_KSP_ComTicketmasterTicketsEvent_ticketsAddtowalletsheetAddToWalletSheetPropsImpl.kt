/*
 * Records AddToWalletSheetPropsImpl, bound as AddToWalletSheetProps, with no dependencies listed,
 * so nothing else has to be resolved before it.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetPropsImpl",
    binds = ["com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps"]
)
class _KSP_ComTicketmasterTicketsEvent_ticketsAddtowalletsheetAddToWalletSheetPropsImpl
