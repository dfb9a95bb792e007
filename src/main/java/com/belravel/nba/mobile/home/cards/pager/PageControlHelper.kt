/*
 * Renders a carousel's page indicator, either as a proportional fill bar drawn on a Canvas or as a
 * row of dot or dash bitmaps placed one slot at a time. getDotIndex must run before
 * getDotsLeftPosition and getDrawableAndTopPosition, because it stores the selected slot and the
 * two shorten flags in companion state that both of them read. The paints, rect and outline path
 * are shared by every createFillBar call and are reset on each call.
 */
package com.belravel.nba.mobile.home.cards.pager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics

import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.cards.Style

class PageControlHelper {
    companion object {
        const val SMALL_DOT_SIZE = 4
        const val MEDIUM_DOT_SIZE = 6
        private const val MAX_DOTS = 8
        /**
         * Set only by getDotIndex; true means the slots at that end use the end and medium
         * bitmaps.
         */
        var isShortenLeft = false
        var isShortenRight = false
        /**
         * Slot index of the selected page within the visible strip, always clamped to at most
         * maximumDots - 1.
         */
        private var dotIndex: Long = 0
        val maximumDots: Int
            get() = MAX_DOTS

        val REGULAR_DASH_SIZE = Pair(20, 4)
        val MEDIUM_DASH_SIZE = Pair(12, 4)

        private val paintLeft = Paint()
        private val paintRight = Paint()
        private val rectF = RectF()
        private val path = Path()

        /**
         * The pair is width then height in dp, converted to pixels here, while getDotsDrawable
         * takes its size already in pixels.
         */
        fun getDashDrawable(dashColor: Int, regularDashSize: Pair<Int, Int>) = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setSize(UiUtils.dpToPixels(regularDashSize.first), UiUtils.dpToPixels(regularDashSize.second))
            cornerRadius = 16f
            setColor(dashColor)
        }

