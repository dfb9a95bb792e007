/*
 * Carries a nullable authType and whether the flow succeeded.
 */
package com.belravel.common.android.bus.events

class AuthFlowCompleteEvent(val authType: String?, val success: Boolean)
