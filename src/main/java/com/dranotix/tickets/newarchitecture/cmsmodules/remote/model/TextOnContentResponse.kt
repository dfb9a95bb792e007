/*
 * Maps up to three optional text lines and a gradient level into on-content display data.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OnContent
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TextAlignment

data class TextOnContentResponse(
    val topLine: LineResponse?,
    val middleLine: LineResponse?,
    val bottomLine: LineResponse?,
    val gradientAlpha: Double?
) {
    /**
     * Each line gets a fixed alignment by position: top left, middle center, bottom right; a
     * missing line stays null, and a missing gradientAlpha becomes 0.0.
     */
    fun toOnContent() = OnContent(
        topText = topLine?.toText(TextAlignment.LEFT),
        middleText = middleLine?.toText(TextAlignment.CENTER),
        bottomText = bottomLine?.toText(TextAlignment.RIGHT),
        gradient = gradientAlpha ?: 0.0,
    )
}
