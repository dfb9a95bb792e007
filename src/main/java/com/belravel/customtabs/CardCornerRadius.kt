package com.belravel.customtabs

/** Corner radius of tab backgrounds, from the tab style's BorderRadius. */
enum class CardCornerRadius(val radiusInDp: Int) {
    NONE(0),
    LOW(8),
    MEDIUM(16),
    HIGH(24),
    ULTRA(32)
}
