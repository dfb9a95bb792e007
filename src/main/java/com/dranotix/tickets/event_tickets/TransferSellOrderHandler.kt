/*
 * Declares the three operations that turn an event and its encoded order id into an Intent for a
 * transfer, sell or order web page; each takes the ConfigManager, which the implementation reads
 * for the locale.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.login.ConfigManager

interface TransferSellOrderHandler {
    fun transfer(
        context: Context,
        eventId: String,
        uniqueId: String,
        encodedOrderId: String?,
        configManager: ConfigManager
    ): Intent

    fun sell(
        context: Context,
        eventId: String,
        encodedOrderId: String?,
        isGlobal: Boolean,
        configManager: ConfigManager
    ): Intent

    fun order(
        context: Context,
        eventId: String,
        encodedOrderId: String?,
        mfxUrl: String,
        isGlobal: Boolean,
        configManager: ConfigManager
    ): Intent
}
