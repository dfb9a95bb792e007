/*
 * Draws two concentric arcs that both start at the top of a square sized from the view's width and
 * sweep by angles given in degrees. The inner oval sits 12 dp inside the outer one on every side.
 * setPercentage stores both sweep angles and invalidates, and onDraw rebuilds both rectangles from
 * the current width and stroke on each pass.
 */
package com.belravel.common.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Both angle properties are public, but assigning them directly doesn't request a redraw;
 * setPercentage does.
 */
class NBAShootingStatsArcView : View {
    var outerArcAngle : Float = 0f
    var innerArcAngle : Float = 0f
    private var full_color : Int = 0xFFFFFF
    private var empty_color : Int = 0
    private var stroke_width : Int = 0

    private lateinit var innerRectF : RectF
    private lateinit var outerRectF : RectF
    private lateinit var innerArcPaint : Paint
    private lateinit var outerArcPaint : Paint

    private var fill_circle : Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Both paints start stroke-only and anti-aliased at a shared 3 dp width. The lateinit
        // paints and rectangles must exist before any setter or onDraw touches them.
        stroke_width = UiUtils.pixelsFromDips(3, context)
        outerArcPaint = Paint().apply {
            color = full_color
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = stroke_width.toFloat()
        }
        innerArcPaint = Paint().apply {
            color = empty_color
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = stroke_width.toFloat()
        }
        innerRectF = RectF()
        outerRectF = RectF()
    }

    /**
     * The value goes to both paints as pixels, with no dp conversion.
     */
    fun setStrokeWidth(stroke: Int) {
        stroke_width = stroke
        outerArcPaint.strokeWidth = stroke_width.toFloat()
        innerArcPaint.strokeWidth = stroke_width.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = w
        // The outer oval is inset by one stroke width, so a 300 px wide view with a 9 px stroke
        // gives an oval spanning 9 to 291 on both axes.
        outerRectF.set(stroke_width.toFloat(),stroke_width.toFloat(),(w - stroke_width).toFloat(),(h - stroke_width).toFloat())
        canvas.drawArc(outerRectF, 270f, innerArcAngle, fill_circle, outerArcPaint)
        // Each side moves another 12 dp inward, so the two arcs' centrelines sit 12 dp apart
        // whatever the stroke width.
        innerRectF.set(stroke_width.toFloat() + UiUtils.dpToPixels(12), stroke_width.toFloat() + UiUtils.dpToPixels(12),(w - stroke_width).toFloat() - UiUtils.dpToPixels(12),(h - stroke_width).toFloat() - UiUtils.dpToPixels(12))
        canvas.drawArc(innerRectF, 270f,outerArcAngle, fill_circle, innerArcPaint)
    }

    /**
     * Despite the name, both arguments are sweep angles in degrees passed straight to drawArc. A
     * negative value sweeps counter-clockwise from the top.
     */
    fun setPercentage(innerAngle : Float, outerAngle: Float) {
        this.innerArcAngle = innerAngle
        this.outerArcAngle = outerAngle
        invalidate()
    }

    fun setOuterArcColor(outer : Int) {
        fill_circle = false
        full_color = outer
        outerArcPaint.color = outer
        invalidate()
    }

    fun setInnerArcColor(inner : Int) {
        fill_circle = false
        empty_color = inner
        innerArcPaint.color = inner
        invalidate()
    }

}
