/*
 * Builds domain settings from the custom identifier and from the prebuilt promoKey and
 * showWalletButton. Each value is null when any object on its path is absent.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Settings

data class MetadataResponse(
    val custom: CustomResponse?,
    val prebuilt: PrebuiltResponse?,
) {
    fun toSettings() = Settings(custom?.identifier, prebuilt?.settings?.promoKey, prebuilt?.settings?.showWalletButton)
}
