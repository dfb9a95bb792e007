/*
 * Serves remotely downloaded images through a content provider so other processes can read them by
 * URI. getUri downloads the day image and the optional night image once per day URL. It caches the
 * loader in a shared map keyed by that URL's hash code and returns a URI ending in the key. query
 * and openFile parse the key back from the last path segment and choose the night or day file from
 * the current UI mode. When nothing usable is found, they fall back to a bundled placeholder
 * image.
 */
package com.alletec.livenotifications

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ImageProvider : ContentProvider() {

    companion object {
        /**
         * Shared by getUri and every lookup, always accessed inside a synchronized block on the
         * map itself; entries are never removed, so downloaded files stay referenced for the
         * process lifetime.
         */
        private val loadedImages = HashMap<Int, ImageLoader>()

        suspend fun CoroutineScope.getUri(c: Context, dayImage: String?, nightImage: String?): Uri {
            // Images are keyed by the hash code of the day image URL
            val key = if (dayImage.isNullOrBlank()) null else {
                val k = dayImage.hashCode()
                // The loader is stored only after load returns, so lookups never see a loader
                // whose downloads are still running.
                if (!synchronized(loadedImages) { loadedImages.containsKey(k) }) {
                    val loader = ImageLoader(dayImage, nightImage)
                    with(loader) { load(c) }
                    synchronized(loadedImages) { loadedImages[k] = loader }
                }
                k
            }
            // For example, a day URL hashing to -123 gives a URI ending in -123, which getFile
            // parses back with toIntOrNull; a null or blank day image gives the segment null,
            // which resolves to the placeholder.
            return Uri.parse("content://${c.packageName}.liveactivities.provider/$key")
        }

        private suspend fun String.toFile(c: Context): File? {
            try {
                val con = (URL(this).openConnection() as HttpURLConnection).apply {
                    instanceFollowRedirects = true
                }
                val contentType = con.getHeaderField("Content-Type")
                // Only PNG and JPEG content types change the suffix; a missing header or any other
                // type, such as image/webp, is saved with a .png suffix.
                val ext = when (contentType) {
                    "image/png" -> "png"
                    "image/jpg" -> "jpg"
                    "image/jpeg" -> "jpg"
                    else -> "png"
                }
                val temp = File.createTempFile("imageProvider", ".$ext")
                FileOutputStream(temp).use { output ->
                    con.inputStream.use { 
                        it.copyTo(output)
                    }
                }
                return temp
            } catch(e: Exception) {
                // Any failure, from a malformed URL to a broken stream, is reported to Crashlytics
                // and becomes a null file, which lookups treat as no image.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return null
        }

        class ImageLoader(val dayImage: String, val nightImage: String?) {
            var dayFile: File? = null
            // Falls back to the day image when there is no night variant
            var nightFile: File? = null
                get() = field ?: dayFile
            
            suspend fun CoroutineScope.load(c: Context) {
                // Both downloads run one after the other on the IO dispatcher; awaiting keeps load
                // suspended until both file fields are set.
                async(Dispatchers.IO) {
                    dayFile = dayImage.toFile(c)
                    nightFile = nightImage?.toFile(c)
                }.await()
            }

        }

        private fun getFile(c: Context, path: String?): File? {
            // A non-numeric, null or blank last path segment yields a null key and no loader.
            val key = if (path?.isNotBlank() == true) path.toIntOrNull() else null
            // Only UI_MODE_NIGHT_YES counts as night; undefined or no-night modes select the day
            // file.
            val isNightMode = c.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK).let {
                it != 0 &&
                it != Configuration.UI_MODE_NIGHT_NO && 
                it == Configuration.UI_MODE_NIGHT_YES
            }

            // A null key simply finds no loader, so the result is null.
            return synchronized(loadedImages) { loadedImages[key] }?.let {
                if (isNightMode) {
                    it.nightFile
                } else {
                    it.dayFile
                }
            }
        }
    }

    /**
     * Built once on first use by drawing the placeholder drawable at its intrinsic size into a
     * bitmap and saving it as quality-100 JPEG in a temp file.
     */
    val emptyImage by lazy {
        File.createTempFile("imageProvider", ".jpg").apply {
            FileOutputStream(this).use { output ->
                val d = ContextCompat.getDrawable(context!!, R.drawable.live_activities_empty_image)!!
                Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).apply {
                        d.setBounds(0, 0, width, height)
                        d.draw(this)
                    }
                    compress(Bitmap.CompressFormat.JPEG, 100, output)
                }
            }
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Only DISPLAY_NAME and SIZE are filled; other requested columns are dropped, so a
        // projection of SIZE and another column yields one column holding the file length.
        getFile(context!!, uri.lastPathSegment)?.let { file ->
            (projection ?: arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE)).let { columns ->
                val names = mutableListOf<String>()
                mutableListOf<Any>().apply {
                    columns.forEach { column ->
                        when (column) {
                            MediaStore.MediaColumns.DISPLAY_NAME -> {
                                names.add(MediaStore.MediaColumns.DISPLAY_NAME)
                                add(file.name ?: "image")
                            }
                            MediaStore.MediaColumns.SIZE -> {
                                names.add(MediaStore.MediaColumns.SIZE)
                                add(file.length())
                            }
                        }
                    }
                }.let { values ->
                    MatrixCursor(names.toTypedArray(), 1).also { cursor ->
                        cursor.addRow(values)
                    }
                }
            }.let {
                return it
            }
        }
        // An unknown key yields a cursor with no columns and no rows.
        return MatrixCursor(arrayOf(), 1)
    }

    /**
     * Reports PNG for every URI regardless of the stored file's suffix.
     */
    override fun getType(uri: Uri): String? = "image/png"

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Logs the cached keys and the resolved file at error level on each open.
        Log.e("ImageProvider", "( ${synchronized(loadedImages) { loadedImages.keys.joinToString() }})[$uri] = ${getFile(context!!, uri.lastPathSegment)}")

        // A resolved file that no longer exists on disk also falls back to the placeholder; the
        // descriptor is always opened read-only.
        return ParcelFileDescriptor.open(getFile(context!!, uri.lastPathSegment)?.let {
            if (it.exists()) {
                it
            } else null
        } ?: emptyImage, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Nothing is set up here; the placeholder is built lazily and images arrive through getUri.
     */
    override fun onCreate(): Boolean = true

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
