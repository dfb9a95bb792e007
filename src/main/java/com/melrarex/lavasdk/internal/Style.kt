/*
 * Holds display settings for text and background: colors, typefaces, text sizes and an optional
 * close image. Each value can be read from outside but changed only through its setter, and every
 * setter returns the same instance so calls can be chained. The defaults are a white background,
 * black text, a bold 24f title and a regular 16f body.
 */
package com.melrarex.lavasdk.internal

import android.graphics.Color
import android.graphics.Typeface

class Style {

    var backgroundColor: Int = Color.WHITE
        private set
    /**
     * Stays null until setCloseImage is called; the Int given there is stored unchanged.
     */
    var closeImage: Int? = null
        private set
    var contentFont: Typeface = Typeface.DEFAULT
        private set
    var contentTextColor: Int = Color.BLACK
        private set
    /**
     * The body default of 16f is smaller than the title default of 24f, so an unstyled title
     * stands out from the content.
     */
    var contentTextSize: Float = 16f
        private set
    var titleFont: Typeface = Typeface.DEFAULT_BOLD
        private set
    var titleTextColor: Int = Color.BLACK
        private set
    var titleTextSize: Float = 24f
        private set

    fun setBackgroundColor(color: Int): Style {
        backgroundColor = color
        return this
    }

    fun setCloseImage(res: Int): Style {
        closeImage = res
        return this
    }

    fun setContentFont(font: Typeface): Style {
        contentFont = font
        return this
    }

    fun setContentTextColor(color: Int): Style {
        contentTextColor = color
        return this
    }

    fun setContentTextSize(size: Float): Style {
        contentTextSize = size
        return this
    }

    fun setTitleFont(font: Typeface): Style {
        titleFont = font
        return this
    }

    fun setTitleTextColor(color: Int): Style {
        titleTextColor = color
        return this
    }

    fun setTitleTextSize(size: Float): Style {
        titleTextSize = size
        return this
    }
}
