/*
 * Obtains and renews user tokens by building token requests from stored credentials, the app
 * install id and device info, and sending them to the app key auth client. login and refreshToken
 * send requests asynchronously and report results to listeners, while acquireToken blocks and
 * returns a cached unexpired token when one exists. Responses pass through updateUser, which
 * writes the user into SPManager, where getUser and getLavaUser read it back. getToken wraps each
 * request in LavaPendingAuthQueue.markLoginStart and markLoginEnd.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.LavaUser
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.ApiModels.UserTokenRequest
import com.melrarex.lavasdk.internal.ApiModels.UserTokenResponse
import com.melrarex.lavasdk.internal.core.ExecutionContext
import com.melrarex.lavasdk.internal.core.LavaPendingAuthQueue
import com.melrarex.lavasdk.internal.core.LavaToken
import com.melrarex.lavasdk.internal.core.ServerLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AuthManager {
    /**
     * Used as the external system when an email stands in for the external id.
     */
    const val EXTERNAL_SYSTEM_EMAIL: String = "email"

    data class LavaServerLogging(
        val enableLogging: String?
    )

    /**
     * Get the current record of what token we have and for whom.
     */
    internal fun getExistingTokenRequest(): UserTokenRequest {
        val userCredentials = SPManager.getInstance()?.userCredentials
        var externalId = userCredentials?.email
        var externalSystem = userCredentials?.externalSystem

        val email = userCredentials?.email
        val userId = userCredentials?.externalId
        val tgtExternalSystem = userCredentials?.externalSystem

        /**
         * An email with no external system is sent as the external id under the email system;
         * otherwise the stored externalId goes out with the stored system, which may be null or
         * empty. Example: email a@b with an empty system gives the pair (a@b, email).
         */
        if (!email.isNullOrEmpty() && tgtExternalSystem.isNullOrEmpty()) {
            externalId = email
            externalSystem = EXTERNAL_SYSTEM_EMAIL
        } else {
            externalId = userId
        }

        return getTokenRequest(externalId, externalSystem)
    }


    // pass in consent flags; functional consent is also required when an external id is given
    private fun getToken(req: UserTokenRequest, listener: ResultListener?) {
        // StrictlyNecessary is always required, and Functional is added only when the request
        // names an external id, so an anonymous login needs just the first.
        val activeFlags = mutableSetOf(LavaPIConsentFlag.StrictlyNecessary)
        if (!req.external_id.isNullOrEmpty()) {
            activeFlags.add(LavaPIConsentFlag.Functional)
        }

        Wrapper.execWithCatch(activeFlags, true, { logCtx ->
            if (!logCtx.hasRequiredConsentFlags()) {
                // The consent failure is reported to the listener without sending any request.
                logCtx.setError(logCtx.consentErrorMessage())
                logCtx.complete()
                listener?.onResult(false, logCtx.consentErrorMessage())
                return@execWithCatch
            }

            // This check runs before markLoginStart, so an offline failure leaves the pending auth
            // queue untouched.
            if (!NetworkUtils.isConnected()) {
                listener?.onResult(false, "The Internet connection appears to be offline.")
                logCtx.complete()
                return@execWithCatch
            }

            val spManager = SPManager.getInstance()
            // After this call, every path through the callback ends in markLoginEnd: false for a
            // 400 or a transport failure, and true otherwise.
            LavaPendingAuthQueue.markLoginStart()

            val callback =
                object : Callback<UserTokenResponse> {
                    override fun onResponse(
                        call: Call<UserTokenResponse>,
                        response: Response<UserTokenResponse>
                    ) {
                        logCtx.addValue("externalId", req.external_id)
                        logCtx.addValue("externalSystem", req.external_system)
                        if (!response.isSuccessful) {
                            val code = response.code()
                            // Only a 400 stops here and passes the error body text to the
                            // listener. Other error codes fall through, store the credentials, and
                            // let updateUser clear the stored user.
                            if (code == 400) {
                                LavaPendingAuthQueue.markLoginEnd(false)
                                listener?.onResult(
                                    response.isSuccessful,
                                    response.errorBody()?.string() ?: ""
                                )
                                return
                            }
                        }

                        spManager?.let {
                            // The external id is passed as both of the first two arguments. An
                            // empty or null id stores null credentials.
                            val credentials =
                                if ((req.external_id?.length ?: 0) > 0)
                                    UserCredentials(
                                        req.external_id,
                                        req.external_id,
                                        req.external_system
                                    )
                                else {
                                    null
                                }
                            it.userCredentials = credentials

                            LavaToken.userToken = spManager.user?.token

                            LavaToken.secureUserToken = spManager.secureMemberToken

                            val serverLogLevel = LavaToken.getServerLogLevel()
                            // AC for logging must exist at the time the response occurs, otherwise it will not take affect
                            if (serverLogLevel !== null && spManager.activePIConsentFlags.contains(
                                    LavaPIConsentFlag.PerformanceAndLogging
                                )
                            ) {
                                ServerLogger.configLogLevel = serverLogLevel
                            }
                        }

                        // Stores the returned user when the response succeeds with a body; any
                        // other response sets the stored user to null.
                        updateUser(req.external_id, req.external_system, response)
                        logCtx.d("Debug Console URL: ${ApiV2.getDebugConsoleUrl(getUser()?.userId)}")

                        // The listener gets the HTTP status message, not a body field.
                        listener?.onResult(response.isSuccessful, response.message())
                        LavaPendingAuthQueue.markLoginEnd(true)
                    }

                    // Called for transport errors where no HTTP response arrived.
                    override fun onFailure(call: Call<UserTokenResponse>, t: Throwable) {
                        logCtx.e("getToken failed", t)
                        listener?.onResult(false, t.message ?: "failure")
                        LavaPendingAuthQueue.markLoginEnd(false)
                    }
                }

            val getUserTokenCall = ApiV2.getAppKeyAuthClient().getToken(req)
            // The request runs asynchronously, so the callback fires later on Retrofit's callback
            // thread.
            getUserTokenCall.enqueue(callback)
        })
    }

    /**
     * Device info is gathered under StrictlyNecessary consent only. The install id is an empty
     * string when SPManager has no instance.
     */
    private fun getTokenRequest(externalId: String?, externalSystem: String?): UserTokenRequest {
        val deviceInfo = Wrapper.retVal(setOf(LavaPIConsentFlag.StrictlyNecessary), false, {
            DeviceManager.getDeviceInfo()
        })
        return UserTokenRequest(
            getAppInstallID(),
            deviceInfo,
            externalId,
            externalSystem
        )
    }

    /**
     * A null external id or system is stored as an empty string, so a successful anonymous login
     * yields a user whose isAnonymous is true. Device info is sent only after a new user has been
     * stored.
     */
    internal fun updateUser(
        externalId: String?,
        externalSystem: String?,
        response: Response<UserTokenResponse>
    ) {
        val responseUser = if (response.isSuccessful) response.body()?.toUserToken() else null
        if (responseUser != null) {
            val user = AuthedUser(
                token = responseUser.token,
                expiresAt = responseUser.expires_at,
                userId = responseUser.user_id,
                email = externalId ?: "",
                externalId = externalId ?: "",
                externalSystem = externalSystem ?: ""
            )

            SPManager.getInstance()?.user = user

            DeviceManager.sendDeviceInfo()
        } else {
            val spManager = SPManager.getInstance() ?: return
            spManager.user = null
        }
    }

    fun acquireToken(): String? {
        @Suppress("NAME_SHADOWING")
        synchronized(this) {
            val user = getUser()
            val externalId = user?.externalId
            val externalSystem = user?.externalSystem
            val token = user?.getUnexpiredToken()
            if (token != null) {
                return token
            }

            var tgtExternalId = externalId
            var tgtExternalSystem = externalSystem

            // An email without an external system is used as the external id
            if ((user?.email?.length ?: 0) > 0 && (user?.externalSystem ?: "").isEmpty()) {
                tgtExternalId = user?.email
                tgtExternalSystem = EXTERNAL_SYSTEM_EMAIL
            }
            return Wrapper.retVal(setOf(LavaPIConsentFlag.StrictlyNecessary), false, {
                // The request itself is rebuilt from stored credentials by
                // getExistingTokenRequest; tgtExternalId and tgtExternalSystem only label the user
                // saved from the response.
                val call = ApiV2.getAppKeyAuthClient().getToken(getExistingTokenRequest())
                // execute blocks the calling thread until the response or an error arrives.
                val response = call.execute()
                if (response.isSuccessful) {
                    updateUser(tgtExternalId, tgtExternalSystem, response)
                    val user = getUser()
                    user?.getUnexpiredToken()
                } else {
                    // A failed response returns null and leaves the stored user unchanged.
                    null
                }
            })
        }
    }

    fun getAppInstallID(): String {
        return SPManager.getInstance()?.getAppInstallID() ?: ""
    }

    fun getLavaUser(): LavaUser? {
        return getUser()?.toLavaUser()
    }

    fun getUser(): AuthedUser? {
        return SPManager.getInstance()?.user
    }

    fun login(
        externalId: String?,
        externalSystem: String?,
        listener: ResultListener?
    ) {
        // The external system is dropped when no external id is given, so a null id always
        // produces an anonymous request.
        getToken(
            getTokenRequest(externalId, if (externalId == null) null else externalSystem),
            listener
        )
    }

    /**
     * Resends a token request for the stored identity through a RetryCallback with a retry count
     * of 3, and reports the outcome through onFinishRefresh.
     */
    internal fun refreshToken(listener: RefreshTokenListener, logCtx: ExecutionContext) {
        val req = getExistingTokenRequest()
        val call = ApiV2.getAppKeyAuthClient().getToken(getExistingTokenRequest())

        val retryCall = object : RetryCallback<UserTokenResponse>(
            call,
            3,
            logCtx
        ) {
            override fun onFailure(call: Call<UserTokenResponse>, t: Throwable) {
                logCtx.e("refreshToken failure", t)
                // Failure is reported only once count has reached retryCount; earlier failures are
                // left to super.onFailure.
                if (count == retryCount) listener.onFinishRefresh(false)
                super.onFailure(call, t)
            }

            override fun onResponse(call: Call<UserTokenResponse>, response: Response<UserTokenResponse>) {
                if (response.isSuccessful) {
                    // Credentials are stored the same way as in getToken before the user is
                    // updated.
                    SPManager.getInstance()?.let {
                        val credentials =
                            if ((req.external_id?.length ?: 0) > 0) UserCredentials(
                                req.external_id,
                                req.external_id,
                                req.external_system
                            )
                            else null
                        it.userCredentials = credentials
                    }

                    updateUser(req.external_id, req.external_system, response)
                    listener.onFinishRefresh(true)
                    return
                }

                // shouldRetry is true only for unauthorized responses, so any other error, or the
                // last attempt, reports failure before super.onResponse runs.
                if (!shouldRetry(response) || count == retryCount) listener.onFinishRefresh(false)
                super.onResponse(call, response)
            }
            override fun shouldRetry(response: Response<UserTokenResponse>): Boolean {
                return response.isUnauthorized()
            }
        }

        call.enqueue(retryCall)
    }
}
