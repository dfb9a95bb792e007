package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils

import com.belravel.nba.mobile.digitalcollectibles.model.Content

import java.io.File
import java.util.UUID

/** Adds the picked photo or video (its copy in the app's cache) to the ticket's contents and shows it in the grid. */
fun uploadCollectibleContentBody(contentType: String, adapter: H49ContentGridViewAdapter, file: File) {
    val contents = adapter.commemorativeTicket.contents
    contents.add(Content(UUID.randomUUID().toString(), file.toURI().toString(), contentType))
    adapter.contentUpdated = true
    adapter.notifyItemInserted(contents.size - 1)
    adapter.progressListener?.hideProgressBar()
}
