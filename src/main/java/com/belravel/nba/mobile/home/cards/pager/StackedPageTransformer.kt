package com.belravel.nba.mobile.home.cards.pager

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.belravel.common.android.ui.UiUtils

/**
 * PageTransformer implementation that mimics a stacked deck of cards
 *
 * This class does not rely on setting margin values directly on the adapter items but instead
 * determines its behavior based on the supplied position values
 */
class StackedPageTransformer(private val maxVisibleCards: Int = 3) :
    ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val viewPager = page.parent as ViewPager
        // Assume that any paddings to the right are due to the affordance for showing peeks of
        // the previous and next view so adjust the position to offset any additional padding
        val adjustedOffset =
            (position) - (viewPager.paddingRight.toFloat() / pageWidth.toFloat())
        // Clamp the carousel offset between [0, maxVisibleCards - 1]
        val carouselOffset = adjustedOffset.coerceIn(0f, (maxVisibleCards - 1).toFloat())
        val spacing = UiUtils.dpToPixels(16)

        // The small gap near 1.99 falls through to the off-screen branch and is hidden.
        when (adjustedOffset) {

            in -1f..-0.001f -> {
                // Position is slightly between page -1 and 0 here
                with(page) {
                    // The page leaving to the left rotates and slides out while staying above the
                    // stacked pages.
                    rotation = 40f * position
                    translationX = position * 250f
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f
                    translationY = 0f
                    translationZ = 2f
                }
            }
            in -0.001f..0.99f -> {
                with(page) {
                    rotation = 0f
                    alpha = 1f
                    scaleX = 1 - (0.1f * position)
                    translationY = spacing.toFloat()
                    // Undoes the pager's own horizontal scroll so stacked pages sit in place under
                    // the front page, each lower and narrower.
                    translationX = -carouselOffset * width
                    translationZ = 1f
                }
            }

            in 0.99f..1.99f -> {
                with(page) {
                    rotation = 0f
                    translationX = -carouselOffset * width
                    translationY = (2 * spacing).toFloat()
                    scaleX = 0.9f - (0.09f * (position - 1f))
                    alpha = 1f
                    translationZ = 0f
                }
            }

            else -> {
                // This page is off-screen.
                with(page) {
                    // Only alpha and Z are reset, so other properties keep whatever an earlier
                    // branch set.
                    alpha = 0f
                    translationZ = 0f
                }
            }
        }
    }
}
