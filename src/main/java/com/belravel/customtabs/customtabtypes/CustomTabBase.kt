/*
 * Builds a tab's custom view from a data-binding layout and styles it from the owning
 * CustomTabLayout. Construction sets the binding root as the tab's custom view, calls the
 * subclass's bind through refresh, applies dp margins, and removes the app bar shadow and the
 * ripple. The colors, radius and selection state are pass-through properties that read the parent
 * on every access, so a later refresh picks up changes. Companion extensions switch the layout
 * between stretched fixed tabs and left-aligned scrolling tabs, and a shared layout listener
 * chooses between the two from measured widths.
 */
package com.belravel.customtabs.customtabtypes

import android.app.Activity
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.belravel.customtabs.CustomTabLayout

abstract class CustomTabBase<T: ViewDataBinding>(val tab: TabLayout.Tab, val parent: CustomTabLayout, val binding: T,
                                                 marginTopDP: Float = 0f, marginBottomDP: Float = 0f) {
	init {
		tab.customView = binding.root

		// This call runs inside the base init, before any subclass init block, so a subclass's
		// bind can use only the binding and state the base class has already set.
		refresh()

		//deal with margins
		val layoutParams = binding.root.layoutParams
		// When the root has no layout params, its height and margins are left unchanged.
		if(layoutParams != null) {
			val resources = binding.root.context.resources

			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
			if (layoutParams is ViewGroup.MarginLayoutParams) {
				// Converts dp to whole pixels, for example 8 dp at density 2.0 becomes 16 px, with
				// any fraction truncated by toInt.
				layoutParams.topMargin =
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTopDP, resources.displayMetrics)
						.toInt()
				layoutParams.bottomMargin =
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginBottomDP, resources.displayMetrics)
						.toInt()
			}
		}

		attemptToRemoveDropShadow()

		//Removes Ripple
		parent.disableRipple()
		tab.view.background = null
	}

	val backgroundColor get() = parent.backgroundColor
	val unselectedTabTextColor get() = parent.unselectedTextColor
	val selectedTabTextColor get() = parent.selectedTextColor
	/**
	 * A tab counts as selected when the tab reports it, when the parent's selected position
	 * matches, or when nothing is selected yet (-1) and this is tab 0, so the first tab draws as
	 * selected before any selection is made.
	 */
	val isSelected: Boolean
		get() = tab.isSelected || parent.selectedTabPosition == tab.position || ( parent.selectedTabPosition == -1 && tab.position == 0)

	val indicatorColor: Int get() = if(isSelected) parent.indicatorColor else Color.TRANSPARENT
	fun getUnselectedIndicatorColor(fallback: Int = Color.TRANSPARENT): Int = parent.unselectedIndicatorColor ?: fallback
	val borderRadius get() = parent.borderRadius

	private fun attemptToRemoveDropShadow() {
		(parent.parent as? AppBarLayout)?.let {
			it.elevation = 0f
			it.stateListAnimator = null
		}
	}

	fun refresh() {
		bind(tab, parent)
	}

	protected fun loadIcon(image: ImageView) {
		if (tab.position > -1) {
			parent.iconsProvider?.getTabIcon(parent.context, tab.position)?.let {
				Glide.with(parent.context).load(it).into(image)
			}
		}
	}

	protected abstract fun bind(tab: TabLayout.Tab, parent: TabLayout)

	companion object {
		// Left-aligns and scrolls the tabs when the widest custom view times the tab count exceeds the available width,
		// otherwise stretches them across the layout
		private val stretchLayoutChangeListener = object : View.OnLayoutChangeListener {
			override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
										oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
				if (v !is CustomTabLayout) return

				// Uses the display width when the layout has not been measured yet; this branch
				// casts the context to Activity, so it needs an Activity context.
				val measuredWidth = if (v.measuredWidth > 0) {
					v.measuredWidth
				} else {
					val metrics = DisplayMetrics()
					(v.context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
					metrics.widthPixels
				}

				val group = v.getChildAt(0) as ViewGroup
				val maxTabWidth = (0 until group.childCount)
					.mapNotNull { (group.getChildAt(it) as TabLayout.TabView).tab?.customView }
					.maxOfOrNull { view ->
						view.measure(
							View.MeasureSpec.makeMeasureSpec(view.minimumWidth, View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(
								if (view.minimumHeight > group.measuredHeight) view.minimumHeight else group.measuredHeight,
								View.MeasureSpec.EXACTLY
							)
						)
						view.measuredWidth
					}

				// For example, a widest tab of 120 px across 4 tabs needs 480 px, so a 400 px
				// layout scrolls from the left and a 600 px layout stretches; with no custom views
				// the maximum is null, it counts as 0, and the tabs stretch.
				if ((maxTabWidth ?: 0) * group.childCount > measuredWidth) {
					v.setTabLeftAligned()
					return
				}
				v.setTabStretch()
			}
		}

		// Negative values, such as the default -2 (WRAP_CONTENT), are used as layout constants
		// without dp conversion; other values are in dp.
		fun TabLayout.setTabHeight(height: Float = -2f) {
			// For example, 48f at density 2.0 gives 96 px, while -1f or -2f pass through as
			// MATCH_PARENT or WRAP_CONTENT.
			layoutParams.height = if (height < 0) height.toInt() else
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.resources.displayMetrics).toInt()
			// Reassigning the same params object makes the view apply the new height.
			layoutParams = layoutParams
		}

		fun CustomTabLayout.setTabStretchOrScroll() {
			layoutChangeListener = stretchLayoutChangeListener
			requestLayout()
		}

		fun TabLayout.setTabStretch() {
			if (tabGravity != TabLayout.GRAVITY_FILL) {
				tabGravity = TabLayout.GRAVITY_FILL
			}
			if (tabMode != TabLayout.MODE_FIXED) {
				tabMode = TabLayout.MODE_FIXED
			}
		}

		fun TabLayout.setTabLeftAligned() {
			if (tabGravity != TabLayout.GRAVITY_START) {
				tabGravity = TabLayout.GRAVITY_START
			}
			if (tabMode != TabLayout.MODE_SCROLLABLE) {
				tabMode = TabLayout.MODE_SCROLLABLE
			}
		}

		fun TabLayout.disableRipple() {
			tabRippleColor = null
		}
	}

}
