/*
 * Downloads the country list JSON from the country_path URL on the IO dispatcher and parses it
 * with Gson into CountryData. A successful response with a body returns the parsed object straight
 * out of withContext. A failed status or any exception is logged and falls through to the trailing
 * null, so callers get null for every failure.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belravel.common.android.network.OkConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.infogate.data.CountryData
import com.belravel.nba.mobileapp.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

/**
 * Fetches country data from the URL in the country_path string resource.
 */
suspend fun getCountryList(context: Context): CountryData? = withContext(Dispatchers.IO) {
    try {
        val statePath = context.resources.getString(R.string.country_path)
        Log.d(TAG, "Get country list")
        // use closes the response on every exit, including the early return from inside apply.
        OkConnectionFactory.getCachedClient().newCall(Request.Builder().url(statePath).build()).execute().use { it.apply {
            if (isSuccessful && body != null) {
                val type = object : TypeToken<CountryData>() {}.type
                val body = body!!.string()
                DLog.v(TAG, "Country list response $body")
                return@withContext Gson().fromJson(body, type)
            } else {
                Log.w(TAG, "Failed to fetch country data from: $statePath")
            }
        } }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.w(TAG, e)
    }
    // Reached only when nothing was returned above.
    null
}
