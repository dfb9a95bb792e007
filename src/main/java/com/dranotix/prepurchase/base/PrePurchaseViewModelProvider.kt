/*
 * Supplies the fragment's PrePurchaseViewModel through Koin as a no-argument function. Each call
 * reads the view-model store from the owner producer and resolves the view model in the fragment's
 * Koin scope with the given qualifier and parameters.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal class PrePurchaseViewModelProvider(
    private val viewModelFragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
    ) : () -> ViewModel{
        override operator fun invoke(): ViewModel {
            // The owner is produced on every call, so the store belongs to whatever owner the
            // producer returns.
            val store = ownerProducer().viewModelStore
            // The caller's creation extras win when a producer is given; otherwise the fragment's
            // default extras are used.
            val extras = extrasProducer?.invoke() ?: viewModelFragment.defaultViewModelCreationExtras
            return resolveViewModel(
                PrePurchaseViewModel::class,
                store,
                extras = extras,
                qualifier = qualifier,
                scope = viewModelFragment.getKoinScope(),
                parameters = parameters,
            )
        }
}
