package com.dranotix.tickets.eventlist

import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.login.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountSwitchRowsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun member(first: String, last: String, email: String, phone: String, localId: String) =
        UserInfoManager.MemberInfo(
            id = "m", name = "$first $last", firstName = first, lastName = last, email = email,
            phone = phone, postalCode = "", preferredLanguage = "en", localId = localId, globalId = null,
            hmacId = null, canResell = true, canTransfer = true, canRender = true,
            isTouAcceptanceRequired = false, doNotSellFlag = false, hostCountry = null, archticsCountry = null
        )

    private fun LinearLayout.rows() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    /**
     * An account row leads with the nickname when there is one, and says so when the phone is
     * missing; refilling the row replaces the earlier lines.
     */
    @Test
    fun accountRowLeadsWithNicknameAndMarksMissingPhone() {
        val row = LinearLayout(context)
        row.addItem(AccountSwitchItem(nickname = "Season seats", email = "a@b.c", name = "Ann Lee", accountId = "77", phone = "555"))
        assertEquals(
            listOf(
                "Season seats", "a@b.c", "Ann Lee",
                context.getString(R.string.tickets_label_member_id, "77"),
                context.getString(R.string.tickets_label_member_phone, "555")
            ),
            row.rows()
        )

        row.addItem(AccountSwitchItem(email = "a@b.c", name = "Ann Lee", accountId = " ", phone = null))
        assertEquals(
            listOf("Ann Lee", "a@b.c", "", context.getString(R.string.tickets_label_member_phone_missing)),
            row.rows()
        )
    }

    /**
     * With no related accounts the list is one account built from the logged-in members, the
     * Archtics member first and the host member's details filling what it lacks.
     */
    @Test
    fun withoutRelatedAccountsTheArchticsMemberLeads() {
        val archtics = member("Ann", "Lee", "ann@team.com", " ", "")
        val host = member("Bo", "Ray", "bo@host.com", "555", "H1")

        val items = makeDefaultAccountSwitchItem(archtics, host)

        assertEquals(1, items.size)
        assertEquals("Ann Lee", items[0].name)
        assertEquals("ann@team.com", items[0].email)
        assertEquals("555", items[0].phone)
        assertEquals("H1", items[0].accountId)
    }
}
