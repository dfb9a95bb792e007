/*
 * Shows a tab that a first tap selects; tapped again while already selected, it opens a popup menu
 * listing every tab of the parent by its text, and choosing an entry selects that tab.
 * setTabLayoutStyle hides the layout's indicator and left-aligns its tabs.
 */
package com.belravel.customtabs.customtabtypes.dropdownTab

import android.view.View
import android.widget.PopupMenu
import com.google.android.material.tabs.TabLayout
import com.belravel.customtabs.CustomTabLayout
import com.belravel.customtabs.customtabtypes.CustomTabBase.Companion.setTabLeftAligned
import com.belravel.customtabs.customtabtypes.TextTab

/** Drop-down style: tapping the selected tab lists every tab in a menu, and picking one selects it. */
class DropDownTab(tab: TabLayout.Tab, parent: CustomTabLayout) : TextTab(tab, parent) {

	init {
		binding.root.setOnClickListener { view ->
			if (!isSelected) {
				tab.select()
				return@setOnClickListener
			}
			PopupMenu(view.context, view).apply {
				for (i in 0 until parent.tabCount) {
					// The item id and order are the tab's index, which the menu listener uses to
					// fetch that tab back.
					menu.add(0, i, i, parent.getTabAt(i)?.text)
				}
				setOnMenuItemClickListener { item ->
					parent.getTabAt(item.itemId)?.select()
					true
				}
			}.show()
		}
	}

	override fun style() {
		binding.indicatorcustom.visibility = View.GONE
	}

	companion object {
		fun setTabLayoutStyle(layout: CustomTabLayout) {
			layout.setSelectedTabIndicatorHeight(0)
			layout.setTabLeftAligned()
		}
	}
}
