package com.belravel.common.android.bus.events

/** Posted when the fan picks an option of a card's options sheet: the card item's uuid and the option. */
class CardOptionsUpdated(val uuid: String? = null, val option: String? = null)
