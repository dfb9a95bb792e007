package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment

// ownerProducer value from ViewModel property creation
class FragmentOwnerProducer(val thisViewModel: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment, so that fragment itself owns the view model store.
     */
    override fun invoke(): Fragment = thisViewModel
}
