/*
 * Reads one profile segment per entry of readSegmentMap through ProfileSegmentMethod on the IO
 * dispatcher. It copies into one flat map only the values whose keys a field names and that
 * segment's list allows. A key read from a later segment overwrites the same key from an earlier
 * one. Segments that do not return HTTP 200 are logged and skipped, and the loop goes on.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.util.Log

import com.belravel.nba.mobile.accounts.api.ProfileSegmentMethod
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.belravel.nba.mobile.infogate.data.InfoGateFieldData

import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches user profile data for each segment, keeping the values of the given fields' keys.
 */
suspend fun getInfoGateProfileData(readSegmentMap: Map<String,List<String>>, fields: List<InfoGateFieldData>): Map<String,String> = withContext(Dispatchers.IO) {
    Log.d(TAG, "Fetching user profile data for segment")
    val responseMap = mutableMapOf<String, String>()
    // key is the segment to request and data lists the keys allowed from it; each entry costs one
    // blocking request.
    for((key,data) in readSegmentMap){
        val responseMetaData = ProfileSegmentMethod(key).execute()
        if (responseMetaData.ssoResponse.httpResponseCode == HttpURLConnection.HTTP_OK) {

            val filteredData = (responseMetaData.resource as ProfileData)
            // With no fields nothing is copied, so the result is empty even when every request
            // succeeds.
            if(fields.isNotEmpty()){
                fields.forEach { field ->
                    if(field.key?.isNotEmpty() == true && data.contains(field.key) && filteredData.containsKey(field.key!!)){
                        responseMap[field.key!!] = filteredData[field.key]?.value ?: ""
                    } else if (field.keys != null) {
                        // Sub-keys need only be allowed, not present: with data ["city"] and
                        // keys.city "city" but no city in the profile, city maps to "".
                        if(field.keys.country?.isNotEmpty() == true && data.contains(field.keys.country)){
                            responseMap[field.keys.country!!] = filteredData[field.keys.country]?.value ?: ""
                        }
                        if(field.keys.state?.isNotEmpty() == true && data.contains(field.keys.state)){
                            responseMap[field.keys.state!!] = filteredData[field.keys.state]?.value ?: ""
                        }
                        if(field.keys.city?.isNotEmpty() == true && data.contains(field.keys.city)){
                            responseMap[field.keys.city!!] = filteredData[field.keys.city]?.value ?: ""
                        }
                        if(field.keys.zip?.isNotEmpty() == true && data.contains(field.keys.zip)){
                            responseMap[field.keys.zip!!] = filteredData[field.keys.zip]?.value ?: ""
                        }
                        if(field.keys.street1?.isNotEmpty() == true && data.contains(field.keys.street1)){
                            responseMap[field.keys.street1!!] = filteredData[field.keys.street1]?.value ?: ""
                        }
                        if(field.keys.street2?.isNotEmpty() == true && data.contains(field.keys.street2)){
                            responseMap[field.keys.street2!!] = filteredData[field.keys.street2]?.value ?: ""
                        }
                        if(field.keys.section?.isNotEmpty() == true && data.contains(field.keys.section)){
                            responseMap[field.keys.section!!] = filteredData[field.keys.section]?.value ?: ""
                        }
                        if(field.keys.row?.isNotEmpty() == true && data.contains(field.keys.row)){
                            responseMap[field.keys.row!!] = filteredData[field.keys.row]?.value ?: ""
                        }
                        if(field.keys.seat?.isNotEmpty() == true && data.contains(field.keys.seat)){
                            responseMap[field.keys.seat!!] = filteredData[field.keys.seat]?.value ?: ""
                        }
                    }
                }
            }
        } else {
            Log.d(
                TAG,
                "User Profile data fetch failed with response code : ${responseMetaData.ssoResponse.httpResponseCode}"
            )
        }
    }
    responseMap
}
