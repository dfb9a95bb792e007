/*
 * Signs a user in through the sign-on stub, serves a large profile photo and starts the home feed,
 * then checks that the profile card shows that photo while staying short. It then drives the
 * avatar flow: tapping the photo, choosing the avatar entry of the option dialog, selecting the
 * second avatar in the popup and applying it. The applied pick is caught by an RxBus subscription,
 * and its bitmap is identified by one pixel's colour. The subscription is registered before the
 * first click and dropped in a finally block, so it never outlives the test.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belravel.common.android.bus.events.UserSelectedImageEvent
import com.belravel.common.android.util.RxBus
import com.belravel.common.android.thirdparty.AuthenticationType
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.accounts.data.RegistrationData
import com.belravel.nba.mobile.application.AppStart
import com.belravel.nba.mobile.application.ContentServerTest
import com.belravel.nba.mobileapp.R
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * A profile card's photo from an avatar: a signed-in user taps the photo of the home feed's profile card
 * (stubs/content/cards/home/feed, its profile from the profile server: here a camera-size photo, which the card shows
 * small); the avatars that the app's start loads
 * (stubs/content/profile/avatars) are offered in the avatar popup, and the one picked is handed to the card as the user's new image.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h6000dp") // the whole home feed, down to its profile card
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the avatar images, as a device does
class AvatarPickerTest : ContentServerTest() {

    @Test
    fun avatarPopupOffersTheServersAvatarsAndHandsOnThePickedOne() {
        // The account is added to the sign-on stub before authenticating with the same email and
        // password.
        signOn.addAccount("fan@example.com", "Secret123")
        BelravelAccountManager.authenticateUser(AuthenticationType.BELRAVEL, null,
            RegistrationData(AuthenticationType.BELRAVEL).apply { setEmail("fan@example.com"); setPassword("Secret123") })
        // Authentication completes in the background, so up to 50 settle rounds run until the
        // manager reports the user signed in; the test goes on either way.
        for (i in 0 until 50) {
            if (BelravelAccountManager.isUserAuthenticated()) break
            AppStart.settle()
        }
        // A 2400 x 1600 single-colour bitmap, encoded as PNG at quality 100, gives the profile a
        // photo far wider than the card.
        val photo = Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2A6FDB.toInt()) }
        server.put("/images/photo_large.png",
            ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        // The profile's image_url value points at the photo just served, so the card loads it once
        // the home screen starts.
        server.put("/profile/user",
            "{\"image_url\": {\"value\": \"http://localhost:8089/images/photo_large.png\", \"segment\": \"USER\"}}")
        val screen = AppStart.start(null)
        val photoView = screen.findViewById<ImageView>(R.id.card_sso_profile_user_profile_image)
        // The photo loads in the background, so up to 10 settle rounds wait until the drawable's
        // intrinsic width passes 1000 px, as the 2400 px photo's does.
        for (i in 0 until 10) {
            if ((photoView.drawable?.intrinsicWidth ?: 0) > 1000) break
            AppStart.settle()
        }
        // Walks up from the photo view until the parent is the RecyclerView, which leaves card as
        // the feed item that holds the photo.
        var card: View = photoView
        while (card.parent !is RecyclerView) card = card.parent as View
        // The card must show the full-size photo (wider than 1000) while staying under 400 px
        // high, a quarter of the photo's 1600 px, so the image is drawn scaled down.
        assertTrue("card ${card.height} px high", (photoView.drawable?.intrinsicWidth ?: 0) > 1000 && card.height < 1600 / 4)
        // The avatars come from the app's start; this sleeps up to 50 times 100 ms for the list to
        // fill, without settling the looper.
        for (i in 0 until 50) {
            if (BelravelAccountManager.getAvatars().isNotEmpty()) break
            Thread.sleep(100)
        }
        val picked = AtomicReference<Bitmap>()
        // Stores the bitmap carried in the "data" extra of the event's image data; it stays null
        // if the event has no image data.
        val subscription = RxBus.getInstance().register(UserSelectedImageEvent::class.java) {
            picked.set(it.imageData?.getParcelableExtra("data"))
        }
        try {
            screen.findViewById<View>(R.id.card_sso_profile_user_profile_image).performClick()
            // The index is zero-based, so this clicks the third entry of the dialog's list.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2) // use an avatar
            AppStart.settle()

            val popup = ShadowDialog.getLatestDialog()
            val avatars = popup.findViewById<RecyclerView>(R.id.avatar_recycler_view)
            // The avatar list holds the two served avatars followed by the choose-from-library
            // tile, in that order.
            assertEquals(listOf("Blue", "Orange", screen.getString(R.string.h15_select_popup_choose_library)),
                AppStart.visibleText(avatars))
            // Child 1 is the second row, the orange avatar; its selected overlay must turn visible
            // once it is picked.
            avatars.getChildAt(1).performClick()
            AppStart.settle()
            assertEquals(View.VISIBLE, avatars.getChildAt(1).findViewById<View>(R.id.avatar_selected_overlay).visibility)

            // Applying hands the chosen avatar on through the bus; up to 50 settle rounds wait for
            // the subscriber to store it.
            popup.findViewById<View>(R.id.avatar_apply).performClick()
            for (i in 0 until 50) {
                if (picked.get() != null) break
                AppStart.settle()
            }
            assertNotNull("no avatar handed on", picked.get())
            // The colour of one pixel tells the orange avatar apart from the blue one.
            assertEquals(0xFFE87A1E.toInt(), picked.get().getPixel(10, 10)) // the orange one
            AppStart.settle()
            // After one more settle the popup must be closed.
            assertFalse(popup.isShowing)
        } finally {
            // Unsubscribing in finally stops the bus handler from receiving events in later tests,
            // even when an assertion above fails.
            subscription.unsubscribe()
        }
    }
}
