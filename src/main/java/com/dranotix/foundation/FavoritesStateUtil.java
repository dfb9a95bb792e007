package com.dranotix.foundation;

/** Whether the shown event's favourite state changed on a purchase screen, for the pre-purchase screen to pick up. */
public final class FavoritesStateUtil {
    public static boolean updatedFavoritesForDiscoveryEvent = false;

    private FavoritesStateUtil() {
    }

    public static boolean getUpdatedFavoritesForDiscoveryEvent() {
        return updatedFavoritesForDiscoveryEvent;
    }

    public static void setUpdatedFavoritesForDiscoveryEvent(boolean updated) {
        updatedFavoritesForDiscoveryEvent = updated;
    }
}
