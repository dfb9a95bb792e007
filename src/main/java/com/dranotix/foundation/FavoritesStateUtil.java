package com.dranotix.foundation;

/** Whether (null: not known) the shown event's favourite state changed on a purchase screen, for the pre-purchase screen to pick up. */
public final class FavoritesStateUtil {
    public static Boolean updatedFavoritesForDiscoveryEvent = null;

    private FavoritesStateUtil() {
    }

    public static Boolean getUpdatedFavoritesForDiscoveryEvent() {
        return updatedFavoritesForDiscoveryEvent;
    }

    public static void setUpdatedFavoritesForDiscoveryEvent(Boolean updated) {
        updatedFavoritesForDiscoveryEvent = updated;
    }
}
