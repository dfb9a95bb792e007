/*
 * Declares suspend operations that refresh user info through a TMAuthentication client, for the
 * current user or a given member id.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo

internal interface UserInfoUpdater {
    suspend fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo?
    suspend fun updateUserInfoByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo?
}
