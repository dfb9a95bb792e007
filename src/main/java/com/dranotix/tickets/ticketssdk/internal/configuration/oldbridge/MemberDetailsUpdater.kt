/*
 * Declares suspend operations that fetch member details through a TMAuthentication client, for the
 * current member or a given member id, returning TMMemberInfo or null.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo

internal interface MemberDetailsUpdater {
    suspend fun updateMemberDetails(authenticationSDKClient: TMAuthentication): TMMemberInfo?
    suspend fun updateMemberDetailsByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo?
}
