package com.belravel.customtabs.customtabtypes

import android.graphics.Color
import com.google.android.material.tabs.TabLayout
import com.belravel.customtabs.CustomTabLayout
import com.belravel.customtabs.customtabtypes.CustomTabBase.Companion.setTabLeftAligned

/** Modern style: tabs start at the left and scroll; only the selected title is underlined. */
class LeftUnderlinedTab(tab: TabLayout.Tab, parent: CustomTabLayout) : TextTab(tab, parent) {

	override fun style() {
		binding.indicatorcustom.setBackgroundColor(if (isSelected) parent.indicatorColor else Color.TRANSPARENT)
	}

	companion object {
		fun setTabLayoutStyle(layout: CustomTabLayout) {
			layout.setSelectedTabIndicatorHeight(0)
			layout.setTabLeftAligned()
		}
	}
}
