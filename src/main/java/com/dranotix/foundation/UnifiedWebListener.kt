package com.dranotix.foundation

/** A listener of the unified web bridge: both its analytics and its sign-in halves. */
interface UnifiedWebListener : UnifiedAnalyticsListener, UnifiedFanCookiesListener
