/*
 * Builds the sign-in address for the web OAuth authorization-code flow of one modern accounts back
 * end. Base does all the work; each subclass only fixes the backend value and gets the deployment
 * environment by injection. The host comes from WebHostResolver for that environment. Required
 * query parameters are always added, and the optional ones only when the configuration holds a
 * value.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import android.net.Uri

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.mfa.domain.WebHostResolver

import javax.inject.Inject

/** Builds the web sign-in address of one modern accounts back end. */
internal interface UrlBuilder {

    /**
     * Returns the full address as a string, with the back end's client ID and the given language
     * in its query.
     */
    fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String

    abstract class Base(
        private val environment: TMXDeploymentEnvironment,
        private val backendType: String
    ) : UrlBuilder {
        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String {
            // Parameters appear in the query in the order they are appended; Uri.Builder
            // percent-encodes each value, while appendEncodedPath adds the path as given.
            val builder = Uri.Builder()
                .scheme("https")
                .authority(WebHostResolver().getWebHost(environment))
                .appendEncodedPath("oauth/authorize")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", modernAccountsData.clientId)
                .appendQueryParameter("backend", backendType)
                .appendQueryParameter("lang", language)
            // Optional settings are left out when the configuration has no value for them.
            modernAccountsData.redirectScheme?.let { builder.appendQueryParameter("redirect_uri", it) }
            // A value that is empty but not null is still appended, as an empty parameter.
            modernAccountsData.scope?.let { builder.appendQueryParameter("scope", it) }
            modernAccountsData.visualPresets?.let { builder.appendQueryParameter("visualPresets", it) }
            modernAccountsData.integratorId?.let { builder.appendQueryParameter("integratorId", it) }
            modernAccountsData.placementId?.let { builder.appendQueryParameter("placementId", it) }
            // The string form is the encoded address, ready to open in a browser or WebView.
            return builder.build().toString()
        }
    }

    /**
     * Sends backend=ARCHTICS.
     */
    class ArchticsModernAccountsUrlBuilder @Inject constructor(
        @Qualifiers.Environment environment: TMXDeploymentEnvironment
    ) : Base(environment, "ARCHTICS")

    /**
     * Sends backend=HOST.
     */
    class HostModernAccountsUrlBuilder @Inject constructor(
        @Qualifiers.Environment environment: TMXDeploymentEnvironment
    ) : Base(environment, "HOST")
}
