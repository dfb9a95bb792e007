/*
 * Pairs a text resource Int with a color resource Int; isCancelled defaults to false.
 */
package com.dranotix.tickets.transfer

data class StatusLabelResource(val textRes: Int, val colorRes: Int, val isCancelled: Boolean? = false)
