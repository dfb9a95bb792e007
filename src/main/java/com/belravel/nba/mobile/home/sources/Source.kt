/*
 * Holds one card data source, described either by an XML node or by a content type plus a path.
 * load fetches items through a SourceLoader chosen by content type, trims most results to the
 * configured index window and appends them to a deque. extractItems then hands items from the
 * front of that deque to callers, so load must finish before it returns anything. Persistent
 * content types keep handing out their head item instead of removing it, and equality and hashing
 * go by id alone.
 */
package com.belravel.nba.mobile.home.sources

import android.content.Context
import com.google.android.gms.common.internal.Objects
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.DataConverter
import com.belravel.nba.mobile.home.cards.SourceLoader
import java.util.ArrayDeque
import java.util.Deque
import kotlin.math.max
import kotlin.math.min

class Source {
    val id: String?
    val parameters: SourceParameters
    val contentType: Card.ContentType

    // Persistent sources hand out the same first item on every extraction instead of consuming it
    private val persistent: Boolean
    /**
     * Exposes the same deque object as _data, so load adding through either name fills the one
     * queue.
     */
    val data: Deque<Any>
        get() = _data
    private var _data: ArrayDeque<Any> = ArrayDeque()

    class SourceParameters {
        val path: String?
        val sourceStartIndex: Int
        // Exclusive upper bound, used by trim and by the ad count in load.
        val sourceEndIndex: Int

        constructor(node: Node) {
            path = node.getTextForChild("Path")
            sourceStartIndex = node.getIntChildWithName("SourceStartIndex", 0)
            // The XML value is inclusive, so one is added to make it exclusive: SourceEndIndex 4
            // becomes 5 and keeps items 0 to 4. The default of Int.MAX_VALUE - 1 keeps the
            // addition from overflowing and ends at Int.MAX_VALUE.
            sourceEndIndex = node.getIntChildWithName("SourceEndIndex", Int.MAX_VALUE - 1) + 1
        }

        // A path-only source keeps the whole fetched list.
        constructor(path: String) {
            this.path = path
            sourceStartIndex = 0
            sourceEndIndex = Int.MAX_VALUE
        }
    }

    constructor(node: Node) {
        id = node.getTextForChild("ID")
        val parametersNode = node.getChildWithName("Parameters")
        parameters = SourceParameters(parametersNode)
        // valueOf throws IllegalArgumentException for a name matching no constant, which maps to
        // Unknown here.
        contentType = try {
            Card.ContentType.valueOf(node.getAttributeWithName("ContentType"))
        }
        catch (ex: IllegalArgumentException){
            Card.ContentType.Unknown
        }

        // The same list of persistent types is repeated in the other constructor, so a change must
        // be made in both.
        persistent = contentType == Card.ContentType.GameBox ||
                contentType == Card.ContentType.PlayerStats ||
                contentType == Card.ContentType.TeamStats ||
                contentType == Card.ContentType.CoachDetail ||
                contentType == Card.ContentType.CheerleaderDetail ||
                contentType == Card.ContentType.SSOProfile ||
                contentType == Card.ContentType.DeviceProfile ||
                contentType == Card.ContentType.PersonalizedJersey ||
                contentType == Card.ContentType.WeatherCluster ||
                contentType == Card.ContentType.EventCalendar ||
                contentType == Card.ContentType.LoyaltyAchievementsGroups ||
                contentType == Card.ContentType.LoyaltyAchievementDetail ||
                contentType == Card.ContentType.StatsPlayer ||
                contentType == Card.ContentType.GameSport
    }

    constructor(contentType: Card.ContentType, path: String) {
        // The id is built from the type, so GameBox gives "GameBoxUrl".
        id = keyForContentType(contentType)
        this.contentType = contentType
        parameters = SourceParameters(path)
        persistent = contentType == Card.ContentType.GameBox ||
                contentType == Card.ContentType.PlayerStats ||
                contentType == Card.ContentType.TeamStats ||
                contentType == Card.ContentType.CoachDetail ||
                contentType == Card.ContentType.CheerleaderDetail ||
                contentType == Card.ContentType.SSOProfile ||
                contentType == Card.ContentType.DeviceProfile ||
                contentType == Card.ContentType.PersonalizedJersey ||
                contentType == Card.ContentType.WeatherCluster ||
                contentType == Card.ContentType.EventCalendar ||
                contentType == Card.ContentType.LoyaltyAchievementsGroups ||
                contentType == Card.ContentType.LoyaltyAchievementDetail ||
                contentType == Card.ContentType.StatsPlayer ||
                contentType == Card.ContentType.GameSport
    }

