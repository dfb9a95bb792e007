package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * Which step of the assign flow is shown; OFF shows none.
 */
enum class Stepper { OFF, STEP_1, STEP_2, STEP_3 }
