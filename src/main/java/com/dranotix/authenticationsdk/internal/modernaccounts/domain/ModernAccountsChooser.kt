/*
 * Builds the dependency subcomponent for one configured modern-accounts source, picking among the
 * archtics, host and mfx data. Both methods return the first matching subcomponent, or null when
 * nothing matches. Each subcomponent is built with its own source's data, so later steps work
 * against the right account.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent

internal class ModernAccountsChooser(
    private val dependencyCreator: ModernAccountsLoginComponent,
    private val modernAccounts: ModernAccounts
) {
    /**
     * Host is preferred over mfx, archtics is never chosen here, and null comes back when neither
     * host nor mfx is configured.
     */
    fun chooseHost(): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        return when {
            modernAccounts.host != null -> {
                dependencyCreator.hostSubcomponent()
                            .modernAccountsData(modernAccounts.host)
                            .build()
            }
            modernAccounts.mfx != null -> {
                dependencyCreator.mfxSubcomponent()
                    .modernAccountsData(modernAccounts.mfx)
                    .build()
            }
            else -> null
        }
    }

    // A null login type picks the first configured account: archtics, then host, then mfx.
    fun choose(loginType: TMAuthentication.LoginType?): ModernAccountsLoginComponent.ModernAccountsBaseComponent? {
        // A specific login type matches only its own account. For example, HOST with host unset
        // yields null even when archtics or mfx is configured, instead of falling through to
        // another source.
        return when {
            (loginType == null || loginType == TMAuthentication.LoginType.ARCHTICS) && modernAccounts.archtics != null -> {
                dependencyCreator.archticsSubcomponent()
                    .modernAccountsData(modernAccounts.archtics)
                    .build()
            }
            (loginType == null || loginType == TMAuthentication.LoginType.HOST) && modernAccounts.host != null -> {
                dependencyCreator.hostSubcomponent()
                    .modernAccountsData(modernAccounts.host)
                    .build()
            }
            (loginType == null || loginType == TMAuthentication.LoginType.MICROFLEX) && modernAccounts.mfx != null -> {
                dependencyCreator.mfxSubcomponent()
                    .modernAccountsData(modernAccounts.mfx)
                    .build()
            }
            else -> null
        }
    }
}
