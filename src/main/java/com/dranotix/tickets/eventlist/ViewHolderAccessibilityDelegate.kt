/*
 * Changes how accessibility services describe an event row. The row is reported with the Button
 * class name, and its click action gets a tickets-specific label read from the row view's context.
 */
package com.dranotix.tickets.eventlist

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranotix.tickets.R

/**
 * Announces an event row as one button that opens the event's tickets.
 */
internal class ViewHolderAccessibilityDelegate(
    private val holder: TmxEventListAdapter.ViewHolder
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Reporting the Button class makes services such as TalkBack announce the row as a button.
        info.className = android.widget.Button::class.java.name
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                holder.view.context.getString(R.string.tickets_double_tap_tickets)
            )
        )
    }
}
