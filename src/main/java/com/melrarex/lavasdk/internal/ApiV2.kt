/*
 * Builds three Retrofit clients on one base URL and routes each SDK request to one of them. A
 * client using the member token serves most calls. A client using the secure member token replaces
 * it for message and profile calls when enforceSecureMemberToken is set. An app-key client serves
 * notification metadata and, when that flag is off, in-app passes. Every call is enqueued. Calls
 * without a body report success and a message to a ResultListener through report, and calls with a
 * body hand ok, message and body to a lambda through fetch.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.LavaLogLevel
import com.melrarex.lavasdk.R
import com.melrarex.lavasdk.ResultListener
import com.melrarex.lavasdk.internal.core.ExecutionContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.net.HttpURLConnection

// True when the response carries HTTP status 401
internal fun<T> Response<T>.isUnauthorized(): Boolean  {
    return this.code() == HttpURLConnection.HTTP_UNAUTHORIZED
}

/**
 * The SDK's REST clients on the Lava backend and the calls the managers make through them; each
 * call runs asynchronously and reports to its listener.
 */
internal object ApiV2 {
    /** Base URL of the Lava backend (string resource lava_base_url), ending in "/". */
    private var baseUrl: String? = null

    /**
     * Created once and shared by all three clients, so every client uses the same JsonUtils.gson
     * settings.
     */
    private val gsonFactory by lazy { GsonConverterFactory.create(JsonUtils.gson) }

