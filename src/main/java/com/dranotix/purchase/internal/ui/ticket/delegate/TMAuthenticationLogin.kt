/*
 * Signs in to the host back end only. A missing token provider becomes an immediate failure with
 * code 0, without calling TMAuthentication.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.foundation.entity.TMAuthenticationParams

/** Signs in with the host's external token for the host back end; without a provider it fails. */
internal suspend fun TMAuthentication.login(
    activity: FragmentActivity,
    tmAuthenticationParams: TMAuthenticationParams,
    success: (token: String) -> Unit,
    failure: (code: Int, message: String?) -> Unit,
    externalTokenProvider: ExternalTokenProvider?
) {
    if (externalTokenProvider == null) {
        failure(0, "No external token provider")
        return
    }
    // Resolves to the seven-argument login, not this five-parameter extension. A missing external
    // token is sent as an empty string, a null failure code becomes 0, and the activity is passed
    // twice.
    login(
        activity,
        listOf(BackendService.HOST),
        tmAuthenticationParams.externalToken.orEmpty(),
        success,
        { code, message -> failure(code ?: 0, message) },
        externalTokenProvider,
        activity
    )
}
