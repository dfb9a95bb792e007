package com.dranotix.tickets.newarchitecture.util.text

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the device has NFC, which tap-to-enter tickets need.
 */
fun Context.isNfcSupported(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)

fun isNfcSupported(context: Context): Boolean = context.isNfcSupported()
