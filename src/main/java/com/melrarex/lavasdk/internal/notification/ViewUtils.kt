/*
 * Holds two stateless view helpers: one converts a dp count to pixels, and one tints a progress
 * bar's indeterminate drawable with a color resource.
 */
package com.melrarex.lavasdk.internal.notification

import android.content.Context
import android.util.TypedValue
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.melrarex.lavasdk.LavaPIConsentFlag
import com.melrarex.lavasdk.internal.Wrapper

internal object ViewUtils {
    /**
     * Despite the name, treats the input as dp and returns pixels: applyDimension multiplies by
     * density and toInt truncates, so 7 at density 2.625 gives 18. If anything throws, the input
     * is returned unchanged.
     */
    fun getDPFromPixels(ctx: Context, pixels: Int): Int {
        return try {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                pixels.toFloat(),
                ctx.resources.displayMetrics
            )
                .toInt()
        } catch (t: Throwable) {
            pixels
        }
    }

    /**
     * colorId is resolved as a color resource and applied with MULTIPLY blending; a null bar is a
     * no-op, and exceptions are handled by execWithCatch.
     */
    fun setProgressBarColor(pb: ProgressBar?, colorId: Int) {
        Wrapper.execWithCatch(setOf(LavaPIConsentFlag.StrictlyNecessary), false,
            {
                if (pb == null) return@execWithCatch
                pb.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(
                        ContextCompat.getColor(pb.context, colorId),
                        BlendModeCompat.MULTIPLY
                    )
            })
    }
}
