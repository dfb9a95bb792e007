/*
 * Each fetch returns the items of one kind of card source as a plain list. The network fetch and
 * the ad fetch switch to the IO dispatcher and turn any exception into an empty list. The network
 * fetch looks the content type up in JSON_FEEDS to choose between Gson and the XML parser, then
 * hands the parsed result to the shared DataConverter for flattening. The other fetches read
 * device stores opened with a Context.
 */
package com.belravel.nba.mobile.home.cards

import android.content.Context
import com.belravel.common.android.ads.AdService
import com.belravel.common.android.network.Connection
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.accounts.data.CurrentSeats
import com.belravel.nba.mobile.accounts.data.ProfileData
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.calendar.events.cache.SavedEventCache
import com.belravel.nba.mobile.digitalcollectibles.model.DigitalCollectiblesResponse
import com.belravel.nba.mobile.infogate.data.InfoGateData
import com.belravel.nba.mobile.media.cache.SavedMediaCache
import com.belravel.nba.mobile.messagecentre.MessageCache
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyAchievement
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyProgramAchievements
import com.belravel.nba.mobile.personalization.data.SelfSegmentConfig
import com.belravel.nba.mobile.personalizedjersey.model.jerseytemplate.TemplateResponse
import com.belravel.nba.mobile.picks.model.leaderboard.LeaderboardResponse
import com.belravel.nba.mobile.promotions.cache.SavedPromotionsCache
import com.belravel.nba.mobile.promotions.model.promotion.PromotionList
import com.belravel.nba.mobile.survey.model.feedback.FeedbackResponse
import com.belravel.nba.mobile.weather.WeatherForecast
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the items of one feed source: network sources are read as XML (or JSON, for the feeds in
 * JSON_FEEDS) and flattened by the [DataConverter]; inline ads come from the ad service; messages, push tags and
 * saved items from the app's stores on the device.
 */
class SourceLoader(private val converter: DataConverter) {

    /**
     * Returns flattened items only on HTTP 200 with a body, and an empty list otherwise. For
     * example, Weather with a 200 body is read by Gson into WeatherForecast, while a type missing
     * from JSON_FEEDS goes through the XML branch.
     */
    suspend fun fetchDataFromNetwork(path: String?, contentType: Card.ContentType, context: Context?): List<Any> =
        withContext(Dispatchers.IO) {
            // A null or whitespace-only path returns before any connection is made.
            if (path.isNullOrBlank()) return@withContext emptyList<Any>()
            try {
                val connection = ConnectionFactory.getConnection(
                    path, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false
                )
                // A null lookup means the feed is XML; the branch order below lets JSON win
                // whenever the type is listed.
                val jsonType = JSON_FEEDS[contentType]
                if (connection.code == Connection.HTTP_OK && connection.data != null && jsonType != null) {
                    // The body is decoded as UTF-8 before Gson reads it, and this overload of
                    // flattenResponse takes no Context.
                    converter.flattenResponse(Gson().fromJson(String(connection.data), jsonType), contentType)
                } else if (connection.code == Connection.HTTP_OK && connection.data != null) {
                    converter.flattenResponse(NodeFactory.nodeFromBytes(connection.data), contentType, context)
                } else {
                    // Covers both a non-200 code and a 200 with no body; the logged code tells the
                    // two apart.
                    DLog.w("SourceLoader", "No data for $contentType from $path (${connection.code})")
                    emptyList()
                }
            } catch (e: Exception) {
                // Parse failures from Gson or the XML parser land here too, so a malformed feed
                // becomes an empty source.
                DLog.e("SourceLoader: loading $path failed", e)
                emptyList()
            }
        }

    suspend fun fetchInlineAdsData(path: String?, numItems: Int, context: Context?): List<Any> =
        withContext(Dispatchers.IO) {
            try {
                // first() blocks until the observable emits and throws if it completes empty,
                // which the catch turns into an empty list. Running inside the IO dispatcher keeps
                // that wait off the caller's thread.
                val inlineAds = AdService.getInlineAdsObservable(path ?: "", "").toBlocking().first()
                // numItems reaches the converter only when ads arrived.
                if (inlineAds == null || inlineAds.isEmpty()) emptyList() else converter.flattenInlineAdsResponse(inlineAds, numItems)
            } catch (e: Exception) {
                DLog.e("SourceLoader: loading inline ads failed", e)
                emptyList()
            }
        }

    /**
     * With a null Context the store can't be opened, so the source is empty; the saved-item
     * fetches below follow the same rule.
     */
    suspend fun fetchMessages(context: Context?): List<Any> =
        context?.let { MessageCache.retrieveMessageList(it) } ?: emptyList()

    /**
     * Push tags need no Context; a null tag list becomes empty.
     */
    suspend fun fetchNotificationTags(): List<Any> = BetterC2DMManager.getTagData() ?: emptyList()

    suspend fun fetchSavedMediaItems(context: Context?): List<Any> =
        context?.let { SavedMediaCache.getInstance(it).storedMedia } ?: emptyList()

    suspend fun fetchSavedEventItems(context: Context?): List<Any> =
        context?.let { SavedEventCache.getInstance(it).storedEvents } ?: emptyList()

    suspend fun fetchSavedPromotionOffers(context: Context?): List<Any> =
        context?.let { SavedPromotionsCache.getInstance(it).storedOffers } ?: emptyList()

    /**
     * Adding a content type here moves its feed from the XML path to Gson, using the class given.
     */
    private companion object {
        /** The feeds served as JSON, with the class each is read into; the converter takes these parsed. */
        val JSON_FEEDS: Map<Card.ContentType, Class<out Any>> = mapOf(
            Card.ContentType.Weather to WeatherForecast::class.java,
            Card.ContentType.WeatherCluster to WeatherForecast::class.java,
            Card.ContentType.Survey to FeedbackResponse::class.java,
            Card.ContentType.Promotions to PromotionList::class.java,
            Card.ContentType.CollectiblesTicket to DigitalCollectiblesResponse::class.java,
            Card.ContentType.SelfSegmentation to SelfSegmentConfig::class.java,
            Card.ContentType.TicketSeats to CurrentSeats::class.java,
            Card.ContentType.SSOProfile to ProfileData::class.java, Card.ContentType.SSOForm to InfoGateData::class.java,
            Card.ContentType.Leaderboard to LeaderboardResponse::class.java,
            Card.ContentType.PersonalizedJersey to TemplateResponse::class.java,
            Card.ContentType.LoyaltyAchievementDetail to LoyaltyAchievement::class.java,
            Card.ContentType.LoyaltyAchievementsGroups to LoyaltyProgramAchievements::class.java,
        )
    }
}
