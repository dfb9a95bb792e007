package com.belravel.nba.mobile.home.cards

import com.belravel.common.android.xml.Node

/**
 * The "StyleOverrides" element of a card style: each "StyleOverride" child is a full style used in
 * place of [base] for items whose override conditions include its OverrideCondition.
 */
class StyleOverrides(node: Node?, private val base: Style) {

    private val overrides: List<Pair<String, Style>> =
        node?.getChildrenWithName("StyleOverride").orEmpty().map { it.getAttributeWithName("OverrideCondition") to Style(it) }

    fun getStyle(conditions: Set<String>?): Style =
        overrides.firstOrNull { conditions?.contains(it.first) == true }?.second ?: base
}
