/*
 * Downloads the state list JSON for one country on the IO dispatcher and parses it with Gson into
 * StateData. The URL is the state_path resource with the country id and ".json" appended. A
 * successful response with a body returns the parsed object at once. A failed status or any
 * exception is logged and the function returns null.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.infogate.data.StateData
import com.belravel.nba.mobileapp.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

/**
 * Fetches state data for a country from the URL in the state_path string resource.
 */
suspend fun getStateList(context: Context, countryId: String): StateData? = withContext(Dispatchers.IO) {
    try {
        var statePath = context.resources.getString(R.string.state_path)
        // No separator is added, so countryId "US" yields the resource value followed directly by
        // "US.json".
        statePath+= "$countryId.json"
        Log.d(TAG, "Get state list")
        // use closes the response even on the early return from inside apply.
        OkConnectionFactory.getCachedClient().newCall(Request.Builder().url(statePath).build()).execute().use { it.apply {
            if (isSuccessful && body != null) {
                val type = object : TypeToken<StateData>() {}.type
                val body = body!!.string()
                DLog.v(TAG, "State list response $body")
                return@withContext Gson().fromJson(body, type)
            } else {
                Log.w(TAG, "Failed to fetch state data from: $statePath")
            }
        } }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.w(TAG, e)
    }
    null
}
