package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

import org.koin.core.annotation.Single

/**
 * The signed-in member for the assign features, read from the tickets SDK each time.
 */
@Single
class CurrentUserRepository(private val psdkBridge: PSDKBridge) {
    fun getCurrentUser(): CurrentUser = psdkBridge.currentUser
}
