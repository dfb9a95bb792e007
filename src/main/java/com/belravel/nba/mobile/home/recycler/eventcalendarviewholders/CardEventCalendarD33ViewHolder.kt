/*
 * Shows a venue's events in a calendar card that can switch between a full month grid and a
 * single-week strip. On bind, the holder takes the calendar data from the card and asks the loader
 * for it when it is missing. It restores the collapse state and the displayed month from caches
 * keyed by adapter position, then attaches itself to the CalendarView as change listener, click
 * listener and day adapter. The CalendarView calls getDay for each cell, onMonthChanged when the
 * month moves, and onCalendarClick on a tap. Collapse toggles and month changes are written back
 * to the shared caches, so a rebound holder restores them.
 */
package com.belravel.nba.mobile.home.recycler.eventcalendarviewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.calendar.CalendarAdapter
import com.belravel.common.android.ui.calendar.CalendarView
import com.belravel.common.android.ui.calendar.OnCalendarChangeListener
import com.belravel.common.android.ui.calendar.OnCalendarClickListener
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.calendar.data.Event
import com.belravel.nba.mobile.calendar.events.VenueCalendarData
import com.belravel.nba.mobile.calendar.events.VenueEvent
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.home.recycler.eventcalendarviewholders.d33.D33Analytics
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * A ViewHolderCacheProvider is required. The loader may be null, and then a card without calendar
 * data is left unbound.
 */
