package com.dranotix.tickets.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Asks for, and reports, the permission to read the images the screenshot observer looks at.
 * Create it while the activity is being constructed, before it starts.
 */
class ReadExternalPermissioner(private val activity: AppCompatActivity) {

    private val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    fun isReadPermissionsGranted(): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun launchReadPermission() {
        if (!isReadPermissionsGranted()) launcher.launch(permission)
    }
}
