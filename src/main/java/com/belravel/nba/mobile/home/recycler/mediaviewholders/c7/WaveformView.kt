/*
 * Draws an animated bar waveform by blending three random wave shapes while an ObjectAnimator
 * sweeps a progress value from 0 to 3. The animator writes progress through setProgress, whose
 * backing property invalidates the view. onDraw takes the integer part of progress as the current
 * shape and the fraction as how much of the next shape to mix in. startAnimation and stopAnimation
 * set a flag that the attach-state listener reads, so the animation pauses on detach and resumes
 * on reattach only if it was last started. setSrc runs on a background coroutine and reports
 * exceptions to Crashlytics.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders.c7

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaExtractor
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belravel.common.android.ui.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.exp

class WaveformView(c: Context, attr: AttributeSet): View(c, attr) {
    /**
     * The colour is stored in the paint itself, so setting it repaints all bars in the new colour.
     */
    var tint: Int
        get() {
            return paint.color
        }
        set(value) {
            paint.color = value
            this.invalidate()
        }
    private var shouldPlayWhenVisible = false
    private var previousPath: String? = null

    /**
     * The 4dp stroke width sets each bar's width, and onDraw derives the bar spacing and corner
     * radius from it.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            strokeWidth = UiUtils.dpToPixels(4).toFloat()
            style = Paint.Style.FILL
            color = Color.BLACK
            textSize = UiUtils.dpToPixels(15).toFloat()
        }
    }

    /**
     * The whole part selects the waveform and the fractional part is the blend weight; each write
     * triggers a redraw.
     */
    private var currentWaveProgress = 0.0
        set(value){
            field = value
            this@WaveformView.invalidate()
        }

    /**
     * The name matches the animator's "progress" property, which ObjectAnimator sets by calling
     * this method.
     */
    fun setProgress(progress: Float) {
        currentWaveProgress = progress.toDouble()
    }

    /**
     * Resuming a paused animator keeps its current progress instead of restarting from 0.
     */
    fun startAnimation() {
        shouldPlayWhenVisible = true
        if (animator.isPaused) {
            animator.resume()
        } else {
            animator.start()
        }
    }

    fun stopAnimation() {
        shouldPlayWhenVisible = false
        animator.pause()
    }

    /**
     * Progress 3.0, the animator's end value, would give index 3 with three shapes, so it is
     * clamped to the last index, 2.
     */
    private val currentWaveIndex get() =
        if(currentWaveProgress < waveformNormalized.size) // normal case
            Math.floor(currentWaveProgress).toInt()
        else // edge case if we get an invalid wave index above
            waveformNormalized.size - 1
    val currentWaveform get() = this.waveformNormalized[this.currentWaveIndex]
    /**
     * The index wraps from the last shape back to 0, so progress 2.5 blends shape 2 halfway toward
     * shape 0, where the next cycle begins.
     */
    val nextWaveform get() = this.waveformNormalized[(this.currentWaveIndex + 1) % waveformNormalized.size]

    /**
     * The animator takes 2000 ms to go from 0 to 3, about 667 ms per shape transition. It repeats
     * forever with linear timing, so every transition runs at the same rate.
     */
    private val animator = ObjectAnimator.ofFloat(this, "progress", 0f, 3f).also {
        it.duration = 2_000
        it.repeatCount = ObjectAnimator.INFINITE
        it.interpolator = LinearInterpolator()

        // Pause the animation when the view is no longer visible.
        this.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The animator resumes only when startAnimation was the last call, so a stopped
                // view stays paused after reattaching.
                if(this@WaveformView.shouldPlayWhenVisible)
                    it.resume()
            }

            override fun onViewDetachedFromWindow(v: View) {
                it.pause()
            }
        })
    }

    // three randomly generated waveforms, blended in turn while animating
    val waveformNormalized: ArrayList<Array<Double>> = arrayListOf(makeSingleRandomArray(), makeSingleRandomArray(), makeSingleRandomArray())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (waveformNormalized.size == 0)
            // No waveform, nothing to draw.
            return

        // amt of next image to blend
        val mixAmt = (this.currentWaveProgress - Math.floor(this.currentWaveProgress))
        // amt of the current image to reduce
        val mUnMixAmt = (1 - mixAmt)

        // With 4dp strokes, bars are 4dp wide, start every 8dp from x = 8dp, and have 8dp corner
        // radii, so 100 bars reach 804dp.
        val stepWidth = 2f * paint.strokeWidth

        // zip pairs points of the same index and stops at the shorter shape. For example, progress
        // 1.25 gives mixAmt 0.25, so each point is 0.75 of shape 1 plus 0.25 of shape 2.
        this.currentWaveform.zip(this.nextWaveform).forEachIndexed { index, (current, next) ->
            // interpolate between the waveforms
            val wavePoint = (current * mUnMixAmt + next * mixAmt)

            val currentX = stepWidth * (index + 1)
            // The bar is centred vertically and its height is wavePoint times the view height. At
            // 0.65 and 200px, y is 35 and the bar spans 35 to 165, so it is 130px tall.
            val y = ((1.toDouble() - wavePoint) / 2) * this.measuredHeight
            canvas.drawRoundRect(
                currentX,
                y.toFloat(),
                currentX + paint.strokeWidth,
                this.measuredHeight - y.toFloat(),
                stepWidth,
                stepWidth,
                paint
            )
        }
    }

    /**
     * The coroutine is launched on GlobalScope with Dispatchers.IO, so it is not tied to the
     * view's lifetime; the returned Job is the only handle to cancel or join it.
     */
    fun setSrc(path: String): Job = GlobalScope.launch(Dispatchers.IO) {
        // Reads up to 100 sample chunks, summing the absolute value of each 16-bit short in a
        // chunk. It then scales the sums so the loudest chunk maps to 1 and quieter ones fall off
        // exponentially: half the maximum gives exp(5)/exp(10), about 0.0067.
        fun readVolumes(extractor: MediaExtractor, buffer: ByteBuffer, size: Ref.IntRef): Array<Double> {
            val volumes = mutableListOf<Long>()
            // Only the first read uses size.element as the buffer offset; later reads start at 0.
            var chunkSize = extractor.readSampleData(buffer, size.element)
            while (chunkSize >= 0) {
                volumes.add(
                    (0 until chunkSize / 2).sumOf { index ->
                        abs(buffer.short.toLong())
                    },
                )
                extractor.advance()
                if (volumes.size >= 100) break
                chunkSize = extractor.readSampleData(buffer, 0)
            }
            val max = volumes.max().toDouble() / 10
            return volumes.map { volume ->
                exp(volume / max) / exp(10.0)
            }.toTypedArray()
        }

        try {
            // loading a waveform from the source is currently a no-op
        } catch (e: Exception) {
            // The path is both logged and attached as a suppressed exception, so the recorded
            // report carries it either way.
            FirebaseCrashlytics.getInstance().also {
                it.log("failed to load:$path")
                e.addSuppressed(Exception("failed to load:$path"))
                it.recordException(e)
            }
        }
    }

    // we'll make a single random array
    // we can then do something kinda neat by having multiple of these
    // and some interpolation as the song progresses
    private fun makeSingleRandomArray() = (0 until 100).fold(mutableListOf<Double>()) { acc, i ->
        acc.add(
            if(i == 0) Math.random()
            else (Math.random() * 2 - 1).let { variation ->
                val last = acc[i - 1]
                // A positive variation moves by that fraction of the headroom up to 1, and a
                // negative one by that fraction of the distance down to 0, so values stay within 0
                // to 1. From 0.6, variation 0.5 gives 0.8 and -0.5 gives 0.3.
                val next = if (variation > 0) variation * (1 - last) else variation * last
                last + next
            }
        )
        acc
    }.let { rawValues ->
        val max = rawValues.max()
        // Dividing by the maximum makes the tallest point exactly 1, which the next step maps to
        // 0.65; a point at 0.5 becomes 0.45.
        val normalized = rawValues.map { it / max }

        return@let normalized
            .map { it * .40 + .25 } // normalized to a range of .25 -> .65
            .toTypedArray()
    }

    private fun makeSingleRandomArray_old(): Array<Double> {
        // For non-negative input, the wave rises linearly from 0 at 0 rad to 1 at PI and falls
        // back to 0 at 2PI.
        fun triangleWave(rad: Double) = 1 - (abs((rad % (2 * Math.PI) - PI) / PI))
        fun random(range: IntRange) = range.first + Math.random() * (range.last - range.first)

        val heightDist = Math.random() / 2
        val baseSpeed = (random(1..5)) / 8
        val variation = random(1..5) / 7.0
        val randInt = random(5..13)
        val speedDist1 = randInt
        val speedDist2 = randInt * 3.0 / 2
        val speedDist3 = randInt * 7.0 / 4
        // Sums three triangle waves whose speeds are 1, 1.5 and 1.75 times a random base in
        // degrees per step, each scaled by a random weight, then normalises so the tallest point
        // is 1.
        val rawValue = (0 until 100).map { i ->
            val value = triangleWave(i * speedDist1 * (Math.PI / 180)) * heightDist +
                triangleWave(i * speedDist2 * (Math.PI / 180) + Math.PI) * baseSpeed +
                triangleWave(i * speedDist3 * (Math.PI / 180)) * variation
            Math.abs(value)
        }

        val max = rawValue.max()

        return rawValue
            .map { it / max }
            .toTypedArray()
    }
}
