package verticalVideo

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import verticalVideo.pageTypes.SinglePageFragment

/**
 * Drives a page's progress while its fragment is resumed and playing: the progress grows with
 * the time shown, and when it reaches the page's duration the next page is selected.
 */
class VerticalVideoFragmentLifeCycleObserver(private val fragment: SinglePageFragment) : DefaultLifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            val page = fragment.page
            if (fragment.isPlaying.value == true) {
                val progress = (page.progressMillis.value ?: 0) + TICK_MILLIS
                page.progressMillis.value = progress
                val duration = page.durationMillis.value ?: 0
                if (duration in 1..progress) {
                    fragment.pageIndex.value = page.index + 1
                    return
                }
            }
            handler.postDelayed(this, TICK_MILLIS.toLong())
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, TICK_MILLIS.toLong())
    }

    override fun onPause(owner: LifecycleOwner) {
        handler.removeCallbacks(tick)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(tick)
        owner.lifecycle.removeObserver(this)
    }

    private companion object {
        const val TICK_MILLIS = 100
    }
}
