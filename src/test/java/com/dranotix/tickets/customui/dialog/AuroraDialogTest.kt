/*
 * Drives the modal dialog under an AppCompat theme. The test sets its texts and two buttons, shows
 * it and reads back the views it inflated. It then clicks buttons with and without a result
 * listener to check index reporting and closing.
 */
package com.dranotix.tickets.customui.dialog

import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuroraDialogTest {

    /**
     * Gives the dialog an AppCompat theme to inflate under.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light
    )

    /**
     * The modal shows its title, body and buttons; a button tells the result listener its index
     * in the order added, and with no listener it closes the dialog.
     */
    @Test
    fun buttonsReportTheirIndexOrCloseTheDialog() {
        val dialog = AuroraDialog(context)
        dialog.setTitle("Pardon the interruption")
        dialog.setText("Pick another recipient")
        dialog.addButton("Learn more", AuroraDialog.ButtonStyle.WHITE)
        dialog.addButton("Got it", AuroraDialog.ButtonStyle.WHITE)
        var pressed = -1
        dialog.setResultListener { _, which -> pressed = which }
        dialog.show()

        assertEquals("Pardon the interruption", dialog.findViewById<TextView>(R.id.aurora_title_text).text.toString())
        assertEquals("Pick another recipient", dialog.findViewById<TextView>(R.id.aurora_text).text.toString())
        val buttons = dialog.findViewById<LinearLayout>(R.id.aurora_bottom_wrap)
        assertEquals(2, buttons.childCount)
        assertEquals("Got it", (buttons.getChildAt(1) as Button).text.toString())

        // Index 1 is the second button added, "Got it".
        buttons.getChildAt(1).performClick()
        assertEquals(1, pressed)
        // While a listener is set, a click reports its index without dismissing the dialog.
        assertTrue(dialog.isShowing)

        // With the listener cleared, the next click closes the dialog instead.
        dialog.setResultListener(null)
        buttons.getChildAt(0).performClick()
        assertFalse(dialog.isShowing)
    }
}
