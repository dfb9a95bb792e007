/*
 * Creates RedesignAudioViewModel for a ViewModelProvider and passes it the Application the factory
 * was built with; any request it cannot satisfy throws.
 */
package com.belravel.nba.mobile.media.audio.redesignaudio.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the audio screens' view model with the application it needs. */
class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for a supertype such as ViewModel itself also passes this check and gets a
        // RedesignAudioViewModel.
        if (modelClass.isAssignableFrom(RedesignAudioViewModel::class.java)) {
            return RedesignAudioViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown view model: " + modelClass.name)
    }
}
