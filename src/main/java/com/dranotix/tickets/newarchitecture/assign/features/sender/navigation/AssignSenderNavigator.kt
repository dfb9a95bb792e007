package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/** Where the assign sheet can send the fan when it is done. */
interface AssignSenderNavigator {
    fun toFaqs()
    fun toTransfer()
    fun toMyTicketsScreen()
}
