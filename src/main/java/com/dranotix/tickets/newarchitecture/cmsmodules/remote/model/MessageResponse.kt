/*
 * Maps a message payload to the domain message, copying the text and colors unchanged.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Message

data class MessageResponse(
    val text: String,
    val color: String?,
    val detectLinks: Boolean?,
    val linkColor: String?,
) {
    fun toMessage() =
        Message(
            text = text,
            color = color,
            detectLinks = detectLinks ?: true,
            linkColor = linkColor,
        )
}
