/*
 * Builds a FragmentActivity under Robolectric and gives an AdsContext an ad container and a
 * VideoView. It then asks the AdsContext for the next ads block of a video media item. Once the
 * main looper is idled so that posted work runs, the content video must still be visible and the
 * ad config must report no preroll.
 */
package com.pelrero.ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import com.belravel.common.android.model.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** FreeWheel ads: a media item's ad request goes out through the ad stand-in, which has no ads, so the content video stays up. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AdsContextTest {

    @Test
    fun adRequestWithoutAdsLeavesTheContentVideoUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val video = VideoView(activity)
        val ads = AdsContext(activity, FrameLayout(activity), video)

        ads.loadNextAdsBlock(MediaItem("video-42", MediaItem.Type.VIDEO))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, video.visibility)
        assertFalse(ads.config!!.playPreroll())
    }
}
