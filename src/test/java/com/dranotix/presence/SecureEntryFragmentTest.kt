package com.dranotix.presence

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.dranotix.presence.totp.TOTP

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Secure entry: a rotating token is turned into a barcode on screen, which changes with the clock; the one-time codes
 * follow RFC 4226.
 */
@RunWith(RobolectricTestRunner::class)
class SecureEntryFragmentTest {

    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Shows a rotating token's barcode on a screen. */
    private fun showRotatingToken(): SecureEntryFragment {
        val payload = """{"b":"1234567890123456","t":"c2VjdXJlLXRva2Vu","ck":"3132333435363738393031323334353637383930"}"""
        val token = Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SecureEntryFragment.newInstance(SecureEntryFragment.TokenData(token), subtitleText = "Gate 4")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The barcode the screen shows once it shows one other than [before]. */
    private fun shownBarcode(fragment: SecureEntryFragment, before: BitmapDrawable? = null): BitmapDrawable? {
        var shown: BitmapDrawable? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = images(fragment.secureEntryView).firstNotNullOfOrNull { it.drawable as? BitmapDrawable }?.takeIf { it !== before }
            if (shown != null) return shown
            Thread.sleep(20)
        }
        return shown
    }

    @Test
    fun rotatingTokenIsShownAsABarcode() {
        assertNotNull(shownBarcode(showRotatingToken())?.bitmap)
    }

    /** The rotating barcode encodes the synced clock's time at each refresh, so the next one differs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun rotatingBarcodeChangesAtTheNextRefresh() {
        val fragment = showRotatingToken()
        val first = shownBarcode(fragment)!!
        // The clock moves on to the next 15-second step before the screen's next refresh.
        Thread.sleep(15_000 - System.currentTimeMillis() % 15_000 + 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val next = shownBarcode(fragment, first)!!
        assertFalse(first.bitmap.sameAs(next.bitmap))
    }

    @Test
    fun oneTimeCodesFollowTheHotpTestVectorsIn15SecondSteps() {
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
