package com.dranotix.tickets.util

object MaskUtil {

    fun maskEmailAddress(email: String): String {
        val tokens = email.split("@")
        // Input that does not split into exactly two non-empty parts at one '@' returns an empty
        // string.
        if (tokens.size == 2 && tokens[0].isNotEmpty() && tokens[1].isNotEmpty()) {
            val localPart = tokens[0]
            val domain = tokens[1]

            return when {
                localPart.length < 2 -> "*@$domain"
                localPart.length < 6 -> "${localPart.first()}***${localPart.last()}@$domain"
                else -> "${localPart.substring(0, 3)}***${localPart.substring(localPart.length - 3)}@$domain"
            }
        }

        return ""
    }

    /**
     * Masks a member ID with asterisks.
     *
     * Logic:
     * - If length < 2: "****1"
     * - If length <= 4: "****" followed by the last 2 characters
     *   Example: "ABC" -> "****BC"
     * - If length < 8: "****" followed by the last 4 characters
     *   Example: "ABCDEF" -> "****CDEF"
     * - If it contains '.': the parts before the first '.' and after the last '.' become "****"
     * - Otherwise: the first 4 characters, "****", then the last 4 characters
     *   Example: "ABC12345" -> "ABC1****2345"
     */
    fun maskMemberId(memberId: String): String {
        return when {
            // A blank or one-character ID always gives the fixed "****1", whatever its content.
            memberId.length < 2 -> "****1"
            memberId.length <= 4 -> "****${memberId.substring(memberId.length - 2)}"
            memberId.length < 8 -> "****${memberId.substring(memberId.length - 4)}"
            // Only IDs of 8 or more characters get here: "abcd.ef.ghij" becomes "****.ef.****".
            memberId.contains('.') -> memberId.replaceBefore('.', "****").replaceAfterLast('.', "****")
            else -> "${memberId.substring(0, 4)}****${memberId.substring(memberId.length - 4)}"
        }
    }
}
