package com.belravel.integrations.ticketmaster.listeners

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener

/** The events the user marked as favourites in the purchase screens, kept for as long as the app runs. */
class YCTMRetailFavoriteListener : TMPurchaseFavoritesListener {

    companion object {
        private val favoriteEventIds = HashSet<String>()
    }

    override fun isEventInFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?): Boolean {
        return favoriteEventIds.contains(event.id)
    }

    override fun onEventAddedInFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?, onSuccess: (Boolean) -> Unit) {
        favoriteEventIds.add(event.id)
        onSuccess(true)
    }

    override fun onEventRemovedFromFavorites(event: DiscoveryEvent, memberInfo: MemberInfo?, onSuccess: (Boolean) -> Unit) {
        favoriteEventIds.remove(event.id)
        onSuccess(true)
    }
}
