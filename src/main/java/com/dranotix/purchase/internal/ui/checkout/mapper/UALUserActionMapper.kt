/*
 * Builds a UALUserAction from a flat string map, reading action, category, label and value under
 * data.event keys, each defaulting to an empty string, and keeping the whole map.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.entity.UALUserAction

/**
 * Internal mapper used to map UALUserAction and its properties
 */
class UALUserActionMapper() {

    fun fromMap(action: Map<String, String>): UALUserAction {
        return UALUserAction(
            action["data.event.action"] ?: "",
            action["data.event.category"] ?: "",
            action["data.event.label"] ?: "",
            action["data.event.value"] ?: "",
            action
        )
    }
}
