package com.belravel.customtabs.customtabtypes

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.belravel.customtabs.CustomTabLayout
import com.belravel.customtabs.customtabtypes.CustomTabBase.Companion.setTabStretchOrScroll

/** Segmented pill: the selected tab sits on a rounded pill in the indicator color, the others on the unselected color. */
class PillTab(tab: TabLayout.Tab, parent: CustomTabLayout) : TextTab(tab, parent) {

	override fun style() {
		binding.indicatorcustom.visibility = View.GONE
		binding.root.background = rounded(if (isSelected) parent.indicatorColor else getUnselectedIndicatorColor(backgroundColor))
	}

	companion object {
		fun setTabLayoutStyle(layout: CustomTabLayout) {
			layout.setSelectedTabIndicatorHeight(0)
			layout.setTabStretchOrScroll()
		}
	}
}
