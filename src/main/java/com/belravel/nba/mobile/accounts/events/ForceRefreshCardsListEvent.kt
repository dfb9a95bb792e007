package com.belravel.nba.mobile.accounts.events

/** Posted on the RxBus when the card list on screen must be loaded again (after a profile or push change). */
class ForceRefreshCardsListEvent
