package com.dranotix.authenticationsdk.internal.newarchitecture.validation

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

private const val SCHEME_LOGIN = "://login"

/**
 * Checks for an installed activity that can handle the login URL of the given custom scheme.
 */
internal fun Context.hasActivityForScheme(scheme: String): Boolean {
    val intent =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("$scheme$SCHEME_LOGIN"),
        )

    // MATCH_ALL also counts activities that would otherwise be filtered out, so any installed
    // handler makes this true.
    return packageManager
        .queryIntentActivities(
            intent,
            PackageManager.MATCH_ALL,
        ).isNotEmpty()
}
