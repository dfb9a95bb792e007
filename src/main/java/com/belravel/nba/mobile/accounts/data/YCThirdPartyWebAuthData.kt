package com.belravel.nba.mobile.accounts.data

import java.io.Serializable

/**
 * A web page's request for a third-party (OAuth) sign-in: the provider type and, in config, the
 * authorization request's values (url, clientId, scope, responseType, redirectUri, audience, tenantId,
 * state, headers).
 */
class YCThirdPartyWebAuthData : Serializable {
    var type: String? = null
    var config: Map<String, Any?>? = null

    var url: String? = null
    var clientId: String? = null
    var scope: String? = null
    var responseType: String? = null
    var redirectUri: String? = null
    var audience: String? = null
    var tenantId: String? = null
    var state: String? = null
    var headers: HashMap<String, String>? = null

    /** Takes the request's values out of the config map. */
    fun setConfigValues(config: Map<String, Any?>?) {
        if (config == null) return
        url = config["url"]?.toString()
        clientId = config["clientId"]?.toString()
        scope = config["scope"]?.toString()
        responseType = config["responseType"]?.toString()
        redirectUri = config["redirectUri"]?.toString()
        audience = config["audience"]?.toString()
        tenantId = config["tenantId"]?.toString()
        state = config["state"]?.toString()
        (config["headers"] as? Map<*, *>)?.let { map ->
            headers = HashMap(map.entries.associate { it.key.toString() to it.value.toString() })
        }
    }
}
