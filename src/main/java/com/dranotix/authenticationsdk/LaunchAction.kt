/*
 * Parcelable holder for a launch viewer type and a webview URL, copied unchanged from a
 * configuration response.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class LaunchAction(
    val typeOfLaunchActionUrlViewer: String? = null,
    val webviewURL: String? = null
) : Parcelable {
    internal companion object {
        /**
         * The response's launchURL field fills typeOfLaunchActionUrlViewer, since the arguments
         * are positional.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): LaunchAction {
            return LaunchAction(
                apigeeResponse.launchURL,
                apigeeResponse.webviewURL
            )
        }
    }
}
