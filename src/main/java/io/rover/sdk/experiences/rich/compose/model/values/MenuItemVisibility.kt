package io.rover.sdk.experiences.rich.compose.model.values

/** Whether a menu item shows on the app bar, when room allows, or only in the overflow menu. */
enum class MenuItemVisibility { ALWAYS, IF_ROOM, NEVER }
