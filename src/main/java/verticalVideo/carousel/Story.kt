package verticalVideo.carousel

import com.belravel.common.android.xml.Node

/**
 * One story as the story server answers it (Media/Story/<uuid>): its metadata (navigation style,
 * title, caption, icon) and its slides as pages.
 */
class Story(val node: Node, defaultDurationMillis: Int) {
    enum class NavigationStyle { TAP, VERTICAL }

    private val metaData: Node = node.getChildWithName("MetaData")

    val navigationStyle: NavigationStyle =
        if (metaData.getTextForChild("NavigationStyle").equals("VERTICAL", ignoreCase = true)) NavigationStyle.VERTICAL
        else NavigationStyle.TAP
    val title: String = metaData.getTextForChild("Title") ?: ""
    val caption: String = metaData.getTextForChild("Caption") ?: ""
    val contentUrl: String = metaData.getTextForChild("ContentUrl") ?: ""
    val thumbnailUrl: String = metaData.getTextForChild("ThumbnailUrl") ?: ""

    /** The slides in document order; a page's index is its position. */
    val pages: List<VerticalVideoPageModel> = node.getChildrenWithName("Slide")
        .mapIndexed { index, slide -> VerticalVideoPageModel(index, slide, defaultDurationMillis, navigationStyle) }

    companion object {
        /** The stories of a story carousel feed, unread first when the feed asks for it. */
        fun getFromNode(node: Node): List<Stories.Story> = Stories.getFromNode(node)
    }
}
