package com.belravel.nba.mobile.analytics.events

/** Analytics: the user signed out. */
class AnalyticsEventSSOLogout
