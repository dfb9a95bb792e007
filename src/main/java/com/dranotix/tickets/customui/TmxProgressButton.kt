package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that is greyed out and takes no taps while the request it started is running.
 */
class TmxProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    fun setLoadingState() {
        isEnabled = false
        alpha = LOADING_ALPHA
    }

    fun setNormalState() {
        isEnabled = true
        alpha = 1f
    }

    private companion object {
        const val LOADING_ALPHA = 0.5f
    }
}
