package com.belravel.nba.mobile.accounts.events

/** Posted on the RxBus when the home screen's waistband (tab bar feed) must be reloaded. */
class ForceRefreshWaistbandEvent
