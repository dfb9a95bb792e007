package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

// ViewModelStore of the lazily resolved owner for the viewModels delegate
class ViewModelStoreProvider(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading the lazy value resolves the owner once; later calls reuse that same owner's store.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
