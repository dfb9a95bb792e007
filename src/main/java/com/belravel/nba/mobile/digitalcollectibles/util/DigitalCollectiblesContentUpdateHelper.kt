package com.belravel.nba.mobile.digitalcollectibles.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Lets the fan pick a photo or video for a collectible and copies the picked media into the app's
 * cache, from where it is uploaded. The screen that asked posts the result as UserSelectedContentImage.
 */
class DigitalCollectiblesContentUpdateHelper {

    fun chooseContentImages(fragment: Fragment?) {
        if (fragment?.context == null) return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            .addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(intent, REQUEST_PICK_CONTENT)
    }

    fun getImageFile(context: Context, uri: Uri): File? = copyToCache(context, uri, ".jpg")

    fun getVideoFile(context: Context, uri: Uri): File? = copyToCache(context, uri, ".mp4")

    private fun copyToCache(context: Context, uri: Uri, suffix: String): File? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File.createTempFile("collectible", suffix, context.cacheDir)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    companion object {
        const val REQUEST_PICK_CONTENT = 49
    }
}
