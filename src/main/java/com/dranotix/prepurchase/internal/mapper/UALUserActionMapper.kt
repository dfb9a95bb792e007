/*
 * Turns a flat analytics key map into a UALUserAction, with absent event keys becoming empty
 * strings and the whole map passed along.
 */
package com.dranotix.prepurchase.internal.mapper

import com.dranotix.prepurchase.discovery.entity.UALUserAction

class UALUserActionMapper {

    fun fromMap(action: Map<String, String>): UALUserAction =
        UALUserAction(
            action["data.event.action"] ?: "",
            action["data.event.category"] ?: "",
            action["data.event.label"] ?: "",
            action["data.event.value"] ?: "",
            action,
        )
}
