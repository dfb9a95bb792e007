/*
 * A fragment pager adapter that also provides tab icons, colors, corner radius and style by
 * reading the text children of XML nodes. styleNode holds the settings for the whole layout, and
 * getTabNode gives the data for each tab.
 */
package com.belravel.customtabs.customtabtypes

import android.content.Context
import android.graphics.Color
import android.net.Uri

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.xml.Node
import com.belravel.customtabs.CardCornerRadius
import com.belravel.customtabs.CustomTabsIconProvider

abstract class CustomTabsAdapter(val fm: FragmentManager):FragmentStatePagerAdapter(fm), CustomTabsIconProvider {

	abstract val styleNode: Node

	abstract fun getTabNode(position: Int): Node?

	override fun getTabIcon(c: Context, position: Int): Uri? = when {
		// Positions of -1 or below get no icon, and a missing or blank ImageURL also gives null.
		position <= -1 -> null
		else -> getTabNode(position)
			?.getTextForChild("ImageURL")
			?.ifBlank { null }
			?.let { Uri.parse(it) }
	}

	override fun getUnselectedTabIndicatorColor(c: Context): Int? =
		styleNode.getTextForChild("InactiveTabIndicatorColor")?.ifBlank { null }?.let {
			try {
				// A malformed color string gives null instead of passing on the parse error.
				Color.parseColor(it)
			} catch (e: Exception) {
				null
			}
		}

	override fun getPageBackgroundTint(c: Context, position: Int): Int =
		UiUtils.colorFromHex(c,styleNode.getTextForChild("BackgroundColor"), android.R.color.transparent)

	override fun getBorderRadius(): CardCornerRadius = try {
		// Any value that is not an exact CardCornerRadius constant name makes valueOf throw, and
		// the result falls back to LOW.
		CardCornerRadius.valueOf(styleNode.getTextForChild("BorderRadius"))
	} catch (e: Exception) {
		CardCornerRadius.LOW
	}

	/**
	 * The position is ignored, so every tab gets the same type, and a missing or unrecognised
	 * TabStyle gives DEFAULT_TAB.
	 */
	override fun getType(position: Int): CustomTabTypes =
		when (styleNode.getTextForChild("TabStyle")) {
			"Image" -> CustomTabTypes.ROUNDED_IMAGES
			"Pill" -> CustomTabTypes.PILL
			"Dropdown" -> CustomTabTypes.DROP_DOWN
			"Modern" -> CustomTabTypes.LEFT_UNDERLINED
			else -> CustomTabTypes.DEFAULT_TAB
		}
}
