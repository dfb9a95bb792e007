/*
 * Holds the latest requested navigation target in one mutable field. Each navigate call overwrites
 * it, getCurrentNavigationType reads it, and resetNavigation sets it back to IDLE.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

import org.koin.core.annotation.Single

@Single
class AssignSenderNavigationManagerImpl : AssignSenderNavigationManager {
    
    private var navigationType: NavigationType = NavigationType.IDLE
    
    override fun navigateToMyTickets() {
        navigationType = NavigationType.MY_TICKETS
    }
    
    override fun navigateToTransfer() {
        navigationType = NavigationType.TRANSFER
    }
    
    override fun navigateToFaq() {
        navigationType = NavigationType.FAQ
    }
    
    override fun navigateToAssign() {
        navigationType = NavigationType.ASSIGN
    }

    override fun getCurrentNavigationType(): NavigationType = navigationType
    
    override fun resetNavigation() {
        navigationType = NavigationType.IDLE
    }
}
