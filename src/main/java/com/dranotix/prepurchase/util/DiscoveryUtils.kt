/*
 * Helpers that connect the app with a web view of the site: they classify URLs as home, event or
 * supported paths, build the JavaScript calls and key=value strings passed to the page, and encode
 * coordinates as a geohash. Supported paths live in a host-keyed map that
 * createSupportedUrlMatcher fills and doesUrlContainHandledPath reads, so matching finds nothing
 * until that call has run. All mutable fields sit on a singleton, so their values are shared by
 * every caller.
 */
package com.dranotix.prepurchase.util

import android.content.UriMatcher
import android.net.Uri
import android.util.Log
import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.prepurchase.data.Coordinates
import com.dranotix.prepurchase.data.FavoriteState
import com.dranotix.prepurchase.data.SupportedUrl
import java.net.URL

object DiscoveryUtils {

    private const val DEVICE_TYPE = "ANDROID"
    var TM_EXTRA_URL = "TM_EXTRA_URL"
    var supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    var isSwitchingCountry = false
    var homeUrl: String = ""
    var defaultDiscoveryHomeUrl: String = "https://www.dranotix.com/?f_appview=true&f_appview_version=1&lang=en-us"
    var domain: String = ""
    private val supportedMap : HashMap<String, HashSet<String>> = HashMap()

    /**
     * Only the parsed URI decides the result; homeUrl and the default URL appear in the log but
     * are not compared.
     */
    fun isLoadingHome(url: String): Boolean {
        Log.d("Discovery Utils", "This is the discovery Home URL: $homeUrl and the url we want to match: $url This is our default URL: $defaultDiscoveryHomeUrl")
        return isHomePath(Uri.parse(url))
    }

    /**
     * Exact string comparison, so a trailing slash or an extra query parameter counts as non-home.
     */
    fun isLoadingNonHome(url: String): Boolean {
        return !url.equals(homeUrl)
    }

    fun isLoadingEvent(url: String): Boolean {
        return url.contains("/event/")
    }

    /**
     * substringAfter returns the whole input when "/event/" is absent, and keeps any query string
     * that follows the id.
     */
    fun getEventId(url: String): String {
        return url.substringAfter("/event/")
    }

    fun getArrayMapFromJsString(json: String): ArrayMap<String, String> {
        // The anonymous TypeToken subclass keeps the generic ArrayMap<String, String> type for
        // Gson at runtime.
        return Gson().fromJson(json, (object : com.google.gson.reflect.TypeToken<ArrayMap<String, String>>() {}).type)
    }

    fun getMemberJsFunctionString(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        accessToken: String,
        deviceId: String,
        countryCode: String
    ): String {
        // The member map is serialized to JSON and passed as one quoted string argument to the
        // page's sign-in callback.
        return "appviewDidSignIn('" +
                Gson().toJson(getMemberMap(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode)) +
                "')"
    }

    fun getMemberMap(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        accessToken: String,
        deviceId: String,
        countryCode: String
    ): Map<String, String> {
        return mapOf(
            "email" to email,
            "firstName" to firstName,
            "lastName" to lastName,
            "memberID" to memberId,
            "hmacID" to hmacId,
            "accessToken" to accessToken,
            "deviceId" to deviceId,
            "deviceType" to DEVICE_TYPE,
            "countryCode" to countryCode
        )
    }

    fun getMemberValuesString(memberInfo: MemberInfo): String {
        return ("email=${memberInfo.email};" +
                "firstName=${memberInfo.firstName};" +
                "lastName=${memberInfo.lastName};" +
                "memberID=${memberInfo.memberId};" +
                "hmacID=${memberInfo.hmacId};" +
                "countryCode=${memberInfo.countryCode};")
    }

    fun getLocationJsString(latitude: Double, longitude: Double): String {
        return "appviewLocationDidChange('" +
                Gson().toJson(getLocationMap(latitude, longitude)) +
                "')"
    }

    /**
     * Calls the same page function as getLocationJsString, so the page receives either coordinate
     * JSON or this text.
     */
    fun getLocationDeniedJsString(errorString: String): String {
        return "appviewLocationDidChange('" + errorString + "')"
    }

    fun getFavoriteJsString(favoriteState: FavoriteState): String {
        return "appviewUserClickedFav('" + Gson().toJson(favoriteState) + "')"
    }

    private fun getLocationMap(latitude: Double, longitude: Double): Map<String, Double> {
        return mapOf(
            "latitude" to latitude,
            "longitude" to longitude
        )
    }

