package com.melrarex.lavasdk.internal.inbox

import android.graphics.Typeface

/**
 * Class used to define style and visual attributes of the Inbox view
 *
 * The method setters allows to set only needed values in fluent-api method chaining
 */
class InboxStyle {

    /**
     * All fields start null, meaning no override was set; the getters hand that null to the caller
     * unchanged.
     */
    private var indicatorColor : Int? = null
    private var titleTextColor : Int? = null
    private var titleTextFont : Typeface? = null
    private var titleTextSize : Float? = null
    private var subTextColor : Int? = null
    private var subTextFont : Typeface? = null
    private var subTextSize : Float? = null

    /**
     * Color used for the message "read state" marker
     */
    fun setIndicatorColor(color : Int) = apply {
        // Returns this same instance through apply, so calls can be chained, e.g.
        // InboxStyle().setIndicatorColor(c).setTitleTextSize(14f).
        indicatorColor = color
    }

    /**
     * Color used for the text in the message body
     */
    fun setSubTextColor(color : Int) = apply {
        subTextColor = color
    }

    /**
     * Font used for the text in the message body
     */
    fun setSubTextFont(font : Typeface) = apply {
        subTextFont = font
    }

    /**
     * Font size used for the text in the message body
     */
    fun setSubTextSize(size : Float) = apply {
        subTextSize = size
    }

    /**
     * Color used for the text  of the message title
     */
    fun setTitleTextColor(color : Int) = apply {
        titleTextColor = color
    }

    /**
     * Font used for the text of the message title
     */
    fun setTitleTextFont(font : Typeface) = apply {
        titleTextFont = font
    }

    /**
     * Font size used for the text of the message title
     */
    fun setTitleTextSize(size : Float) = apply {
        titleTextSize = size
    }

    /**
     * Color used for the message "read state" marker
     */
    fun setIndicatorColor(indicatorColor : Int?) {
        // Unlike the fluent setter, this returns Unit, so it cannot be chained.
        this.indicatorColor = indicatorColor
    }

    /**
     * Color used for the text in the message body
     */
    fun setSubTextColor(subTextColor : Int?) {
        this.subTextColor = subTextColor
    }

    /**
     * Font used for the text in the message body
     */
    fun updateSubTextFont(subTextFont : Typeface?) {
        // Passing null clears the font override.
        this.subTextFont = subTextFont
    }

    /**
     * Font size used for the text in the message body
     */
    fun setSubTextSize(subTextSize : Float?) {
        this.subTextSize = subTextSize
    }

    /**
     * Color used for the text  of the message title
     */
    fun setTitleTextColor(titleTextColor : Int?) {
        this.titleTextColor = titleTextColor
    }

    /**
     * Font used for the text of the message title
     */
    fun updateTitleTextFont(titleTextFont : Typeface?) {
        this.titleTextFont = titleTextFont
    }

    /**
     * Font size used for the text of the message title
     */
    fun setTitleTextSize(titleTextSize : Float?) {
        this.titleTextSize = titleTextSize
    }

    /**
     * Each getter returns null when the matching setter was never called or was last given null.
     */
    fun getIndicatorColor() = indicatorColor
    fun getSubTextColor() = subTextColor
    fun getSubTextFont() = subTextFont
    fun getSubTextSize() = subTextSize
    fun getTitleTextColor() = titleTextColor
    fun getTitleTextFont() = titleTextFont
    fun getTitleTextSize() = titleTextSize
}
