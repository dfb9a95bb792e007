package com.belravel.nba.mobile.analytics.events

import com.belravel.common.android.thirdparty.AuthenticationType

/** Analytics: the user started a registration of this type. */
class AnalyticsEventSSORegister(val authenticationType: AuthenticationType?)