class CardEventCalendarD33ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, viewHolderCache: ViewHolderCacheProvider?) :
    BaseViewHolder(itemView), OnCalendarChangeListener, OnCalendarClickListener,
    CalendarAdapter {

    /**
     * Formats the month title as the full month name followed by the four-digit year, in the
     * device's default locale.
     */
    private var monthNameFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

    /**
     * Month to open and select on bind; onMonthChanged replaces it as the user pages through
     * months.
     */
    private var current: GregorianCalendar? = null
    /**
     * Assigned in bind only when the card carries calendar data; getDay, onCalendarClick and the
     * subscribe click all read it.
     */
    private lateinit var venueCalendarData : VenueCalendarData
    /**
     * True when the calendar shows a single week instead of the whole month; it also changes which
     * days getDay labels and marks.
     */
    private var isCollapsed = false

    /**
     * Side length in pixels of each square day cell, set in setUpCalendar before the adapter is
     * attached.
     */
    private var CAL_CELL_WIDTH : Int = 0

    private lateinit var style : Style

    private var calendarMonthInfo: ViewGroup = itemView.findViewById(R.id.card_calendar_month_info)
    private var calendarCollapseContainer: ViewGroup = itemView.findViewById(R.id.calendar_collapse_container)
    private var calendarSubscribeContainer: ViewGroup = itemView.findViewById(R.id.calendar_subscribe_container)

    private var calendarMonth: FontTextView = itemView.findViewById(R.id.card_calendar_month_text)

    private var sun: FontTextView = itemView.findViewById(R.id.card_sun)
    private var mon: FontTextView = itemView.findViewById(R.id.card_mon)
    private var tue: FontTextView = itemView.findViewById(R.id.card_tue)
    private var wed: FontTextView = itemView.findViewById(R.id.card_wed)
    private var thu: FontTextView = itemView.findViewById(R.id.card_thu)
    private var fri: FontTextView = itemView.findViewById(R.id.card_fri)
    private var sat: FontTextView = itemView.findViewById(R.id.card_sat)

    private var calendarView: CalendarView = itemView.findViewById(R.id.calendar)
    private var prevIcon : ImageView = itemView.findViewById(R.id.decrement_month_button)
    private var nextIcon : ImageView = itemView.findViewById(R.id.increment_month_button)

    private var collapseIcon : ImageView = itemView.findViewById(R.id.calendar_collapse)
    private var subscribeIcon : ImageView = itemView.findViewById(R.id.calendar_subscribe)

    /**
     * Both maps come from the shared provider and are keyed by adapter position, so the state
     * outlives this holder instance when the RecyclerView recycles it.
     */
    private val collapseStateCache : MutableMap<Int, Boolean>
    private val currentMonthcache : MutableMap<Int, GregorianCalendar>

    init {
        // Fails at construction, since both caches are non-null vals that bind depends on.
        if (viewHolderCache == null) {
            throw IllegalArgumentException("Must provide cache")
        }
        else {
            collapseStateCache = viewHolderCache.cardCollapseStateCache
            currentMonthcache = viewHolderCache.d33CurrentMonth
        }
    }

    override fun bind(card: ShadowCard) {
        card.analyticsId
        // When the card has no calendar yet, a load is requested for this position; if the data is
        // still missing afterward, the return on the next line leaves the card unbound.
        if (Card.getEventCalendar(card) == null && loader != null) {
            loader.loadDataFor(card, bindingAdapterPosition)
        }

        var newCurrent: GregorianCalendar?
        venueCalendarData = Card.getEventCalendar(card) ?: return

        style = card.style

        // The card's own default applies only the first time this position is seen; after that,
        // the cached user choice wins. The value is parsed with toBoolean, so "true" in any letter
        // case collapses the card, while "yes" or "1" leave it expanded.
        if (!collapseStateCache.containsKey(bindingAdapterPosition)) {
            collapseStateCache[bindingAdapterPosition] = card.additionalCardData != null &&
                    card.additionalCardData!!.containsKey("collapsed") &&
                    !card.additionalCardData!!.get("collapsed").isNullOrBlank()
                    && card.additionalCardData!!.get("collapsed")!!.toBoolean()
        }
        isCollapsed = collapseStateCache[bindingAdapterPosition] == true

        // Month priority: the cached month for this position, then the next future event's date,
        // then the latest event's date, then the current date.
        if (currentMonthcache.containsKey(bindingAdapterPosition) && currentMonthcache[bindingAdapterPosition] != null) {
            newCurrent = currentMonthcache[bindingAdapterPosition]
        } else if (venueCalendarData.nextFutureEvent != null) {
            newCurrent = venueCalendarData.nextFutureEvent!!.date_cal
        } else if (venueCalendarData.latestEvent != null) {
            newCurrent = venueCalendarData.latestEvent!!.date_cal
        } else {
            newCurrent = GregorianCalendar()
        }

        current = newCurrent
        updateStyling(card.style)
        setUpCalendar()

        // Reads the month back from the CalendarView after setup, so it reports the month actually
        // shown.
        D33Analytics.Card.monthViewed(context, calendarView.currentMonth.time);
    }

    /**
     * Runs on every bind: all listeners and backgrounds are reassigned, replacing those from the
     * item this holder showed before. Cell width example: on a 1080 px display whose margins
     * convert to 120 px, (1080 - 120) / 7 = 137.14, which is truncated to 137.
     */
    private fun setUpCalendar(){
        // seven day columns share the width left after the margins
        CAL_CELL_WIDTH = ((Config.DISPLAY_WIDTH - UiUtils.dpToPixels(style.cardHorizontalMarginInDp + 24)) / 7f).toInt()

        // The change listener is attached before the first draw, which tells it the month shown (its title).
        calendarView.setOnCalendarChangeListener(this)
        // The adapter is set after the cell width is known, because getDay sizes each cell from
        // CAL_CELL_WIDTH.
        calendarView.setCalendarAdapter(this)
        val selectedDate = current
        // Selecting current makes the calendar show its month, and getDay then receives
        // selectedDay for that date.
        calendarView.selectDay(selectedDate)
        calendarView.invalidateDays()
        // Week mode is applied from the restored collapse state, so a recycled card keeps its
        // layout.
        calendarView.setWeekMode(isCollapsed)
        calendarView.setOnCalendarClickListener(this)
        // Direction 0 moves forward one month and 1 moves back; any other value is ignored.
        calendarView.setOnSwipeListener { direction ->
            if (direction == 0) {
                calendarView.incrementMonth()
            }
            if (direction == 1) {
                calendarView.decrementMonth()
            }
        }
        // Stops the parent list from taking over the gesture, so horizontal swipes reach the
        // calendar. Returning false leaves the event for the calendar's own handling.
        calendarView.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        prevIcon.setOnClickListener { calendarView.decrementMonth() }
        nextIcon.setOnClickListener { calendarView.incrementMonth() }

        // The month header, collapse button and subscribe button all use a bordered rectangle.
        // Only the collapse button swaps to the primary tint when collapsed, matching
        // switchCalendarMode.
        calendarMonthInfo.background = GradientDrawable().getStyledRectangleDrawable(style.getCardBGColor(context), style.getCardBorderColor(context), 1, 4)

        if (isCollapsed) {
            calendarCollapseContainer.background = GradientDrawable().getStyledRectangleDrawable(style.getCardPrimaryTintColor(context), style.getCardBorderColor(context), 1, 4)
            collapseIcon.setColorFilter(style.getCardPrimaryTintTextColor(context))
        }
        else {
            calendarCollapseContainer.background = GradientDrawable().getStyledRectangleDrawable(style.getCardBGColor(context), style.getCardBorderColor(context), 1, 4)
            collapseIcon.setColorFilter(style.getCardPrimaryTextColor(context))
        }

        calendarSubscribeContainer.background = GradientDrawable().getStyledRectangleDrawable(style.getCardBGColor(context), style.getCardBorderColor(context), 1, 4)

        calendarCollapseContainer.setOnClickListener { switchCalendarMode() }

        // A tap does nothing and logs nothing when there is no schedule download URL; the button
        // is also hidden in that case below.
        calendarSubscribeContainer.setOnClickListener {
            if (!venueCalendarData.scheduleDownloadUrl.isNullOrEmpty()) {
                YCUrlResolver.get()?.resolveUrl(venueCalendarData.scheduleDownloadUrl, context)
                D33Analytics.Card.addTocalendarTapped(context)
            }
        }

        if (!venueCalendarData.scheduleDownloadUrl.isNullOrEmpty()) {
            calendarSubscribeContainer.show()
        } else {
            calendarSubscribeContainer.hide()
        }
    }

    /**
     * Flips between month and week view and restyles the collapse button for the new state.
     * setWeekMode receives the inverted flag before isCollapsed is flipped, so the view and the
     * cache end up with the same new value.
     */
    fun switchCalendarMode() {
        if (isCollapsed) {
            D33Analytics.Card.cardExpanded(context)
            calendarCollapseContainer.background = GradientDrawable().getStyledRectangleDrawable(style.getCardBGColor(context), style.getCardBorderColor(context), 1, 4)
            collapseIcon.setColorFilter(style.getCardPrimaryTextColor(context))

        } else {
            D33Analytics.Card.cardCollapsed(context)
            calendarCollapseContainer.background = GradientDrawable().getStyledRectangleDrawable(style.getCardPrimaryTintColor(context), style.getCardBorderColor(context), 1, 4)
            collapseIcon.setColorFilter(style.getCardPrimaryTintTextColor(context))

        }
        calendarView.setWeekMode(!isCollapsed)
        isCollapsed = !isCollapsed
        collapseStateCache[adapterPosition] = isCollapsed
    }


    /**
     * Builds a fresh cell view for each day the calendar requests; nothing is reused between
     * calls. Colors are layered: first a base background for in-month or out-of-month days, then
     * event styling, then selection, with each later step overriding the earlier ones.
     */
    override fun getDay(day: GregorianCalendar, inMonth: Boolean, selectedDay: Boolean, today: Boolean): View {
        val dayView = inflater.inflate(R.layout.card_calendar_day, null)

        val container: RelativeLayout = dayView.findViewById(R.id.card_calendar_day_container)
        val dayNumberTextView: FontTextView = dayView.findViewById(R.id.card_day)
        val eventIconView: ImageView = dayView.findViewById(R.id.card_day_event_icon)
        val multiGameIcon: FontTextView = dayView.findViewById(R.id.card_day_multi_event)

        container.layoutParams = RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_WIDTH)

        val dateKey = Event.EventDate(day)
        val hasEvent = venueCalendarData.containsKey(dateKey)
        val events: ArrayList<VenueEvent>? = venueCalendarData[dateKey]

        // Marks appear on out-of-month days only in week mode. Worked counts: 2 events give "_", 3
        // give "_ _", and 5 or more give "_ _ _".
        if(hasEvent && events != null && events.size > 1 && (inMonth || isCollapsed)) {
            // one mark per additional event, at most three
            val multiText = StringBuilder("_")
            val numEvents = Math.min(events.size, 4)
            (2..<numEvents).forEach { counter ->
                multiText.append(" _")
            }
            multiGameIcon.text = multiText.toString()

        } else {
            multiGameIcon.text = " "
        }

        // INVISIBLE rather than GONE keeps the cell's layout space for days hidden outside the
        // month.
        if(inMonth || isCollapsed) {
            dayNumberTextView.text = day[Calendar.DAY_OF_MONTH].toString()
            dayNumberTextView.visibility = View.VISIBLE

        } else {
            dayNumberTextView.visibility = View.INVISIBLE
        }

        if (!inMonth) {
            dayNumberTextView.setTextColor(style.getCardSecondaryTintTextColor(context))
            multiGameIcon.setTextColor(style.getCardSecondaryTintTextColor(context))
            container.background =
                GradientDrawable().getStyledRectangleDrawable(style.getCardSecondaryTextColor(context), 0, 1, 4, true)

        } else {
            dayNumberTextView.setTextColor(style.getCardSecondaryTintTextColor(context))
            multiGameIcon.setTextColor(style.getCardSecondaryTintTextColor(context))
            container.background =
                GradientDrawable().getStyledRectangleDrawable(style.getCardSecondaryTintColor(context), 0, 1, 4, true)
        }

        // Event icons and event colors apply only to in-month days, so in week mode days from a
        // neighbouring month get marks but no icon.
        if(hasEvent && inMonth){
            eventIconView.show()
            val event = events!![0]
            var logoId: String? = ""
            val url = event.icon_url ?: ""

            // The first event of the day is stored as the view's tag.
            dayView.tag = event

            // The first game decides home (tertiary) or away (secondary) colors and supplies the
            // opponent logo, then the loop stops. Non-game events before it set tertiary colors,
            // which a later away game overrides.
            for (singleEvent in events) {
                if(singleEvent.type == VenueEvent.Type.SCHEDULED_GAME || singleEvent.type == VenueEvent.Type.FINAL_GAME) {
                    if(singleEvent.is_home) {
                        dayNumberTextView.setTextColor(style.getCardTertiaryTintTextColor(context))
                        multiGameIcon.setTextColor(style.getCardTertiaryTintTextColor(context))
                        container.background =
                            GradientDrawable().getStyledRectangleDrawable(style.getCardTertiaryTintColor(context), 0, 1, 4, true)

                    } else {
                        dayNumberTextView.setTextColor(style.getCardSecondaryTintTextColor(context))
                        multiGameIcon.setTextColor(style.getCardSecondaryTintTextColor(context))
                        container.background =
                            GradientDrawable().getStyledRectangleDrawable(style.getCardSecondaryTintColor(context), 0, 1, 4, true)
                    }

                    logoId = singleEvent.opponent.logoId
                    break

                } else {
                    dayNumberTextView.setTextColor(style.getCardTertiaryTintTextColor(context))
                    multiGameIcon.setTextColor(style.getCardTertiaryTintTextColor(context))
                    container.background =
                        GradientDrawable().getStyledRectangleDrawable(style.getCardTertiaryTintColor(context), 0, 1, 4, true)
                }
            }
            // The opponent logo is preferred over the first event's icon URL. Because logoId
            // starts empty, a day with no game falls through to the icon URL, or to a hidden icon.
            if (!logoId.isNullOrBlank()) {
                Picasso.get().load(LogoFactory.logoUrl(logoId, LogoFactory.BackgroundType.LIGHT)).into(eventIconView)
            } else if(url.isNotBlank()) {
                Picasso.get().load(url).into(eventIconView)
            } else {
                eventIconView.hide()
            }
        } else {
            eventIconView.hide()
        }

        // Selection is applied last, so it overrides any event colors.
        if(selectedDay) {
            dayNumberTextView.setTextColor(style.getCardPrimaryTintTextColor(context))
            multiGameIcon.setTextColor(style.getCardPrimaryTintTextColor(context))
            container.background =
                GradientDrawable().getStyledRectangleDrawable(style.getCardPrimaryTintColor(context), 0, 1, 4, true)
        }

        return dayView
    }

    /**
     * Called by the CalendarView whenever the shown month changes. The month is cached, so
     * rebinding this position reopens it.
     */
    override fun onMonthChanged(calendar: CalendarView?, month: GregorianCalendar?) {
        calendarMonth.text = monthNameFormat.format(month!!.time)

        current = month
        currentMonthcache[adapterPosition] = month

        D33Analytics.Card.monthChanged(context, month.time)
    }

    /**
     * Only the first event of the tapped day is used. The tap opens that event's clickthrough URL
     * through the resolver, and does nothing when the day has no events or the URL is blank.
     */
    override fun onCalendarClick(calendar: CalendarView?, day: GregorianCalendar?) {
        val dateKey = Event.EventDate(day)
        var event : VenueEvent? = null
        val hasEvent = venueCalendarData.containsKey(dateKey)
        val events: java.util.ArrayList<VenueEvent>? = venueCalendarData[dateKey]

        if(hasEvent && venueCalendarData[dateKey] != null) {
            if(events != null) {
                event = events[0]
            }

            if (event != null) {
                if (event.cardData.clickthroughURL != null && !event.cardData.clickthroughURL.isNullOrBlank()) {
                    YCUrlResolver.get()?.resolveUrl(event.cardData.clickthroughURL, context)
                }
            }
        }
    }

    /**
     * Left empty; selection is drawn through getDay's selectedDay flag.
     */
    override fun selectDay(day: GregorianCalendar) { }

    /**
     * The primary text color goes to the weekday headers, the month title and the subscribe icon.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        sun.setTextColor(color)
        mon.setTextColor(color)
        tue.setTextColor(color)
        wed.setTextColor(color)
        thu.setTextColor(color)
        fri.setTextColor(color)
        sat.setTextColor(color)
        calendarMonth.setTextColor(color)
        subscribeIcon.setColorFilter(color)
    }

    /**
     * The tertiary color tints only the previous-month and next-month arrows.
     */
    override fun updateCardTertiaryTextColor(color: Int) {
        prevIcon.setColorFilter(color)
        nextIcon.setColorFilter(color)
    }


}
