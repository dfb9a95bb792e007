package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils

/** An autoplay tick for H49 cards: each card showing an image page moves on to its next page. */
class CardH49AutoPlayEvent
