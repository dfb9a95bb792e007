/*
 * Recognises checkout and payment pages by matching a URL against fixed lists of base addresses,
 * ignoring case. Both checks are plain substring tests, so a listed base anywhere in the URL,
 * including inside its query, counts as a match.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

object GCOUrl {
    /**
     * These are the checkout bases; isGlobalCheckout appends /<discoveryId> to each before
     * matching.
     */
    private val gcoUrls = listOf(
        "https://www.dranotix.com/checkout",
        "https://www.ticketmaster.cz/checkout",
        "https://www.ticketmaster.fi/checkout",
        "https://www.ticketmaster.pl/checkout",
        "https://www.ticketmaster.be/checkout",
        "https://www.ticketmaster.be/checkout",
        "https://www.ticketmaster.co.za/checkout",
        "https://www.ticketmaster.es/checkout",
        "https://www.ticketmaster.se/checkout",
        "https://www.ticketmaster.ch/checkout",
        "https://www.ticketmaster.ch/checkout",
        "https://www.ticketmaster.ae/checkout",
        "https://www.ticketmaster.de/checkout",
        "https://www.ticketmaster.nl/checkout",
        "https://www.ticketmaster.dk/checkout",
        "https://www.ticketmaster.at/checkout",
        "https://www.dranotix.com.mx/checkout"
    )

    private val gcoPaymentUrls = listOf(
        "https://payments.dranotix.com",
        "https://payments.ticketmaster.cz",
        "https://payments.ticketmaster.fi",
        "https://payments.ticketmaster.pl",
        "https://payments.ticketmaster.be",
        "https://payments.ticketmaster.be",
        "https://payments.ticketmaster.co.za",
        "https://payments.ticketmaster.es",
        "https://payments.ticketmaster.se",
        "https://payments.ticketmaster.ch",
        "https://payments.ticketmaster.ch",
        "https://payments.ticketmaster.ae",
        "https://payments.ticketmaster.de",
        "https://payments.ticketmaster.nl",
        "https://payments.ticketmaster.dk",
        "https://payments.ticketmaster.at"
    )


   /**
    * Returns true when the URL contains a base followed by /discoveryId. Because this is a
    * substring test, id "AB" also matches a URL for "AB12", and an empty id matches any base
    * followed by a slash.
    */
   fun isGlobalCheckout(url: String, discoveryId: String): Boolean {
        return gcoUrls.any {
            url.contains("$it/$discoveryId", 
                ignoreCase = true
            )
        }
    }

   /**
    * Returns true when any payment base occurs in the URL; no event id is involved, unlike in the
    * checkout check.
    */
   fun isGlobalPayment(url: String): Boolean {
        return gcoPaymentUrls.any {
            url.contains(it, ignoreCase = true)
        }
    }
}
