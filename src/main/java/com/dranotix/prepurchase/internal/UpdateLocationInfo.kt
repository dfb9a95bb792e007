/*
 * Pairs an optional location with whether the home screen should reload.
 */
package com.dranotix.prepurchase.internal

import com.dranotix.prepurchase.data.Location

data class UpdateLocationInfo(
    val location: Location?,
    val shouldLoadHomeScreen: Boolean = false,
)
