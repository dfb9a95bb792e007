package com.dranotix.tickets.common

import androidx.fragment.app.Fragment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/** Sign-out as an error screen's retry offers it: the SDK logs out, then the hosting activity closes. */
internal object TicketsWrapper {
    suspend fun signOut(fragment: Fragment) {
        TicketsSDKSingleton.logout {
            fragment.activity?.finish()
        }
    }
}
