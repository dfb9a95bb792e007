package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/** Body text of a CMS module; links in it are made clickable when [detectLinks] is set. */
data class Message(
    val text: String,
    val color: String? = null,
    val detectLinks: Boolean = true,
    val linkColor: String? = null
)
