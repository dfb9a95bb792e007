package com.belravel.nba.mobile.home.recycler.drives.d35

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * The current play's line on the drive field: straight along the bottom edge, or an arc over the
 * field for passes and kicks. The arc is drawn from its left end up to [throwState] (0 to 1) of its
 * length, so animating the state throws the ball.
 */
class ArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val path = Path()
    private val drawn = Path()
    private var arcHeight = 0f
    private var throwState = 1f

    fun setLineColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setDottedLine(dotted: Boolean) {
        val dash = 4f * resources.displayMetrics.density
        paint.pathEffect = if (dotted) DashPathEffect(floatArrayOf(dash, dash), 0f) else null
        invalidate()
    }

    /** 0 draws a straight line, 1 an arc as high as the view. */
    fun setArcHeight(height: Float) {
        arcHeight = height
        invalidate()
    }

    fun setThrowState(state: Float) {
        throwState = state
        invalidate()
    }

    /** Throws the arc from nothing to [endState] of its length, [height] high and drawn dotted or not. */
    fun makeThrowAnimator(movesRight: Boolean, height: Float, dotted: Boolean, isFieldGoal: Boolean, endState: Float): Animator {
        scaleX = if (movesRight) 1f else -1f
        setDottedLine(dotted)
        setArcHeight(height)
        return ObjectAnimator.ofFloat(this, "throwState", 0f, endState).setDuration(if (isFieldGoal) 1200 else 1000)
    }

    /** Flattens the arc into the straight line. */
    fun makeCollapseAnimator(): Animator = ObjectAnimator.ofFloat(this, "arcHeight", arcHeight, 0f).setDuration(300)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val bottom = height - paint.strokeWidth
        path.reset()
        path.moveTo(0f, bottom)
        path.quadTo(w / 2, bottom - 2 * arcHeight * bottom, w, bottom)
        val measure = PathMeasure(path, false)
        drawn.reset()
        measure.getSegment(0f, measure.length * throwState, drawn, true)
        canvas.drawPath(drawn, paint)
    }
}
