package com.belravel.nba.mobile.analytics.events

import com.belravel.common.android.thirdparty.AuthenticationType

/** Analytics: the user started a sign-in of this type. */
class AnalyticsEventSSOLogin(val authenticationType: AuthenticationType?)
