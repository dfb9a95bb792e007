/*
 * Raw aspect ratio data, which BackgroundResponse.toImage reads and where a null forced becomes
 * false.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class AspectRatioResponse(
    val width: Double,
    val height: Double,
    val forced: Boolean?
)
