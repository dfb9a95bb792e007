/*
 * Works out which login sources apply from the account sections present in a TMApigeeConfig,
 * giving a LoginConfiguration with the sources in order.
 */
@file:JvmName("TMApigeeConfigKt")

package com.dranotix.authenticationsdk

val TMApigeeConfig.loginServiceCombination: LoginConfiguration
    get() {
        val archticsAccountsExists = modernAccounts?.archtics != null
        val hostAccountsExists = modernAccounts?.host != null
        val mfxAccountsExists = modernAccounts?.mfx != null
        val sportXRAccountsExists = sportXR != null
        val archticsFederated = federated?.archtics != null
        val hostFederated = federated?.host != null

        // The first matching case wins. Combined modern-account pairs come before single ones, and
        // federated sections count only when no modern account or sportXR is present. For example,
        // archtics and host accounts give ARCHTICS, HOST. If nothing matches, the list is empty.
        return when {
            archticsAccountsExists && hostAccountsExists -> LoginConfiguration(
                listOf(AuthSource.ARCHTICS, AuthSource.HOST))
            archticsAccountsExists && mfxAccountsExists -> LoginConfiguration(
                listOf(AuthSource.ARCHTICS, AuthSource.MFX))
            sportXRAccountsExists && hostAccountsExists -> LoginConfiguration(
                listOf(AuthSource.SPORTXR, AuthSource.HOST))
            sportXRAccountsExists && mfxAccountsExists -> LoginConfiguration(
                listOf(AuthSource.SPORTXR, AuthSource.MFX))
            hostAccountsExists -> {
                LoginConfiguration(listOf(AuthSource.HOST))
            }
            archticsAccountsExists -> {
                LoginConfiguration(listOf(AuthSource.ARCHTICS))
            }
            mfxAccountsExists -> LoginConfiguration(listOf(AuthSource.MFX))
            sportXRAccountsExists -> LoginConfiguration(listOf(AuthSource.SPORTXR))
            // These federated checks only run when modernAccounts has no archtics, host or mfx
            // entry and sportXR is null.
            archticsFederated && hostFederated -> LoginConfiguration(
                listOf(AuthSource.ARCHTICS, AuthSource.HOST))
            archticsFederated -> LoginConfiguration(listOf(AuthSource.ARCHTICS))
            hostFederated -> LoginConfiguration(listOf(AuthSource.HOST))

            else -> LoginConfiguration(listOf())
        }
    }
