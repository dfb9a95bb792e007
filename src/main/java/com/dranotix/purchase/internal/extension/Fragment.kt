/*
 * Fragment helpers that build modal alert dialogs from string resources and open URLs in a Custom
 * Tab or an external browser. Both dialogs are non-cancelable, so only their buttons close them.
 * The URL helpers log failures instead of throwing.
 */
package com.dranotix.purchase.internal.extension

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import timber.log.Timber

fun Fragment.showErrorDialog(
    title: Int, message: Int, dismiss: Int,
    messageAsString: String? = null,
    positiveButtonListener: (DialogInterface, Int) -> Unit
): AlertDialog {
    val alertDialog: AlertDialog = AlertDialog.Builder(requireContext()).create()
    alertDialog.setCancelable(false)
    // When messageAsString is given, it replaces the title resource, while the message still comes
    // from the message resource.
    alertDialog.setTitle(messageAsString ?: getString(title))
    alertDialog.setMessage(getString(message))
    alertDialog.setButton(
        AlertDialog.BUTTON_POSITIVE, getString(dismiss)
    ) { dialogInterface, i ->
        positiveButtonListener.invoke(dialogInterface, i)
    }
    // The dialog is returned without calling show(), so the caller has to show it.
    return alertDialog

}

fun Fragment.showWarningDialog(message: Int, positiveButtonText: Int, negativeButtonText: Int,
    positiveButtonListener: (DialogInterface, Int) -> Unit,
    negativeButtonListener: (DialogInterface, Int) -> Unit
): AlertDialog {
    val alertDialog: AlertDialog = AlertDialog.Builder(requireContext()).create()
    alertDialog.setCancelable(false)
    alertDialog.setMessage(getString(message))
    alertDialog.setButton(
        AlertDialog.BUTTON_POSITIVE, getString(positiveButtonText)
    ) { dialogInterface, i ->
        positiveButtonListener.invoke(dialogInterface, i)
    }
    alertDialog.setButton(
        AlertDialog.BUTTON_NEGATIVE, getString(negativeButtonText)
    ) { dialogInterface, i ->
        negativeButtonListener.invoke(dialogInterface, i)
    }
    // This dialog is shown before it is returned, unlike the one from showErrorDialog.
    alertDialog.show()
    return alertDialog
}

fun Fragment.openInCustomTabs(url: String) {
    // requireContext throws if the fragment is detached, and parsing or launching can fail. Any
    // such exception is logged and swallowed.
    try {
        val uri = Uri.parse(url)
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
            .build()
        customTabsIntent.launchUrl(requireContext(), uri)
    } catch (error: Exception) {
        Timber.e("openInCustomTabs $error")
    }
}

fun Fragment.openInBrowser(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // startActivity throws ActivityNotFoundException when no app can handle the URI; the catch
        // below logs it.
        startActivity(intent)
    } catch (error: Exception) {
        Timber.e("openInBrowser $error")
    }
}