    suspend fun load(context: Context?) {
        val converter = DataConverter()
        val cardLoader = SourceLoader(converter)

        when (contentType) {
            Card.ContentType.MessageCenter -> {
                val data = cardLoader.fetchMessages(context)
                _data.addAll(trim(data))
            }

            Card.ContentType.PushToggle -> {
                val data = cardLoader.fetchNotificationTags()
                _data.addAll(trim(data))
            }

            // Ads are not trimmed; the window only sets the count, capped at 50. Start 2 and end
            // 10 request 8 ads, and the defaults of 0 and Int.MAX_VALUE request 50.
            Card.ContentType.Ad -> {
                _data.addAll(
                    cardLoader.fetchInlineAdsData(
                        parameters.path,
                        min(50, parameters.sourceEndIndex) - max(0, parameters.sourceStartIndex),
                        context
                    )
                )
            }

            // Saved media, saved promotions and locally saved events skip trim, so the index
            // window does not apply to them.
            Card.ContentType.SavedMedia -> {
                data.addAll(cardLoader.fetchSavedMediaItems(context))
            }

            Card.ContentType.SavedEvents -> {
                // With a path, saved events come from the network and are trimmed; without one,
                // they come from the local saved items.
                if (!parameters.path.isNullOrEmpty()) {
                    _data.addAll(
                        trim(
                            cardLoader.fetchDataFromNetwork(
                                parameters.path,
                                contentType,
                                context
                            )
                        )
                    )
                } else {
                    data.addAll(cardLoader.fetchSavedEventItems(context))
                }
            }

            Card.ContentType.SavedPromotions -> {
                data.addAll(cardLoader.fetchSavedPromotionOffers(context))
            }

            else -> {
                val data = cardLoader.fetchDataFromNetwork(parameters.path, contentType, context)
                _data.addAll(trim(data))
            }
        }
    }

    /**
     * Runs howMany times and stops adding once the deque is empty, so it can return fewer items,
     * or none for howMany of 0 or less. A persistent source adds its first item on every pass, so
     * howMany 3 gives the same item three times; other sources remove up to howMany items from the
     * front.
     */
    fun extractItems(howMany: Int): List<Any> {
        val items = arrayListOf<Any>()

        for (i in 1..howMany) {
            if (_data.isNotEmpty()) {
                // The non-null assertion holds because the deque was just checked as non-empty and
                // ArrayDeque stores no nulls.
                items.add((if (persistent) data.peekFirst() else data.pollFirst())!!)
            }
        }
        return items
    }

    // Restricts the list to the configured start/end window, clamped to the list bounds
    private fun <T> trim(items: List<T>): List<T> {
        // The start is clamped to the last index, so start 5 on three items gives start 2 and end
        // 3, keeping only the last item; an empty list gives start 0 and end 0.
        var startIndex = min(parameters.sourceStartIndex, if (items.isNotEmpty()) items.size - 1 else 0)
        val endIndex = min(items.size, parameters.sourceEndIndex)

        // A start past the end, such as start 4 with end 2, gives an empty list instead of letting
        // subList throw.
        return if (startIndex <= endIndex) items.subList(startIndex, endIndex) else listOf()
    }

    /**
     * Only the id is compared; the content type and parameters play no part.
     */
    override fun equals(other: Any?): Boolean {
        val source = other as? Source
        return id == source?.id
    }

    /**
     * Hashes the id alone, matching equals.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(id)
    }

    companion object {
        fun keyForContentType(type: Card.ContentType): String {
            return type.toString() + "Url"
        }
    }
}
