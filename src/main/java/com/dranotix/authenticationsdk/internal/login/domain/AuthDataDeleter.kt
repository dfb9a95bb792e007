/*
 * Removes stored authentication data through AuthRepository: delete removes it for one AuthSource
 * under the injected consumer key, and deleteAll removes everything the repository holds,
 * regardless of key or source.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

internal class AuthDataDeleter @Inject constructor(
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val consumerKey: String
){
    fun delete(source: AuthSource) {
        authRepository.clearAuthData(consumerKey, source)
    }

    fun deleteAll() {
        authRepository.clearAll()
    }
}
