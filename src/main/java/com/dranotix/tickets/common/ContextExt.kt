/*
 * Small Context and Fragment helpers for the app label and version name, guarded toasts, and
 * finding the Activity behind a context.
 */
package com.dranotix.tickets.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dranotix.tickets.util.Log
import java.net.URLEncoder

fun Context.appName(): String {
    // The label is URL-encoded as ISO-8859-1, so a name like "My App" becomes "My+App".
    return URLEncoder.encode(
        applicationInfo.loadLabel(packageManager).toString(),
        Charsets.ISO_8859_1.name()
    )
}

fun Context.appVersion(): String? {
    // A missing package is logged and gives an empty string; null comes back only when the package
    // has no version name.
    return try {
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        pInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("ContextExt", "Failed to retrieve app version name. Exception = " + e.message)
        ""
    }
}

fun Fragment.showToast(msg: String) {
    // A fragment that is not added is skipped, so late callbacks show nothing.
    if (isAdded && context != null) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}

fun Context.getActivity(): Activity? {
    if (this is Activity) {
        return this
    } else if (this is ContextWrapper) {
        // Wrappers are unwrapped recursively until an Activity or a context that is not a wrapper
        // is reached.
        return baseContext.getActivity()
    }
    return null
}
