/*
 * A fieldless event; subscribers tell it apart only by its class.
 */
package com.belravel.common.android.bus.events

class CardResizeEvent
