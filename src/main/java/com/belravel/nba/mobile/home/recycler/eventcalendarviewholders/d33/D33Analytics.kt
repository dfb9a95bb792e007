/*
 * Reports interactions on the calendar card, the event action sheet and the event detail page as
 * analytics actions, grouped into nested objects by screen area. Every public method goes through
 * report, which logs the values and registers an action only when AnalyticsManager has a current
 * session; with no session the event is only logged. The resource major and minor default to the
 * analytics strings of a YinzMenuActivity context, or "UNKNOWN" for any other context or a null
 * one.
 */
package com.belravel.nba.mobile.home.recycler.eventcalendarviewholders.d33

import android.content.Context
import android.util.Log
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.ui.menu.YinzMenuActivity
import java.util.Date

object D33Analytics {

    /**
     * The defaults are worked out on each call from the context passed in, so callers that name
     * only resourceMinor still get the context's major string.
     */
    private fun report(c:Context?, major:String, minor: String, resourceMajor: String = getMajor(c) ?: "", resourceMinor: String = getMinor(c) ?: "") {
        Log.e("D33", "report:[$major, $minor, $resourceMajor, $resourceMinor]")
        if (AnalyticsManager.hasCurrentSession()) {
            AnalyticsManager.registerAction(AnalyticsManager.currentSession.getAction(major, minor, resourceMajor, resourceMinor))
        }
    }

    private fun getMajor(c:Context?) : String? {
        return if (c is YinzMenuActivity) (c as YinzMenuActivity).analyticsMajorString else "UNKNOWN"
    }

    private fun getMinor(c:Context?) : String? {
        return if (c is YinzMenuActivity) (c as YinzMenuActivity).analyticsMinorString else "UNKNOWN"
    }

    object Card {
        fun cardExpanded(c: Context) {
            report(c,"D33_EXPAND","")
        }

        fun cardCollapsed(c: Context) {
            report(c,"D33_COLLAPSE","")
        }

        fun monthViewed(c: Context, month: Date) {
            report(c,"D33_MONTH_VIEW", month.toString())
        }

        fun monthChanged(c: Context, newMonth: Date) {
            // Selecting a month produces two actions: D33_MONTH_SELECT and then D33_MONTH_VIEW,
            // both carrying the same date string.
            report(c,"D33_MONTH_SELECT", newMonth.toString())

            //inc monthView count
            monthViewed(c, newMonth)
        }

        fun addTocalendarTapped(c:Context) {
            report(c,"D33_ADD_TO_CALENDAR","")
        }
    }

    object ActionSheet {
        fun addToMyEventsClicked(c:Context?, eventId: String) {
            report(c, "EVENT_ACTION_SHEET_ADD_MY_EVENT", eventId)
        }

        fun subscribeToEventClicked(c:Context?, eventId:String) {
            report(c,"EVENT_ACTION_SHEET_SUBSCRIBE", eventId)
        }

        fun shareEventClicked(c:Context, eventId:String) {
            report(c,"EVENT_ACTION_SHEET_SHARE", eventId)
        }
    }

    object EventDetailPage {

        fun shareEventDetailClicked(c:Context, eventId:String) {
            report(c,"EVENT_DETAIL_SHARE", "", resourceMinor = eventId)
        }

        fun buttonClicked(c:Context, label: String, eventId: String) {
            report(c,"EVENT_DETAIL_BUTTON_CLICK",label, resourceMinor = eventId)
        }

    }
}
