/*
 * Loads transaction lists and inline ad data for a transactions screen and hands them to observers
 * as read-only LiveData. Each transaction fetch launches a coroutine that posts spinner true,
 * posts the repository result into the shared transactionsData stream, then posts spinner false. A
 * season fetch and a latest fetch therefore overwrite each other in whichever order they finish.
 * Ads come from an Rx stream subscribed on the io scheduler.
 */
package com.belravel.nba.mobile.transactions.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belravel.common.android.ads.AdsData
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.transactions.data.TransactionData
import com.belravel.nba.mobile.transactions.repository.RedesignTransactionsRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RedesignTransactionsViewModel(private val transactionsRepository: RedesignTransactionsRepository, application: Application)  : AndroidViewModel(application) {

    private val mutableSpinnerAction = MutableLiveData<Boolean>()
    private val mutableTransactionsData = MutableLiveData<TransactionData>()
    private val inlineAdsLiveData = MutableLiveData<AdsData.InlineAds>()
    private val TAG = "Redesign Transactions"

    /**
     * The public LiveData getters let observers read these values, so only this view model can
     * write them.
     */
    val transactionsData : LiveData<TransactionData> get() = mutableTransactionsData
    val spinnerAction : LiveData<Boolean> get() = mutableSpinnerAction
    val inlineAdsData : LiveData<AdsData.InlineAds> get() = inlineAdsLiveData


    fun fetchLatestTransactionsData() {
        GlobalScope.launch {
            mutableSpinnerAction.postValue(true)
            mutableTransactionsData.postValue(transactionsRepository.fetchLatestTransactionsData())
            // Spinner false is posted only after the repository call has returned.
            mutableSpinnerAction.postValue(false)
        }
    }

    fun fetchSeasonTransactionsData(year: String) {
        GlobalScope.launch {
            mutableSpinnerAction.postValue(true)
            mutableTransactionsData.postValue(transactionsRepository.fetchSeasonTransactionsData(year))
            mutableSpinnerAction.postValue(false)
        }
    }

    fun fetchInlineAdsData(major : String, minor: String) {
        transactionsRepository.fetchInlineAdsData(major, minor).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe({
            inlineAdsLiveData.postValue(it)
        },{
            // A failure posts nothing, so observers keep the last ad value they received, or none.
            DLog.v(TAG, "Error fetching Inline Ads data")

        })
    }

}
