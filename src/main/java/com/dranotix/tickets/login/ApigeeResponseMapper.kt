/*
 * Converts a TMApigeeConfig into a TMLoginConfiguration for one of two backends, host or archtics,
 * using that backend's credentials from the config's federated section. Any missing nested value
 * becomes an empty string instead of null. The exceptions are the archtics venue and attraction
 * ids, which stay null when the base filters are absent.
 */
package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.login.config.TMLoginConfiguration

class ApigeeResponseMapper {

    fun buildHostTMLoginConfiguration(configuration: TMApigeeConfig
    ): TMLoginConfiguration {
        // The host config leaves the team, venue, attraction and archtics key blank, and takes its
        // launch and web view URLs from the launch action.
        return TMLoginConfiguration(
            consumerKey = configuration.federated?.host?.consumerKey
                ?: "",
            consumerSecret = configuration.federated?.host?.consumerSecret
                ?: "",
            callbackUrl = configuration.federated?.host?.redirectURL
                ?: "",
            sportTeamName = "",
            venueId = null,
            attractionId = null,
            launchURL = configuration.launchAction?.typeOfLaunchActionUrlViewer
                ?: "",
            webViewURL = configuration.launchAction?.webviewURL
                ?: "",
            archticsApiKey = "",
            backendName = TMLoginApi.BackendName.HOST
        )
    }

    fun buildArchticsTMLoginConfiguration(
        configuration: TMApigeeConfig,
        teamName: String
    ): TMLoginConfiguration {
        // The filter lists are joined with ", ", so ["a", "b"] becomes "a, b". An empty list gives
        // "", and a null list stays null.
        return TMLoginConfiguration(
            consumerKey = configuration.federated?.archtics?.consumerKey
                ?: "",
            consumerSecret = configuration.federated?.archtics?.consumerSecret
                ?: "",
            callbackUrl = configuration.federated?.archtics?.redirectURL
                ?: "",
            sportTeamName = teamName,
            venueId = configuration.base.venueIdFilter?.joinToString(", "),
            attractionId = configuration.base.attractionIdFilter?.joinToString(", "),
            launchURL = "",
            webViewURL = "",
            archticsApiKey = configuration.federated?.archtics?.apiKey
                ?: "",
            backendName = TMLoginApi.BackendName.ARCHTICS
        )
    }
}
