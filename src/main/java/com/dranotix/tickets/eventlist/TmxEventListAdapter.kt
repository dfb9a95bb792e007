/*
 * Backs a RecyclerView that mixes invite rows, an error card, a hero card with an upcoming-events
 * header, event rows and an empty-state card in one mutable list of EventListItemUI items. Each
 * item reports its own view type, which onCreateViewHolder maps to a holder. Each item also
 * supplies its own bind call, which fills that holder, so a new row kind needs both a constant
 * here and a matching item. The swap, state and error-card methods edit that list in place and
 * then notify the RecyclerView, usually with a full data-set change. Invite rows survive event
 * refreshes, while event-side rows are cleared and rebuilt together, and an existing error card is
 * kept across a swap. Event rows use Compose holders when the events redesign flag is on, and an
 * inflated layout with a classic holder otherwise.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTransferInappBinding
import com.dranotix.tickets.databinding.TicketsViewUpcomingTextBinding
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.ErrorItemUI
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.HeroItemUI
import com.dranotix.tickets.transfer.TextViewItemUI
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InvitesViewHolder
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.loadWithPicasso

/**
 * items is read once, to build the initial rows. context is used by the classic row holder when it
 * formats the date line.
 */
class TmxEventListAdapter(
    items: List<TmxEventListModel.EventInfo>,
    private val listener: TmxEventListView.OnListFragmentInteractionListener?,
    val retryButtonListener: () -> Unit,
    private val invitesCallback: InviteViewCallback,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids. They must equal the viewType values the items report, since getItemViewType
     * passes those through unchanged. EVENT_SECTION has no branch of its own in onCreateViewHolder
     * and falls to the else branch, as does any other unlisted id.
     */
    companion object {
        const val INVITE_SECTION = 0
        const val EVENT_SECTION = 1
        const val HERO_CARD = 2
        const val UPCOMING_EVENTS = 3
        const val ERROR_CARD = 4
        const val NO_UPCOMING_EVENTS_SECTION = 5
        const val NO_PAST_EVENTS_SECTION = 6
    }

    /**
     * Must stay declared above eventInfoList. Property initializers run top to bottom, and that
     * list's initializer reads configManager, which needs its lazy delegate to exist already. The
     * lookup itself runs on first access.
     */
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance()
    }

    /**
     * The single backing store for all rows, so an index here is the adapter position. It is built
     * from the constructor items through the same mapping that swapList uses.
     */
    private val eventInfoList: MutableList<EventListItemUI> =
        EventItemUI.mapToEventItemUI(items, configManager).toMutableList()

    override fun getItemViewType(position: Int): Int {
        return eventInfoList[position].viewType
    }

    /**
     * Builds an empty holder for a view type; data is filled in later by onBindViewHolder. Compose
     * holders get a fresh ComposeView. Inflated rows pass parent with attachToRoot false, so they
     * get proper layout params but are attached by RecyclerView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            INVITE_SECTION -> {
                val binding =
                    TicketsViewTransferInappBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                InvitesViewHolder(binding, invitesCallback)
            }
            HERO_CARD -> HeroViewHolder(listener, ComposeView(parent.context))
            UPCOMING_EVENTS -> TextViewHolder(
                TicketsViewUpcomingTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            ERROR_CARD -> ErrorViewHolder(ComposeView(parent.context))
            // Both empty-state types share one holder class and differ only in the screen type
            // handed to the composable.
            NO_UPCOMING_EVENTS_SECTION -> NoEventsViewHolder(
                ComposeView(parent.context),
                EventsScreenType.UPCOMING
            )
            NO_PAST_EVENTS_SECTION -> NoEventsViewHolder(
                ComposeView(parent.context),
                EventsScreenType.PAST
            )
            else -> {
                // The redesign flag is read when the holder is created, so a holder already built
                // keeps its style if the flag changes later. The early return skips the classic
                // inflate below.
                if (configManager.isEventsRedesignEnabled) {
                    return EventViewHolder(listener, ComposeView(parent.context))
                }
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tickets_view_events_row, parent, false)
                ViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val eventInfo = eventInfoList[position]
        // The item binds itself. It is given the holder RecyclerView created for the viewType it
        // reported, so item kinds and holder kinds must line up.
        eventInfo.bind(holder, eventInfo, configManager)
    }

    override fun getItemCount(): Int {
        return eventInfoList.size
    }

    fun swapInviteList(data: List<InviteItem>) {
        eventInfoList.removeIf { it is InviteItem }
        // Every invite was removed just above, so indexOfLast returns -1 and this index becomes 0.
        // The new invites therefore go to the top, ahead of any error card or event rows.
        val lastIndexInvite = eventInfoList.indexOfLast { it is InviteItem } + 1
        eventInfoList.addAll(lastIndexInvite.takeIf {
            it >= 0
        } ?: eventInfoList.size, data)
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the event-side rows from data and leaves invite rows where they are. The new rows
     * are appended after whatever remains, so the list ends up as invites, then the error card if
     * any, then hero, header and events.
     */
    fun swapList(data: List<TmxEventListModel.EventInfo>) {
        val itemUIList = EventItemUI.mapToEventItemUI(
            data,
            configManager
        ).toMutableList()

        var finalList = mutableListOf<EventListItemUI>()

        // An error card already showing is carried over, so a refresh does not hide
        // it. The removeIf below clears the old copy, so it is not duplicated.
        val errorItem = eventInfoList.firstOrNull { it is ErrorItemUI }
        if (errorItem != null){
            finalList.add(errorItem)
        }

        // A hero followed by at least one more row gets the upcoming header between them. Mapped
        // rows [Hero, E1, E2] become [Hero, Text, E1, E2]. A lone hero, or a list that does not
        // start with one, is added unchanged.
        if (itemUIList.isNotEmpty() && itemUIList[0] is HeroItemUI && itemUIList.size > 1){
            finalList.add(itemUIList[0])
            finalList.add(TextViewItemUI())
            finalList.addAll(itemUIList.subList(1, itemUIList.size))
        }else{
            finalList.addAll(itemUIList)
        }

        // Removes every event-side kind, including NoEventsItem, so an empty state shown earlier
        // is replaced. InviteItem rows are not matched and stay in place.
        eventInfoList.removeIf { it is HeroItemUI || it is EventItemUI || it is TextViewItemUI || it is NoEventsItem || it is ErrorItemUI }
        eventInfoList.addAll(finalList)
        notifyDataSetChanged()
    }

    fun updateInviteStatus(invite: InviteItem) {
        // Finds the row by equality with the given invite and redraws only that position.
        notifyItemChanged(eventInfoList.indexOf(invite))
    }

    fun removeInvite(invite: InviteItem) {
        // The invite must be in the list, because indexOf returns -1 otherwise and removeAt then
        // throws. The single-item notify lets RecyclerView animate the removal and shift the later
        // rows.
        val index = eventInfoList.indexOf(invite)
        eventInfoList.removeAt(index)
        notifyItemRemoved(index)
    }

    fun getInviteAtPosition(inviteId: String): InviteItem? {
        // Looks the invite up by inviteId rather than by position, and returns null when no invite
        // row has that id. Filtering first means other row kinds are never compared.
        return eventInfoList.filterIsInstance<InviteItem>().find { it.inviteId == inviteId }
    }

    /**
     * Inner because bindItems hands the enclosing adapter to NoEventsContent along with this
     * holder. screenType tells the content which empty state it is showing.
     */
    inner class NoEventsViewHolder(composeView: ComposeView, val screenType: EventsScreenType) : RecyclerView.ViewHolder(composeView) {

        fun bindItems() {
            // Full-size params make the empty state fill the RecyclerView instead of wrapping its
            // content. The ConstraintLayout constants carry the same MATCH_PARENT value that
            // RecyclerView uses.
            itemView.layoutParams = RecyclerView.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )

            (itemView as ComposeView).setContent {
                NoEventsContent(this@TmxEventListAdapter, this)
            }
        }
    }

    /**
     * Clears every event-side row and the error card, then appends one NoEventsItem for the screen
     * type. Invite rows are kept and stay ahead of it. Calling this twice still leaves a single
     * empty-state row, because NoEventsItem is in the removal set.
     */
    fun setNoEventsState(screenType: EventsScreenType) {
        eventInfoList.removeIf {
            it is HeroItemUI ||
                    it is EventItemUI ||
                    it is NoEventsItem ||
                    it is TextViewItemUI ||
                    it is ErrorItemUI
        }
        eventInfoList.add(NoEventsItem(screenType))
        notifyDataSetChanged()
    }

    fun addErrorCard(
        error: String?,
        lastUpdatedMillis: Long,
        onRetry: (() -> Unit)?,
        onLogout: (() -> Unit)?
    ) {
        // Inserted at position 0, ahead of invites, without removing a card already present. A
        // later swapList keeps only the first card and moves it after the invite rows.
        eventInfoList.add(0, ErrorItemUI(error, lastUpdatedMillis, onRetry, onLogout))
        notifyDataSetChanged()
    }

    /**
     * Shows the loaded events; an error card kept in the list takes the time of this load.
     */
    fun displayEvents(events: List<TmxEventListModel.EventInfo>, lastUpdated: Long) {
        // With no error card, indexOfFirst gives -1 and getOrNull(-1) returns null, so the
        // replacement is skipped. When a card exists, it is swapped for a copy carrying the new
        // time before swapList runs, and swapList then carries that refreshed card over.
        val errorIndex = eventInfoList.indexOfFirst { it is ErrorItemUI }
        (eventInfoList.getOrNull(errorIndex) as? ErrorItemUI)?.let {
            eventInfoList[errorIndex] = ErrorItemUI(it.error, lastUpdated, it.onRetry, it.onLogout)
        }
        swapList(events)
    }

    /**
     * The list holds no loading row (the swipe refresh shows progress), so this only redraws it.
     */
    fun removeProgressItem() {
        notifyDataSetChanged()
    }

    /**
     * Like [setNoEventsState], and the invite rows go too.
     */
    fun setNoEventsNoInvitesState(screenType: EventsScreenType) {
        // Invites are removed first so that the single full notify in setNoEventsState covers both
        // removals.
        eventInfoList.removeIf { it is InviteItem }
        setNoEventsState(screenType)
    }

    fun removeErrorCard() {
        // Removes every error card, not just the first, so cards stacked by repeated addErrorCard
        // calls all go.
        eventInfoList.removeIf { it is ErrorItemUI }
        notifyDataSetChanged()
    }

    /**
     * Nested rather than inner, since it needs nothing from the adapter. Each bind calls
     * setContent again, which replaces whatever the holder showed before, so a recycled holder
     * does not keep old content.
     */
    class ErrorViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

        fun bindItems(error: String, lastUpdatedMillis: Long, onRetry: () -> Unit, onLogout: () -> Unit) {
            composeView.setContent {
                ErrorItemsContent(error, lastUpdatedMillis, onRetry, onLogout)
            }
        }
    }

    /**
     * Compose row used instead of the classic ViewHolder when the redesign flag was on at
     * creation. The holder itself, with its listener, is passed into the composable.
     */
    class EventViewHolder(
        val listener: TmxEventListView.OnListFragmentInteractionListener?,
        val composeView: ComposeView
    ) :
        RecyclerView.ViewHolder(composeView) {
        fun bindItems(data: TmxEventListModel.EventInfo) {
            composeView.setContent {
                EventItemContent(data, this@EventViewHolder)
            }
        }
    }

    /**
     * Same shape as EventViewHolder but renders the hero card. The header after it is a separate
     * TextViewHolder row.
     */
    class HeroViewHolder(
        val listener: TmxEventListView.OnListFragmentInteractionListener?,
        val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {
        fun bindHeroItems(data: TmxEventListModel.EventInfo) {
            composeView.setContent {
                HeroItemContent(data, this@HeroViewHolder)
            }
        }
    }

    inner class TextViewHolder(private val binding: TicketsViewUpcomingTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Picks the header colour from the night-mode bits of the view's own configuration. It is
         * white when night mode is yes and black otherwise, including when the mode is undefined.
         */
        fun setTextColor() {
            val context = binding.root.context
            val mode =
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val textColor =
                if (mode == Configuration.UI_MODE_NIGHT_YES) R.color.white else R.color.black
            binding.upcomingEvents.setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    /**
     * Classic inflated event row. The child views are looked up once here and reused on every
     * bind. Each bind method below sets both the shown and hidden cases, so a recycled row never
     * keeps the previous event's state.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        // UI binding
        private val eventDateTimeTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_event_date)

        private val eventNameTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_event_title)

        private val eventImageView: ImageView =
            view.findViewById(R.id.tickets_iv_event_image)

        private val healthCheckImageView: ImageView =
            view.findViewById(R.id.health_check)

        private val eventTicketsTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_ticket_count)

        private val sentTicketsTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_sent)

        private val soldTicketsTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_sold)

        private val pastEventOverlayView: View =
            view.findViewById(R.id.tickets_past_event_overlay_main)

        private val statusLabelTextView: TextView =
            view.findViewById(R.id.tickets_status_label)

        private val eventContainerLayout: ConstraintLayout =
            view.findViewById(R.id.tickets_event_layout)

        init {
            // The delegate is attached to the container once per holder, not on every bind, and it
            // is given this holder.
            ViewCompat.setAccessibilityDelegate(
                eventContainerLayout,
                ViewHolderAccessibilityDelegate(this)
            )
        }

        /**
         * Fills the row for one event. Past events get the overlay and a disabled row view. The
         * date line uses the adapter's context and the click uses the adapter's listener, both
         * reachable because this class is inner.
         */
        fun bindItems(data: TmxEventListModel.EventInfo) {
            eventImageView.loadWithPicasso(
                data.mEventImageLink,
                R.drawable.tickets_placeholder_event_image
            )
            bindHealthCheckImageView(data)
            bindNameTextView(data)
            bindTicketsTextView(data)
            bindSentTicketsTextView(data)
            bindSoldTicketsTextView(data)
            setDateAndVenue(context, data)
            enablePastEventOverlay(data.mIsPastEvent)
            handleStatus(data)
            view.isEnabled = !data.mIsPastEvent
            // Each bind replaces the previous row's click listener. When the adapter has no
            // listener, a click does nothing.
            view.setOnClickListener {
                listener?.onListFragmentInteraction(data, false)
            }
        }

        private fun bindHealthCheckImageView(data: TmxEventListModel.EventInfo) {
            // The elvis branch runs only when mHealthCheck or mLargeIcon is null, because the let
            // block ends with into, which returns Unit and never null. A failed load shows the
            // local health_check image, and fit scales the image to the view's measured size.
            data.mHealthCheck?.mLargeIcon?.let {
                healthCheckImageView.visibility = View.VISIBLE
                Picasso.get()
                    .load(it)
                    .error(R.drawable.health_check)
                    .fit()
                    .into(healthCheckImageView)
            } ?: kotlin.run {
                healthCheckImageView.visibility = View.GONE
            }
        }

        private fun bindNameTextView(data: TmxEventListModel.EventInfo) {
            eventNameTextView.text = data.mEventName

            // The live-stream icon goes in the end slot. The else branch clears all four slots, so
            // a recycled row loses an icon left over from a streaming event.
            if (data.mStreamingEvent) {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.tickets_icon_live_stream,
                    0
                )
            } else {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        private fun bindTicketsTextView(data: TmxEventListModel.EventInfo) {
            // The count both selects the plural form and fills its placeholder. In English, 1
            // picks the one form and 3 the other form, and each shows the number.
            if (data.mTicketCount != 0) {
                eventTicketsTextView.visibility = View.VISIBLE
                eventTicketsTextView.text = eventTicketsTextView.resources.getQuantityString(
                    R.plurals.tickets_event_tickets,
                    data.mTicketCount,
                    data.mTicketCount
                )
            } else {
                eventTicketsTextView.visibility = View.GONE
            }
        }

        private fun bindSentTicketsTextView(data: TmxEventListModel.EventInfo) {
            // Once something was transferred there are three cases. With mTransferCount 4 and
            // mTransferCompleteCount 4, the claimed plural shows 4. With 4 and 1, the combined
            // string gets the sent plural for mTransferSentCount and the claimed plural for 1.
            // With 4 and 0, only the sent plural for mTransferSentCount is shown.
            if (data.mTransferCount > 0) {
                sentTicketsTextView.visibility = View.VISIBLE
                if (data.mTransferCount == data.mTransferCompleteCount) {
                    sentTicketsTextView.text =
                        sentTicketsTextView.resources.getQuantityString(
                            R.plurals.tickets_tickets_claimed,
                            data.mTransferCount,
                            data.mTransferCount
                        )
                } else if (data.mTransferCompleteCount > 0) {
                    sentTicketsTextView.text = sentTicketsTextView.context.getString(
                        R.string.tickets_tickets_sent_and_claimed,
                        sentTicketsTextView.resources.getQuantityString(
                            R.plurals.tickets_tickets_sent,
                            data.mTransferSentCount,
                            data.mTransferSentCount
                        ),
                        sentTicketsTextView.resources.getQuantityString(
                            R.plurals.tickets_tickets_claimed,
                            data.mTransferCompleteCount,
                            data.mTransferCompleteCount
                        )
                    )
                } else {
                    sentTicketsTextView.text = sentTicketsTextView.resources.getQuantityString(
                        R.plurals.tickets_tickets_sent,
                        data.mTransferSentCount,
                        data.mTransferSentCount
                    )
                }
            } else {
                sentTicketsTextView.visibility = View.GONE
            }
        }

        private fun bindSoldTicketsTextView(data: TmxEventListModel.EventInfo) {
            // Same three-way split for resale: all sold, some sold, none sold. With mResaleCount 5
            // and mResaleSoldCount 5, the sold string gets 5. With 5 and 2, the combined string
            // gets 5 then 2. With 5 and 0, the listed string gets 5.
            if (data.mResaleCount > 0) {
                soldTicketsTextView.visibility = View.VISIBLE
                if (data.mResaleSoldCount == data.mResaleCount) {
                    soldTicketsTextView.text = String.format(
                        soldTicketsTextView.context.getString(
                            R.string.tickets_tickets_sold
                        ), data.mResaleCount
                    )
                } else if (data.mResaleSoldCount > 0) {
                    soldTicketsTextView.text = soldTicketsTextView.context.getString(
                        R.string.tickets_tickets_sold_and_listed,
                        data.mResaleCount,
                        data.mResaleSoldCount
                    )
                } else {
                    soldTicketsTextView.text =
                        java.lang.String.format(
                            soldTicketsTextView.context.getString(
                                R.string.tickets_tickets_listed
                            ), data.mResaleCount
                        )
                }
            } else {
                soldTicketsTextView.visibility = View.GONE
            }
        }

        private fun setDateAndVenue(context: Context, eventInfo: TmxEventListModel.EventInfo) {
            val dateText = DateUtil.getFormattedDate(context, eventInfo.mEventDate)

            // Four cases. Date and venue together go into the combined template, either one alone
            // is shown as is, and with neither the line is hidden. The third branch runs only with
            // an empty date, since a date with no venue is already caught by the second branch.
            if (!dateText.isNullOrEmpty() && !eventInfo.mEventVenue.isNullOrEmpty()) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = eventDateTimeTextView.context.getString(
                    R.string.tickets_event_date_venue, dateText, eventInfo.mEventVenue
                )
            } else if (!dateText.isNullOrEmpty() && eventInfo.mEventVenue.isNullOrEmpty()) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = dateText
            } else if (!eventInfo.mEventVenue.isNullOrEmpty()) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = eventInfo.mEventVenue
            } else {
                eventDateTimeTextView.visibility = View.GONE
            }
        }

        private fun enablePastEventOverlay(shouldShow: Boolean) {
            // Visibility and enabled state both follow the past flag, so a recycled row from a
            // past event drops its overlay when bound to a current one.
            pastEventOverlayView.visibility = if (shouldShow) View.VISIBLE else View.GONE
            pastEventOverlayView.isEnabled = shouldShow
        }

        private fun handleStatus(eventInfo: TmxEventListModel.EventInfo) {
            val orderStatus = EventItemUI.getStatusLabelResources(eventInfo)
            // A null result means no status label applies, and the label is hidden. Otherwise the
            // result supplies the text and background colour resources.
            if (orderStatus != null) {
                showStatusLabel(orderStatus.textRes, orderStatus.colorRes)
            } else {
                statusLabelTextView.visibility = View.GONE
            }
        }

        private fun showStatusLabel(
            @StringRes labelTextRes: Int,
            @ColorRes backgroundColorRes: Int
        ) {
            statusLabelTextView.visibility = View.VISIBLE
            statusLabelTextView.setText(labelTextRes)
            statusLabelTextView.setBackgroundColor(
                ContextCompat.getColor(
                    statusLabelTextView.context,
                    backgroundColorRes
                )
            )

            // The text colour is chosen by comparing the background resource id. The two listed
            // backgrounds get the third-party text colour, and every other background gets white.
            @ColorRes
            val textColorRes =
                if (backgroundColorRes == R.color.tickets_order_status_background ||
                    backgroundColorRes == R.color.tickets_orange
                ) {
                    R.color.tickets_third_party_order_status_text_color
                } else {
                    android.R.color.white
                }
            statusLabelTextView.setTextColor(
                ContextCompat.getColor(
                    statusLabelTextView.context,
                    textColorRes
                )
            )
        }
    }
}
