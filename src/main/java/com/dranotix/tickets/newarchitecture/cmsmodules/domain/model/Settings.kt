/*
 * Holds optional settings fields; every one defaults to null, so callers may omit any.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class Settings (
    val identifier: String? = null,
    val promoKey: String? = null,
    val showWalletButton: Boolean? = null
)
