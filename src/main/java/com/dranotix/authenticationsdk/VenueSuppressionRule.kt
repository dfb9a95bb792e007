/*
 * Holds one venue suppression rule as a Parcelable model and converts the Apigee response's rules
 * into it, mapping each service rule one-to-one in list order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

/**
 * Contains rules and parameters returned by Apigee service
 * and used to suppress venues.
 */
@Parcelize
class VenueSuppressionRule(
        val ruleIdentifier: String,
        val appName: String?,
        val appUrl: String?,
        val venueDiscoveryIds: List<String>?
) : Parcelable {

    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): List<VenueSuppressionRule>? =
                apigeeResponse.venueSuppressionRules?.map {
                    // Missing app names and URLs become empty strings and missing venue ids become
                    // an empty list, but a null rule list yields null rather than an empty list.
                    VenueSuppressionRule(
                            it.ruleIdentifier,
                            it.appName ?: "",
                            it.appUrl ?: "",
                            it.venueDiscoveryIds?.discovery ?: emptyList()
                    )
                }
    }
}
