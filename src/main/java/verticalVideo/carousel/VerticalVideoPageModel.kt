/*
 * Wraps one XML page node of a vertical-video story and derives its display values from it,
 * falling back to the nested MediaItem child when a page field is empty. Most properties are fixed
 * at construction. type, lastUpdatedDate and videoUrl are getters, and prefetchVideos may swap
 * contentUrl for a local file URI. Read state lives in the database opened by ViewedMediaDbHelper:
 * setRead inserts a timestamped row and broadcasts an action, and isRead looks for a row newer
 * than the page's last update. toStory re-serializes the page as a Story node.
 */
package verticalVideo.carousel

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.model.SocialShareData
import com.belravel.common.android.xml.Node
import com.belravel.common.android.xml.NodeFactory

import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import verticalVideo.VerticalVideoResolver
import verticalVideo.ViewedMediaDbHelper
import verticalVideo.pageTypes.imagePageFragment.copyToTempFile

class VerticalVideoPageModel(
    val index: Int = 0,
    private val node: Node,
    defaultDurationMillis: Int,
    navigationStyle: Story.NavigationStyle
) {
    enum class StoryCTAStyle{
        SWIPE,
        MINIMAL,
        BUTTON,
        TAP;

        companion object {
            /**
             * Matching ignores case. SWIPE and any unknown value become TAP under VERTICAL
             * navigation and SWIPE otherwise, so "swipe" with VERTICAL yields TAP.
             */
            fun fromString(ctaStyle: String, navigationStyle: Story.NavigationStyle): StoryCTAStyle {
                return when (ctaStyle.uppercase()) {
                    "SWIPE"-> if (navigationStyle == Story.NavigationStyle.VERTICAL) TAP else SWIPE
                    "MINIMAL"-> MINIMAL
                    "BUTTON"-> BUTTON
                    "TAP"-> TAP
                    else -> if (navigationStyle == Story.NavigationStyle.VERTICAL) TAP else SWIPE
                }
            }
        }
    }

    val resourceMajor: String? = node.getTextForChild("ResourceMajor")
    val resourceMinor: String? = node.getTextForChild("ResourceMinor")
    val mediaItem: MediaItem = MediaItem(node.getChildWithName("MediaItem"))
    /**
     * A page-level Social child wins. Otherwise the MediaItem's social data is used, with
     * isShareable set false on it when the MediaItem has no Social child of its own.
     */
    val social: SocialShareData =
        if (node.hasChildWithName("Social")) SocialShareData(node.getChildWithName("Social")) else {
            mediaItem.social.apply {
                if (!node.hasChildWithName("MediaItem") || !node.getChildWithName("MediaItem")
                        .hasChildWithName("Social")
                ) {
                    isShareable = false
                }
            }
        }

    val isReadId = node.getAttributeWithName("Uuid")
    /**
     * Falls back to CreateTime when UpdateTime is null or empty; lastUpdatedDate and toStory both
     * read this string.
     */
    val lastUpdated = node.getTextForChild("UpdateTime").let {
        if (it.isNullOrEmpty()) node.getTextForChild("CreateTime") else it
    }
    val swipeText: String = node.getTextForChild("SwipeText")
    /**
     * A missing Duration uses the constructor default; a non-numeric one makes parseInt throw
     * during construction.
     */
    val durationMillis: MutableLiveData<Int> = MutableLiveData(
        node.getTextForChild("Duration").let {
            if (it.isNullOrEmpty()) defaultDurationMillis else Integer.parseInt(it)
        }
    )
    val progressMillis: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Being a getter, this returns the local file URI once prefetchVideos has replaced contentUrl.
     */
    val videoUrl: String? get() = contentUrl



    /**
     * Order is ThumbnailUrl, then ContentUrl unless the page is VIDEO, then the MediaItem
     * thumbnail, else empty. The type getter is safe here because it reads only node and
     * mediaItem, which are already set.
     */
    val thumbnailUrl =

        if (!TextUtils.isEmpty(node.getTextForChild("ThumbnailUrl")))
            node.getTextForChild("ThumbnailUrl")
        else {
            when{
                !TextUtils.isEmpty(node.getTextForChild("ContentUrl")) && type != MediaItem.Type.VIDEO -> node.getTextForChild("ContentUrl")
                !TextUtils.isEmpty(mediaItem.thumbUrl) -> mediaItem.thumbUrl
                else -> ""
            }
        }

    /**
     * Same choice as contentUrl, but as a val it keeps the remote URL after prefetchVideos
     * rewrites contentUrl.
     */
    val suppliedContentUrl: String? =
        if (!TextUtils.isEmpty(node.getTextForChild("ContentUrl"))){
            node.getTextForChild("ContentUrl")
        } else{
            if (!TextUtils.isEmpty(mediaItem.url)){
                mediaItem.url
            } else {
                null
            }
        }
    var contentUrl: String? =
        if (!TextUtils.isEmpty(node.getTextForChild("ContentUrl"))) {
            node.getTextForChild("ContentUrl")
        } else {
            if (!TextUtils.isEmpty(mediaItem.url)) {
                mediaItem.url
            } else {
                null
            }
        }
        /**
         * Walks the MediaItem image fields from largest to the raw url before falling back to
         * thumbnailUrl.
         */
        val shareImageUrl: String =
            if (!mediaItem.fullImageUrl.isNullOrEmpty()) {
            mediaItem.fullImageUrl?: ""
        } else if (!mediaItem.imageURL.isNullOrEmpty()) {
            mediaItem.imageURL?: ""
        } else if (!mediaItem.thumbUrl.isNullOrEmpty()) {
            mediaItem.thumbUrl?: ""
        } else if (!mediaItem.url.isNullOrEmpty()) {
            mediaItem.url?: ""
        } else {
            thumbnailUrl ?: ""
        }
    /**
     * Same chain as shareImageUrl, but tries a non-blank contentUrl before the thumbnail;
     * contentUrl is still the remote value at this point.
     */
    val imageUrl: String =
        if (!mediaItem.fullImageUrl.isNullOrEmpty()) {
            mediaItem.fullImageUrl?: ""
        } else if (!mediaItem.imageURL.isNullOrEmpty()) {
            mediaItem.imageURL?: ""
        } else if (!mediaItem.thumbUrl.isNullOrEmpty()) {
            mediaItem.thumbUrl?: ""
        } else if (!mediaItem.url.isNullOrEmpty()) {
            mediaItem.url?: ""
        } else if (contentUrl.isNullOrBlank()) {
            thumbnailUrl ?: ""
        } else {
            contentUrl?: ""
        }

    var ctaStyle: StoryCTAStyle = StoryCTAStyle.fromString(node.getTextForChild("CTAStyle"), navigationStyle )

    /**
     * Any parse failure or null result yields the current time. isRead then only accepts marks
     * made after this moment.
     */
    val lastUpdatedDate: Date
        get() = try {
            // timestamps with milliseconds carry a zone; plain ones are read as UTC
            val dateFormat =
                if (lastUpdated.contains('.')) {
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'zzz"
                    )
                } else {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
                }

            dateFormat.parse(lastUpdated) ?: Date()
        } catch (e: Exception) {
            Date()
        }

    /**
     * Accepts only the all-caps or capitalized spellings; any other or missing Type falls back to
     * mediaItem.type. IMAGE maps to PHOTOS.
     */
    val type: MediaItem.Type
        get() = node.getAttributeWithName("Type")?.let { type ->
            when (type) {
                "IMAGE", "Image" -> {
                    MediaItem.Type.PHOTOS
                }
                "NEWS", "News" -> {
                    MediaItem.Type.NEWS
                }
                "VIDEO", "Video" -> {
                    MediaItem.Type.VIDEO
                }
                else -> {
                    null
                }
            }
        } ?: mediaItem.type

    /**
     * Falls back only when SwipeUrl text is null, unlike getTitle and getDescription, which also
     * fall back on empty text.
     */
    fun getMoreUrl(): String? = node.getTextForChild("SwipeUrl") ?: mediaItem.url

    fun getTitle(): String? = node.getTextForChild("Caption").let { caption ->
        if (caption.isNotEmpty()) caption else mediaItem.title
    }

    fun getDescription(): String? = node.getTextForChild("Description").let { description ->
        if (description.isNotEmpty()) description else mediaItem.description
    }

    // downloads an mp4 video to a temp file and points contentUrl at the local copy
    @OptIn(DelicateCoroutinesApi::class)
    fun prefetchVideos() = GlobalScope.launch(Dispatchers.IO) {
        // Only VIDEO pages with a content URL are fetched; other pages leave contentUrl untouched.
        if (contentUrl != null && type == MediaItem.Type.VIDEO) {
            try {
                val url = URL(contentUrl)
                val urlConnection = url.openConnection() as HttpURLConnection
                try {
                    urlConnection.instanceFollowRedirects = true
                    urlConnection.requestMethod = "GET"
                    urlConnection.connect()
                    // contentUrl is rewritten only when the content-type header is exactly
                    // video/mp4; any other response keeps the remote URL.
                    if(urlConnection.headerFields.containsKey("content-type") && urlConnection.getHeaderField("content-type") == "video/mp4") {
                        val videoTempFile = urlConnection.inputStream.copyToTempFile("temp", ".mp4")
                        contentUrl = Uri.fromFile(videoTempFile).toString()
                    }
                } finally {
                    // Runs whether or not the copy succeeded, so the connection is released on
                    // failure too.
                    urlConnection.disconnect()
                }
            } catch (ex: Exception) {
                // On any error contentUrl stays remote, so playback can still stream it.
                Log.e("Yinzstories", "failed to prefetch $contentUrl", ex)
            }
        }
    }

    /**
     * The callback runs on an IO dispatcher thread, not the main thread, so UI work inside it must
     * switch threads.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun getItemIsReadAsync(c: Context, callback: (Boolean) -> Unit) = GlobalScope.launch(Dispatchers.IO) {
            callback(getItemIsRead(c))
        }

    /**
     * Uses this page's Uuid and parsed update time, so a page updated after it was marked reads as
     * unread again.
     */
    suspend fun getItemIsRead(c: Context)  = isRead(c, isReadId, lastUpdatedDate)

    fun setItemAsRead(c: Context) = setRead(c, isReadId)

    /**
     * Ampersands are escaped first, so the entities added by the later replacements are not
     * escaped twice.
     */
    private fun htmlEncode(s: String): String {
        return s.replace("&", "&amp;")
            .replace(">", "&gt;")
            .replace("<", "&lt;")
            .replace("'", "&apos;")
            .replace("\"", "&quot;")
    }

    /**
     * The uuid argument only feeds the StoryUrl built by makeYcUrl together with the page's own
     * Uuid. Id comes from index, and the story gets an empty child list.
     */
    fun toStory(uuid: String): Stories.Story {
        return NodeFactory.nodeFromString("""
            <Story Id="$index" Uuid="${htmlEncode(isReadId)}">
                <Title></Title>
                <ResourceMajor>${resourceMajor?.let { htmlEncode(it) }}</ResourceMajor>
                <ResourceMinor>${resourceMinor?.let { htmlEncode(it) }}</ResourceMinor>
                <ThumbnailUrl>${htmlEncode(thumbnailUrl)}</ThumbnailUrl>
                <PublishDate></PublishDate>
                <UpdateTime>${htmlEncode(lastUpdated)}</UpdateTime>
                <StoryUrl>${htmlEncode(VerticalVideoResolver.makeYcUrl(uuid, isReadId).toStringUrl())}</StoryUrl>
            </Story>
        """.trimIndent()).let { Stories.Story(it, ArrayList()) }
    }

    companion object {
        /**
         * Receivers register for this action to refresh read state after setRead stores a mark.
         */
        fun isReadBroadcastAction(): String = isReadBroadcastAction
        private val isReadBroadcastAction = "verticalVideo.ISREADUPDATED"

        /**
         * An empty uuid returns false without touching the database. Any exception is reported to
         * Crashlytics and also yields false.
         */
        suspend fun isRead(c: Context, uuid: String, lastUpdated: Date): Boolean {
            return if (TextUtils.isEmpty(uuid)) false else {
                try {
                    val dbHelper = ViewedMediaDbHelper(c)
                    try {
                        val database = dbHelper.writableDatabase
                        // Only marks stored after the last update count. With an update at T ms, a
                        // mark at T+1 is read; one at T is not.
                        val entryCursor: Cursor = database.rawQuery(
                            "Select * from entry where mediaid = ? and isread > " + lastUpdated.time,
                            arrayOf(uuid)
                        )
                        val isRead = entryCursor.use { it.count > 0 }

                        isRead
                    } finally {
                        dbHelper.close()
                    }
                } catch (ex: Exception){
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    false
                }
            }
        }

        @OptIn(DelicateCoroutinesApi::class)
        fun setRead(c: Context,  uuid: String) = GlobalScope.launch(Dispatchers.IO) {
            if (TextUtils.isEmpty(uuid)) return@launch

            val database = ViewedMediaDbHelper(c).writableDatabase
            val values: ContentValues = ContentValues().apply {
                put("mediaid", uuid)
                put("isread", Date().time.toString())
            }
            database.insert("entry", null, values)
            database.close()

            // The broadcast is posted from the Main dispatcher only after the insert, so receivers
            // that re-query see the new row.
            launch(Dispatchers.Main) {
                c.sendBroadcast(Intent(isReadBroadcastAction))
            }
        }
    }
}
