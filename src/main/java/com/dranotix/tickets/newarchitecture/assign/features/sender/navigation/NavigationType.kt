package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * Navigation targets of the assign sender feature
 */
enum class NavigationType {
    /**
     * Resting state before any navigate call and after resetNavigation.
     */
    IDLE,
    FAQ,
    TRANSFER,
    MY_TICKETS,
    ASSIGN
}
