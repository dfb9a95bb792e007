package com.belravel.nba.mobile.injury.redesigninjury.repository

import android.app.Application
import com.belravel.common.android.ads.AdService
import com.belravel.common.android.ads.AdsData
import com.belravel.common.android.network.CoroutineNetworkingManager
import com.belravel.nba.mobile.injury.InjuryData
import com.belravel.nba.mobileapp.R
import rx.Observable

/** The team's weekly injury report (the latest week, or a week of its filter) and the screen's inline ads. */
class RedesignInjuriesRepository(private val application: Application) {

    private val url get() = application.getString(R.string.base_url) + application.getString(R.string.LOADING_PATH_TEAM_INJURY)

    /** Null when the report could not be loaded. */
    suspend fun fetchLatestInjuryData(): InjuryData? =
        CoroutineNetworkingManager.Builder(url).build().fetchDataFromUrl(InjuryData::class.java)

    suspend fun fetchWeekInjuryData(week: String): InjuryData? =
        CoroutineNetworkingManager.Builder(url).setParameters(hashMapOf("week" to week)).build()
            .fetchDataFromUrl(InjuryData::class.java)

    fun fetchInlineAdsData(major: String, minor: String): Observable<AdsData.InlineAds> =
        AdService.getInlineAdsObservable(major, minor)
}
