/*
 * Styles a text tab by coloring its own indicator strip with the layout's indicator color when
 * selected and with the unselected indicator color otherwise.
 */
package com.belravel.customtabs.customtabtypes

import com.google.android.material.tabs.TabLayout
import com.belravel.customtabs.CustomTabLayout
import com.belravel.customtabs.customtabtypes.CustomTabBase.Companion.setTabStretchOrScroll

/** Title with an underline in the indicator color under the selected tab. */
class DefaultTab(tab: TabLayout.Tab, parent: CustomTabLayout) : TextTab(tab, parent) {

	override fun style() {
		binding.indicatorcustom.setBackgroundColor(if (isSelected) parent.indicatorColor else getUnselectedIndicatorColor())
	}

	companion object {
		fun setTabLayoutStyle(layout: CustomTabLayout) {
			// The built-in TabLayout indicator is hidden, so each tab's own strip alone shows the
			// selection.
			layout.setSelectedTabIndicatorHeight(0)
			layout.setTabStretchOrScroll()
		}
	}
}
