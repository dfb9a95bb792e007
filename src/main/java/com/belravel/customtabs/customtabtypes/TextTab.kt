package com.belravel.customtabs.customtabtypes

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.belravel.common.android.ui.UiUtils
import com.belravel.customtabs.CustomTabLayout
import com.belravel.customtabs.customtabtypes.databinding.CustomTabsTextTabBinding

/** Base of the text tab styles: title in the selected or unselected text color, with the tab's icon. */
abstract class TextTab(tab: TabLayout.Tab, parent: CustomTabLayout)
	: CustomTabBase<CustomTabsTextTabBinding>(tab, parent, CustomTabsTextTabBinding.inflate(LayoutInflater.from(parent.context))) {

	override fun bind(tab: TabLayout.Tab, parent: TabLayout) {
		binding.title.text = tab.text
		binding.title.setTextColor(if (isSelected) selectedTabTextColor else unselectedTabTextColor)
		binding.imageIcon.visibility = if (tab.position > -1 && (parent as? CustomTabLayout)?.iconsProvider?.getTabIcon(parent.context, tab.position) != null) View.VISIBLE else View.GONE
		loadIcon(binding.imageIcon)
		style()
	}

	/** Colors the tab for its selection state. */
	protected abstract fun style()

	/** A rounded background of [color] with the layout's corner radius. */
	protected fun rounded(color: Int) = GradientDrawable().apply {
		cornerRadius = UiUtils.dpToPixels(borderRadius.radiusInDp).toFloat()
		setColor(color)
	}
}
