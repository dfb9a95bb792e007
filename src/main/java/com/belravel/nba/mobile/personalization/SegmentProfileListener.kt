/*
 * Handles the result of a profile-segment account request. On success it stores the returned
 * ProfileData in the user session cache or the device profile cache, then posts a
 * RefreshSelfSegmentationCard event carrying id.
 */
package com.belravel.nba.mobile.personalization

import android.content.Context

import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.api.AccountRequestType
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.belravel.nba.mobile.accounts.events.RefreshSelfSegmentationCard

/**
 * This is used to save a profile back to profile cache.
 */
class SegmentProfileListener internal constructor(private val profile: String,
                                                  private val segment: String, private val id: String,
                                                  private val context: Context) : BelravelAccountManager.AccountRequestListener {

    override fun onSuccess(type: AccountRequestType, extra: Any?) {
        // Only the exact string "USER" selects the user cache; any other profile value takes the
        // device path.
        if (profile == "USER") {
            // On the user path, other request types store nothing and post no refresh event.
            if (type == AccountRequestType.UPDATE_PROFILE_SEGMENT) {
                // extra must be a ProfileData; null or another type throws before the event is
                // posted.
                UserProfileSessionCache.storeUserProfile(segment, extra as ProfileData)
                RxBus.getInstance().post(RefreshSelfSegmentationCard(id))
            }
        } else {
            val cache = DeviceStoreProfileCache.getInstance(context)
            cache.storeDeviceProfile(segment, extra as ProfileData, context)
            RxBus.getInstance().post(RefreshSelfSegmentationCard(id))
        }
    }

    /**
     * Failure posts the same refresh event without touching either cache, so the card still
     * refreshes.
     */
    override fun onFailure(type: AccountRequestType, responseCode: Int, response: SSOErrorResponse) {
        RxBus.getInstance().post(RefreshSelfSegmentationCard(id))
    }
}
