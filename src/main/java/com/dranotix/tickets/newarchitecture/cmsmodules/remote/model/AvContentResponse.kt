/*
 * Builds a Background.AvContent from remote audio or video data, and a missing disableLooping or
 * muteAudio flag becomes false.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

data class AvContentResponse(
    val url: String,
    val disableLooping: Boolean?,
    val muteAudio: Boolean?
) {
    fun toAvContent() = Background.AvContent(url, disableLooping ?: false, muteAudio ?: false)
}
