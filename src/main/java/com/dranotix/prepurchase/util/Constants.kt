/*
 * Holds shared string keys and one integer margin constant.
 */
package com.dranotix.prepurchase.util

object Constants {
    const val BOTTOM_NAV_ENABLED = "BOTTOM_NAV_ENABLED"
    const val FRAGMENT_REQUEST_KEY = "FRAGMENT_REQUEST_KEY"
    const val MAX_WIDTH_MARGIN = 96
}
