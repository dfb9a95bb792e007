/*
 * Groups an optional color, title and Message; only color has a default, null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class UnderContent(
    val color: String? = null,
    val title: TextAttributes?,
    val message: Message?
)
