/*
 * Attaches SDK headers to outgoing OkHttp requests and retries requests that come back with HTTP
 * 401. Shared helper functions each set one header on a Request.Builder, and all but the SDK
 * version helper skip null or empty values. Each interceptor copies the incoming request, applies
 * its own mix of those helpers, and proceeds. The header interceptors differ in where they read
 * the token (the current user, a freshly acquired token, or the stored secure member token) and in
 * which header carries it. The two refresh interceptors send the request first and fetch a new
 * token only on a 401.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.internal.core.ExecutionMode
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object Middleware {

    private const val LAVA_DEVICE = "Lava-Device"
    private const val LAVA_AUTH = "Lava-Authorization"
    private const val AUTHORIZATION = "Authorization"
    private const val SDK_VERSION = "Sdk-Version"
    private const val USER_TOKEN = "Lava-User-Token"

    fun addAppKeyHeader(builder: Request.Builder) {
        SPManager.getInstance()?.sdkParams?.appKey?.let { appKey ->
            if (appKey.isNotEmpty()) {
                // header() replaces any Lava-Authorization value already on the request instead of
                // adding a second one.
                builder.header(LAVA_AUTH, "Bearer $appKey")
            }
        }
    }

    fun addDeviceHeader(builder: Request.Builder) {
        SPManager.getInstance()?.getAppInstallID()?.let { appInstallId ->
            if (appInstallId.isNotEmpty()) {
                builder.header(LAVA_DEVICE, appInstallId)
            }
        }
    }

    fun addSdkVersionHeader(builder: Request.Builder) {
        // This helper always sets the header, using whatever sdk_version DeviceManager reports,
        // with no empty check.
        builder.header(SDK_VERSION, DeviceManager.getDeviceInfo().sdk_version)
    }

    fun addTokenHeader(builder: Request.Builder, token: String?) {
        if (token != null && token.isNotEmpty()) {
            builder.header(USER_TOKEN, token)
        }
    }

    fun addAuthorizationToken(builder: Request.Builder, token: String?) {
        token?.let {
            // Unlike the other helpers this uses addHeader, so an Authorization value already on
            // the request is kept and this one is appended beside it.
            if (it.isNotEmpty()) builder.addHeader(AUTHORIZATION, "Bearer $it")
        }
    }

    internal class ApiHeaders : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            addAppKeyHeader(builder)
            addDeviceHeader(builder)
            addSdkVersionHeader(builder)
            // With no current user the token is null and addTokenHeader adds nothing, so the
            // request still goes out without a user token.
            val token = AuthManager.getUser()?.token
            addTokenHeader(builder, token)
            return chain.proceed(builder.build())
        }
    }

    internal class TokenHeader : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The token is acquired before the request is copied; a null or empty result means the
            // request proceeds with no Lava-User-Token header.
            val token = AuthManager.acquireToken()
            val builder = chain.request().newBuilder()
            addDeviceHeader(builder)
            addSdkVersionHeader(builder)
            addTokenHeader(builder, token)
            return chain.proceed(builder.build())
        }
    }

    internal class SecureMemberTokenHeaders : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = SPManager.getInstance()?.secureMemberToken
            val builder = chain.request().newBuilder()
            addDeviceHeader(builder)
            addSdkVersionHeader(builder)
            // The secure member token is sent as a Bearer value in Authorization, while the legacy
            // variant below sends it raw in Lava-User-Token.
            addAuthorizationToken(builder, token)
            return chain.proceed(builder.build())
        }
    }

    internal class SecureMemberTokenLegacyHeaders : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = SPManager.getInstance()?.secureMemberToken
            val builder = chain.request().newBuilder()
            addDeviceHeader(builder)
            addSdkVersionHeader(builder)
            addTokenHeader(builder, token)
            return chain.proceed(builder.build())
        }

    }

    internal class RefreshTokenPostInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var response = chain.proceed(chain.request())
            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // If no new token is available, the original 401 response is returned.
                AuthManager.acquireToken()?.let { token ->
                    if (token.isNotEmpty()) {
                        // The 401 response is closed before the second proceed, which releases its
                        // resources; it is no longer returned once a retry is made.
                        response.close()
                        // The retry starts from the original request, so every header it carried
                        // stays and only Lava-User-Token is set or replaced.
                        val builder = chain.request().newBuilder()
                        addTokenHeader(builder, token)
                        response = chain.proceed(builder.build())
                    }
                }
            }
            return response
        }
    }

    internal class RefreshSecureTokenPostInterceptor : Interceptor {
        /**
         * Any null result from the wrapper is reported to the caller as an IOException.
         */
        override fun intercept(chain: Interceptor.Chain): Response = Wrapper.retVal(emptySet(), false, { logCtx ->
            var response = chain.proceed(chain.request())
            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The retried response built in the first lambda replaces the closed 401
                // response as what this method returns; without a new token the 401 is returned.
                SecureMemberTokenManager.notifyListeners({
                    response.close()
                    // The token is read from SPManager when this lambda runs; if it is null, the
                    // retry goes out without a Lava-User-Token header.
                    val newToken = SPManager.getInstance()?.secureMemberToken
                    val builder = chain.request().newBuilder()
                    addTokenHeader(builder, newToken)
                    // also() stores the retried response in the captured variable, and that
                    // variable is what the outer lambda returns.
                    chain.proceed(builder.build()).also { response = it }
                }, {
                    // The failure path only logs, so the response variable keeps the 401.
                    logCtx.e("Cannot refresh secure token", it)
                })
            }
            response
        }, executionMode = ExecutionMode.ASYNC) ?: throw IOException("Secure token request failed")

    }
}
