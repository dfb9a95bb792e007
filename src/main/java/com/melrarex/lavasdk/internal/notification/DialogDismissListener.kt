/*
 * Callback invoked with a closeActivity flag when a dialog is dismissed.
 */
package com.melrarex.lavasdk.internal.notification

interface DialogDismissListener {
    fun onDismiss(closeActivity: Boolean)
}
