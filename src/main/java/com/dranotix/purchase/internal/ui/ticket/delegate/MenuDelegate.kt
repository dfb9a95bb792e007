/*
 * Declares the toolbar-menu contract a ticket screen works against. setData supplies the event and
 * page URL, and setMenuListeners supplies the host's callbacks. The click methods are the entry
 * points for the menu items. The LiveData members are what a screen observes for favorite state,
 * info, calendar, share text and menu refreshes.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

/** The ticket screen's toolbar menu: favorite, info, calendar and share. */
interface MenuDelegate {
    val menuVisibility: MenuVisibility?
    var memberInfo: MemberInfo?
    val favoriteLiveData: LiveData<Boolean>
    val infoLiveData: LiveData<Unit>
    val calendarLiveData: LiveData<Unit>
    val shareLiveData: LiveData<String>
    val refreshMenuLiveData: LiveData<Unit>

    fun setData(discoveryEvent: DiscoveryEvent, url: String)

    fun setMenuListeners(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?
    )

    /**
     * Returns share text directly, apart from the string shareLiveData emits.
     */
    fun getShareText(): String
    fun onFavoriteMenuItemClicked()
    fun onInfoMenuItemClicked()
    fun onCalendarMenuItemClicked()
    fun onShareMenuItemClicked()
    fun refreshMenu()
}
