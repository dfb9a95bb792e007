/*
 * Stores one nullable object of type E in a named file under the FileHelper cache folder using
 * Java serialization, reads it back, and removes either one file or the whole cache folder.
 * Reading and writing open their own streams through the injected FileHelper and close them before
 * returning. Errors are swallowed: a failed write returns false and a failed or missing read
 * returns null.
 */
package com.dranotix.tickets.datastore

import com.dranotix.tickets.datastore.file.FileHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Handling all storage for Presence SDK.
 * These functions should be called in suspend calls and non UI threads to proceed
 */
class TmxObjectDataStorage<E>(private val fileHelper: FileHelper) {

    /**
     * Store the latest fetched server data to local storage.
     * @param dataList latest information that needs to be stored locally.
     * @return status to notify whether data serialization is successful or not.
     */
    fun storeLatestDataToLocalFile(dataList: E?, fileName: String): Boolean {

        var result = false
        val fileOutputStream = try {
            fileHelper.getFileOutputStream(fileName)
        } catch (e: FileNotFoundException) {
            return false
        }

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
                    result = true

                    try {
                        // A null dataList is written as a null reference and the call returns
                        // true; reading that file later yields null, the same result as a missing
                        // file.
                        objectOutputStream.writeObject(dataList)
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
                    // This also runs after the early returns above, closing the raw stream when
                    // the ObjectOutputStream could not be created.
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
    fun getLatestKnownDataFromLocalFile(fileName: String): E? {

        var eventListObj: E? = null
        var fileInputStream: FileInputStream? = null

        try {
            // The helper may return null (FileHelperImpl does when the file does not exist); that
            // case, like a thrown exception, skips reading and returns null.
            fileInputStream = fileHelper.getFileInputStream(fileName)
        } catch (e: FileNotFoundException) {
        } catch (e: SecurityException) {
        }

        if (fileInputStream != null) {
            try {
                var ois: ObjectInputStream? = null
                try {
                    ois = ObjectInputStream(fileInputStream)
                } catch (e: SecurityException) {
                } catch (e: IOException) {
                }

                if (ois != null) {
                    try {
                        val obj = ois.readObject()
                        if (null != obj) {
                            // The cast is unchecked because E is erased at runtime: any non-null
                            // object is returned as E, and a mismatch shows up only where the
                            // caller uses it.
                            eventListObj = obj as E
                        }
                    } catch (e: ClassNotFoundException) {
                    } catch (e: IllegalArgumentException) {
                    } catch (e: IOException) {
                    } catch (e: ClassCastException) {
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
        return eventListObj
    }

    /**
     * Delete file
     */
    fun deleteFile(fileName: String) {

        val PRESENCE_SDK_FOLDER = fileHelper.getPDSKCachePath()

        val path = File(PRESENCE_SDK_FOLDER, fileName)
        try {
            // File.delete returns false rather than throwing when the file is absent, and that
            // result is ignored, so deleting a missing file does nothing.
            path.delete()
        } catch (e: SecurityException) {
            //can't do
        }

    }

    /**
     * Deletes local data storage files
     */
    fun deleteAllFiles() {
        val pdskcachePath = fileHelper.getPDSKCachePath()
        // This removes the cache folder itself, not just its contents; FileHelperImpl's stream
        // getters recreate it with mkdirs on the next read or write.
        deleteRecursive(File(pdskcachePath))
    }

    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            // listFiles returns null if the folder cannot be listed; the children are then
            // skipped, and the delete below fails silently on the non-empty folder.
            val allFiles = fileOrDirectory.listFiles()
            if (allFiles != null) {
                for (child in allFiles) deleteRecursive(child)
            }
        }
        // Children are deleted first because File.delete only removes empty directories.
        fileOrDirectory.delete()
    }
}
