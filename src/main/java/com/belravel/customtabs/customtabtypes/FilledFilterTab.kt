package com.belravel.customtabs.customtabtypes

import android.graphics.Color
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.belravel.customtabs.CustomTabLayout
import com.belravel.customtabs.customtabtypes.CustomTabBase.Companion.setTabStretchOrScroll

/** Filter chip: the selected tab is filled with the indicator color, the others are outlined by the page background. */
class FilledFilterTab(tab: TabLayout.Tab, parent: CustomTabLayout) : TextTab(tab, parent) {

	override fun style() {
		binding.indicatorcustom.visibility = View.GONE
		binding.root.background = rounded(if (isSelected) parent.indicatorColor else Color.TRANSPARENT)
	}

	companion object {
		fun setTabLayoutStyle(layout: CustomTabLayout) {
			layout.setSelectedTabIndicatorHeight(0)
			layout.setTabStretchOrScroll()
		}
	}
}
