/*
 * An event holding a single position; the constructor checks no range.
 */
package com.belravel.common.android.bus.events

class CardRefreshEvent(val position: Int)
