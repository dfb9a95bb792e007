/*
 * Builds modern-accounts login data for the host, mfx and archtics backends in two stages. The
 * companion factory creates data only for backends whose flag is enabled in the configuration
 * response. fromIntegratorParameters then overlays integrator-supplied maps onto that data and
 * returns a new instance. A backend left null in the first stage stays null, so the integrator
 * maps cannot switch a backend on.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class ModernAccounts(
    val host: ModernAccountsData? = null,
    val mfx: ModernAccountsData? = null,
    val archtics: ModernAccountsData? = null
) : Parcelable {
    internal companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccounts {
            // Each flag is parsed with toBoolean. Any value other than a case-insensitive "true"
            // leaves that backend null, and its factory is never called.
            val archticsData = if (apigeeResponse.archticsLoginModernAccountsEnabled.toBoolean()) {
                ModernAccountsData.fromArchticsApigeeResponse(apigeeResponse)
            } else {
                null
            }

            val hostData = if (apigeeResponse.hostLoginModernAccountsEnabled.toBoolean()) {
                ModernAccountsData.fromHostApigeeResponse(apigeeResponse)
            } else {
                null
            }

            val mfxData = if (apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean()) {
                ModernAccountsData.fromMfxApigeeResponse(apigeeResponse)
            } else {
                null
            }
            // Arguments are positional in the order host, mfx, archtics, not the order in which
            // they were computed above.
            return ModernAccounts(hostData, mfxData, archticsData)
        }

        // Integrator-supplied values take precedence over the configured ones
        private fun createModernAccountsData(
            modernAccountsData: ModernAccountsData,
            integratorData: Map<String, String>
        ): ModernAccountsData {
            // Only a missing key falls back to the configured value. For example, a map holding
            // just scope="x" changes scope and keeps every other field. mfaEnabled, mfaClientId,
            // openId, consumerKey and destinationClientId are always taken from the configured
            // data.
            return ModernAccountsData(
                integratorData["client_id"] ?: modernAccountsData.clientId,
                mfaEnabled = modernAccountsData.mfaEnabled,
                mfaClientId = modernAccountsData.mfaClientId,
                scope = integratorData["scope"] ?: modernAccountsData.scope,
                siteToken = integratorData["intSiteToken"] ?: modernAccountsData.siteToken,
                redirectScheme = integratorData["redirect_uri"] ?: modernAccountsData.redirectScheme,
                visualPresets = integratorData["visualPresets"] ?: modernAccountsData.visualPresets,
                integratorId = integratorData["integratorId"] ?: modernAccountsData.integratorId,
                placementId = integratorData["placementId"] ?: modernAccountsData.placementId,
                openId = modernAccountsData.openId,
                consumerKey = modernAccountsData.consumerKey,
                destinationClientId = modernAccountsData.destinationClientId
            )
        }
    }

    /**
     * Each map applies only to its own backend, and this instance is left unchanged. An empty map
     * gives a new ModernAccountsData with the configured values.
     */
    internal fun fromIntegratorParameters(
        hostMap: Map<String, String>,
        archticsMap: Map<String, String>,
        mfxMap: Map<String, String>
    ): ModernAccounts {
        val archticsData = archtics
            ?.let { createModernAccountsData(it, archticsMap) }

        val hostData = host
            ?.let { createModernAccountsData(it, hostMap) }

        val mfxData = mfx
            ?.let { createModernAccountsData(it, mfxMap) }

        return ModernAccounts(hostData, mfxData, archticsData)
    }
}
