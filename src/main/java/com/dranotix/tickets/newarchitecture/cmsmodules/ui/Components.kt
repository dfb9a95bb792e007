/*
 * Lists the four kinds of UI element: box, text, image and button.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

enum class Components {
    BOX,
    TEXT,
    IMAGE,
    BUTTON,
}
