/*
 * Lists the three horizontal alignments a text line can take.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

enum class TextAlignment {
    LEFT, CENTER, RIGHT
}
