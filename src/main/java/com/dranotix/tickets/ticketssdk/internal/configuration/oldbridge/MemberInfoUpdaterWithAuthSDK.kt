/*
 * Implements MemberDetailsUpdater over TMAuthentication.fetchUserDetails. It remembers the member
 * id of the last successful by-id fetch, so later plain refreshes ask for that same member.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.util.UnauthorizedException

internal class MemberInfoUpdaterWithAuthSDK : MemberDetailsUpdater {

    /**
     * Changes only when updateMemberDetailsByMemberId gets data, so a failed lookup leaves the
     * previous member in place.
     */
    private var lastMemberId = ""

    override suspend fun updateMemberDetails(authenticationSDKClient: TMAuthentication): TMMemberInfo? {
        val either = authenticationSDKClient.fetchUserDetails(lastMemberId)
        return when(either) {
            is Either.Data -> either.data
            is Either.Error -> {
                // A 401 is thrown as UnauthorizedException rather than folded into null like every
                // other error.
                if (either.error.code == 401) throw UnauthorizedException
                null
            }
        }
    }

    override suspend fun updateMemberDetailsByMemberId(authenticationSDKClient: TMAuthentication, memberId: String): TMMemberInfo? {
        val memberInfo = authenticationSDKClient.fetchUserDetails(memberId).getOrNull()
        if (memberInfo != null) {
            lastMemberId = memberId
        }
        return memberInfo
    }
}
