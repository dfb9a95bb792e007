/*
 * Sends a Volley JSON request whose headers carry the SDK identity and the session data of up to
 * four backends, and returns the response body as a string. `getHeaders` builds the map from fixed
 * constants, Koin-injected config and user managers, and whichever `BackendData` values were
 * passed in. `parseNetworkResponse` and `parseNetworkError` both pass response headers to
 * `GameDayManager` first. After that, the response path decodes the body or drops it on an
 * account-switch error. The error path broadcasts on 401 and attaches the error body as the cause.
 */
package com.dranotix.tickets.network

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.koin.core.component.inject

/**
 * Volley JSON request that adds the SDK and backend session headers to every call.
 */
open class TmxNetworkRequest(method: Int, url: String?, requestBody: String?, listener: Response.Listener<String>,
                        errorListener: Response.ErrorListener, private val hostData: BackendData?,
                        private val archticsData: BackendData?, private val mfxData: BackendData?,
                        private val sportXRData: BackendData?,
                        private val headers: Map<String, String>? = null,
                        private val tag: RequestTag? = null)
    : JsonRequest<String>(method, url, requestBody, listener, errorListener), TicketsSdkKoinComponent {

    /**
     * These are resolved lazily from Koin on first access. The context feeds the broadcast, user
     * agent, branding colour and device id.
     */
    private val context: Context by inject()
    private val userInfoManager: UserInfoManager by inject()
    private val configManager: ConfigManager by inject()


    init {
        // Set once at construction, so every request of this type, subclasses included, starts
        // with this retry policy unless a caller replaces it later.
        retryPolicy = TmxRetryPolicy(this)
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        try {
            if (response != null) {
                // Game-day data is read from the headers before anything else, so it is updated
                // even when the 400 account-switch branch below returns null.
                GameDayManager.getInstance().retrieveGameDayFromHeaders(response.headers)
                val responseData = response.data
                // The charset comes from the Content-Type header and falls back to UTF-8. For
                // example, `application/json; charset=ISO-8859-1` decodes as ISO-8859-1, while
                // plain `application/json` decodes as UTF-8.
                val jsonString = String(responseData, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")))
                // Because `&&` short-circuits, `checkAccountSwitchingErrors` runs only for a 400
                // response while account switching is enabled. When it reports a match, no success
                // response is produced.
                if (response.statusCode == BAD_REQUEST && configManager.isAccountSwitchEnabled &&
                        userInfoManager.checkAccountSwitchingErrors(jsonString)) {
                    return null
                }
                // The cache entry is built from the response headers, so Volley's cache follows
                // the server's caching directives for this body.
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response))
            }
        } catch (e: UnsupportedEncodingException) {
            // An encoding failure is wrapped as a `ParseError`, which Volley hands to the error
            // listener instead of the success listener.
            return Response.error(ParseError(e))
        }

        return null
    }

    override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {
        if (volleyError != null) {
            // On a 401, a local broadcast with action `FAILURE_DIALOG_BROADCAST` goes only to
            // receivers in this app process. The error still continues through the steps below.
            if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == UNAUTHORIZED_ERROR_CODE) {
                val intent = Intent()
                intent.action = FAILURE_DIALOG_BROADCAST
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
            // `networkResponse` is checked with a safe call because errors such as timeouts arrive
            // with no response at all.
            if (volleyError.networkResponse?.data != null) {
                GameDayManager.getInstance().retrieveGameDayFromHeaders(volleyError.networkResponse.headers)
                // An empty body yields a null message rather than an empty string. Kotlin's
                // `String(ByteArray)` decodes the bytes as UTF-8.
                val cause = volleyError.networkResponse.data.takeIf { it.isNotEmpty() }?.let { String(it) }
                // The server's error body becomes the message of the cause, so listeners read it
                // from `error.cause?.message`.
                volleyError.initCause(VolleyError(cause))
            }
            return volleyError
        }
        return null
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        val headerMap = mutableMapOf<String, String>()
        headerMap[TMX_HEADER_CONTENT_TYPE_KEY] = TMX_HEADER_CONTENT_TYPE_VALUE
        headerMap[TMX_HEADER_ACCEPT_KEY] = TMX_HEADER_ACCEPT_VALUE
        headerMap[TMX_HEADER_ACCEPT_LANGUAGE_KEY] = LocaleHelper.getAcceptLanguageHeader()
        headerMap[TMX_CLIENT_HEADER_KEY] =
                "$TMX_CLIENT_HEADER_VALUE_PREFIX${CommonUtils.getPsdkVersionString()}"
        headerMap[TMX_HEADER_API_KEY] = configManager.consumerApiKey
        headerMap.appendUserAgent(context)

        // The host token is sent twice, once raw under `Access-Token-Host` and once as `Bearer
        // <token>` under `Authorization`.
        if (hostData != null) {
            headerMap[TMX_HEADER_SESSION_ID_HOST_KEY] = TmxGlobalConstants.SESSION_ID_HOST_VALUE
            headerMap[TMX_HEADER_ACCESS_TOKEN_HOST_KEY] = hostData.accessToken
            headerMap[TMX_HEADER_AUTHORIZATION_KEY] = "Bearer ${hostData.accessToken}"

        }
        if (archticsData != null) {
            headerMap[TMX_HEADER_MEMBER_ID_KEY] = archticsData.memberInfo.id
            headerMap[TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY] = archticsData.accessToken
            headerMap[TMX_BRANDING_COLOR] = TMTicketsBrandingColor.getHexBrandingColor(context)
        }
        // The MFX member id fills both the member-id header and the MFX session-id header.
        if (mfxData != null) {
            headerMap[TMX_SERVICE_KEY] = "MICROFLEX"
            headerMap[TMX_MFX_MEMBER_ID_KEY] = mfxData.memberInfo.id
            headerMap[TMX_HEADER_SESSION_ID_MFX_KEY] = mfxData.memberInfo.id
            headerMap[TMX_HEADER_ACCESS_TOKEN_MFX_KEY] = mfxData.accessToken
        }
        // The SportXR token is sent only when the settings carry a non-empty consumer key. Missing
        // settings count as empty, so no token header is added.
        if (sportXRData != null) {
            val sportsXRServiceSettings = configManager.sportsXRServiceSettings
            if (!sportsXRServiceSettings?.consumerKey.isNullOrEmpty()) {
                headerMap[TMX_HEADER_SPORTXR_TOKEN] = sportXRData.accessToken
            }
        }
        // Email headers are added per backend, and only when that backend's email is non-null.
        hostData?.memberInfo?.email?.let { headerMap[TMX_EMAIL_KEY_HOST] = it }
        archticsData?.memberInfo?.email?.let {
            headerMap[TMX_EMAIL_KEY_ARCHTICS] = it
        }
        mfxData?.memberInfo?.email?.let {
            headerMap[TMX_EMAIL_KEY_MFX] = it
        }
        // The device id and global user id are added on every request, whatever backend data is
        // present.
        headerMap[TMX_HEADER_DEVICE_ID] = DeviceIdUtils.getUniqueUserId(context)
        val tmAuthentication: TMAuthentication? = TicketsSDKSingleton.getTMAuthentication()
        // SID and BID are skipped when no authentication object exists or the value is null.
        tmAuthentication?.sid?.let { headerMap[TMX_HEADER_SID] = it }
        tmAuthentication?.bid?.let { headerMap[TMX_HEADER_BID] = it }
        headerMap[TMX_HEADER_GLOBAL_ID_KEY] = userInfoManager.globalUserId

        // This runs last, so the caller's map wins on any key clash with the headers above.
        headers?.let { it ->
            headerMap.putAll(headers)
        }
        return headerMap
    }

    /**
     * Header names and values used by this request. The private ones are referenced only inside
     * this class.
     */
    companion object {
        private const val TMX_HEADER_CONTENT_TYPE_KEY = "Content-Type"
        private const val TMX_HEADER_CONTENT_TYPE_VALUE = "application/json"
        private const val TMX_HEADER_SID = "X-TM-SESSION-SID"
        private const val TMX_HEADER_BID = "X-TM-SESSION-BID"
        const val TMX_HEADER_ACCEPT_KEY = "Accept"
        private const val TMX_HEADER_ACCEPT_VALUE = "application/vnd.amgr.v1.2+json"
        const val TMX_HEADER_ACCEPT_LANGUAGE_KEY = "Accept-Language"
        const val TMX_CLIENT_HEADER_KEY = "X-Tmx-Client-SDK"
        const val TMX_CLIENT_HEADER_VALUE_PREFIX = "Android v"
        const val TMX_HEADER_API_KEY = "X-API-Key"
        const val TMX_HEADER_SPORTXR_TOKEN = "access-token-sportxr"
        const val TMX_HEADER_SERVER_CACHE_CONTROL = "Cache-Control"
        const val TMX_HEADER_SERVER_CACHE_INVALIDATE = "must-revalidate"
        const val TMX_HEADER_DEVICE_ID = "X-Tmx-Device-Id"
        const val TMX_HEADER_GLOBAL_ID_KEY = "X-Tmx-Global-User-Id"
        const val TMX_HEADER_AUTHORIZATION_KEY = "Authorization"

        private const val TMX_HEADER_SESSION_ID_HOST_KEY = "Session-Id-Host"
        const val TMX_HEADER_ACCESS_TOKEN_HOST_KEY = "Access-Token-Host"
        const val TMX_HEADER_MEMBER_ID_KEY = "Member-Id"

        const val TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY = "Access-Token-Archtics"
        private const val TMX_SERVICE_KEY  = "x-tmx-service"
        const val TMX_HEADER_ACCESS_TOKEN_MFX_KEY = "Access-Token-Mfx"
        private const val TMX_HEADER_SESSION_ID_MFX_KEY = "Session-Id-Mfx"
        const val TMX_MFX_MEMBER_ID_KEY = "x-microflex-member-id"
        private const val TMX_EMAIL_KEY_HOST = "x-tmx-email-host"
        private const val TMX_EMAIL_KEY_ARCHTICS = "x-tmx-email-archtics"
        private const val TMX_EMAIL_KEY_MFX = "x-tmx-email-mfx"

        const val TMX_ARCHTICS_MEMBER_ID = "x-team-member-id"
        const val TMX_HOST_MEMBER_ID = "x-host-member-id"
        const val TMX_BRANDING_COLOR = "x-tmx-branding-color"

        const val TMX_X_PLAY_INTEGRITY_TOKEN = "x-play-integrity-token"
        const val TMX_X_PLAY_INTEGRITY_PACKAGE_NAME = "x-play-integrity-package-name"
        const val TMX_HEADER_TRANSFER_POLLING_RATE =
                "x-tmx-host-transfer-polling-rate-seconds"
        const val FAILURE_DIALOG_BROADCAST = "failureDialogBroadcast"
        /**
         * Compared with the response status in `parseNetworkResponse` to decide whether to run the
         * account-switch check.
         */
        const val BAD_REQUEST = 400
        private const val UNAUTHORIZED_ERROR_CODE = 401
        const val DVT_HEADER = "x-tmx-dvt"
    }

    /**
     * Returns the tag given at construction, possibly null. Volley's `RequestQueue.cancelAll(tag)`
     * matches requests by this value.
     */
    override fun getTag(): RequestTag? {
        return tag
    }

    /**
     * Pairs a member's info with its access token. `memberInfo.id` and `memberInfo.email` feed the
     * per-backend member, session and email headers.
     */
    data class BackendData(
        val memberInfo: UserInfoManager.MemberInfo,
        val accessToken: String
    )
}
