/*
 * Creates the view models a ViewModelProvider asks for. A request for the depth chart view model,
 * or for any type it can be assigned to, gets a new one built on a fresh repository over the
 * application; any other class throws.
 */
package com.belravel.nba.mobile.depth.redesigndepthchart.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belravel.nba.mobile.depth.redesigndepthchart.repository.RedesignDepthChartRepository

/** Builds the depth chart screen's view model on its repository. */
class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true when the requested class is the depth chart view model itself or one of its
        // supertypes.
        if (modelClass.isAssignableFrom(RedesignDepthChartViewModel::class.java)) {
            return RedesignDepthChartViewModel(RedesignDepthChartRepository(application), application) as T
        }
        throw IllegalArgumentException("Unknown view model: " + modelClass.name)
    }
}
