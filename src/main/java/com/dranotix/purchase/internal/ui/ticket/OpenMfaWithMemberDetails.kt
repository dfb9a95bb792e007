/*
 * Fetches the user's details and turns the result into one of two events on the view model. A
 * failure posts its message, or an empty string. Success posts MFA details built from the member
 * ID, the queue flag and the caller's params.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.Either
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.util.Event

import timber.log.Timber

internal suspend fun openMfaWithMemberDetails(
    model: PurchaseViewModel,
    params: Map<String, Any>
) {
    Timber.i("Fetching member details")
    when (val result = model.tmAuthentication.fetchUserDetails()) {
        is Either.Error -> {model.mfaFailedMutableLiveData.postValue(Event(result.error.message.orEmpty()))}
        is Either.Data -> {val memberId = result.data.hostMember?.memberId?: ""
            val mfaDetails = MFADetails(memberId, model.isQueue, params)
            Timber.i("Sending value in MFA live data from onInitMFACallback")
            model.openMFAMutableLiveData.postValue(Event(mfaDetails))}
    }

}
