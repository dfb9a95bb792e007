package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * Manager for navigation events from assign sender feature.
 */
interface AssignSenderNavigationManager {
    // Navigation methods
    fun navigateToMyTickets()
    fun navigateToTransfer()
    fun navigateToFaq()
    fun navigateToAssign()
    
    // State
    fun getCurrentNavigationType(): NavigationType
    /**
     * Returns the state to IDLE, which getCurrentNavigationType reports until the next navigate
     * call.
     */
    fun resetNavigation()
}
