/*
 * Holds the options-menu state for one discovery entity and turns menu actions into LiveData
 * events for observers. setMenuListeners stores the host configuration and listeners and derives
 * MenuVisibility through the mapper. setDiscoveryAbstractData then stores the entity and URL and
 * posts the entity along with its favorite state. The favorite and share handlers read that stored
 * entity, so they do nothing until setDiscoveryAbstractData has run, and each listener step is
 * skipped while that listener is null. Every update goes through postValue, so observers receive
 * it asynchronously on the main thread.
 */
package com.dranotix.prepurchase.discovery.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.discovery.entity.MenuVisibility
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper

import timber.log.Timber

class MenuDelegateImpl(private val menuVisibilityMapper: MenuVisibilityMapper) :
    MenuDelegate {

    private val favoriteMutableLiveData = MutableLiveData<Boolean>()
    private val shareMutableLiveData = MutableLiveData<String>()
    private val searchMutableLiveData = MutableLiveData<Unit>()
    private val menuVisibilityMutableLiveData = MutableLiveData<Boolean>()
    private val abstractEntityMutableLiveData =
        MutableLiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>()
    /**
     * Read-only view of the entity stream, returned by getAbstractEntityLiveData.
     */
    private val abstractEntityLiveData: LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>> =
        abstractEntityMutableLiveData

    /**
     * Written together with shareUrl by setDiscoveryAbstractData; both stay unset until then.
     */
    private var discoveryAbstractEntity: DiscoveryAbstractEntity? = null
    private var shareUrl: String = ""
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmPurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPurchaseSharingListener: TMPrePurchaseSharingListener? = null
    private var menuVisibility: MenuVisibility? = null

    override fun getFavoriteLiveData(): LiveData<Boolean> {
        return favoriteMutableLiveData
    }

    override fun getShareLiveData(): LiveData<String> {
        return shareMutableLiveData
    }

    override fun getSearchLiveData(): LiveData<Unit> {
        return searchMutableLiveData
    }

    override fun getAbstractEntityLiveData(): LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>> {
        return abstractEntityLiveData
    }

    override fun getMenuVisibilityLiveData(): LiveData<Boolean> {
        return menuVisibilityMutableLiveData
    }

    override fun setMenuListeners(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?
    ) {
        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration
        tmPurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        tmPurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        tmPurchaseSharingListener = tmPrePurchaseSharingListener
        // Recomputed on every call, and the mapper receives the configuration even when it is
        // null.
        menuVisibility =
            menuVisibilityMapper.fromPurchaseWebsiteConfiguration(tmPrePurchaseWebsiteConfiguration)
    }

    override fun setDiscoveryAbstractData(
        discoveryAbstractEntity: DiscoveryAbstractEntity,
        url: String
    ) {
        // Posted before the fields below are stored, so an observer reacting to this event may
        // still see the previous entity through getDiscoveryAbstractData.
        abstractEntityMutableLiveData.postValue(SingleLiveDataValue(discoveryAbstractEntity))

        // publish the current favorite state of the entity
        tmPurchaseFavoritesListener?.let {
            // Posts only when a favorites listener is set, so setMenuListeners must run first to
            // get an initial favorite state.
            favoriteMutableLiveData.postValue(it.isAbstractEntityInFavorites(discoveryAbstractEntity))
        }

        this.discoveryAbstractEntity = discoveryAbstractEntity
        this.shareUrl = url
    }

    override fun getDiscoveryAbstractData(): DiscoveryAbstractEntity? {
        return discoveryAbstractEntity
    }

    override fun updateMenuVisibility(isVisible: Boolean) {
        // Independent of the mapper-derived MenuVisibility; it only forwards the given flag.
        menuVisibilityMutableLiveData.postValue(isVisible)
    }

    override fun getMenuVisibility(): MenuVisibility? {
        return menuVisibility
    }

    override fun getShareText(): String {
        // Returns an empty string when there is no entity, and below falls back to an empty string
        // when the sharing listener is missing or returns null.
        val entity = discoveryAbstractEntity ?: return ""
        var isSendToFriend =
            tmPurchaseSharingListener?.getShareTextForArtistOrVenue(entity)
        if (isSendToFriend == null) {
            isSendToFriend = ""
        }
        return isSendToFriend
    }

    override fun onFavoriteMenuItemClicked() {
        discoveryAbstractEntity?.let {
            // Analytics is reported before the toggle, even when no favorites listener is set.
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                it,
                TMPrePurchaseMenuItem.FavoriteButton
            )
            tmPurchaseFavoritesListener?.let { listener ->
                Timber.i("XXX-MenuDelegateImpl onFavoriteMenuItemClicked favorites listener applied")
                // Toggles membership: a favorited entity is removed, otherwise it is added. On
                // removal the callback result is inverted, so a result of true posts false (not
                // favorited). On adding, the result is posted as is.
                if (listener.isAbstractEntityInFavorites(it)) {
                    listener.onAbstractEntityRemovedFromFavorites(it) { result ->
                        favoriteMutableLiveData.postValue(result.not())
                    }
                } else {
                    listener.onAbstractEntityAddedInFavorites(it) { result ->
                        favoriteMutableLiveData.postValue(result)
                    }
                }
            }
        }
    }

    override fun onShareMenuItemClicked() {
        discoveryAbstractEntity?.let {
            val postMessage: String? =
                tmPurchaseSharingListener?.getShareTextForArtistOrVenue(it)
            // Uses the entity's own shareURL rather than the stored shareUrl, joined to the
            // listener text by two spaces.
            val shareText = "$postMessage  ${discoveryAbstractEntity?.shareURL?.toString()}"
            shareMutableLiveData.postValue(shareText)
            // Analytics is reported only after the share text has been posted.
            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(
                it,
                TMPrePurchaseMenuItem.ShareButton
            )
        }
    }

    override fun onSearchItemClicked() {
        // Unit carries no data; observers react to the emission itself.
        searchMutableLiveData.postValue(Unit)
    }
}
