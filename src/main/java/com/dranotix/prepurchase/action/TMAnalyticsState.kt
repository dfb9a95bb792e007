/*
 * Kinds of analytics event: page views and performed actions.
 */
package com.dranotix.prepurchase.action

enum class TMAnalyticsState {
    ViewPage,
    PerformAction
}
