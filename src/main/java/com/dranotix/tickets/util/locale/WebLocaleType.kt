package com.dranotix.tickets.util.locale

/**
 * Web region a locale maps to (see getWebLocale); picks the host extension of web pages.
 */
enum class WebLocaleType {
    NONE, US, FR, AU, NZ, UK, IE, MX, SV, AT, PL, NO, FI, BE, CZ, ZA, ES, DE, AE, NL, CH, DK
}

/**
 * Host prefix of a web action: ORDERS swaps "www" for "my", IOMEDIA for "am", OTHERS keeps it.
 */
enum class WebActionPrefix {
    ORDERS, IOMEDIA, OTHERS
}