        fun getDotsDrawable(unSelectedColor: Int, drawableSize: Int) = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(drawableSize, drawableSize)
            setColor(unSelectedColor)
        }

        fun createFillBar(
            c: Canvas,
            displayMetrics: DisplayMetrics,
            selectedColor: Int,
            unselectedColor: Int,
            selected: Int,
            nDots: Int,
            barHeight: Float
        ) {
            paintLeft.color = selectedColor
            paintRight.color = unselectedColor

            val width = displayMetrics.widthPixels.let {
                // The bar spans half of the screen width
                it * 0.5
            }

            // Example: a 1080 px screen gives a 540 px bar; with selected = 1 and nDots = 4,
            // fillAmount = 2 / 4 * 540 = 270.
            rectF.set(0f, 0f, width.toFloat(), barHeight)

            // fillAmount is the position in the [0, width] interval to draw the filled region of the bar
            val fillAmount = (((selected + 1).toDouble() / nDots) * width).toFloat()

            // Rounded outline of the whole bar, used to clip both regions
            path.reset()
            path.addRoundRect(
                rectF,
                floatArrayOf(20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f),
                Path.Direction.CW
            )

            // Create another rounded rectangle path representing the filled left region
            val filledRectF = RectF(rectF.left, rectF.top, fillAmount, rectF.bottom)
            val filled = Path().apply {
                addRoundRect(
                    filledRectF,
                    floatArrayOf(20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f),
                    Path.Direction.CW
                )
            }
            // The unselected region is drawn first and starts 10 px before fillAmount, so it lies
            // under the filled region's rounded right end.
            c.save()
            c.clipPath(path) // Restrict rendering to the rounded rect path
            c.clipRect(fillAmount - 10f, rectF.top, rectF.right, rectF.bottom)
            c.drawRect(
                fillAmount - 10f,
                rectF.top,
                rectF.right,
                rectF.bottom,
                paintRight
            )
            c.restore()

            // The filled region is clipped to both the bar outline and its own rounded rect, so
            // both of its ends are rounded.
            c.save()
            c.clipPath(path)
            c.clipPath(filled)
            c.drawRect(rectF.left, rectF.top, fillAmount, rectF.bottom, paintLeft)
            c.restore()
        }

        /**
         * Stores its result in dotIndex and the shorten flags and returns nothing. With
         * maximumDots = 8, page counts up to 12 fit without a scrolling middle section.
         */
        fun getDotIndex(selectedIndex: Int, nDots: Int, maximumDots: Int) {
            dotIndex = if (nDots <= ((2 * maximumDots) - 4)) {
                if (selectedIndex < (nDots / 2)) {
                    isShortenLeft = false
                    isShortenRight = true
                    selectedIndex.toLong()
                } else {
                    isShortenLeft = true
                    isShortenRight = false
                    // Example: with nDots = 10 and selected = 7, this gives min(3 + 7 - 5, 8 - 3)
                    // = 5.
                    minOf(3 + selectedIndex - nDots / 2, maximumDots - (nDots - selectedIndex)).toLong()
                }
            } else if ( selectedIndex <=  maximumDots - 2) {
                isShortenLeft = false
                isShortenRight = true
                selectedIndex.toLong()
            } else if (selectedIndex > ((maximumDots - 2) + (nDots - ((2 * maximumDots) - 4)))) {
                isShortenLeft = true
                isShortenRight = false
                (maximumDots - (nDots - selectedIndex)).toLong()
            } else {
                // Middle pages cycle the selected slot through 2..5, with both ends shortened.
                isShortenLeft = true
                isShortenRight = true
                (selectedIndex % 4 + 2).toLong()
            }

            // For example, with nDots = 20 and selected = 19, the previous branch gives 8 - 1 = 7,
            // which is exactly the cap.
            if (dotIndex > (maximumDots - 1)) {
                dotIndex = (maximumDots - 1).toLong()
            }
        }

        fun getDotsLeftPosition(
            paginationStyle: Style.CardCarousalPaginationStyles,
            width: Float,
            currentLoopIndex: Int,
            dotsLeftPosition: Float
        ): Float {
            var updatedWidth = width

            // Returns the x of the next slot. Dots advance by two widths plus 2 dp; dashes advance
            // by 0.5 width in a shortened end slot, 1 width next to it, and 1.3 widths elsewhere.
            updatedWidth = if (paginationStyle == Style.CardCarousalPaginationStyles.DOTS) {
                (2 * width) + UiUtils.dpToPixels(2)
            } else {
                if ((currentLoopIndex == 0 && isShortenLeft) || (currentLoopIndex == maximumDots - 1 && isShortenRight)) {
                    0.5f * width
                } else if ((currentLoopIndex == 1 && isShortenLeft) || (currentLoopIndex == maximumDots - 2 && isShortenRight)) {
                    width
                } else {
                    val scale = 1.3f
                    scale * width
                }
            }

            return (dotsLeftPosition + updatedWidth)
        }

        /**
         * Returns the bitmap for a slot together with its top offset; the slot conditions match
         * those in getDotsLeftPosition.
         */
        fun getDrawableAndTopPosition(
            paginationStyle: Style.CardCarousalPaginationStyles,
            dot: Bitmap,
            dotMedium: Bitmap,
            dotEnd: Bitmap,
            dotSel: Bitmap,
            currentLoopIndex: Int
        ): Pair<Bitmap, Float> {
            when {
                // The selected slot takes priority, so it keeps dotSel even when it sits in a
                // shortened end position.
                currentLoopIndex.toLong() == dotIndex -> return Pair(dotSel, 0f)
                (currentLoopIndex == 0 && isShortenLeft) || (currentLoopIndex == maximumDots - 1 && isShortenRight) -> {
                    // Only non-dash styles shift the end and medium bitmaps down, by 5 and 3
                    // respectively.
                    return if (paginationStyle == Style.CardCarousalPaginationStyles.DASHES) Pair(dotEnd, 0f) else Pair(dotEnd, 5f)
                }
                (currentLoopIndex == 1 && isShortenLeft) || (currentLoopIndex == maximumDots - 2 && isShortenRight) -> {
                    return if (paginationStyle == Style.CardCarousalPaginationStyles.DASHES) Pair(dotMedium, 0f) else Pair(dotMedium, 3f)
                }
                else -> return Pair(dot, 0f)
            }
        }
    }
}
