/*
 * Provides the UserInfoManager.getInstance() result as the UserInfoUpdater, so UserInfoManager
 * must implement that interface.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.tickets.login.UserInfoManager

internal class UserInfoUpdaterWithSingleton: UserInfoUpdaterProvider {

    override fun getUserInfoUpdater(): UserInfoUpdater {
        return UserInfoManager.getInstance()
    }

}
