package com.belravel.nba.mobile.home.cards

import com.belravel.common.android.xml.Node
import java.io.Serializable

/**
 * A "Preset" of a card style that applies under an OverrideCondition; presets are tried in
 * ascending Priority (then document) order.
 */
class CardPreset(node: Node) : Comparable<CardPreset>, Serializable {
    val preset: String = node.text ?: ""
    val condition: String = node.getAttributeWithName("OverrideCondition")
    private val priority: Int = node.getAttributeWithName("Priority")?.toIntOrNull() ?: 0

    override fun compareTo(other: CardPreset): Int = priority.compareTo(other.priority)
}
