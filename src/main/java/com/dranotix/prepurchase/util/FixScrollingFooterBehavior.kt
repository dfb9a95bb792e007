package com.dranotix.prepurchase.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

internal class FixScrollingFooterBehavior: AppBarLayout.ScrollingViewBehavior {
    private var appBarLayout: AppBarLayout? = null
    /**
     * The starting value of -1 can never equal a computed margin, so the first calculation is
     * always applied.
     */
    private var lastBottomMargin = -1
    private val handler = Handler(Looper.getMainLooper())
    constructor(): super()
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)

    /**
     * Only AppBarLayout changes are acted on. For any other dependency, false is returned without
     * calling super.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View, ): Boolean {
        // Capture the AppBarLayout
        if (dependency is AppBarLayout) {
            appBarLayout = dependency
        } else {
            // If dependency is not an AppBarLayout, return false to ensure we
            // don't react to unnecessary view updates
            return false
        }
        // Perform default updates defined in the super method
        val superResult = super.onDependentViewChanged(parent, child, dependency)
        // If it's an AppBarLayout, recalculate the bottom margin of the child
        appBarLayout?.let { adjustChildBottomMargin(child, it) }
        return superResult
    }
    private fun adjustChildBottomMargin(child: View, appBarLayout: AppBarLayout) {
        // Margins are compared and stored before posting, so repeated identical offsets do not
        // reschedule the update.
        val newMargin = calculateBottomMargin(appBarLayout)
        // Only update margins if they have changed
        if (newMargin != lastBottomMargin) {
            // Pending work is cancelled and the margin is applied after 200 ms. In a burst of
            // changes, only the last value reaches the view.
            lastBottomMargin = newMargin
            // Cancel any pending updates
            handler.removeCallbacksAndMessages(null)
            // Postpone the update in case there are multiple updates in quick succession
            handler.postDelayed({ updateBottomMargin(child, newMargin) }, 200)
        }
    }
    /**
     * The child must use CoordinatorLayout.LayoutParams. Otherwise, nothing changes. Reassigning
     * layoutParams triggers a new layout pass.
     */
    private fun updateBottomMargin(child: View, bottomMargin: Int) {
        (child.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            this.bottomMargin = bottomMargin
            child.layoutParams = this
        }
    }
    /**
     * The top of the app bar is 0 when expanded and -totalScrollRange when collapsed. With a range
     * of 300 and a top of -100, the margin is 200.
     */
    private fun calculateBottomMargin(appBarLayout: AppBarLayout): Int {
        val totalScrollRange = appBarLayout.totalScrollRange
        val offset = appBarLayout.top
        // If fully collapsed, no margin should be applied
        return if (offset + totalScrollRange == 0) 0 else totalScrollRange + offset
    }
}
