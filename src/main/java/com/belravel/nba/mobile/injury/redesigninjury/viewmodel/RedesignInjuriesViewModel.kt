/*
 * Backs the redesigned injuries screen with LiveData for injury data, inline ads and two UI flags.
 * Injury fetches run in GlobalScope coroutines and ad fetches run on the RxJava io scheduler, and
 * both hand results to observers through postValue. Each injury fetch raises the spinner flag,
 * posts the repository result, then lowers the flag. The see-more flag is raised by a weekly fetch
 * and cleared by seeMoreInjuriesDataAction.
 */
package com.belravel.nba.mobile.injury.redesigninjury.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belravel.common.android.ads.AdsData
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.injury.InjuryData
import com.belravel.nba.mobile.injury.redesigninjury.repository.RedesignInjuriesRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RedesignInjuriesViewModel(

    private val injuriesRepository: RedesignInjuriesRepository,
    application: Application

): AndroidViewModel(application) {

    private val injuryData: MutableLiveData<InjuryData> = MutableLiveData()

    private val inlineAdsData: MutableLiveData<AdsData.InlineAds> = MutableLiveData()

    private val spinnerAction = MutableLiveData<Boolean>()
    private val seeMoreAction = MutableLiveData<Boolean>()

    private val TAG: String = "Redesign Injuries"

    /**
     * Uses postValue because the coroutine runs off the main thread.
     */
    fun fetchLatestInjuriesData() {
        GlobalScope.launch {
            spinnerAction.postValue(true)
            injuryData.postValue(injuriesRepository.fetchLatestInjuryData())
            spinnerAction.postValue(false)
        }
    }

    fun fetchWeeklyInjuriesData(week: String) {
        GlobalScope.launch {
            spinnerAction.postValue(true)
            // A weekly fetch shows the see-more button, and it stays shown until
            // seeMoreInjuriesDataAction clears it.
            seeMoreAction.postValue(true)
            injuryData.postValue(injuriesRepository.fetchWeekInjuryData(week))
            spinnerAction.postValue(false)
        }
    }

    fun fetchInlineAdsData(major: String, minor: String){

        // Work runs on the io scheduler and results arrive on the main thread. A failure is only
        // logged and leaves inlineAdsData unchanged.
        injuriesRepository.fetchInlineAdsData(major, minor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ inlineAdsData.postValue(it) },
                { DLog.v(TAG, "Error fetching Inline Ads data") })

    }

    /**
     * Hides the see-more button and reposts the current injury data so observers receive it again.
     */
    fun seeMoreInjuriesDataAction(){

        spinnerAction.postValue(true)
        seeMoreAction.postValue(false)
        // Reads the value set so far; before any fetch has posted, that value is null, and null is
        // posted.
        injuryData.postValue(injuryData.value)
        spinnerAction.postValue(false)

    }

    fun getInjuryData(): LiveData<InjuryData> {
        return injuryData
    }

    fun getSpinnerAction(): LiveData<Boolean> {
        return spinnerAction
    }

    fun getSeeMoreButtonAction(): LiveData<Boolean> {
        return seeMoreAction
    }

    fun getInlineAdsData(): LiveData<AdsData.InlineAds> {
        return inlineAdsData
    }


}
