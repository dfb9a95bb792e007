/*
 * Button model whose enabled flag defaults to true but may be null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class ActionButton(
    val analyticsValue: String,
    val title: TextAttributes?,
    val backgroundColor: String? = null,
    val enabled: Boolean? = true,
    val action: Action?
)
