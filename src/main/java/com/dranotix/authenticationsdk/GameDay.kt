/*
 * Parcelable game-day settings (an on/off switch, a redirect URL and a team consumer key), built
 * from a configuration response by the companion factory.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class GameDay(
    val enabled: Boolean = false,
    val redirectURL: String? = null,
    val teamConsumerKey: String? = null
) : Parcelable {
    internal companion object {
        /**
         * Only a case-insensitive "true" turns gameDayEnabled on; any other value gives false,
         * while the URL and key pass through unchanged.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): GameDay {
            return GameDay(
                apigeeResponse.gameDayEnabled.toBoolean(),
                apigeeResponse.gameDayRedirectURL,
                apigeeResponse.teamConsumerKey
            )
        }
    }
}
