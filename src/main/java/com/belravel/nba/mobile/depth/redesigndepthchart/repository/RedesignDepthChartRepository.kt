package com.belravel.nba.mobile.depth.redesigndepthchart.repository

import android.app.Application
import com.belravel.common.android.network.CoroutineNetworkingManager
import com.belravel.nba.mobile.depth.data.DepthChartData
import com.belravel.nba.mobileapp.R

/** The team's depth chart, by unit. */
class RedesignDepthChartRepository(private val application: Application) {

    /** Null when the depth chart could not be loaded. */
    suspend fun fetchDepthChartData(): DepthChartData? =
        CoroutineNetworkingManager.Builder(application.getString(R.string.base_url) + application.getString(R.string.LOADING_PATH_DEPTH))
            .build().fetchDataFromUrl(DepthChartData::class.java)
}
