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
    /** The form ApigeeResponseMapper builds a configuration in. */
    constructor(
        host_consumerKey: String, host_consumerSecret: String, host_redirectURIString: String, tm_teamName: String,
        tm_venueIdFilter: String?, tm_attractionIdFilter: String?, host_typeOfLaunchActionURLViewer: String,
        host_webviewURL: String, tm_apiKey: String, backendName: TMLoginApi.BackendName
    ) : this(
        host_consumerKey, host_consumerSecret, host_redirectURIString, tm_teamName, tm_venueIdFilter,
        tm_attractionIdFilter, host_typeOfLaunchActionURLViewer, host_webviewURL, tm_apiKey, backendName
    )

    companion object {
        /**
         * Fixed serial version keeps previously stored serialized configurations readable;
         * changing it makes old files fail to deserialize.
         */
        private const val serialVersionUID: Long = 954058946577234591
    }
}
