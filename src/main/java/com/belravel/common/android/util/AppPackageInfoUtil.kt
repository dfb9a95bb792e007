package com.belravel.common.android.util

import android.content.Context
import android.content.pm.PackageManager

/** What the app's own package declares. */
object AppPackageInfoUtil {
    /** Whether the app's manifest asks for the permission (granted or not). */
    fun hasRequestedPermission(context: Context, permission: String): Boolean =
        try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.contains(permission) == true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
