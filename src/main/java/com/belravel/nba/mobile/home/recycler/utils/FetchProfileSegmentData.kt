/*
 * Runs ProfileSegmentMethod for one segment on the IO dispatcher and flattens the returned
 * ProfileData into a map of each key to its nested value string. On HTTP 200 the filled map is
 * returned. Any other status is logged and an empty map comes back, the same result as a segment
 * with no entries.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.util.Log

import com.belravel.nba.mobile.accounts.api.ProfileSegmentMethod
import com.belravel.nba.mobile.accounts.data.ProfileData

import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches user profile data for a segment.
 */
suspend fun getProfileSegmentData(segment: String): Map<String, String> = withContext(Dispatchers.IO) {
    Log.d(TAG, "Fetching user profile data for segment")
    val responseMap = mutableMapOf<String, String>()
    val responseMetaData = ProfileSegmentMethod(segment).execute()
    if (responseMetaData.ssoResponse.httpResponseCode == HttpURLConnection.HTTP_OK) {
        (responseMetaData.resource as ProfileData).forEach {
            responseMap[it.key] = it.value.value
        }
        return@withContext responseMap
    } else {
        Log.d(
            TAG,
            "User Profile data fetch failed with response code : ${responseMetaData.ssoResponse.httpResponseCode}"
        )
        return@withContext responseMap
    }
}
