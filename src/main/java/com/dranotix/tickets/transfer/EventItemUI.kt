/*
 * Turns a list of events into list rows and picks a status label for each event. mapToEventItemUI
 * sorts events by date. Only when the events redesign flag is on, it also finds the earliest event
 * dated today or within the next ten days, moves it to the front and emits it as a HeroItemUI;
 * every other event becomes an EventItemUI. The companion's heroCardPosition is shared state:
 * identifyHeroCard sets it, filterDate reads or resets it, and mapToEventItemUI uses it on the
 * first row and sets it back to -1, so filterDate must run before the mapping loop.
 * getStatusLabelResources checks event flags and status strings in a fixed priority order.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

class EventItemUI (
    val eventInfo: TmxEventListModel.EventInfo
) : EventListItemUI {

    /**
     * Row type 1 is for regular events and HeroItemUI uses 2, so the two kinds of row can be told
     * apart.
     */
    override val viewType: Int = 1

    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        // A null configManager counts as the redesign being off, so the older ViewHolder binding
        // is used.
        val isEventRedesign = configManager?.isEventsRedesignEnabled == true

        if(isEventRedesign) {
            (viewHolder as TmxEventListAdapter.EventViewHolder).bindItems((item as EventItemUI).eventInfo)
        }
        else {
            (viewHolder as TmxEventListAdapter.ViewHolder).bindItems((item as EventItemUI).eventInfo)
        }
    }

    companion object {
        private const val MIN_DAYS_DIFF = 0
        private const val MAX_DAYS_DIFF = 10
        private const val DAY_MILLI_SECONDS = 1000L * 60L * 60L * 24L // 1 day length

        /**
         * Index of the chosen hero event in the sorted list, or -1 for none; it lives in the
         * companion object, so it is shared across calls.
         */
        private var heroCardPosition = -1

        fun mapToEventItemUI(eventInfoList: List<TmxEventListModel.EventInfo>, configManager: ConfigManager) : List<EventListItemUI> {
            // Step 1: Sort events and move the hero card event to the front
            val filteredEventList = filterDate(eventInfoList, configManager)

            val eventItems = mutableListOf<EventListItemUI>()


            // Step 2: Map filtered events to a combined list of event items and hero items
            filteredEventList.forEach { eventInfo ->

                if(heroCardPosition != -1) {
                    eventItems.add(HeroItemUI(eventInfo))
                    heroCardPosition = -1
                } else {
                    eventItems.add(EventItemUI(eventInfo))
                }
            }

            return eventItems
        }

        private fun filterDate(
            eventInfoList: List<TmxEventListModel.EventInfo>,
            configManager: ConfigManager
        ): List<TmxEventListModel.EventInfo> {
            val sortedEventList = sortEventByDate(eventInfoList)
            // With the redesign off the events are only sorted, and no hero search runs.
            if (!configManager.isEventsRedesignEnabled) { return sortedEventList }

            identifyHeroCard(sortedEventList)

            // Example: sorted events [A, B, C] with the hero found at index 2 become [C, A, B].
            val index = heroCardPosition

            // Create a new list with the event at the specified index first
            val modifiedEventList: MutableList<TmxEventListModel.EventInfo> = mutableListOf()
            // A past event is never promoted; the list keeps sorted order then, and no row
            // becomes a HeroItemUI.
            if(index >= 0 && index < sortedEventList.size && !sortedEventList[index].mIsPastEvent) {
                // Add the event at the specified index first
                modifiedEventList.add(sortedEventList[index])
                // Add the remaining events, excluding the one at index
                modifiedEventList.addAll(
                    sortedEventList.filterIndexed { i, _ -> i != index }
                )
            } else {
                // If index is out of bounds or the event is past, add all events in their original order
                heroCardPosition = -1
                modifiedEventList.addAll(sortedEventList)
            }

            return modifiedEventList
        }

        // Sorts events by date in ascending order; events without a parsable date go last
        private fun sortEventByDate(eventList: List<TmxEventListModel.EventInfo>): List<TmxEventListModel.EventInfo> {

            // sortedBy is stable and only the calendar day is compared, so events on the same day,
            // and all events falling back to LocalDate.MAX, keep their input order.
            val dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
            // Sort the list by parsed date-time
            return eventList.sortedBy { eventInfo ->
                // Use runCatching for safer parsing
                runCatching {
                    eventInfo.mEventDate?.mDateTime?.let {
                        LocalDateTime.parse(it, dateTimeFormatter).toLocalDate()
                    } ?: LocalDate.MAX
                }.getOrDefault(LocalDate.MAX)  // Use LocalDate.MAX for safer fallback on parsing errors
            }
        }

        // The earliest event within the day range from today is shown in the hero card
        private fun identifyHeroCard(eventInfo: List<TmxEventListModel.EventInfo>) {
            val currentDate = Date()
            var earliestDate: Date? = null

            // Reset first, so a hero from a previous call is never reused when no event qualifies.
            heroCardPosition = -1

            // Events are matched on mDate, parsed with TmxConstants.DATE_FORMAT, not on the
            // mDateTime used for sorting.
            eventInfo.forEachIndexed { index, event ->
                val eventDate = parseEventDate(event.mEventDate?.mDate)

                if (eventDate != null && isDateWithinRange(eventDate, currentDate)) {
                    // The strict before keeps the lowest index among events on the same day.
                    if (earliestDate == null || eventDate.before(earliestDate)) {
                        earliestDate = eventDate
                        heroCardPosition = index
                    }
                }
            }
        }

        private fun parseEventDate(dateStr: String?): Date? {
            return dateStr?.let {
                val eventLocalDate = LocalDate.parse(it, TmxConstants.DATE_FORMAT)
                // The event is taken as midnight in the device's time zone, and the range check
                // compares that against the current instant.
                Date.from(eventLocalDate.atStartOfDay(ZoneId.systemDefault()).toInstant())
            }
        }

        private fun isDateWithinRange(itemDate: Date, currentDate: Date): Boolean {
            val diffInMillis = itemDate.time - currentDate.time
            // Long division truncates toward zero. Example with now at 15:00: an event today at
            // midnight is -15 h, which gives 0 and counts; yesterday is -39 h, which gives -1 and
            // fails; eleven days ahead is about 10.4 days, which gives 10 and still counts, while
            // twelve days ahead gives 11 and fails.
            val diffInDays = diffInMillis / DAY_MILLI_SECONDS
            return diffInDays in MIN_DAYS_DIFF..MAX_DAYS_DIFF
        }

        fun clear(items: MutableList<EventListItemUI>) {
            // Only plain event rows are removed; HeroItemUI rows stay in the list.
            items.removeAll { it is EventItemUI }
        }

        fun getStatusLabelResources(eventInfo: TmxEventListModel.EventInfo): StatusLabelResource? {
            // The first matching branch wins, so a past event shows the past label even if its
            // status is CANCELLED. A null eventStatus skips all four status checks.
            return when {
                eventInfo.mIsPastEvent -> getStatusLabel(
                    R.string.tickets_past_event,
                    R.color.tickets_past_event_background
                )

                eventInfo.eventStatus?.equals("POSTPONED", ignoreCase = true) == true ->
                    getStatusLabel(
                        R.string.tickets_event_status_postponed,
                        R.color.tickets_order_status_background
                    )

                // The only label marked cancelled, with its own red color.
                eventInfo.eventStatus?.equals("CANCELLED", ignoreCase = true) == true ->
                    StatusLabelResource(
                        R.string.tickets_event_status_canceled,
                        R.color.tickets_tm_red,
                        isCancelled = true
                    )

                eventInfo.eventStatus?.equals("RESCHEDULED", ignoreCase = true) == true ->
                    getStatusLabel(
                        R.string.tickets_event_status_rescheduled,
                        R.color.tickets_order_status_background
                    )

                eventInfo.eventStatus?.equals("NEWDATE", ignoreCase = true) == true ->
                    getStatusLabel(
                        R.string.tickets_event_status_new_date,
                        R.color.tickets_event_status_rescheduled_color
                    )

                // mHostOrders is checked here as non-null and non-empty, which
                // getThirdPartyResaleStatusLabel relies on for its !! call.
                eventInfo.mThirdPartyResale && !eventInfo.mHostOrders.isNullOrEmpty() ->
                    getThirdPartyResaleStatusLabel(eventInfo)

                eventInfo.isAttendeeBannerEnabled ->
                    getStatusLabel(
                        R.string.tickets_event_status_assign_flow,
                        R.color.tickets_orange
                    )

                else -> null
            }
        }

        private fun getStatusLabel(textRes: Int, colorRes: Int): StatusLabelResource {
            return StatusLabelResource(textRes, colorRes)
        }

        private fun getThirdPartyResaleStatusLabel(eventInfo: TmxEventListModel.EventInfo): StatusLabelResource? {
            // distinct is case-sensitive, so the statuses CONFIRMED and confirmed count as two and
            // give the multiple label. A single status that matches none of the known values falls
            // through to the attendee banner check, then to null.
            val hostOrderStatus = eventInfo.mHostOrders!!.map { it.mOrderStatus }.distinct()
            return when {
                hostOrderStatus.size > 1 -> getStatusLabel(
                    R.string.tickets_order_status_ticket_multiple,
                    R.color.tickets_order_status_background
                )

                hostOrderStatus.firstOrNull()
                    ?.equals("CONFIRMED", ignoreCase = true) == true -> getStatusLabel(
                    R.string.tickets_order_status_confirmed,
                    R.color.tickets_order_status_background
                )

                hostOrderStatus.firstOrNull()
                    ?.equals("TICKET_NOTIFICATION", ignoreCase = true) == true -> getStatusLabel(
                    R.string.tickets_order_delayed,
                    R.color.tickets_order_status_background
                )

                eventInfo.isAttendeeBannerEnabled -> getStatusLabel(
                    R.string.tickets_event_status_assign_flow,
                    R.color.tickets_orange
                )

                else -> null
            }
        }
    }
}
