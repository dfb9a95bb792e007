package com.belravel.nba.mobile.accounts.events

/** Posted on the RxBus when the user's combined profile has been loaded and stored. */
class UserProfileLoadedEvent
