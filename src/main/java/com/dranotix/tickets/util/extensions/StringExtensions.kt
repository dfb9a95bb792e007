/*
 * Case-insensitive check that a nullable string is UPSELL; null gives false.
 */
package com.dranotix.tickets.util.extensions

fun String?.verifyUpsell() = equals("UPSELL", ignoreCase = true)
