/*
 * Gathers multi-factor settings from a configuration response into a Parcelable. These are
 * separate MFA switches for host, Archtics and Microflex, a barcode switch, and the locale,
 * Android client ID, site token and visual presets text.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class MFAConfiguration(
    val language: String? = null,
    val mfaHostEnabled: Boolean = false,
    val mfaArchticsEnabled: Boolean = false,
    val mfaMicroflexEnabled: Boolean = false,
    val mfaAndroidClientId: String? = null,
    val modernAccountsIntSiteToken: String? = null,
    val modernAccountsVisualPresets: String? = null,
    val mfaBarcodeEnabled: Boolean = false
) : Parcelable {
    internal companion object {
        /**
         * The four switches are parsed with toBoolean, so only a case-insensitive "true" enables
         * one. Locale becomes language and the other strings are copied without checks. Arguments
         * are positional and must keep the constructor's order.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): MFAConfiguration {
            return MFAConfiguration(
                apigeeResponse.locale,
                apigeeResponse.mfaHostEnabled.toBoolean(),
                apigeeResponse.mfaArchticsEnabled.toBoolean(),
                apigeeResponse.mfaMicroflexEnabled.toBoolean(),
                apigeeResponse.mfaAndroidClientId,
                apigeeResponse.modernAccountsIntSiteToken,
                apigeeResponse.modernAccountsVisualPresets,
                apigeeResponse.mfaBarcodeEnabled.toBoolean()
            )
        }
    }
}
