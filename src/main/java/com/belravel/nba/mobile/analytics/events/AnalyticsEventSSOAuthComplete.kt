package com.belravel.nba.mobile.analytics.events

import com.belravel.common.android.thirdparty.AuthenticationType

/** Analytics: a sign-on finished, with whether it succeeded and whether it created the account. */
class AnalyticsEventSSOAuthComplete(val success: Boolean, val authenticationType: AuthenticationType, val accountCreated: Boolean)
