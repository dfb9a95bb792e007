/*
 * Logs out every modern-accounts source present in the configuration, in the order archtics, host,
 * mfx, then deletes all stored auth data. A new logout component is built on each call, and each
 * source gets its own subcomponent carrying that source's data. The result is true only when every
 * attempted logout reports success.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent

import javax.inject.Inject

internal class ModernAccountsLogoutWrapper @Inject constructor(
    private val modernAccountsLogoutComponent: ModernAccountsLogoutComponent.Builder,
    private val authDataDeleter: AuthDataDeleter
) : LogoutWrapper {

    override suspend fun logout(configuration: TMApigeeConfig): Boolean {
        // Starts as true, so a configuration without modern accounts reports success.
        var logoutSuccessful = true
        val dependencyCreator = modernAccountsLogoutComponent.build()
        // The interactor call sits to the left of &&, so it still runs after an earlier failure.
        // For example, if archtics returns false and host returns true, true && false keeps the
        // result false, and host was still called. A missing locale is sent as an empty string.
        configuration.modernAccounts?.archtics?.let { archticsData ->
            logoutSuccessful = dependencyCreator
                    .archticsSubcomponentLogout()
                    .data(archticsData)
                    .build()
                    .logoutInteractor()
                    .logout(configuration.base.localeString ?: "") && logoutSuccessful
        }
        configuration.modernAccounts?.host?.let { hostData ->
            logoutSuccessful = dependencyCreator.hostSubcomponentLogout()
                    .data(hostData)
                    .build()
                    .logoutInteractor()
                    .logout(configuration.base.localeString ?: "") && logoutSuccessful
        }
        configuration.modernAccounts?.mfx?.let { mfxData ->
            logoutSuccessful = dependencyCreator
                    .mfxSubcomponentLogout()
                    .data(mfxData)
                    .build()
                    .logoutInteractor()
                    .logout(configuration.base.localeString ?: "") && logoutSuccessful
        }
        // Runs after all configured logouts have returned, whatever their results.
        authDataDeleter.deleteAll()
        return logoutSuccessful
    }
}
