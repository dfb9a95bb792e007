package com.belravel.nba.mobile.analytics.events

import com.belravel.nba.mobile.home.data.FilterBarTab

/** Analytics: a home screen tab came into view. */
class HomePageTabPageViewStartedEvent(val tab: FilterBarTab, val analyticsKeyFragView: String?)
