package com.dranotix.tickets.eventlist

import androidx.lifecycle.ViewModelStoreOwner

// ownerProducer value from ViewModel property creation
class OwnerStoreProvider(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Defers to the producer on each call instead of caching its result.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
