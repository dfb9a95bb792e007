package com.belravel.nba.mobile.analytics.events

import com.belravel.nba.mobile.accounts.data.ProfileData

/** Analytics: the user's profile was (re)loaded. */
class AnalyticsProfileUpdatedEvent(val profileData: ProfileData?)
