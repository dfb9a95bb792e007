/*
 * One nullable source string is the only data this event holds.
 */
package com.belravel.common.android.bus.events

class NewMessage(val source: String?)
