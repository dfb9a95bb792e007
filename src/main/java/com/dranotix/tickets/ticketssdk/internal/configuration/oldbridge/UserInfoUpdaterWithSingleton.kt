package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.tickets.login.UserInfoManager

internal class UserInfoUpdaterWithSingleton: UserInfoUpdaterProvider {

    override fun getUserInfoUpdater(): UserInfoUpdater {
        // This assumes the UserInfoManager singleton implements UserInfoUpdater; otherwise it
        // throws ClassCastException.
        return UserInfoManager.getInstance() as UserInfoUpdater
    }

}
