package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment

// ownerProducer value from ViewModel property creation
class FragmentProvider(val thisViewModels: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment, making it the store owner.
     */
    override fun invoke(): Fragment = thisViewModels
}
