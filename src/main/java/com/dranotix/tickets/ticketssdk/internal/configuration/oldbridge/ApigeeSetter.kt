package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMApigeeConfig

/**
 * Takes the SDK's server configuration from the auth SDK (ConfigManager keeps it).
 */
interface ApigeeSetter {
    fun setConfiguration(apigeeConfigurationData: ApigeeConfigurationData)

    data class ApigeeConfigurationData(
        val configuration: TMApigeeConfig,
        val clientName: String,
        val consumerKey: String
    )
}
