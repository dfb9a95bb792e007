/*
 * Converts a remote button into the domain ActionButton and picks at most one action for it from
 * its optional settings.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote.model

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.ActionButton

data class ActionButtonResponse(
    val analyticsValue: String,
    val title: TitleResponse,
    val color: String?,
    val enabled: Boolean?,
    val webpageSettings: WebpageSettingsResponse?,
    val walletItem: WalletItemResponse?,
    val openInMap: OpenInMapResponse?
) {
    fun toActionButton(): ActionButton {
        // Only the first non-null of webpageSettings, walletItem and openInMap is used, in that
        // order, and with none set the action is null.
        val action = when {
            webpageSettings != null -> webpageSettings.toWebPage()
            walletItem != null -> walletItem.response.toWallet()
            openInMap != null -> openInMap.toMap()
            else -> null
        }
        // A missing enabled flag becomes true.
        return ActionButton(analyticsValue, title.toText(), color, enabled ?: true, action)
    }
}
