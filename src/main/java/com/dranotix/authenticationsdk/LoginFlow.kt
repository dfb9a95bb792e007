/*
 * Picks one of two parcelable login flows from a configuration response. Each flow is a stateless
 * data object, so callers can compare flows by identity or with when.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

sealed class LoginFlow : Parcelable {
    @Parcelize
    data object ModernAccounts : LoginFlow()

    @Parcelize
    data object SportXR : LoginFlow()

    internal companion object {
        // A configured SportXR consumer key selects the SportXR flow
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): LoginFlow {
            val sportXRConsumerKey = apigeeResponse.sportXRConsumerKey
            // isNullOrBlank treats null, empty and whitespace-only keys the same, so a key of "  "
            // still falls back to ModernAccounts.
            return if (!sportXRConsumerKey.isNullOrBlank()) {
                SportXR
            } else {
                ModernAccounts
            }
        }
    }
}
