package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.RequestHeaderConstants
import javax.inject.Inject

/**
 * Builds the common request headers of the SDK's services: key, device, app, back end and language,
 * plus the ids of the login configuration and a back end's access token when given.
 */
class HeadersBuilder @Inject constructor(
    private val uniqueId: String,
    private val apiKey: String,
    private val appName: String,
) {
    /** [tag] names the caller, for tracing only. */
    fun build(
        clientName: String?,
        language: String? = "",
        clientId: String? = "",
        placementId: String? = "",
        integratorId: String? = "",
        contentType: String = RequestHeaderConstants.APPLICATION_JSON,
        tag: String = "",
    ): MutableMap<String, String> = headers(clientName.orEmpty(), language, clientId, placementId, integratorId, contentType)

    /** Headers for [service], with [authTokens]' access token under its source's header. */
    fun build(service: String, uuid: String, authTokens: Pair<AuthSource, String?>): MutableMap<String, String> =
        headers(service, deviceId = uuid).withToken(authTokens)

    private fun MutableMap<String, String>.withToken(token: Pair<AuthSource, String?>) = apply {
        token.second?.let { put(token.first.toAccessTokenHeaderKey(), it) }
    }

    private fun headers(
        backendType: String,
        language: String? = "",
        clientId: String? = "",
        placementId: String? = "",
        integratorId: String? = "",
        contentType: String = RequestHeaderConstants.APPLICATION_JSON,
        deviceId: String = "",
    ): MutableMap<String, String> = mutableMapOf(
        RequestHeaderConstants.API_KEY to apiKey,
        RequestHeaderConstants.DEVICE_ID to deviceId.ifEmpty { uniqueId },
        RequestHeaderConstants.CLIENT_SDK to appName,
        RequestHeaderConstants.SERVICE to backendType,
        RequestHeaderConstants.CLIENT_TYPE to backendType,
        RequestHeaderConstants.ACCEPT to RequestHeaderConstants.APPLICATION_JSON,
        RequestHeaderConstants.CLIENT_ID to clientId.orEmpty(),
        RequestHeaderConstants.PLACEMENT_ID to placementId.orEmpty(),
        RequestHeaderConstants.INTEGRATOR_ID to integratorId.orEmpty(),
    ).apply {
        if (!language.isNullOrEmpty()) put(RequestHeaderConstants.ACCEPT_LANGUAGE, language)
        if (contentType.isNotEmpty()) put("Content-Type", contentType)
    }
}
