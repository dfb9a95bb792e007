/*
 * Loads the depth chart on a background coroutine scope and publishes the unit for the selected
 * tab through LiveData, raising a spinner flag around the load. The selected tab is remembered, so
 * when the chart arrives the unit of a tab chosen in the meantime is published. Updates use
 * postValue because they may run off the main thread, and the scope is cancelled when the view
 * model is cleared.
 */
package com.belravel.nba.mobile.depth.redesigndepthchart.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belravel.nba.mobile.depth.data.DepthChartData
import com.belravel.nba.mobile.depth.redesigndepthchart.repository.RedesignDepthChartRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Loads the team's depth chart and gives the unit of the selected tab (0 offense, 1 defense, 2 special teams). */
class RedesignDepthChartViewModel(private val depthChartRepository: RedesignDepthChartRepository, application: Application) : AndroidViewModel(application) {

    private val mutableSelectedDepthChartTeam = MutableLiveData<DepthChartData.Team>()
    private val mutableSpinnerAction = MutableLiveData<Boolean>()
    /**
     * Written by the load coroutine on a Default-dispatcher thread and read by tab calls that can
     * come from another thread.
     */
    @Volatile private var depthChart: DepthChartData? = null
    @Volatile private var selectedTab = 0
    private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val selectedDepthChartTeam: LiveData<DepthChartData.Team> get() = mutableSelectedDepthChartTeam
    val spinnerAction: LiveData<Boolean> get() = mutableSpinnerAction

    fun fetchDepthChartData() {
        loadScope.launch {
            mutableSpinnerAction.postValue(true)
            // A null result, from a failed load, replaces any earlier chart, so the next tab
            // change publishes nothing, but the spinner is still turned off below.
            depthChart = depthChartRepository.fetchDepthChartData()
            depthChartSelectedTabAction(selectedTab)
            mutableSpinnerAction.postValue(false)
        }
    }

    /** A unit the chart lacks (or a chart not loaded yet) leaves the shown unit as it is. */
    fun depthChartSelectedTabAction(position: Int) {
        selectedTab = position
        depthChart?.teams?.getOrNull(position)?.let { mutableSelectedDepthChartTeam.postValue(it) }
    }

    override fun onCleared() {
        loadScope.cancel()
        super.onCleared()
    }
}
