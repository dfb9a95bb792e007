package com.belravel.nba.mobile.personalization

import android.content.Context
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.belravel.nba.mobile.accounts.data.ProfileValue
import com.belravel.nba.mobile.accounts.events.RefreshSelfSegmentationCard

/**
 * The fan's answers to self-segmentation questions, kept as keys of a profile segment: the device's
 * profile (stored on the device) or the signed-in user's (kept for the session). A question that
 * allows several answers keeps them comma-separated under its key; otherwise an answer replaces
 * the last one. Every change is announced with [RefreshSelfSegmentationCard].
 */
object SelfSegmentationManager {
    private const val USER_PROFILE = "USER"
    private val multiSelect = mutableMapOf<String, Boolean>()

    fun updateSelfSegmentState(configId: String, isMultiSelect: Boolean) {
        multiSelect[configId] = isMultiSelect
    }

    /** Makes the segment's answers known to the question's cards. */
    fun getProfile(context: Context, profile: String, segment: String, configId: String?) {
        RxBus.getInstance().post(RefreshSelfSegmentationCard(configId))
    }

    fun isProfileKeySelected(context: Context, profile: String, segment: String, key: String, value: String): Boolean =
        answers(context, profile, segment)[key]?.split(",")?.contains(value) == true

    /** Chooses the answer, or unchooses it when it was chosen and the question allows several. */
    fun updateProfile(context: Context, profile: String, segment: String, key: String, value: String, configId: String?) {
        val values = HashMap(answers(context, profile, segment))
        val chosen = values[key]?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
        values[key] = if (multiSelect[configId] == true) {
            (if (value in chosen) chosen - value else chosen + value).joinToString(",")
        } else {
            value
        }
        if (profile.equals(USER_PROFILE, ignoreCase = true)) {
            val data = ProfileData()
            values.forEach { (k, v) -> data[k] = ProfileValue(v, segment) }
            UserProfileSessionCache.storeUserProfile(segment, data)
        } else {
            DeviceStoreProfileCache.getInstance(context).storeDeviceProfile(segment, values, context)
        }
        RxBus.getInstance().post(RefreshSelfSegmentationCard(configId))
    }

    private fun answers(context: Context, profile: String, segment: String): Map<String, String> {
        val stored: Map<String, Any>? = if (profile.equals(USER_PROFILE, ignoreCase = true)) {
            UserProfileSessionCache.getUserProfile(segment)
        } else {
            DeviceStoreProfileCache.getInstance(context).getDeviceProfile(segment)
        }
        return stored?.mapValues { it.value.toString() } ?: emptyMap()
    }
}
