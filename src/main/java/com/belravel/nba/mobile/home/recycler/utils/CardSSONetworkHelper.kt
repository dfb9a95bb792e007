package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context

import com.belravel.common.android.util.KeyValuePair
import com.belravel.nba.mobile.accounts.api.ProfileSegmentMethod
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.belravel.nba.mobile.infogate.data.CountryData
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData
import com.belravel.nba.mobile.infogate.data.StateData

import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal const val TAG = "CardSSONetworkHelper"

/** Writes the pairs to the user's profile segment; returns the saved profile, or null when the server refused them. */
suspend fun saveProfileImageData(segment: String, fields: List<KeyValuePair<*>>): ProfileData? = withContext(Dispatchers.IO) {
    val result = ProfileSegmentMethod(segment, fields).execute()
    if (result.ssoResponse.httpResponseCode == HttpURLConnection.HTTP_OK) result.resource else null
}

/**
 * The profile calls of the account cards: reads and writes of profile segments (user and device)
 * and the country and state lists of the address fields. Each call runs off the main thread.
 */
class CardSSONetworkHelper(val coroutineScope: CoroutineScope) {

    suspend fun getCountryList(context: Context): CountryData? =
        com.belravel.nba.mobile.home.recycler.utils.getCountryList(context)

    suspend fun getStateList(countryId: String, context: Context): StateData? =
        com.belravel.nba.mobile.home.recycler.utils.getStateList(context, countryId)

    suspend fun getInfoGateProfileData(fields: List<InfoGateFieldData>, readSegmentMap: Map<String, List<String>>): Map<String, String> =
        com.belravel.nba.mobile.home.recycler.utils.getInfoGateProfileData(readSegmentMap, fields)

    suspend fun getProfileSegmentData(segment: String): Map<String, String> =
        com.belravel.nba.mobile.home.recycler.utils.getProfileSegmentData(segment)

    suspend fun getDeviceProfileSegmentData(segment: String, context: Context): Map<String, String> =
        com.belravel.nba.mobile.home.recycler.utils.getDeviceProfileSegmentData(segment, context)

    /** Writes the pairs to the segment; returns true when the server took them (HTTP 200). */
    suspend fun saveProfile(segment: String, profileData: List<KeyValuePair<*>>): Boolean =
        saveProfileImageData(segment, profileData) != null

    suspend fun saveProfileSegmentData(segment: String, key: String, value: String): Boolean =
        saveProfileSegmentData(segment, mapOf(key to value))

    suspend fun saveProfileSegmentData(segment: String, profileData: Map<String, String>): Boolean =
        saveProfile(segment, profileData.map { KeyValuePair(it.key, it.value) })
}
