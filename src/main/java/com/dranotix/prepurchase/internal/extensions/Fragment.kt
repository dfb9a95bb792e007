/*
 * Builds a non-cancelable alert dialog for a fragment from string resources and hands its only
 * button's clicks to the caller's listener; the dialog is created but not shown, so the caller
 * must call show().
 */
package com.dranotix.prepurchase.internal.extensions

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

fun Fragment.showErrorDialog(type: String?,
                             @StringRes title: Int,
                             @StringRes message: Int,
                             @StringRes dismiss: Int,
                             messageAsString: String? = null,
                             positiveButtonListener: (DialogInterface, Int) -> Unit): AlertDialog {

    return AlertDialog.Builder(requireContext())
            .create().apply {

                setCancelable(false)
                title.let {
                    // A non-null messageAsString replaces the title resource, so the title
                    // resource is only used when no text string is given.
                    setTitle(messageAsString ?: getString(it))
                }

                // The message resource is formatted with type as its argument.
                setMessage(getString(message, type))
                setButton(DialogInterface.BUTTON_POSITIVE, getString(dismiss)) { dialog, which ->
                    positiveButtonListener.invoke(dialog, which)
                }
            }
}
