/*
 * Carries a named coordinate pair; toMap drops the name and passes only latitude and longitude
 * into a map action.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action

data class OpenInMapResponse(val name: String, val coordinates: CoordinatesResponse) {
    fun toMap(): Action.Map = Action.Map(coordinates.latitude, coordinates.longitude)
}
