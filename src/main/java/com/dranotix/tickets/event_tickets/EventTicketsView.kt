package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.EventIdType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The event tickets screen: hands the event of this activity's intent ("selected_event", or the one
 * the JUMPTOEVENT_ extras of jumpToOrderOrEvent name) to the view model it shares with
 * EventTicketsListView, which fetches and shows its tickets.
 */
class EventTicketsView : AppCompatActivity(), EventTicketsInterface, TicketsSdkKoinComponent {

    private val viewModel: EventTicketsViewModel by viewModel()

    private val listView: EventTicketsInterface?
        get() = supportFragmentManager.findFragmentById(R.id.tickets_fl_event_tickets_container) as? EventTicketsInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.tickets_fl_event_tickets_container })
        if (savedInstanceState == null) {
            (IntentCompat.getParcelableExtra(intent, "selected_event", TmxEventListModel.EventInfo::class.java)
                ?: jumpedToEvent())?.let { viewModel.invoke(EventTicketsViewModel.Intent.SelectEvent(it)) }
            supportFragmentManager.beginTransaction()
                .replace(R.id.tickets_fl_event_tickets_container, EventTicketsListView())
                .commitNow()
        }
    }

    /**
     * The cached event of the member that jumpToOrderOrEvent names: by one of its ids (host, tap or
     * event id), by one of its host order ids, or either, as the id type says; null when none is.
     */
    private fun jumpedToEvent(): TmxEventListModel.EventInfo? {
        val id = intent.getStringExtra("JUMPTOEVENT_search_string") ?: return null
        val type = intent.getStringExtra("JUMPTOEVENT_id_type")
        return getKoin().get<TmxEventListModel>().loadDataFromCache().firstOrNull {
            (type != EventIdType.order.name && id in listOf(it.mHostEventId, it.tapEventId, it.mEventId)) ||
                (type != EventIdType.event.name && it.mHostOrderIds.orEmpty().contains(id))
        }
    }

    /** The barcode screen is started for this activity's result: its result goes on to the tickets list. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.tickets_fl_event_tickets_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean = listView?.isAddToPhoneBannerDisplayed ?: false

    override fun calcSoftKeyboardSize(): Int = listView?.calcSoftKeyboardSize() ?: 0
}
