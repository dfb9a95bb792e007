package com.belravel.common.android.mode

/** How the server's mode list is offered: a drop-down, app icons, or a toggle in the title bar. */
enum class ModeType {
    DROPDOWN, APP_ICON, TOGGLE;

    companion object {
        /** The mode list's "Style" attribute; anything unknown or missing is a drop-down. */
        @JvmStatic
        fun getModeTypeFromString(style: String?): ModeType =
            values().firstOrNull { it.name.equals(style?.trim()?.replace(' ', '_'), ignoreCase = true) } ?: DROPDOWN

        fun isToggleMode(type: ModeType?): Boolean = type == TOGGLE
    }
}
