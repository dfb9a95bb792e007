package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAttributes

/** A module title; left-aligned unless the module says otherwise. */
data class TitleResponse(
    val text: String,
    val color: String?,
    val alignment: TextAlignment?
) {
    fun toText() = TextAttributes(text, color, alignment ?: TextAlignment.LEFT)
}

/** One line of text drawn over the module's content; its place gives its alignment. */
data class LineResponse(
    val text: String,
    val color: String?
) {
    fun toText(alignment: TextAlignment) = TextAttributes(text, color, alignment)
}

data class CoordinatesResponse(
    val latitude: Double,
    val longitude: Double
)

/** The team's own metadata of a module. */
data class CustomResponse(
    val identifier: String?
)
