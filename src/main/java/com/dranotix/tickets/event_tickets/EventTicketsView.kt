package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.R

/**
 * The event tickets screen: hosts EventTicketsListView, which reads the event from this
 * activity's intent ("selected_event", or the JUMPTOEVENT_ extras of jumpToOrderOrEvent).
 */
class EventTicketsView : AppCompatActivity(), EventTicketsInterface {

    private val listView: EventTicketsInterface?
        get() = supportFragmentManager.findFragmentById(R.id.tickets_fl_event_tickets_container) as? EventTicketsInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.tickets_fl_event_tickets_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.tickets_fl_event_tickets_container, EventTicketsListView())
                .commitNow()
        }
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean = listView?.isAddToPhoneBannerDisplayed ?: false

    override fun calcSoftKeyboardSize(): Int = listView?.calcSoftKeyboardSize() ?: 0
}
