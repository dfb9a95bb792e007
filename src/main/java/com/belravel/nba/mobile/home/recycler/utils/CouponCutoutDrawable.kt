package com.belravel.nba.mobile.home.recycler.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt
import com.belravel.common.android.ui.UiUtils

/**
 * A coupon-shaped card background: a rounded rectangle (corner radii in dp) filled with bgColor and
 * outlined 1dp in borderColor, with a half-circle notch cut into the middle of its left and right
 * edges. Its outline follows the same shape, so a container clipping to it clips its children too.
 */
class CouponCutoutDrawable(
    @ColorInt private val bgColor: Int,
    @ColorInt private val borderColor: Int,
    private val topLeftRadius: Int,
    private val topRightRadius: Int,
    private val bottomRightRadius: Int,
    private val bottomLeftRadius: Int
) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = bgColor }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = UiUtils.dpToPixels(1).toFloat()
    }
    private val cutoutRadius = UiUtils.dpToPixels(CUTOUT_RADIUS_DP).toFloat()

    /** The coupon shape for the current bounds. */
    fun shape(): Path {
        val b = RectF(bounds)
        val tl = UiUtils.dpToPixels(topLeftRadius).toFloat()
        val tr = UiUtils.dpToPixels(topRightRadius).toFloat()
        val br = UiUtils.dpToPixels(bottomRightRadius).toFloat()
        val bl = UiUtils.dpToPixels(bottomLeftRadius).toFloat()
        val card = Path().apply { addRoundRect(b, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW) }
        val notches = Path().apply {
            addCircle(b.left, b.centerY(), cutoutRadius, Path.Direction.CW)
            addCircle(b.right, b.centerY(), cutoutRadius, Path.Direction.CW)
        }
        card.op(notches, Path.Op.DIFFERENCE)
        return card
    }

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) return
        val path = shape()
        canvas.drawPath(path, fillPaint)
        if ((borderColor ushr 24) > 0) canvas.drawPath(path, borderPaint)
    }

    override fun getOutline(outline: Outline) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) outline.setPath(shape()) else super.getOutline(outline)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        borderPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        const val CUTOUT_RADIUS_DP = 12
    }
}
