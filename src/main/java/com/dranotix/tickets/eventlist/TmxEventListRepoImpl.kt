/*
 * Sends the GET request for the user's event list. For each of four backends it pairs the stored
 * member id with that backend's access token, and passes null for a backend that lacks either. It
 * then builds the language, branding-colour, cache and global-user-id headers and queues the
 * request tagged GET_ALL_EVENTS. Success and failure reach the caller's listener through the two
 * wrapper listeners.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import org.koin.core.annotation.Factory

@Factory
class TmxEventListRepoImpl(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) :
    TmxEventListRepo {

    override fun getEventList(tmxNetworkRequestListener: TmxNetworkRequestListener) {
        // This is the same URL that GetTicketsUrlBuilder.buildGetAllTicketsUrl returns.
        val baseUrl = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events.json"
        val errorListener = TmxNetworkResponseErrorListener(tmxNetworkRequestListener)
        val responseListener = TmxNetworkResponseListener(tmxNetworkRequestListener)
        val hostBackendData =
            makeBackendData(TMLoginApi.BackendName.HOST)
        val archticsBackendData =
            makeBackendData(TMLoginApi.BackendName.ARCHTICS)
        val microflexBackendData =
            makeBackendData(TMLoginApi.BackendName.MICROFLEX)
        val sportXRBackendData =
            makeBackendData(TMLoginApi.BackendName.SPORTXR)
        // Accept-Language is set only for es-MX; this map sets no language header for any other
        // locale.
        val headerArg = buildMap {
            // es-MX requests are sent as en-US
            if (LocaleHelper.getAcceptLanguageHeader().equals("es-MX",true)) {
            put("Accept-Language", "en-US")
            }
            put("x-tmx-branding-color", TMTicketsBrandingColor.getHexBrandingColor(context))

            // Cache-Control is added only while TicketsSDKSingleton.needInvalidateCache() returns
            // true.
            if (TicketsSDKSingleton.needInvalidateCache()) {
                put("Cache-Control", "must-revalidate")
            }
            put("X-Tmx-Global-User-Id", UserInfoManager.getInstance().globalUserId)
        }



        // Backend data must follow the order host, archtics, microflex, sportXR, because the
        // constructor takes them by position.
        requestQueue.addNewRequest(
                TmxNetworkRequest(Request.Method.GET,baseUrl, null, responseListener, errorListener, hostBackendData, archticsBackendData, microflexBackendData, sportXRBackendData,headerArg,RequestTag.GET_ALL_EVENTS)
        )
    }

    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberId = userInfoManager.getMemberInfoFromStorage(backendName)
        val authToken = tokenManager.getAccessToken(backendName)
        // Both parts are required: a null member id or an empty token yields null, so that backend
        // is not included in the request.
        return if (memberId != null && authToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberId, authToken)
        } else null
    }
}
