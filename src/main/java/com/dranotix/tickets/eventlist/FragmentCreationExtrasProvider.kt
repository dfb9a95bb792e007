/*
 * Supplies CreationExtras for a ViewModel lookup. It uses the explicit producer if there is one,
 * otherwise the store owner's default extras, otherwise CreationExtras.Empty.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

// Creation extras for the viewModels delegate: the producer's, else the owner's defaults, else empty
class FragmentCreationExtrasProvider(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras = extrasProducer?.invoke()
        // Extras can only be null when there is no producer. Only then is the lazy owner forced.
        if (extras == null) {
            val storeOwner = ownerDelegate.value
            // An owner without a default factory gets CreationExtras.Empty.
            extras = (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        return extras
    }
}
