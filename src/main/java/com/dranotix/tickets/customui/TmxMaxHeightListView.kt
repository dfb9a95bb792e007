package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A list that grows with its rows up to [maxHeight] pixels and scrolls beyond it; zero or less
 * leaves the height unbounded.
 */
class TmxMaxHeightListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListView(context, attrs) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
