/*
 * Carries a nullable source string; no other data travels with it.
 */
package com.belravel.common.android.bus.events

class MessageAllRead(val source: String?)
