/*
 * Holds the state of a ticket screen's menu and turns menu clicks into LiveData signals and
 * listener calls. setMenuListeners stores the host configuration and optional listeners and
 * derives the menu visibility. setData supplies the event and share URL that the favorite and
 * share handlers need; those handlers do nothing until it runs. The favorites listener reports add
 * and remove outcomes through callbacks, and those callbacks drive favoriteLiveData.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMPurchaseMenuItem
import com.dranotix.purchase.internal.ui.ticket.entity.MenuVisibility
import com.dranotix.purchase.internal.ui.ticket.mapper.MenuVisibilityMapper
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener

class MenuDelegateImpl(
    private val menuVisibilityMapper: MenuVisibilityMapper
) : MenuDelegate {
    /**
     * The mutable streams stay private and observers see only the read-only views below, so only
     * this class emits values.
     */
    private val favoriteMutableLiveData = MutableLiveData<Boolean>()
    private val infoMutableLiveData = MutableLiveData<Unit>()
    private val calendarMutableLiveData = MutableLiveData<Unit>()
    private val shareMutableLiveData = MutableLiveData<String>()
    private val refreshMenuMutableLiveData = MutableLiveData<Unit>()

    /**
     * Assigned only by setMenuListeners; refreshMenu later changes its calendar flag in place.
     */
    override var menuVisibility: MenuVisibility? = null
        private set
    /**
     * Passed to every favorites listener call, so it should be set before setData and before any
     * favorite clicks if the listener needs the member.
     */
    override var memberInfo: MemberInfo? = null

    override val favoriteLiveData: LiveData<Boolean>
        get() = favoriteMutableLiveData
    override val infoLiveData: LiveData<Unit>
        get() = infoMutableLiveData
    override val calendarLiveData: LiveData<Unit>
        get() = calendarMutableLiveData
    override val shareLiveData: LiveData<String>
        get() = shareMutableLiveData
    override val refreshMenuLiveData: LiveData<Unit>
        get() = refreshMenuMutableLiveData

    private var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration? = null
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    private var tmPurchaseSharingListener: TMPurchaseSharingListener? = null
    private var discoveryEvent: DiscoveryEvent? = null
    private var shareUrl: String = ""
    /**
     * Never reassigned in this class, so setMenuListeners always maps with false until refreshMenu
     * overwrites the calendar flag.
     */
    private var showCalendar: Boolean = false

    override fun setData(discoveryEvent: DiscoveryEvent, url: String) {
        this.discoveryEvent = discoveryEvent
        this.shareUrl = url
        // The initial favorite state is posted only if a favorites listener is already stored, so
        // setMenuListeners must run first. postValue permits calling from a background thread.
        tmPurchaseFavoritesListener?.let {
            favoriteMutableLiveData.postValue(it.isEventInFavorites(
                discoveryEvent, memberInfo
            ))
        }
    }

    override fun setMenuListeners(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?
    ) {
        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseSharingListener = tmPurchaseSharingListener
        // Recomputed on every call, which discards any calendar flag set earlier by refreshMenu.
        this.menuVisibility = menuVisibilityMapper.fromPurchaseWebsiteConfiguration(
            tmPurchaseWebsiteConfiguration, showCalendar
        )
    }

    override fun getShareText(): String {
        // Yields empty text when there is no event, no sharing listener, or the listener returns
        // null.
        return discoveryEvent?.run {
            tmPurchaseSharingListener?.getShareTextForEvent(this)
        } ?: ""
    }

    override fun onFavoriteMenuItemClicked() {
        discoveryEvent?.let { discoveryEvent ->
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                discoveryEvent, TMPurchaseMenuItem.FavoriteButton
            )
            // Toggles the favorite: the listener's current answer picks remove or add. The outcome
            // returns later through the bound callback rather than changing state here.
            tmPurchaseFavoritesListener?.let { tmPurchaseFavoritesListener ->
                if (tmPurchaseFavoritesListener.isEventInFavorites(discoveryEvent, memberInfo)) {
                    tmPurchaseFavoritesListener.onEventRemovedFromFavorites(
                        discoveryEvent,
                        memberInfo,
                        this@MenuDelegateImpl::onRemovedFromFavoritesSuccessResult
                    )
                } else {
                    tmPurchaseFavoritesListener.onEventAddedInFavorites(
                        discoveryEvent,
                        memberInfo,
                        this@MenuDelegateImpl::onAddedToFavoritesSuccessResult
                    )
                }
            }
        }
    }

    override fun onInfoMenuItemClicked() {
        // Emitted before the event check, so info opens even if setData has not run; only the
        // analytics call needs the event. Assigning value requires the main thread.
        infoMutableLiveData.value = Unit
        discoveryEvent?.let {
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                it, TMPurchaseMenuItem.InfoButton
            )
        }
    }

    override fun onCalendarMenuItemClicked() {
        calendarMutableLiveData.value = Unit
        discoveryEvent?.let {
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                it, TMPurchaseMenuItem.CalendarButton
            )
        }
    }

    override fun onShareMenuItemClicked() {
        // The listener text and URL are joined by a space. For example, text "Concert" and URL "u"
        // give "Concert u"; with no sharing listener the result is " u", with a leading space.
        discoveryEvent?.let { discoveryEvent ->
            val shareText =
                "${tmPurchaseSharingListener?.getShareTextForEvent(discoveryEvent) ?: ""} $shareUrl"
            shareMutableLiveData.value = shareText
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                discoveryEvent,
                TMPurchaseMenuItem.ShareButton
            )
        }
    }

    override fun refreshMenu() {
        // Copies the configuration's calendar button flag into the existing visibility, using
        // false if there is no configuration. Visibility stays null if setMenuListeners never ran,
        // yet the refresh signal is still posted.
        menuVisibility?.showCalendar = tmPurchaseWebsiteConfiguration
            ?.showCalendarToolbarButton ?: false
        refreshMenuMutableLiveData.postValue(Unit)
    }

    private fun onAddedToFavoritesSuccessResult(result: Boolean) {
        // A false result means the listener's change did not happen, so the shown favorite state
        // is left unchanged.
        if (!result) return
        favoriteMutableLiveData.value = true
        // Also marks favorites as updated in the shared FavoritesStateUtil.
        FavoritesStateUtil.setUpdatedFavoritesForDiscoveryEvent(true)
    }

    private fun onRemovedFromFavoritesSuccessResult(result: Boolean) {
        if (!result) return
        favoriteMutableLiveData.value = false
    }
}
