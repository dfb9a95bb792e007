/*
 * Shows Android toasts from either a string resource or a plain message, long or short. All four
 * public entry points lead into one private show, which does nothing when the context is null or
 * the text is null or empty.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object TmxToast {

    fun showLong(context: Context?, @StringRes resourceId: Int) {
        show(context, resourceId, true)
    }

    fun showLong(context: Context?, message: String?) {
        show(context, message, true)
    }

    fun showShort(context: Context?, @StringRes resourceId: Int) {
        show(context, resourceId, false)
    }

    fun showShort(context: Context?, message: String?) {
        show(context, message, false)
    }

    /**
     * The resource is only resolved when a context exists, because getString needs one.
     */
    private fun show(context: Context?, @StringRes resourceId: Int, isLong: Boolean) {
        context?.let {
            show(context, context.getString(resourceId), isLong)
        }
    }

    private fun show(context: Context?, message: String?, isLong: Boolean) {
        if (context != null && !message.isNullOrEmpty()) {
            Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
                .show()
        }
    }
}
