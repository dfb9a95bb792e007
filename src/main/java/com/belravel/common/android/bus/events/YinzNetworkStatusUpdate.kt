/*
 * Carries online; @JvmField exposes it to Java as a public field.
 */
package com.belravel.common.android.bus.events

class YinzNetworkStatusUpdate(@JvmField val online: Boolean)
