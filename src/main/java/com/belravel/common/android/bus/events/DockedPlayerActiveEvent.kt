/*
 * Carries one flag, active, fixed when the event is built.
 */
package com.belravel.common.android.bus.events

class DockedPlayerActiveEvent(val active: Boolean)