    /**
     * Each client gets its own OkHttpClient with the given interceptors in the order passed.
     * ScalarsConverter is added before Gson because Retrofit asks the factories in order, so a
     * Call<String> body is read as plain text rather than parsed as JSON.
     */
    private fun retrofit(vararg interceptors: Interceptor): Retrofit {
        val client = OkHttpClient.Builder()
        interceptors.forEach { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(ScalarsConverter)
            .addConverterFactory(gsonFactory)
            .client(client.build())
            .build()
    }

    /**
     * Each client is built on first use, so the base URL is fixed at that moment and later changes
     * to it are ignored.
     */
    private val appKeyClient by lazy { retrofit(Middleware.ApiHeaders()).create(ApiV2AppKeyAuth::class.java) }
    private val apiClient by lazy {
        retrofit(Middleware.TokenHeader(), Middleware.RefreshTokenPostInterceptor()).create(ApiV2Interface::class.java)
    }
    private val secureTokenClient by lazy {
        retrofit(Middleware.SecureMemberTokenHeaders(), Middleware.RefreshSecureTokenPostInterceptor())
            .create(ApiV2SecureToken::class.java)
    }

    /**
     * Read on every call, so a change to the flag applies to the next request; with no SPManager
     * instance the check is false and the member-token client is used.
     */
    private fun useSecureToken() = SPManager.getInstance()?.enforceSecureMemberToken == true

    /**
     * Computes the URL once and caches it. A resource value without a trailing slash gets one
     * appended, so a value ending in "/v2" becomes ".../v2/". With no instance or context the
     * empty fallback becomes "/", and that is cached too.
     */
    fun getBaseUrl(): String {
        baseUrl?.let { return it }
        val url = SPManager.getInstance()?.appContext?.getString(R.string.lava_base_url) ?: ""
        return (if (url.endsWith("/")) url else "$url/").also { baseUrl = it }
    }

    /**
     * A null userId gives a URL ending in "debug/users/".
     */
    fun getDebugConsoleUrl(userId: String?): String = "${getBaseUrl()}debug/users/${userId ?: ""}"

    /**
     * Returns the same lazily built instance that getNotificationMetadata and getInAppPass use.
     */
    fun getAppKeyAuthClient(): ApiV2AppKeyAuth = appKeyClient

    /** Passes on the HTTP outcome of a call without body; the message is "" on success. */
    private fun Call<Void>.report(listener: ResultListener?, logCtx: ExecutionContext) {
        enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (!response.isSuccessful) logCtx.d("${call.request().url} answered ${response.code()}")
                // A failing status gives a message such as "HTTP 404". A network or conversion
                // error arrives in onFailure instead, carrying the exception's message.
                listener?.onResult(response.isSuccessful, if (response.isSuccessful) "" else "HTTP ${response.code()}")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                logCtx.d("${call.request().url} failed", t)
                listener?.onResult(false, t.localizedMessage ?: t.toString())
            }
        })
    }

    /**
     * Unlike report, this does not log a non-success status. The body is passed only on success,
     * and it can still be null there, for example for an empty response. Retrofit delivers the
     * callbacks on its callback executor, which on Android is the main thread.
     */
    private fun <T> Call<T>.fetch(logCtx: ExecutionContext, result: (Boolean, String, T?) -> Unit) {
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) result(true, "", response.body())
                else result(false, "HTTP ${response.code()}", null)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                logCtx.d("${call.request().url} failed", t)
                result(false, t.localizedMessage ?: t.toString(), null)
            }
        })
    }

    /**
     * Always uses the member-token client, whatever the secure-token flag says.
     */
    fun postDevice(di: ApiModels.DeviceInfo, listener: ResultListener?, logCtx: ExecutionContext) =
        apiClient.postDevice(di).report(listener, logCtx)

    fun postMessagesRead(req: ApiModels.MessageReadUpdate, listener: ResultListener?, logCtx: ExecutionContext) =
        (if (useSecureToken()) secureTokenClient.postMessagesRead(req) else apiClient.postMessagesRead(req)).report(listener, logCtx)

    fun batchDeleteMessages(req: ApiModels.MessageIds, listener: ResultListener?, logCtx: ExecutionContext) =
        (if (useSecureToken()) secureTokenClient.batchDeleteMessages(req) else apiClient.batchDeleteMessages(req)).report(listener, logCtx)

    /**
     * On failure the listener gets null messages along with the error text.
     */
    fun getMessages(listener: MessageResponseListener, logCtx: ExecutionContext) =
        (if (useSecureToken()) secureTokenClient.getMessages() else apiClient.getMessages()).fetch(logCtx) { ok, msg, body ->
            listener.onMessageResponse(ok, msg, body?.messages, logCtx)
        }

    fun getUserProfile(listener: ProfileRawListener, logCtx: ExecutionContext) =
        (if (useSecureToken()) secureTokenClient.getUserProfile() else apiClient.getUserProfile()).fetch(logCtx) { ok, msg, body ->
            listener.onProfile(ok, msg, body, logCtx)
        }

    fun postUserProfile(profile: ApiModels.UserProfileRaw, listener: ResultListener?, logCtx: ExecutionContext) =
        (if (useSecureToken()) secureTokenClient.postUserProfile(profile) else apiClient.postUserProfile(profile)).report(listener, logCtx)

    /** Fire and forget: the outcome is only logged on the context, which stays open. */
    fun postTrackEvent(event: ApiModels.TrackEvent, logCtx: ExecutionContext) =
        apiClient.postTrackEvents(ApiModels.TrackEvents(listOf(event))).report(null, logCtx)

    /** Hands the level the backend sets for this device to [onLevel]; nothing when there is none. */
    fun getServerLogLevel(logCtx: ExecutionContext, onLevel: (LavaLogLevel) -> Unit) =
        apiClient.getServerLogLevel(AuthManager.getAppInstallID()).fetch(logCtx) { ok, _, body ->
            val level = body?.level?.let { name -> LavaLogLevel.values().firstOrNull { it.name.equals(name, true) } }
            // The level name is matched case-insensitively against LavaLogLevel. A failed call, a
            // missing level or an unknown name leaves onLevel uncalled.
            if (ok && level != null) onLevel(level)
        }

    /**
     * Always uses the app-key client. The result counts as a success only when the status was
     * successful and a body was decoded.
     */
    fun getNotificationMetadata(id: String, listener: NotificationMetadataListener, logCtx: ExecutionContext) =
        appKeyClient.getNotificationMetadata(id).fetch(logCtx) { ok, _, body ->
            listener.onMetadata(ok && body != null, body, logCtx)
        }

    /**
     * When the flag is off this falls back to the app-key client, not the member-token client. A
     * missing body is passed on as "".
     */
    fun getInAppPass(userId: String, listener: InAppPassListener, logCtx: ExecutionContext) =
        (if (useSecureToken()) secureTokenClient.getInAppPass(userId) else appKeyClient.getInAppPass(userId)).fetch(logCtx) { ok, msg, body ->
            listener.onInAppPassFetched(ok, msg, body ?: "", logCtx)
        }

    /** Plain-text bodies (Call<String>) are read as they are, not as JSON. */
    private object ScalarsConverter : Converter.Factory() {
        /**
         * Returning null for other types makes Retrofit move on to the Gson factory. it.string()
         * reads the whole body into memory.
         */
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }
}
