/*
 * Retry policy with a 30 s timeout, one retry and no backoff. On a 401 or AuthFailureError it
 * either reports the error or refreshes access tokens and re-queues the request.
 * refreshTokenAndRetry starts one refresh for each backend whose token header the request carries
 * and whose stored token is non-empty. It counts these refreshes in numOfTokenToRefresh, and the
 * shared listener re-adds the request through TmxNetworkRequestQueue once that count falls back to
 * zero.
 */
package com.dranotix.tickets.network

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.login.PresenceLoginListener
import com.dranotix.tickets.login.SimpleLoginListener
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import java.util.concurrent.atomic.AtomicInteger

class TmxRetryPolicy(private val request: TmxNetworkRequest) : DefaultRetryPolicy(
    DEFAULT_TMX_TIMEOUT_MS, DEFAULT_TMX_MAX_RETRIES, DEFAULT_TMX_BACKOFF_MULTIPLIER
) {
    private var requestQueue: TmxNetworkRequestQueue? = null
    /**
     * Counts the refreshes still outstanding for this one request's policy instance.
     */
    private val numOfTokenToRefresh = AtomicInteger()

    @Throws(VolleyError::class)
    override fun retry(error: VolleyError) {
        // DefaultRetryPolicy raises its attempt count here and throws once the count passes
        // DEFAULT_TMX_MAX_RETRIES. So only the first failure reaches the token handling below. The
        // timeout grows by timeout × 0, which keeps it at 30000 ms.
        super.retry(error)
        if ((error.networkResponse != null && error.networkResponse.statusCode == UNAUTHORIZED_ERROR) || error is AuthFailureError) {
            // Invite loading reports the auth error, using the response status or else 401, and
            // skips any refresh.
            if (request.tag == RequestTag.LOAD_INVITES) {
                HandlerErrorResponse.handlerError.sendErrorResponse(
                    ErrorResponse(
                        error.networkResponse?.statusCode?.toDouble() ?: UNAUTHORIZED_ERROR.toDouble(),
                        error.networkResponse?.toString() ?: error.toString()
                    )
                )
                return
            } else if (request.tag == RequestTag.GET_TRANSFER_INFO || request.tag == RequestTag.GET_RESELL_INFO) {
                // The cause's message is parsed as a JSON error body. Error code 32 or 33 is
                // reported with the full error list and stops here. Any other code falls through
                // to the refresh.
                if (error.cause != null && error.cause!!.message != null) {
                    val response = ErrorResponse.errorFromJson(error.cause!!.message)
                    if (response != null) {
                        for (errorDetail in response.errors) {
                            val (_, code, message) = errorDetail
                            if (code == 32.0 || code == 33.0) {
                                HandlerErrorResponse.handlerError.sendErrorResponse(
                                    ErrorResponse(
                                        code,
                                        message,
                                        response.errors
                                    )
                                )
                                return
                            }
                        }
                    }
                }
            }
            refreshTokenAndRetry()
        }
    }

    private fun refreshTokenAndRetry() {
        // This header snapshot decides which backends get refreshed.
        val headers = request.headers
        val tokenManager = TokenManager.getInstance()
        val loginListener: PresenceLoginListener = object : SimpleLoginListener {
            override fun onLoginSuccessful(backendName: BackendName, accessToken: String) {
                var headers: MutableMap<String, String?> = LinkedHashMap()
                try {
                    headers = request.headers.toMutableMap()
                } catch (e: AuthFailureError) {
                    HandlerErrorResponse.handlerError.sendErrorResponse(
                        ErrorResponse(
                            e.hashCode().toDouble(),
                            e.localizedMessage
                        )
                    )
                }

                when (backendName) {
                    BackendName.HOST -> headers["Access-Token-Host"] = tokenManager.getAccessToken(BackendName.HOST)
                    BackendName.ARCHTICS -> headers["Access-Token-Archtics"] =
                        tokenManager.getAccessToken(BackendName.ARCHTICS)
                    BackendName.MICROFLEX -> headers["Access-Token-Mfx"] =
                        tokenManager.getAccessToken(BackendName.MICROFLEX)
                    else -> {
                    }
                }
                // Re-queue the request once every pending token refresh has completed
                val count = numOfTokenToRefresh.decrementAndGet()
                // For example, with two backends the count is 2. The first success brings it to 1
                // and the second to 0, so the request is re-added once.
                if (count == 0) {
                    // The queue is fetched from Koin on first use and cached in this policy.
                    if (requestQueue == null) {
                        requestQueue = TmxNetworkRequestQueue.getInstance()
                    }
                    requestQueue?.addNewRequest(request)
                }
            }

            // This callback and the two below do nothing. A failed refresh therefore leaves the
            // count above zero and the request is not re-added.
            override fun onLoginFailed(backendName: BackendName, errorMessage: String) {
            }

            override fun onRefreshTokenFailed(backendName: BackendName) {
            }

            override fun onTokenRefreshed(backendName: BackendName, accessToken: String) {
            }
        }
        // The !! throws if the header is present but no HOST token is stored.
        if (headers.containsKey("Access-Token-Host") && tokenManager.getAccessToken(BackendName.HOST)!!
                .isNotEmpty()
        ) {
            // The count is raised before the refresh starts, so the decrement in the listener
            // always has a matching increment.
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(BackendName.HOST, loginListener)
        }
        if (headers.containsKey("Access-Token-Archtics") && tokenManager.getAccessToken(BackendName.ARCHTICS)!!
                .isNotEmpty()
        ) {
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(BackendName.ARCHTICS, loginListener)
        }
        if (headers.containsKey("Access-Token-Mfx") && tokenManager.getAccessToken(BackendName.MICROFLEX)!!
                .isNotEmpty()
        ) {
            numOfTokenToRefresh.getAndIncrement()
            tokenManager.refreshAccessToken(BackendName.MICROFLEX, loginListener)
        }
    }

    companion object {
        private const val UNAUTHORIZED_ERROR = 401
        private const val DEFAULT_TMX_TIMEOUT_MS = 30000
        private const val DEFAULT_TMX_MAX_RETRIES = 1
        private const val DEFAULT_TMX_BACKOFF_MULTIPLIER = 0f
    }
}
