/*
 * Runs DeviceProfileSegmentMethod for one segment on the IO dispatcher and flattens the returned
 * ProfileData into key-to-value strings. On HTTP 200 it writes that map into
 * DeviceStoreProfileCache and then returns it. Any other status skips the cache write and returns
 * an empty map, so callers cannot tell a failure from a segment with no entries.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context
import android.util.Log

import com.belravel.nba.mobile.accounts.api.DeviceProfileSegmentMethod
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.belravel.nba.mobile.personalization.DeviceStoreProfileCache

import java.net.HttpURLConnection
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches device profile data for a segment and stores it in the device profile cache.
 */
suspend fun getDeviceProfileSegmentData(
    segment: String,
    context: Context,
): Map<String, String> = withContext(Dispatchers.IO) {
    Log.d(TAG, "Fetching user device profile data for segment $segment")
    val responseMap = mutableMapOf<String, String>()
    val responseMetaData = DeviceProfileSegmentMethod(segment).execute()
    if (responseMetaData.ssoResponse.httpResponseCode == HttpURLConnection.HTTP_OK) {
        (responseMetaData.resource as ProfileData).forEach {
            // Only the nested value string of each entry is kept.
            responseMap[it.key] = it.value.value
        }
        // The cast holds because mutableMapOf builds a LinkedHashMap, which extends HashMap.
        DeviceStoreProfileCache.getInstance(context)
            .storeDeviceProfile(segment, responseMap as HashMap<String, String>, context)
        return@withContext responseMap
    } else {
        Log.d(
            TAG,
            "User Device Profile data fetch failed with response code : ${responseMetaData.ssoResponse.httpResponseCode}"
        )
        return@withContext responseMap
    }
}
