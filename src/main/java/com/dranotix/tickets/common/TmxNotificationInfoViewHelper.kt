/*
 * Pulls the URL and the link text out of a string holding one HTML anchor written as <a
 * href='...'>text</a>, and swaps that anchor for plain text. Each method looks only at the first
 * occurrence of each marker. It returns null, or the input unchanged, when markers are missing or
 * out of order. removeHtmlFromDynamicString takes a messageLink such as the one getMessageLink
 * yields.
 */
package com.dranotix.tickets.common

internal class TmxNotificationInfoViewHelper {

    fun getUrlFromDynamicString(dynamicString: String?): String? {
        var url: String? = null
        if (dynamicString != null && dynamicString.isNotEmpty()) {
            // Adding the prefix length 6 means a missing prefix gives 5, which the check below
            // rejects. Example: "Go <a href='x.com'>here</a>" gives start 12 and closing index 17,
            // so the URL is "x.com".
            val s_index = dynamicString.indexOf(HYPER_LINK_PREFIX) + 6
            val hrefClosingTagIndex = dynamicString.indexOf(HYPER_LINK_SUFFIX)
            if (s_index > 5 && hrefClosingTagIndex != -1 && hrefClosingTagIndex > s_index) {
                url = dynamicString.substring(s_index, hrefClosingTagIndex)
            }
        }
        return url
    }

    fun getMessageLink(dynamicString: String?): String? {
        var messsageLink: String
        var messageLink: String? = null
        if (dynamicString != null && dynamicString.isNotEmpty()) {
            // A missing "'>" gives 1, which the check below rejects. In the example above the text
            // spans 19 to 23, so the result is "here_" with the underscore appended.
            val messageLinkStartIndex = dynamicString.indexOf(HYPER_LINK_SUFFIX) + 2
            val messageLinkEndIndex = dynamicString.indexOf(LINK_TAG_END)
            if (messageLinkStartIndex > 3 && messageLinkEndIndex != -1 && messageLinkEndIndex > messageLinkStartIndex) {
                messsageLink = dynamicString.substring(messageLinkStartIndex, messageLinkEndIndex)
                messageLink = "${messsageLink}_"
            }
        }
        return messageLink
    }

    fun removeHtmlFromDynamicString(dynamicString: String?, messageLink: String?): String? {
        var htmlLessDynamicString = dynamicString
        if (dynamicString != null && dynamicString.isNotEmpty() && (messageLink != null && messageLink.isNotEmpty())) {
            val messageLinkStartIndex = dynamicString.indexOf(LINK_TAG_START)
            val messageLinkEndIndex = dynamicString.indexOf(LINK_TAG_END)
            // Cuts from the start of "<a href" through the end of "</a>" (its 4 characters),
            // replacing the anchor with messageLink.
            if (messageLinkStartIndex != -1 && messageLinkEndIndex + 4 > 5 && messageLinkEndIndex + 4 > messageLinkStartIndex) {
                val htmlLessString1 = dynamicString.substring(0, messageLinkStartIndex)
                // Skips the four characters of "</a>", keeping everything after the closing tag.
                val htmlLessString2 = dynamicString.substring(messageLinkEndIndex + 4)
                htmlLessDynamicString = "$htmlLessString1$messageLink$htmlLessString2"
            }
        }
        return htmlLessDynamicString
    }

    companion object {
        private const val HYPER_LINK_PREFIX = "href='"
        private const val HYPER_LINK_SUFFIX = "'>"
        private const val LINK_TAG_START = "<a href"
        private const val LINK_TAG_END = "</a>"
    }
}
