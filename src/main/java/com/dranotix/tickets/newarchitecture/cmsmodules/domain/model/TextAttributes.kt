/*
 * Pairs required text and alignment with an optional color that defaults to null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class TextAttributes(
    val text: String,
    val color: String? = null,
    val alignment: TextAlignment
)
