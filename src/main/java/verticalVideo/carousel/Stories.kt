package verticalVideo.carousel

import android.content.Context
import android.net.Uri
import com.belravel.common.android.application.BaseApplication
import com.belravel.common.android.model.CardData
import com.belravel.common.android.xml.Node
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import verticalVideo.VerticalVideoResolver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class Stories(val xml: Node) {
    val sortByRead = xml.getChildWithName("Stories").getChildWithName("MetaData").getTextForChild("EnableSorting") == "true"
    val appId
        get() = xml.getAttributeWithName("AppId")
    val storyId
        get() = xml.getTextForChild("StoryId")
    val allStoryIds = xml.getChildrenWithName("Story").map { it.getAttributeWithName("Uuid") }
    val stories: List<Story>

    class Story(val xml: Node, val allStoryIds: List<String>) {
        val id = xml.getAttributeWithName("Id")
        val uuid = xml.getAttributeWithName("Uuid")
        val lastUpdated: String
            get() = xml.getTextForChild("UpdateTime").takeIf { !it.isNullOrEmpty() } ?: run{
                xml.getTextForChild("CreateTime")
            }
        val lastUpdatedDate : Date get() {
            return try {
                val d = when {
                    // Timestamps with fractional seconds carry their own zone text after the
                    // literal Z; the plain form is read as UTC.
                    lastUpdated.contains('.') -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'zzz")
                    else -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC")  }
                }
                d.parse(lastUpdated)
            } catch (e: Exception) {
                Date()
            }
        }

        fun isReadId() = uuid
        val title
            get() = xml.getTextForChild("Title")
        val resourceMajor
            get() = xml.getTextForChild("ResourceMajor")
        val resourceMinor
            get() = xml.getTextForChild("ResourceMinor")
        val thumbnailUrl
            get() = xml.getTextForChild("ThumbnailUrl")
        val storyUrl: String
            get() = Uri.parse(xml.getTextForChild("StoryUrl")).run {
                // An existing all-story-ids parameter is kept as given; otherwise the list is
                // appended in List.toString form, e.g. "[a, b, c]".
                if(!getQueryParameter(VerticalVideoResolver.QUERYPARAM_AllSTORY_IDS).isNullOrEmpty()) this.toString()
                else buildUpon().appendQueryParameter(VerticalVideoResolver.QUERYPARAM_AllSTORY_IDS, allStoryIds.toString()).build().toString()
            }
        val publishDate
            get() = xml.getTextForChild("PublishDate")
        val cardData: CardData
            get() = xml.getChildWithName("CardData").run { CardData(this) }

        suspend fun getItemIsRead(c: Context) = VerticalVideoPageModel.isRead(c, isReadId(), lastUpdatedDate)

       fun setItemAsRead(c: Context) = VerticalVideoPageModel.setRead(c, isReadId())

    }

        /**
         * This blocks the calling thread until every read-state lookup has finished, so calling it
         * from the main thread stalls the UI.
         */
        fun getStoriesSortedByRead(c: Context): List<Story> =
            runBlocking(Dispatchers.IO) {
                // Read states are looked up in parallel; unread stories come first
                val isRead = stories.map { async { it.getItemIsRead(c) } }
                // Booleans sort false before true and sortedBy is stable, so unread stories come
                // first and each group keeps its order from the XML.
                stories.zip(isRead.awaitAll())
                    .sortedBy { it.second }
                    .map { it.first }
            }

    init {
        // Every story receives the same list of all story UUIDs, in document order.
        stories = xml.getChildrenWithName("Story").map{ Story(it, allStoryIds) }
    }

    companion object {
        /**
         * Without sorting enabled, stories keep their XML order.
         */
        fun getFromNode(node: Node) = Stories((node)).run {run{
            if(sortByRead) {
                val c = BaseApplication.getInstance()
                getStoriesSortedByRead(c)
            }else stories
        }
        }
    }
}
