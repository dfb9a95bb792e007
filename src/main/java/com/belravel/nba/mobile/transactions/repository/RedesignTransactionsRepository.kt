package com.belravel.nba.mobile.transactions.repository

import android.app.Application
import com.belravel.common.android.ads.AdService
import com.belravel.common.android.ads.AdsData
import com.belravel.common.android.network.CoroutineNetworkingManager
import com.belravel.nba.mobile.transactions.data.TransactionData
import com.belravel.nba.mobileapp.R
import rx.Observable

/** The team's transactions (the latest season, or a season of its filter) and the screen's inline ads. */
class RedesignTransactionsRepository(private val application: Application) {

    private val url get() = application.getString(R.string.base_url) + application.getString(R.string.LOADING_PATH_TEAM_TRANSACTIONS)

    /** Null when the transactions could not be loaded. */
    suspend fun fetchLatestTransactionsData(): TransactionData? =
        CoroutineNetworkingManager.Builder(url).build().fetchDataFromUrl(TransactionData::class.java)

    suspend fun fetchSeasonTransactionsData(year: String): TransactionData? =
        CoroutineNetworkingManager.Builder(url).setParameters(hashMapOf("year" to year)).build()
            .fetchDataFromUrl(TransactionData::class.java)

    fun fetchInlineAdsData(major: String, minor: String): Observable<AdsData.InlineAds> =
        AdService.getInlineAdsObservable(major, minor)
}
