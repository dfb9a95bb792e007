package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.TmxEventListModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The event tickets screen: hands the event of this activity's intent ("selected_event") to the
 * view model it shares with EventTicketsListView, which fetches and shows its tickets (and reads the
 * JUMPTOEVENT_ extras of jumpToOrderOrEvent).
 */
class EventTicketsView : AppCompatActivity(), EventTicketsInterface, TicketsSdkKoinComponent {

    private val viewModel: EventTicketsViewModel by viewModel()

    private val listView: EventTicketsInterface?
        get() = supportFragmentManager.findFragmentById(R.id.tickets_fl_event_tickets_container) as? EventTicketsInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.tickets_fl_event_tickets_container })
        if (savedInstanceState == null) {
            IntentCompat.getParcelableExtra(intent, "selected_event", TmxEventListModel.EventInfo::class.java)
                ?.let { viewModel.invoke(EventTicketsViewModel.Intent.SelectEvent(it)) }
            supportFragmentManager.beginTransaction()
                .replace(R.id.tickets_fl_event_tickets_container, EventTicketsListView())
                .commitNow()
        }
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean = listView?.isAddToPhoneBannerDisplayed ?: false

    override fun calcSoftKeyboardSize(): Int = listView?.calcSoftKeyboardSize() ?: 0
}
