/*
 * Reads a title bar's layout from a style Node. For each of the left, middle and right positions
 * it takes a view type, an image URL, a click URL and a name, each from a named child of the node.
 * All twelve values are read once at construction and never change. The node itself is only a
 * constructor parameter and is not kept as a field, so only these strings and enum values are
 * serialized. Equality and hashing compare exactly these twelve properties.
 */
package com.belravel.common.android.model

import com.belravel.common.android.xml.Node

import java.io.Serializable

class DynamicTitleBarData(style: Node): Serializable {

    /**
     * Kinds of view a title bar position can hold; UNKNOWN absorbs any text that matches no other
     * constant.
     */
    enum class Type {
        GENERIC,
        WORDMARK,
        HEADSHOT,
        RADIO,
        MODE_SWITCHER,
        UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive. For example, "RADIO" gives RADIO, but "Radio"
             * or an unlisted name gives UNKNOWN rather than an exception.
             */
            fun getType(type: String): Type {
                return when(type) {
                    "GENERIC" -> GENERIC
                    "MODE_SWITCHER" -> MODE_SWITCHER
                    "RADIO" -> RADIO
                    "WORDMARK" -> WORDMARK
                    "HEADSHOT" -> HEADSHOT
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * Each position's type comes from its own child element through getType, so unrecognized text
     * leaves just that slot as UNKNOWN.
     */
    val leftViewType: Type = Type.getType(style.getTextForChild("TitleBarLeftLocationType"))
    val middleViewType: Type = Type.getType(style.getTextForChild("TitleBarMidLocationType"))
    val rightViewType: Type = Type.getType(style.getTextForChild("TitleBarRightLocationType"))

    /**
     * Image, click and name texts are stored as read, with no parsing or validation.
     */
    val leftImageUrl: String = style.getTextForChild("TitleBarLeftLocationImage")
    val middleImageUrl: String = style.getTextForChild("TitleBarMidLocationImage")
    val rightImageUrl: String = style.getTextForChild("TitleBarRightLocationImage")

    val leftImageClickUrl: String = style.getTextForChild("TitleBarLeftLocationURL")
    val middleImageClickUrl: String = style.getTextForChild("TitleBarMidLocationURL")
    val rightImageClickUrl: String = style.getTextForChild("TitleBarRightLocationURL")

    val leftImageName: String = style.getTextForChild("TitleBarLeftLocationName")
    val middleImageName: String = style.getTextForChild("TitleBarMidLocationName")
    val rightImageName: String = style.getTextForChild("TitleBarRightLocationName")

    /**
     * Requires the same runtime class, so a subclass instance never equals a base instance. It
     * then compares every property in turn and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DynamicTitleBarData

        if (leftViewType != other.leftViewType) return false
        if (middleViewType != other.middleViewType) return false
        if (rightViewType != other.rightViewType) return false
        if (leftImageUrl != other.leftImageUrl) return false
        if (middleImageUrl != other.middleImageUrl) return false
        if (rightImageUrl != other.rightImageUrl) return false
        if (leftImageClickUrl != other.leftImageClickUrl) return false
        if (middleImageClickUrl != other.middleImageClickUrl) return false
        if (rightImageClickUrl != other.rightImageClickUrl) return false
        if (leftImageName != other.leftImageName) return false
        if (middleImageName != other.middleImageName) return false
        if (rightImageName != other.rightImageName) return false

        return true
    }

    /**
     * Folds the same twelve properties as equals using multiply-by-31, so equal instances hash
     * alike. Position order matters, so swapping the left and right types usually changes the
     * result. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = leftViewType.hashCode()
        result = 31 * result + middleViewType.hashCode()
        result = 31 * result + rightViewType.hashCode()
        result = 31 * result + leftImageUrl.hashCode()
        result = 31 * result + middleImageUrl.hashCode()
        result = 31 * result + rightImageUrl.hashCode()
        result = 31 * result + leftImageClickUrl.hashCode()
        result = 31 * result + middleImageClickUrl.hashCode()
        result = 31 * result + rightImageClickUrl.hashCode()
        result = 31 * result + leftImageName.hashCode()
        result = 31 * result + middleImageName.hashCode()
        result = 31 * result + rightImageName.hashCode()
        return result
    }
}
