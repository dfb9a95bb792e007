/*
 * Formats prices with their currency. Canadian dollars are formatted from the raw price by
 * Canadian English or French rules, chosen by the default locale's language, and every other case
 * puts the currency symbol before an already formatted price.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

const val CURRENCY_PREFIX_CANADA = "CA"
const val CURRENCY_CODE_CANADA = "CAD"
fun getLocaleBasedCurrencySymbol(): String {
    val currency = Currency.getInstance(Locale.getDefault())
    return currency.symbol
}

fun String?.getFormattedPriceWithCurrencyByLocale(
    originalPrice: String,
    formattedPrice: String
): String {
    return getFormattedPriceWithCurrencyForCanada(currencyCode = this, originalPrice) ?: run {
        // Reached for non-CAD codes and for CAD under other languages; Currency.getInstance throws
        // for a null or unknown code.
        val currency = Currency.getInstance(this)
        "${currency.symbol}$formattedPrice"
    }
}

/**
 * The JVM name keeps this from clashing with the extension, which compiles to the same (String,
 * String, String) signature.
 */
@JvmName("getFormattedPriceWithCurrencyOf")
fun getFormattedPriceWithCurrencyByLocale(currencyCode: String?, originalPrice: String, formattedPrice: String) =
    currencyCode.getFormattedPriceWithCurrencyByLocale(originalPrice, formattedPrice)

private fun getFormattedPriceWithCurrencyForCanada(
    currencyCode: String?,
    originalPrice: String
): String? {
    return if (currencyCode.equals(CURRENCY_CODE_CANADA)) {
        when (Locale.getDefault().language) {
            Locale.ENGLISH.language -> {
                // For example, originalPrice "12.5" gives "CA $12.50"; a non-numeric price makes
                // toBigDecimal throw.
                CURRENCY_PREFIX_CANADA + " " + NumberFormat.getCurrencyInstance(Locale.CANADA)
                    .format(originalPrice.toBigDecimal())
            }
            Locale.FRENCH.language -> {
                NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH)
                    .format(originalPrice.toBigDecimal()) + CURRENCY_PREFIX_CANADA
            }
            else -> null
        }
    } else {
        null
    }
}

fun List<TmxEventTicketsResponseBody.BreakdownPrice>?.getCurrencyFromPriceBreakdown(): String {
    // Only the first breakdown entry's currency is read; the result is empty when the list is null
    // or empty or that currency is null.
    return this?.firstOrNull()?.currency ?: ""
}
