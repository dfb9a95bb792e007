/*
 * Shows SecureEntryFragment in a FragmentActivity with a Base64-wrapped JSON token and waits until
 * one of its image views holds a bitmap. A second test checks the TOTP class's codes at a set of
 * time offsets. images walks the view tree, so the barcode is found wherever the fragment's layout
 * places it.
 */
package com.dranotix.presence

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.dranotix.presence.totp.TOTP

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Secure entry: a rotating token is turned into a barcode on screen; the one-time codes follow RFC 4226. */
@RunWith(RobolectricTestRunner::class)
class SecureEntryFragmentTest {

    /**
     * Depth-first walk: an ImageView yields itself, a ViewGroup yields the images of its children
     * in child order, and any other view yields nothing.
     */
    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun rotatingTokenIsShownAsABarcode() {
        // The JSON payload with fields b, t and ck is encoded whole, and the fragment receives
        // only the Base64 string inside TokenData.
        val payload = """{"b":"1234567890123456","t":"c2VjdXJlLXRva2Vu","ck":"3132333435363738393031323334353637383930"}"""
        // NO_WRAP keeps the token on one line with no inserted newlines.
        val token = Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SecureEntryFragment.newInstance(SecureEntryFragment.TokenData(token), subtitleText = "Gate 4")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var shown: BitmapDrawable? = null
        // Up to 100 rounds of about 20 ms each. The barcode is drawn after asynchronous work, so
        // the looper is idled every round before the images are checked.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = images(fragment.secureEntryView).firstNotNullOfOrNull { it.drawable as? BitmapDrawable }
            if (shown != null) return@repeat
            Thread.sleep(20)
        }
        assertNotNull(shown?.bitmap)
    }

    @Test
    fun oneTimeCodesFollowTheHotpTestVectorsIn15SecondSteps() {
        // The time argument is in seconds with a 15-second step. 0.0 and 14.9 both fall in step 0
        // and give the same code; 15.0 is step 1, 45.0 is step 3 and 135.0 is step 9.
        val totp = TOTP("12345678901234567890".toByteArray())
        assertEquals("755224", totp.generate(0.0, false))
        assertEquals("755224", totp.generate(14.9, false))
        assertEquals("287082", totp.generate(15.0, false))
        assertEquals("969429", totp.generate(45.0, false))
        assertEquals("520489", totp.generate(9 * 15.0, false))
        // Unpadded codes lose leading zeros; padded ones keep six digits.
        assertEquals(6, totp.generate(2 * 15.0, true).length)
    }
}