    fun getLocationValuesString(coordinates: Coordinates): String {
        return ("latitude=${coordinates.latitude};" +
                "longitude=${coordinates.longitude};")
    }

    fun doesUrlContainHandledPath(uri: Uri): Boolean {
        // A null host or path, or a host with no registered paths, gives false.
        val host = uri.host ?: return false
        val path = uri.path ?: return false
        return supportedMap[host].orEmpty().any { isPathMatch(path, it) }
    }

    fun isHomePath(uri: Uri): Boolean {
        if (uri.host == null) return false
        return uri.path?.equals("/") ?: false
    }

    private fun isPathMatch(actualPath: String, supportedPath: String): Boolean {
        val actualPathSplit = actualPath.split("/")
        val supportedPathSplit = supportedPath.split("/")
        if (actualPathSplit.isNotEmpty() && supportedPathSplit.isNotEmpty() && actualPathSplit[0] == supportedPathSplit[0]) return true
        if (actualPathSplit.size != supportedPathSplit.size) return false
        // "*" in a supported path matches any single segment
        for ((actual, supported) in actualPathSplit.zip(supportedPathSplit)) if (supported != "*" && actual != supported) return false
        return true
    }

    /**
     * Adds to the existing map rather than replacing it, so repeated calls accumulate; duplicate
     * paths collapse in each host's HashSet.
     */
    fun createSupportedUrlMatcher(supportedUrls: List<SupportedUrl>) {
        if (supportedUrls.isEmpty()) {
            return
        }
        for (url in supportedUrls) {
            for (host in url.host) {
                supportedMap.getOrPut(host) { HashSet() }.addAll(url.paths)
            }
        }
    }

    fun doesSupportPath(
        destinationUrl: URL,
        supportedRegexPath: String
    ): Boolean {
        val destPath = destinationUrl.path
        return doesSupportPath(destPath, supportedRegexPath)
    }

    fun doesSupportPath(
        urlPath: String,
        supportedRegexPath: String
    ): Boolean {
        val regex = Regex(supportedRegexPath)
        // Regex.matches requires the whole path to match; a path containing the literal token
        // passes regardless of the pattern.
        return regex.matches(urlPath) || urlPath.contains("distil_identify_cookie")
    }

    // Geohash encoding: interleaves longitude and latitude bits and maps each 5-bit group to a base32 character.
    fun encode(latitude: Double, longitude: Double, precision: Int): String {
        val encodeChars = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')

        // Each axis gets precision*5/2 bits; precision 6 gives 15 per axis, 30 in total and six
        // 5-bit characters, while odd precisions round down.
        val latBits = getBits(latitude, -90.0, 90.0, precision)
        val lonBits = getBits(longitude, -180.0, 180.0, precision)
        val bits = mutableListOf<Boolean>()
        for (index in lonBits.indices) {
            bits.add(lonBits[index])
            bits.add(latBits[index])
        }
        // With odd precision the last group is shorter: precision 5 gives 24 bits, split into
        // groups of 5,5,5,5,4.
        val baseArrays = bits.batch(5).toList()
        val baseArraysAsNumbers = baseArrays.map { it.toBooleanArray().toInt() }
        val encoded = baseArraysAsNumbers.map { encodeChars[it] }
        return String(encoded.toCharArray())
    }

    private fun getBits(value: Double, minValue: Double, maxValue: Double, precision: Int): BooleanArray {
        var lowerBound = minValue
        var upperBound = maxValue

        return mutableListOf<Boolean>().apply {
            // Bisects the range once per bit: latitude 40 in [-90,90] compares with 0 (true, range
            // [0,90]), then with 45 (false, range [0,45]).
            for (i in 0 until precision * 5 / 2) {
                val middlePoint = (upperBound + lowerBound) / 2
                val hasEmptyBit = value >= middlePoint

                if (hasEmptyBit)
                    lowerBound = middlePoint
                else
                    upperBound = middlePoint

                add(hasEmptyBit)
            }
        }.toBooleanArray()
    }

    /**
     * Groups by index divided by chunkSize, keeping order; 7 items with chunk size 5 give groups
     * of 5 and 2.
     */
    private fun <T> Iterable<T>.batch(chunkSize: Int) = withIndex()
            .groupBy { it.index / chunkSize }
            .map { it.value.map { it.value } }

    /**
     * The first element becomes the most significant bit: true,false,true,true,false folds to 22,
     * which indexes 'q' in encodeChars.
     */
    private fun BooleanArray.toInt() = fold(0) { acc, elem -> (acc shl 1) or if (elem) 1 else 0 }
}
