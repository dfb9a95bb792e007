/*
 * Builds the Intent that opens the login screen for the configured login flow, after marking the
 * login as presented. getLoginFlow records LOGIN_PRESENTED on the LoginStateManager, then branches
 * on the base configuration's loginFlow to one of two private builders. Each builder puts its
 * extras into a string-keyed map and creates a new Intent aimed at its screen class. It passes
 * both to bundleFromMap and returns the Intent for the caller to start.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import android.app.Activity
import android.content.Intent
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

internal class ActivityLoginFlowProvider {

    /**
     * Resolved from the Koin container when the provider is constructed, so that container must
     * already hold a LoginStateManager before any instance is created.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    fun getLoginFlow(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: TMAuthentication.LoginType?
    ): Intent {

        // The state is set before either builder runs, so it already reads LOGIN_PRESENTED even if
        // building the Intent then throws.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_PRESENTED)
        return(
            when (configuration.base.loginFlow) {
                LoginFlow.ModernAccounts -> {
                    getModernAccountsData(configuration, tmAuthentication, fromActivity, loginType)
                }
                LoginFlow.SportXR -> {
                    getSportXRData(configuration, tmAuthentication, fromActivity)

                }
            }
        )
    }

    private fun getModernAccountsData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: TMAuthentication.LoginType?
    ):Intent  {
        // The integrator parameters are used if at least one of the three collections is
        // non-empty. For example, host parameters set and the other two null still goes through
        // fromIntegratorParameters, with the null ones passed along.
        val modernAccountsParameters: ModernAccounts? =
            if ((tmAuthentication.hostMALoginParameters.isNullOrEmpty())
                &&
                (tmAuthentication.archticsMALoginParameters.isNullOrEmpty())
                &&
                (tmAuthentication.mfxMALoginParameters.isNullOrEmpty())
            ) {
                configuration.modernAccounts
            } else {
                configuration.modernAccounts?.fromIntegratorParameters(
                    tmAuthentication.hostMALoginParameters,
                    tmAuthentication.archticsMALoginParameters,
                    tmAuthentication.mfxMALoginParameters
                )
            }
        // The non-null assertion throws if the configuration has no modernAccounts section, so
        // this flow requires it to be set.
        val map = mutableMapOf<String, Any>(
            "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY" to modernAccountsParameters!!,
            "BASE_PARAMS_EXTRA_KEY" to configuration.base,
            "MODERN_ACCOUNTS_QUICK_LOGIN" to tmAuthentication.modernAccountsQuickLogin,
            "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN" to tmAuthentication.modernAccountsAutoQuickLogin,
            "OPEN_ID_LOGIN" to tmAuthentication.openIdLogin,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession
        ).apply {
            // The login type travels as its enum ordinal, and the key is left out entirely when no
            // type was given.
            loginType?.let {
                put("LOGIN_TYPE", it.ordinal)
            }
        }
        val intent = Intent(fromActivity, ModernAccountsLoginScreen::class.java)
        bundleFromMap(intent, map)
        return intent
    }

    private fun getSportXRData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
    ): Intent {
        // SportXR receives the API key instead of the Modern Accounts flags and takes no login
        // type. The sportXR configuration must be non-null or the assertion throws.
        val map = mapOf<String, Any>(
            "EXTRA_API_KEY" to tmAuthentication.apiKey,
            "SPORTXR_PARAMS_EXTRA_KEY" to configuration.sportXR!!,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession
        )

        val intent = Intent(fromActivity, SportXRLoginScreen::class.java)
        bundleFromMap(intent, map)
        return  intent
    }
}
