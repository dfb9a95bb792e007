/*
 * Base ticket view that fills child views it looks up by id on each call. showEventDetails writes
 * the event name and description into the title and description bars, and it marks streaming
 * events with a live-stream icon. showOverlayForState reveals a state overlay and picks its icon
 * from the ThirdPartyOrderState. Any view that is not found is skipped through the safe calls.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R

@SuppressLint("ViewConstructor")
internal abstract class BaseTicketImage : ConstraintLayout {
    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, including the
     * (Context, AttributeSet) form that layout inflation calls.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun showEventDetails(eventName: String?, description: String?, streamingEvent: Boolean?) {
        val titleBar = findViewById<TextView>(R.id.tickets_view_title_bar)
        findViewById<TextView>(R.id.tickets_view_description_bar)?.apply {
            text = description
        }
        titleBar?.apply {
            text = eventName
        }
        // Only a true flag sets the icon; false or null leaves the title's compound drawables as
        // they were.
        if (streamingEvent == true) {
            titleBar?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickets_icon_live_stream, 0)
        }
    }

    fun showOverlayForState(thirdPartyOrderState: TmxSingleTicketPresenter.ThirdPartyOrderState?) {
        // A null state does nothing, so an overlay shown by an earlier call stays visible.
        thirdPartyOrderState?.let { state ->
            val stateResId = getImageForOverlayState(state)
            findViewById<FrameLayout>(R.id.tickets_fl_ticket_state_overlay)?.visibility = VISIBLE
            findViewById<ImageView>(R.id.tickets_iv_ticket_state)?.apply {
                setImageResource(stateResId)
                visibility = VISIBLE
            }
        }
    }
    private fun getImageForOverlayState(thirdPartyOrderState: TmxSingleTicketPresenter.ThirdPartyOrderState): Int {
        // With no else branch, every ThirdPartyOrderState value must be mapped here, and a new
        // value will not compile until a branch is added.
        return when (thirdPartyOrderState) {
            TmxSingleTicketPresenter.ThirdPartyOrderState.POSTED -> R.drawable.tickets_posted_icon_circle
            TmxSingleTicketPresenter.ThirdPartyOrderState.SENT -> R.drawable.tickets_send_icon_circle
            TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED -> R.drawable.tickets_sent_icon_circle
            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION -> R.drawable.tickets_broken_third_party_ticket_state
            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_DELAYED -> R.drawable.tickets_broken_third_party_delayed
            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_CONFIRMED -> R.drawable.tickets_icon_confirmed_ticket
            TmxSingleTicketPresenter.ThirdPartyOrderState.ERROR -> R.drawable.tickets_icon_voided_ticket
            TmxSingleTicketPresenter.ThirdPartyOrderState.PENDING_INSTALLMENTS -> R.drawable.tickets_info_icon
        }
    }
}
