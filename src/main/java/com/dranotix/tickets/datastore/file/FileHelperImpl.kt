package com.dranotix.tickets.datastore.file

import android.content.Context
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import org.koin.core.annotation.Factory

/**
 * FileHelper implementation to return file streams and file paths
 * Dependent on context to get the proper directory
 */
@Factory
class FileHelperImpl(private val context: Context) : FileHelper {

    /**
     * @return file input stream object
     * @param fileName name of the file to stream from
     */
    @Throws(FileNotFoundException::class)
    override fun getFileInputStream(fileName: String): FileInputStream? {
        // We load the stream from the private storage

        val PRESENCE_SDK_FOLDER = getPDSKCachePath()

        // The folder is created even for reads so later writes find it present; mkdirs returning
        // false is ignored.
        val dir = File(PRESENCE_SDK_FOLDER)

        dir.mkdirs()

        val file = File(PRESENCE_SDK_FOLDER, fileName)

        // Returns null for a missing file instead of letting FileInputStream throw
        // FileNotFoundException.
        return if (file.exists()) {
            FileInputStream(file)
        } else {
            null
        }
    }

    /**
     * @return file output stream object
     * @param fileName name of the file to stream to
     */
    @Throws(FileNotFoundException::class)
    override fun getFileOutputStream(fileName: String): FileOutputStream? {
        // We open the stream in the private storage

        val PRESENCE_SDK_FOLDER = getPDSKCachePath()

        val dir = File(PRESENCE_SDK_FOLDER)

        dir.mkdirs()

        val file = File(PRESENCE_SDK_FOLDER, fileName)

        // Truncates an existing file; it can still throw FileNotFoundException if the path is a
        // directory or not writable.
        return FileOutputStream(file)
    }

    /**
     * Lives in app-private internal storage, e.g. filesDir "/data/user/0/app/files" gives
     * ".../files/presence_sdk_cache".
     */
    override fun getPDSKCachePath(): String = context.filesDir.path + "/presence_sdk_cache"

    @Throws(IOException::class)
    override fun copyDirectory(sourceDirectory: File, destinationDirectory: File) {
        if (!destinationDirectory.exists()) {
            // mkdir creates only one level, so the destination parent must already exist.
            destinationDirectory.mkdir()
        }
        val childFiles = sourceDirectory.list()
        if (childFiles != null) {
            for (childFile in childFiles) {
                Log.d("copy", "copying $childFile")
                // Skipped by name at every depth so copying a tree that contains the cache folder
                // does not copy the cache into itself.
                if (childFile == "presence_sdk_cache") {
                    continue
                }
                copyFileOrDirectory(
                        File(sourceDirectory, childFile),
                    File(destinationDirectory, childFile)
                )
            }
        }
    }

    @Throws(IOException::class)
    private fun copyFileOrDirectory(source: File, destination: File) {
        if (source.isDirectory) {
            copyDirectory(source, destination)
        } else {
            copyFile(source, destination)
        }
    }

    @Throws(IOException::class)
    private fun copyFile(sourceFile: File, destinationFile: File) {
        FileInputStream(sourceFile).use { fileInputStream -> FileOutputStream(destinationFile).use { fileOutputStream ->
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of stream; a zero-byte read would also stop the loop.
            while (fileInputStream.read(buffer).also { length = it } > 0) {
                fileOutputStream.write(buffer, 0, length)
            }
        }
        }
    }
}
