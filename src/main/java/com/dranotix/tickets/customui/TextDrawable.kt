/*
 * Holds a text and a configured paint, and hands out drawables that draw that text centred in
 * whatever bounds they get. Every drawable from one instance shares the paint, so an alpha or
 * color filter set on one changes the others.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Letters drawn centred in their bounds, such as the initials on an account avatar. */
class TextDrawable(
    private val context: Context,
    private val text: String,
    textColor: Int,
    textSizePx: Int
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = textSizePx.toFloat()
        textAlign = Paint.Align.CENTER
    }

    fun toDrawable(): Drawable = object : Drawable() {
        override fun draw(canvas: Canvas) {
            // Shifts the baseline so the glyphs sit centred. Ascent is negative: with ascent -30
            // and descent 10 in bounds centred at 50, y is 50 - (-20)/2 = 60.
            val y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text, bounds.exactCenterX(), y, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
