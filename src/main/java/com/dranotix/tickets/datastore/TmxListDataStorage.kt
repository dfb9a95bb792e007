/*
 * Saves a whole list of E to a named file under the FileHelper cache folder using Java
 * serialization, reads it back, and deletes it. Each call opens its own stream through the
 * injected FileHelper and closes it before returning, so no stream outlives a call. Failures are
 * never thrown: a failed write returns false and a failed read returns null, which callers cannot
 * tell apart from a missing file.
 */
package com.dranotix.tickets.datastore

import com.dranotix.tickets.datastore.file.FileHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InvalidClassException
import java.io.NotSerializableException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class TmxListDataStorage<E>(private val fileHelper: FileHelper) {

    /**
     * Locks on this instance, so two writes through the same object never interleave in one file;
     * reads are not locked.
     */
    @Synchronized
    fun storeLatestDataToLocalFile(dataList: List<E>, fileName: String): Boolean {

        var result = false
        val fileOutputStream = try {
            fileHelper.getFileOutputStream(fileName)
        } catch (e: FileNotFoundException) {
            return false
        }

        // The helper's return type is nullable; a null stream skips all writing and returns false.
        if (fileOutputStream != null) {
            try {
                val objectOutputStream: ObjectOutputStream
                try {
                    objectOutputStream = ObjectOutputStream(fileOutputStream)
                } catch (e: IOException) {
                    return false
                } catch (e: SecurityException) {
                    return false
                }

                if (objectOutputStream != null) {
                    // Set before writing so that only an exception resets it: a list that
                    // serializes fully returns true, while one holding a non-Serializable element
                    // throws NotSerializableException and returns false.
                    result = true

                    try {
                        objectOutputStream.writeObject(dataList)
                    } catch (e: InvalidClassException) {
                        result = false
                    } catch (e: NotSerializableException) {
                        result = false
                    } catch (e: IOException) {
                        result = false
                    } finally {
                        try {
                            objectOutputStream.close()
                            fileOutputStream.close()
                        } catch (ioe: IOException) {
                        }

                    }
                }
            } finally {
                try {
                    // This also runs after the early returns above, so the raw stream is closed
                    // even when the ObjectOutputStream could not be built.
                    fileOutputStream.close()
                } catch (ioe: IOException) {
                }

            }
        }
        return result
    }

    /**
     * Return the latest known data from local storage
     */
    @Suppress("UNCHECKED_CAST")
    fun getLatestKnownDataFromLocalFile(fileName: String): List<E>? {

        var eventList: List<E>? = null
        var fileInputStream: FileInputStream? = null

        try {
            fileInputStream = fileHelper.getFileInputStream(fileName)
        } catch (e: FileNotFoundException) {
        }

        if (fileInputStream != null) {
            try {
                var ois: ObjectInputStream? = null
                try {
                    ois = ObjectInputStream(fileInputStream)
                } catch (e: IOException) {
                } catch (e: SecurityException) {
                }

                if (ois != null) {
                    try {
                        // Any failure while reading, such as a corrupt file or a missing class, is
                        // caught below and leaves eventList null.
                        val obj = ois.readObject()

                        if (obj is List<*>) {
                            // Only the container is checked; E is erased, so a list with another
                            // element type is returned as is and fails with ClassCastException
                            // only where the caller reads an element.
                            eventList = obj as List<E>?
                        }
                    } catch (e: Exception) {
                    } finally {
                        try {
                            ois.close()
                            fileInputStream.close()
                        } catch (ioe: IOException) {
                        }

                    }
                }
            } finally {
                try {
                    fileInputStream.close()
                } catch (ioe: IOException) {
                }

            }
        }
        return eventList
    }

    /**
     * Delete file
     */
    fun deleteFile(fileName: String) {

        // The file is resolved inside the same cache folder the streams use; a missing file is
        // skipped, and the result of delete is ignored.
        val PRESENCE_SDK_FOLDER = fileHelper.getPDSKCachePath()

        val path = File(PRESENCE_SDK_FOLDER, fileName)
        if (path.exists()) {
            path.delete()
        }
    }
}
