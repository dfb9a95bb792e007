/*
 * Creates the transactions view model for the lifecycle provider and builds its repository from
 * the application, so a screen passes only the application.
 */
package com.belravel.nba.mobile.transactions.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belravel.nba.mobile.transactions.repository.RedesignTransactionsRepository

/** Builds the transactions screen's view model on its repository. */
class TransactionsViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts a request for the view model's own class or for any supertype of it.
        if (modelClass.isAssignableFrom(RedesignTransactionsViewModel::class.java)) {
            return RedesignTransactionsViewModel(RedesignTransactionsRepository(application), application) as T
        }
        // A request for any other class fails here rather than returning a wrong type.
        throw IllegalArgumentException("Unknown view model: " + modelClass.name)
    }
}
