/*
 * Converts an optional color, title and message into under-content data, passing color through
 * unchanged and converting the other two only when present.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.UnderContent

data class TextUnderContentResponse(
    val color: String?,
    val title: TitleResponse?,
    val message: MessageResponse?
) {
    fun toUnderContent() = UnderContent(
        color = color,
        title = title?.toText(),
        message = message?.toMessage()
    )
}
