/*
 * Declares a flat enum of constants, with no fields or methods, naming favorite, browsing, web
 * page, location, sign-in and reload states.
 */
package com.dranotix.prepurchase.action

enum class TMDiscoveryState {
    FavoriteSelected,

    //Favorites Update UI events
    AlreadyAFavorite,
    AddingToFavorites,
    AddedToFavorites,
    NotAFavorite,

    //UI events
    BrowsingDiscovery,
    BrowsingArtistDetailsPage,
    BrowsingVenueDetailsPage,
    BrowsingDeepLink,
    ReviewPage,
    ReviewSuccessPage,
    UpdateTitle,
    ExternalURL,
    ToolbarVisibility,
    MenuVisibility,
    PageStarted,
    InterceptUrl,
    PageFinished,
    WebError,

    GetCurrentLocation,
    OpenLocationSelector,
    LoginRequested,
    SignOut,

    /**
     * Ordinals follow declaration order, so inserting or reordering constants changes every later
     * ordinal.
     */
    BrowsingSearch, BrowsingResults, BrowsingMajorCategory, BrowsingMinorCategory, BrowsingCategoryPage, Reload, DoNothing
}
