/*
 * A tab style that shows one image per tab and sizes the tab and the layout to fit the loaded
 * bitmap. init sets the layout height to wrap content and installs a full-width bottom indicator
 * drawable. bind loads each icon twice: once as a bitmap to read its size, and once into the
 * ImageView through loadIcon. A separate indicator view is shown on unselected tabs and hidden on
 * the selected one.
 */
package com.belravel.customtabs.customtabtypes

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.belravel.common.android.ui.UiUtils
import com.belravel.customtabs.CustomTabLayout
import com.belravel.customtabs.customtabtypes.databinding.CustomTabsRoundedImagesTabBinding

class RoundedImagesTab(tab: TabLayout.Tab, parent: CustomTabLayout)
	: CustomTabBase<CustomTabsRoundedImagesTabBinding>(tab, parent, CustomTabsRoundedImagesTabBinding.inflate(LayoutInflater.from(parent.context))) {

	init {
		parent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

		// Applies the built-in indicator drawn at full tab width
		parent.setSelectedTabIndicator( AppCompatResources.getDrawable(parent.context, R.drawable.custom_tabs_rounded_images_selector))
		parent.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
		parent.setTabIndicatorFullWidth(true)
	}

	override fun bind(tab: TabLayout.Tab, parent: TabLayout) {
		when {
			tab.position > -1 && parent is CustomTabLayout -> {
				parent.iconsProvider?.getTabIcon(parent.context, tab.position)?.let { uri ->
					// Dynamically sizes tab from Bitmap size
					Glide.with(parent.context)
						.asBitmap()
						.load(uri).into(object : SimpleTarget<Bitmap>() {
							override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
								binding.imageIcon.minimumWidth = resource.width
								binding.imageIcon.minimumHeight = resource.height
								binding.root.minimumWidth = resource.width
								binding.root.minimumHeight = resource.height
								// The layout only grows, never shrinks, to fit the image plus 20
								// dp. For example, a 150 px bitmap with 20 dp equal to 40 px needs
								// 190 px, and the initial WRAP_CONTENT value of -2 always triggers
								// the first resize.
								if(parent.layoutParams.height < resource.height + UiUtils.dpToPixels(20)) {
									parent.layoutParams =parent.layoutParams.apply {
										height = resource.height + UiUtils.dpToPixels(20)
									}
								}
								// Registers the stretch-or-scroll listener again and requests a
								// layout, so the choice between stretching and scrolling is made
								// with the new minimum widths.
								parent.setTabStretchOrScroll()
							}
						})
				}
			}
		}
		val iconImageView = binding.imageIcon
		loadIcon(iconImageView)
		// Uses the parent's unselected indicator color, or transparent when none is set.
		binding.indicatorcustom.setBackgroundColor(getUnselectedIndicatorColor())
		// INVISIBLE keeps the space reserved on the selected tab, where the layout's own indicator
		// drawable is shown instead.
		when(isSelected){
			false -> binding.indicatorcustom.visibility = View.VISIBLE
			true -> binding.indicatorcustom.visibility = View.INVISIBLE
		}
	}

	companion object {
		fun setTabLayoutStyle(layout: CustomTabLayout) = layout.setTabStretchOrScroll()
	}

}
