/*
 * String helpers that pull IDs and path pieces out of shop URLs and sort URLs into kinds by the
 * substrings or path prefixes they contain. Most work on raw text with indexOf and substring, so
 * they also accept text that is not a full URL.
 */
package com.dranotix.discoveryapi.utils

import android.net.Uri
import java.net.URI
import java.net.URL

fun String.extractPathAfterDomain(): String? {
    return try {
        val url = URL(this)
        val path = url.path
        path.trimStart(*charArrayOf())
    } catch (e: Exception) {
        println("Invalid URL: $this")
        null
    }
}

fun String.extractSecondToLastPath(): String? {
    return try {
        val url = URL(this)
        val path = url.path
        val pathSegments = path.split(*charArrayOf())

        // Return second to last path if available
        pathSegments.dropLast(1).lastOrNull()
    } catch (e: Exception) {
        // Handle invalid URL
        println(e.message)
        null
    }
}

/**
 * Drops whitespace and the query, then takes the text after the last slash: "a/event/123?x=1"
 * gives "123", while a trailing slash or no slash at all gives null.
 */
fun String.getIDFromURL(): String? {
    val cleanUrl = trim().substringBefore('?')
    val idPart = cleanUrl.substringAfterLast('/', "")
    return if (idPart.isNotEmpty()) idPart else null
}

fun String.getPathValue(path: String): String? {
    val index = indexOf(path)
    if (index == -1) {
        return null
    }

    // Find the next slash after the path
    val slashIndex = indexOf('/', index + path.length)
    if (slashIndex == -1) {
        return substring(startIndex = index + path.length)
    }

    // Get substring between the path and the next slash
    var value = substring(startIndex = index + path.length, endIndex = slashIndex)

    // With more than two slashes in the string the last segment wins: "a/b/artist/name/123?x=1"
    // with "artist/" first yields "name", then "123" after the query is cut.
    val slashCount = this.count { it == '/' }

    if (slashCount > 2) {
        val finalSlashIndex = this.lastIndexOf('/')
        if (finalSlashIndex >= 0) {
            value = substring(finalSlashIndex + 1)
        }
    }

    val queryParamIndex = value.indexOf('?')
    return if (queryParamIndex >= 0) {
        value.substring(0, queryParamIndex)
    } else value
}

/**
 * Returns the text between path and the next slash, kept as is: "artist/123/x" gives "123", and
 * "artist/123?x=1" gives "123?x=1".
 */
fun String.getImmediatePathValue(path: String): String? {
    val startIndex = indexOf(path)
    if (startIndex == -1) {
        return null
    }

    // Find the next slash after the value
    val endIndex = indexOf('/', startIndex + path.length)
    if (endIndex == -1) {
        return substring(startIndex = startIndex + path.length)
    } else {
        return substring(startIndex = startIndex + path.length, endIndex = endIndex)
    }
}

fun String?.extractIDFromParameterURL(): String? {
    // A null receiver returns null; with a '?' the trimmed text before it is returned, otherwise
    // the receiver is returned untrimmed.
    val trimmedUrl = this?.trim() ?: return this
    val eventPath = trimmedUrl.indexOf("?")
    return if (eventPath != -1) {
        trimmedUrl.substring(0, eventPath)
    } else this
}

/**
 * These are plain substring tests anywhere in the text, query included; search and review pages
 * never count as venues or attractions.
 */
fun String.isVenue(): Boolean {
    return this.contains("venue/") && !this.isSearch() && !this.isReview()
}

fun String.isAttraction(): Boolean {
    return (this.contains("artist/") || this.contains("venueartist")) && !this.isSearch() && !this.isReview()
}

fun String.isEvent() = this.contains("event/")

fun Long?.valueOrDefault(default: Long) = this ?: default

fun String.isSearch() = this.contains("search")
fun String.isReview() = this.contains("review")
fun String.isReviewSuccessful() = this.contains("review/success")
fun String.isReactTab() = this.contains("#")
fun String.isNumeric() = this.matches("\\d+".toRegex())

fun String.isMajorUrl(): Boolean {
    val uri = Uri.parse(this)
    val path = uri.path ?: return false
    // A missing query is treated as empty, so only the path prefixes decide, and a
    // classificationId parameter turns any match false.
    val query = uri.query ?: ""

    return (path.startsWith("/discover/") ||
            path.startsWith("/category") ||
            path.startsWith("/section/") ||
            path.contains("/all-") ||
            path.contains("/mehr-")) && !query.contains("classificationId")
}

fun String.isMinorUrl(): Boolean {
    val path = URI(this).path ?: return false
    val query = URI(this).query ?: ""

    // && binds tighter than ||, so any path ending in "/events" is minor whatever the other tests
    // say; URI throws on malformed text rather than returning false.
    return (path.startsWith("/browse/") || path.startsWith("/discover/")) &&
            (path.contains("") || query.contains("classificationId")) &&
            !path.contains("/all-") ||
            path
                .endsWith("/events")
}
