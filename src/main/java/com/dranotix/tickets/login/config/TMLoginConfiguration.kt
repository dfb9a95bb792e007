/*
 * Holds one backend's login settings as a Serializable value, which TmxLoginConfigManager stores
 * and reloads per backend using its backendName.
 */
package com.dranotix.tickets.login.config

import com.dranotix.tickets.login.TMLoginApi

import java.io.Serializable

data class TMLoginConfiguration(
    val consumerKey: String,
    val consumerSecret: String,
    val callbackUrl: String,
    val sportTeamName: String,
    val venueId: String?,
    val attractionId: String?,
    val launchURL: String,
    val webViewURL: String,
    val archticsApiKey: String,
    val backendName: TMLoginApi.BackendName
) : Serializable {
    companion object {
        /**
         * Java serialization compares this value when reading a stored copy, so changing it makes
         * earlier copies fail to load.
         */
        private const val serialVersionUID: Long = 954058946577234591
    }
}
