/*
 * Draws a progress ring whose size comes from the view's width. A percentage from 0 to 1 maps onto
 * 340 of the ring's 360 degrees: the filled share runs clockwise from just right of the top, and
 * the rest runs counter-clockwise from just left of it. setPercentage and both colour setters
 * store their value and invalidate, so onDraw repaints only from these fields.
 */
package com.belravel.common.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws a ring split into two arcs around a gap at the top: the right arc covers the given percentage, the left arc the rest.
 */
class CustomPercentArcView : View {

    private var percentage : Float = 0f
    private var full_color : Int = 0xFFFFFF
    private var empty_color : Int = 0
    private var stroke_width : Int = 0

    private lateinit var fullPaint : Paint
    private lateinit var emptyPaint : Paint
    private lateinit var rect : RectF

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

    /**
     * Both paints start stroke-only and anti-aliased at a 3 dp width converted through
     * UiUtils.pixelsFromDips. The setters dereference these lateinit paints, so init must run in
     * every constructor before any setter is called.
     */
    private fun init() {
        stroke_width = UiUtils.pixelsFromDips(3, context)
        fullPaint = Paint()
        fullPaint.setColor(full_color)
        fullPaint.setAntiAlias(true)
        fullPaint.setStyle(Paint.Style.STROKE)
        fullPaint.setStrokeWidth(stroke_width.toFloat())
        emptyPaint = Paint()
        emptyPaint.setColor(empty_color)
        emptyPaint.setAntiAlias(true)
        emptyPaint.setStyle(Paint.Style.STROKE)
        emptyPaint.setStrokeWidth(stroke_width.toFloat())
        rect = RectF()
    }

    fun setStrokeWidth(stroke: Int) {
        stroke_width = stroke
        fullPaint.setStrokeWidth(stroke_width.toFloat())
        emptyPaint.setStrokeWidth(stroke_width.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var w = width
        // Height mirrors width, so the oval is a circle the width of the view, inset by one whole
        // stroke width on each side.
        var h = w
        rect.set(stroke_width.toFloat(), stroke_width.toFloat(), (w - stroke_width).toFloat(), (h - stroke_width).toFloat())
        // Canvas angles run clockwise from three o'clock, so 270 is the top, and the arcs start 5
        // degrees either side of it, leaving a 10 degree gap. With percentage 0.25 the right arc
        // sweeps 85 degrees from 275 to 360, and this arc sweeps back 255 degrees from 265 to 10.
        // That leaves a second 10 degree gap where the two arcs meet.
        canvas.drawArc(rect, 265f, -1 * (340f - 340f * percentage), fill_circle, emptyPaint)
        canvas.drawArc(rect, 275f, 340f * percentage, fill_circle, fullPaint)
    }

    /**
     * Expects a fraction, not 0 to 100: 1 gives the right arc all 340 degrees and this arc a sweep
     * of 0.
     */
    fun setPercentage(percentage: Float) {
        this.percentage = percentage
        invalidate()
    }

    fun setRightArcColor(full: Int) {
        fill_circle = false
        full_color = full
        fullPaint.setColor(full)
        invalidate()
    }

    fun setLeftArcColor(empty: Int) {
        fill_circle = false
        empty_color = empty
        emptyPaint.setColor(empty)
        invalidate()
    }

}
