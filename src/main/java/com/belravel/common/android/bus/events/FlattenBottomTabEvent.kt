/*
 * Holds a single immutable deflate flag chosen when the event is built.
 */
package com.belravel.common.android.bus.events

class FlattenBottomTabEvent(val deflate: Boolean)
