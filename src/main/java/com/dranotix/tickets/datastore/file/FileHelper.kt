/*
 * Opens input and output streams to named cache files, reports the cache folder's path, and copies
 * a directory to another.
 */
package com.dranotix.tickets.datastore.file

import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Streams and folder of the SDK's cache files.
 */
interface FileHelper {
    fun getFileInputStream(fileName: String): FileInputStream?

    fun getFileOutputStream(fileName: String): FileOutputStream?

    fun getPDSKCachePath(): String

    fun copyDirectory(sourceDirectory: java.io.File, destinationDirectory: java.io.File)
}
