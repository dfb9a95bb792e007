/*
 * Reads a raw Android resource by its id into one string, closing the stream afterwards.
 */
package com.dranotix.discoveryapi.repository

import android.content.Context

class FileReader(private val context: Context) {
    fun readFile(id: Int): String {
        return context.resources.openRawResource(id)
            .bufferedReader().use { it.readText() }
    }
}
