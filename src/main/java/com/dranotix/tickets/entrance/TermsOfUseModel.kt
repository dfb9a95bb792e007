/*
 * Fetches the terms-of-use JSON from a URL built from global constants and turns each API result
 * into a single TermsOfUseTextResponse, whose error field marks failure. It also forwards
 * acceptance to the API. The stored terms text and version come straight from UserInfoManager with
 * no network call.
 */
package com.dranotix.tickets.entrance

import androidx.core.util.Consumer
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager

internal class TermsOfUseModel(
    private val mApi: TermsOfUseApi,
    private val mUserInfoManager: UserInfoManager
) {
    companion object {
        private const val TERMS_OF_USE_PATH = "/member/account/termsOfUse.json"
    }

    val termsOfUseUrl: String
        get() = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
                TERMS_OF_USE_PATH

    /**
     * The checks run in order. An API error wins over any body, a non-empty body is parsed, and
     * only a missing or zero-length body yields the "Empty response" error. Each branch returns
     * after one accept, so the callback gets exactly one value per API result.
     */
    fun loadTermsOfUse(callback: Consumer<TermsOfUseTextResponse>) = mApi.loadTermsOfUse(
        termsOfUseUrl,
        Consumer {
            if (!isEmpty(it.error)) {
                callback.accept(createTermsOfUseErrorResponse(it.error))
                return@Consumer
            }
            if (!isEmpty(it.response)) {
                // A parse exception and a null result from Gson both fall back to the "Malformed
                // response" error below.
                val termsOfUseTextResponse = try {
                    GsonBuilder()
                        .create()
                        .fromJson(it.response, TermsOfUseTextResponse::class.java)
                } catch (ex: Exception) {
                    null
                }
                callback.accept(
                    termsOfUseTextResponse ?: createTermsOfUseErrorResponse("Malformed response")
                )
                return@Consumer
            }
            callback.accept(createTermsOfUseErrorResponse("Empty response"))
        }
    )

    fun getTermsOfUse(): String = mUserInfoManager.getTermsOfUse()

    fun getTermsOfUseVersion(): String = mUserInfoManager.getTermsOfUseVersion()

    fun acceptTermsOfUse(termsVersion: String?, errorCallback: Consumer<String?>?) =
        mApi.acceptTermsOfUse(
            termsVersion,
            Consumer {
                // The error is passed through as is, so a null error reaches the callback, and the
                // presenter reads null as success.
                errorCallback?.accept(it.error)
            }
        )

    private fun createTermsOfUseErrorResponse(error: String?): TermsOfUseTextResponse =
        TermsOfUseTextResponse().apply {
            this.error = error
        }

    /**
     * Whitespace-only text counts as non-empty here.
     */
    private fun isEmpty(str: CharSequence?): Boolean =
        str == null || str.isEmpty()

    internal data class TermsOfUseTextResponse(
        @SerializedName("version")
        val version: String? = null,
        @SerializedName("text")
        var text: String = "",
        var error: String? = null
    )
}
