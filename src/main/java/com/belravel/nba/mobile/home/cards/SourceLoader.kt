package com.belravel.nba.mobile.home.cards

import android.content.Context
import com.belravel.common.android.ads.AdService
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.calendar.events.cache.SavedEventCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the items of one feed source: network sources are read as XML and flattened by the
 * [DataConverter]; inline ads come from the ad service.
 */
class SourceLoader(private val converter: DataConverter) {

    suspend fun fetchDataFromNetwork(path: String?, contentType: Card.ContentType, context: Context?): List<Any> =
        withContext(Dispatchers.IO) {
            if (path.isNullOrBlank()) return@withContext emptyList<Any>()
            try {
                val connection = ConnectionFactory.getConnection(
                    path, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false
                )
                if (connection.code == 200 && connection.data != null) {
                    converter.flattenResponse(NodeFactory.nodeFromBytes(connection.data), contentType, context)
                } else {
                    DLog.w("SourceLoader", "No data for $contentType from $path (${connection.code})")
                    emptyList()
                }
            } catch (e: Exception) {
                DLog.e("SourceLoader: loading $path failed", e)
                emptyList()
            }
        }

    suspend fun fetchInlineAdsData(path: String?, numItems: Int, context: Context?): List<Any> =
        withContext(Dispatchers.IO) {
            try {
                val inlineAds = AdService.getInlineAdsObservable(path ?: "", "").toBlocking().first()
                if (inlineAds == null || inlineAds.isEmpty()) emptyList() else converter.flattenInlineAdsResponse(inlineAds, numItems)
            } catch (e: Exception) {
                DLog.e("SourceLoader: loading inline ads failed", e)
                emptyList()
            }
        }

    // Message center, push tags, saved media and saved offers live in stores that this build does
    // not hold yet; their sources stay empty.
    suspend fun fetchMessages(context: Context?): List<Any> = emptyList()

    suspend fun fetchNotificationTags(): List<Any> = emptyList()

    suspend fun fetchSavedMediaItems(context: Context?): List<Any> = emptyList()

    suspend fun fetchSavedEventItems(context: Context?): List<Any> =
        context?.let { SavedEventCache.getInstance(it).storedEvents } ?: emptyList()

    suspend fun fetchSavedPromotionOffers(context: Context?): List<Any> = emptyList()
}
