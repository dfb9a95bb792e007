package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import javax.inject.Inject

/** Fetches the member details with the stored tokens. */
internal interface UserDetailsFetcher {
    suspend fun fetch(memberId: String): Either<Error, TMMemberInfo>
}

/** The login flow's way to fetch member details for a configuration. */
interface UserDetailsWrapper {
    suspend fun fetchDetails(configuration: TMApigeeConfig, memberId: String): Either<Error, TMMemberInfo>
}

/** Session ids stored by the last member-details call. */
interface LocalUserDetailsWrapper {
    fun getBID(): String
    fun getSID(): String
}

class LocalUserDetailsWrapperImpl @Inject constructor(
    private val userDetailsLocalRepository: UserDetailsLocalRepository
) : LocalUserDetailsWrapper {
    override fun getBID(): String = userDetailsLocalRepository.getString("USER_DETAILS_BID") ?: ""

    override fun getSID(): String = userDetailsLocalRepository.getString("USER_DETAILS_SID") ?: ""
}
