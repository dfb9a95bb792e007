package com.dranotix.tickets.transfer

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import com.dranotix.tickets.R
import com.dranotix.tickets.SdkServerRule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AcceptTransferTest {

    @get:Rule
    val sdk = SdkServerRule()

    /** Accepting a transfer invite from its details screen answers the invite on the server and closes the screen. */
    @Test
    fun acceptingAnInviteAnswersItAndCloses() {
        // A device's HttpURLConnection sends PATCH, the JVM's refuses it: let it through as a device would.
        @Suppress("UNCHECKED_CAST")
        val methods = HttpURLConnection::class.java.getDeclaredField("methods").apply { isAccessible = true }.get(null) as Array<String>
        if ("PATCH" !in methods) methods[methods.indexOf("TRACE")] = "PATCH"
        sdk.server.invites["I1"] = JsonObject()
        val invite = EventDetailUIModel(
            "E1", "I1", "Ann", "Lee", "ann@example.com", "Game night", null, false, 2, 0, 0, 0, 0,
            "Arena", "Portland", emptyList(), "Enjoy", null, "O1", EventSource.ARCHTICS
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferInAppDetailsActivity::class.java)
            .putExtra(TransferInAppDetailsActivity.EXTRA_EVENT_DETAILS, invite)
        val activity = Robolectric.buildActivity(TransferInAppDetailsActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.tickets_transfer_inapp_details_accept_button).performClick()

        sdk.waitFor { activity.isFinishing }
        assertEquals("accepted", sdk.server.invites.getValue("I1").get("status").asString)
    }
}
