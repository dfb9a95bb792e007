/*
 * Holds an optional promo key and wallet-button flag, either of which may be null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

data class SettingsResponse(val promoKey: String?, val showWalletButton: Boolean?)
