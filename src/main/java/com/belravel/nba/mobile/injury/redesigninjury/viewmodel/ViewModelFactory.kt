/*
 * Lets the lifecycle library create the injuries view model even though its constructor takes
 * arguments, giving it a new repository built on the application.
 */
package com.belravel.nba.mobile.injury.redesigninjury.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belravel.nba.mobile.injury.redesigninjury.repository.RedesignInjuriesRepository

/** Builds the injuries screen's view model on its repository. */
class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself; any
        // other class gets the exception below.
        if (modelClass.isAssignableFrom(RedesignInjuriesViewModel::class.java)) {
            return RedesignInjuriesViewModel(RedesignInjuriesRepository(application), application) as T
        }
        throw IllegalArgumentException("Unknown view model: " + modelClass.name)
    }
}
