package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Shows the time left until a ticket's barcode (or a stream) becomes available, as h:mm:ss, and
 * tells its listener when the time is up.
 */
class CountdownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun interface CountDownExpiredListener {
        fun onCountDownExpired()
    }

    private var listener: CountDownExpiredListener? = null
    private var timer: CountDownTimer? = null

    fun setCountDownExpiredListener(listener: CountDownExpiredListener?) {
        this.listener = listener
    }

    /**
     * Starts counting down from the given number of milliseconds, replacing any earlier count.
     */
    fun setCountDownDuration(durationMillis: Long) {
        timer?.cancel()
        text = format(durationMillis)
        timer = object : CountDownTimer(durationMillis.coerceAtLeast(0), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = format(millisUntilFinished)
            }

            override fun onFinish() {
                text = format(0)
                listener?.onCountDownExpired()
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    private fun format(millis: Long): String {
        val seconds = millis.coerceAtLeast(0) / 1000
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
