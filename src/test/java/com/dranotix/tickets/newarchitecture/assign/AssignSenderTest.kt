package com.dranotix.tickets.newarchitecture.assign

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.toDomain
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AssignSenderTest {

    @get:Rule
    val sdk = SdkServerRule()

    private fun composeRoot(screen: Activity): ViewRootForTest =
        generateSequence(listOf<View>(screen.window.decorView)) { views ->
            views.flatMap { view -> (view as? ViewGroup)?.let { group -> List(group.childCount) { group.getChildAt(it) } }.orEmpty() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first()

    /** The first thing on [screen] that shows [text] once the screen has drawn its next frame, or null. */
    private fun onScreen(screen: Activity, text: String): SemanticsNode? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        return composeRoot(screen).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    }

    /** The first thing on [screen] that shows [text], once the screen has drawn it. */
    private fun shown(screen: Activity, text: String): SemanticsNode {
        var node: SemanticsNode? = null
        sdk.waitFor { node = onScreen(screen, text); node != null }
        return node!!
    }

    /** Taps the middle of what shows [text] (or the point [of] its bounds), as a finger would. */
    private fun tap(screen: Activity, text: String, of: (Rect) -> Offset = { it.center }) {
        val at = of(shown(screen, text).boundsInRoot)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            composeRoot(screen).view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A guest's number in Toronto (+1 416) is a Canadian number, one in New York (+1 212) a US one. */
    @Test
    fun phoneNumberOfTorontoIsCanadian() {
        val countries = SupportedCountriesSource()
        val repository = CountrySelectorRepositoryImpl(object : LocaleCountryResolver {
            override fun getDeviceCountry(systemCountryCode: String) = CountryType.US
        }, countries)
        assertEquals(countries.canada, repository.getCountryOptionByPhoneNumber("+14165551234"))
        assertEquals(countries.unitedStates, repository.getCountryOptionByPhoneNumber("+12125551234"))
    }

    /**
     * Sending the tickets of an event that assigns opens Step 1, "Are you going to …?", with no seat to
     * pick before the answer: the member taps Yes (the answer shows, and its edit mark asks again),
     * then keeps one seat (the server keeps an assign of it to the member) and assigns another to a
     * guest by e-mail (a second assign naming the guest).
     */
    @Test
    fun memberKeepsOneSeatAndAssignsAnotherToAGuest() {
        val seats = listOf("T1", "T2").map { TicketUI(it, "Sec 101 Seat $it", TicketUI.Status.AVAILABLE, TicketUI.Status.AVAILABLE, false, true) }
        val screen = Robolectric.buildActivity(AssignSenderActivity::class.java,
            AssignSenderActivity.newAssign(RuntimeEnvironment.getApplication(), EventUI("E1", "Game night", false, seats))).setup().get()

        shown(screen, "Are you going to Game night?")
        assertNull(onScreen(screen, "My ticket"))
        tap(screen, "Yes, I'm going")
        shown(screen, "You're going")
        assertNull(onScreen(screen, "Yes, I'm going"))
        assertNull(onScreen(screen, "No, I'm not going"))
        // The edit mark at the end of the answer's row brings the choice back.
        tap(screen, "You're going") { Offset(it.right + 12 * screen.resources.displayMetrics.density, it.center.y) }
        shown(screen, "No, I'm not going")
        assertNull(onScreen(screen, "My ticket"))
        tap(screen, "Yes, I'm going")
        tap(screen, "My ticket")
        tap(screen, "Confirm")
        sdk.waitFor { sdk.server.assigns.isNotEmpty() }
        assertEquals(
            """{"eventId":"E1","tickets":[{"ticketId":"T1","add":false}],"assignDestination":"SELF"}""",
            sdk.server.assigns.getValue("A1").toString()
        )

        val model = ViewModelProvider(screen)[AssignSenderViewModel::class.java]
        assertTrue(model.viewState.value.step1.isCompleted)
        sdk.waitFor { model.viewState.value.step3 != null }
        model.onEvent(AssignSenderEvents.OnAssignee.SelectTicket.Assign(seats[1].toDomain()))
        model.onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(
            Contact("Bo", "Ray", "bo@example.com", Contact.Type.MAIL)))
        sdk.waitFor { sdk.server.assigns.size == 2 }
        val guest = sdk.server.assigns.getValue("A2")
        assertEquals("OTHER", guest.get("assignDestination").asString)
        assertEquals("bo@example.com", guest.getAsJsonObject("recipient").get("email").asString)
        assertEquals("T2", guest.getAsJsonArray("tickets")[0].asJsonObject.get("ticketId").asString)
    }
}
