package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.login.config.TMLoginConfiguration

class ApigeeResponseMapper {

    /**
     * Maps the federated host block onto a login configuration; any missing host or launch-action
     * value becomes an empty string, never null.
     */
    fun buildHostTMLoginConfiguration(configuration: TMApigeeConfig
    ): TMLoginConfiguration {
        return TMLoginConfiguration(
            host_consumerKey = configuration.federated?.host?.consumerKey
                ?: "",
            host_consumerSecret = configuration.federated?.host?.consumerSecret
                ?: "",
            host_redirectURIString = configuration.federated?.host?.redirectURL
                ?: "",
            tm_teamName = "",
            tm_venueIdFilter = null,
            tm_attractionIdFilter = null,
            host_typeOfLaunchActionURLViewer = configuration.launchAction?.typeOfLaunchActionUrlViewer
                ?: "",
            host_webviewURL = configuration.launchAction?.webviewURL
                ?: "",
            tm_apiKey = "",
            backendName = TMLoginApi.BackendName.HOST
        )
    }

    /**
     * Maps the federated Archtics block; launch-action fields stay empty because only host logins
     * use them.
     */
    fun buildArchticsTMLoginConfiguration(
        configuration: TMApigeeConfig,
        teamName: String
    ): TMLoginConfiguration {
        return TMLoginConfiguration(
            host_consumerKey = configuration.federated?.archtics?.consumerKey
                ?: "",
            host_consumerSecret = configuration.federated?.archtics?.consumerSecret
                ?: "",
            host_redirectURIString = configuration.federated?.archtics?.redirectURL
                ?: "",
            tm_teamName = teamName,
            tm_venueIdFilter = configuration.base.venueIdFilter?.joinToString(", "),
            tm_attractionIdFilter = configuration.base.attractionIdFilter?.joinToString(", "),
            host_typeOfLaunchActionURLViewer = "",
            host_webviewURL = "",
            tm_apiKey = configuration.federated?.archtics?.apiKey
                ?: "",
            backendName = TMLoginApi.BackendName.ARCHTICS
        )
    }
}
