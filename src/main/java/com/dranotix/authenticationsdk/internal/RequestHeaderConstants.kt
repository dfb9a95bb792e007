/*
 * Collects header names, header values and form-parameter names used when building HTTP requests,
 * as compile-time constants on the companion.
 */
package com.dranotix.authenticationsdk.internal

class RequestHeaderConstants {

    companion object {
        const val APPLICATION_JSON = "application/json"
        const val ACCEPT = "Accept"
        const val UTF8 = "utf-8"
        const val ACCEPT_LANGUAGE = "Accept-Language"

        /**
         * grant_type, code_verifier, redirect_uri and client_id match the OAuth 2.0 token request
         * parameter names, with authorization_code as the grant value and code_verifier as the
         * PKCE parameter.
         */
        const val AUTHORIZATION_CODE = "authorization_code"
        const val SPORTXR_CLIENT_ID = "client_id"
        /**
         * The *_BACKEND_TYPE constants are uppercase values, not header names, while the
         * ACCESS_TOKEN_* and member-id constants are header names, so keep the two kinds apart
         * when adding a backend.
         */
        const val SPORTXR_BACKEND_TYPE = "SPORTXR"
        const val CODE_VERIFIER = "code_verifier"
        const val GRANT_TYPE = "grant_type"
        const val CALL_SOURCE = "callSource"
        const val CLIENT_TYPE = "clientType"
        const val REDIRECT_URI = "redirect_uri"
        const val CLIENT_SDK = "X-Tmx-Client-SDK"

        const val TEXT_PLAIN = "text/plain"
        const val MFX_BACKEND_TYPE = "MICROFLEX"
        const val GLOBAL_USER_ID = "X-Tmx-Global-User-Id"
        const val ARCHTICS_BACKEND_TYPE = "ARCHTICS"
        const val ACCESS_TOKEN_ARCHTICS = "Access-Token-Archtics"
        const val ACCESS_TOKEN_MFX = "Access-Token-MFX"
        const val ACCESS_TOKEN_HOST = "Access-Token-Host"
        /**
         * Unlike the other access-token headers, this one is all lowercase; HTTP header names
         * compare case-insensitively, so only exact-string comparisons would notice.
         */
        const val ACCESS_TOKEN_SPORTXR = "access-token-sportxr"
        const val HOST_BACKEND_TYPE = "HOST"
        const val SESSION_ID_HOST = "Session-Id-Host"
        const val API_KEY = "X-API-Key"

        const val TMX_APP_ID = "x-tmx-app-id"
        const val CLIENT_ID = "x-tmx-client-id"

        const val INTEGRATOR_ID = "x-tmx-integrator-id"
        const val PLACEMENT_ID = "x-tmx-placement-id"

        const val DEVICE_ID = "X-Tmx-Device-Id"
        const val SERVICE = "x-tmx-Service"
        const val DVT_HEADER = "x-tmx-dvt"

        const val SESSION_SID = "X-TM-SESSION-SID"
        const val SESSION_BID = "X-TM-SESSION-BID"

        const val HOST_MEMBER_ID = "x-host-member-id"
        const val MFX_MEMBER_ID = "x-microflex-member-id"
        const val TEAM_MEMBER_ID = "x-team-member-id"
        const val ARCHTICS_MEMBER_ID = "member-id"
    }
}
