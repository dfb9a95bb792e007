package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

// Default factory for the viewModels delegate: the owner's if it has one, else the fragment's
class FragmentDefaultFactoryProvider2(
    val thisViewModels: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here forces owner resolution the first time a factory is needed.
        val storeOwner = ownerDelegate.value
        // An owner without a default factory falls back to the fragment's factory, never null.
        return ((storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory)
    }
}
