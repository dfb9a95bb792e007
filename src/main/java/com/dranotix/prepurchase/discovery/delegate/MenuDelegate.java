/*
 * Declares the menu logic of a pre-purchase screen. Observable state comes out as LiveData for
 * favourite, share, search, the current entity and menu visibility. Inputs come in through setters
 * for the listeners, the entity and visibility, and through three click handlers.
 */
package com.dranotix.prepurchase.discovery.delegate;

import androidx.lifecycle.LiveData;

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity;
import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration;
import com.dranotix.prepurchase.discovery.entity.MenuVisibility;
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener;
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener;
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener;

import kotlin.Unit;

/** The favourite, share and search menu of a pre-purchase screen and the entity it acts on. */
public interface MenuDelegate {

    LiveData<Boolean> getFavoriteLiveData();

    LiveData<String> getShareLiveData();

    /**
     * LiveData of Unit carries only the fact that search was chosen, with no data.
     */
    LiveData<Unit> getSearchLiveData();

    /**
     * The only getter here whose value is wrapped in SingleLiveDataValue.
     */
    LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>> getAbstractEntityLiveData();

    LiveData<Boolean> getMenuVisibilityLiveData();

    void setMenuListeners(TMPrePurchaseWebsiteConfiguration tmPrePurchaseWebsiteConfiguration,
                          TMPrePurchaseFavoritesListener tmPrePurchaseFavoritesListener,
                          TMPrePurchaseUserAnalyticsListener tmPrePurchaseUserAnalyticsListener,
                          TMPrePurchaseSharingListener tmPrePurchaseSharingListener);

    /**
     * Takes the entity together with the URL of the page it came from; getDiscoveryAbstractData
     * reads the entity back directly.
     */
    void setDiscoveryAbstractData(DiscoveryAbstractEntity discoveryAbstractEntity, String url);

    DiscoveryAbstractEntity getDiscoveryAbstractData();

    void updateMenuVisibility(boolean isVisible);

    /**
     * A direct read of menu state, next to the observable Boolean from getMenuVisibilityLiveData.
     */
    MenuVisibility getMenuVisibility();

    String getShareText();

    void onFavoriteMenuItemClicked();

    void onShareMenuItemClicked();

    void onSearchItemClicked();
}
