package com.belravel.common.android.bus.events

class YinzNetworkStatusUpdate(val isConnected: Boolean)
