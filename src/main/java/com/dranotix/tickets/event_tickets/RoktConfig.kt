/*
 * Holds event, venue, artist and user details and renders them as one JavaScript call to
 * loadRoktSDK, passing the account id, an attribute object and fixed trailing arguments. Each
 * interpolated string goes through jsEscaped before it lands between single quotes, so a quote or
 * line break in the data cannot end the literal early.
 */
package com.dranotix.tickets.event_tickets

data class RoktConfig(
    val eventId: String,
    val eventName: String,
    val eventDate: String,
    val numberOfTickets: Int,
    val isResale: Boolean,
    val venueId: String,
    val venueName: String,
    val eventCity: String,
    val eventZipCode: String,
    val country: String,
    val primaryArtistId: String,
    val primaryArtistName: String,
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val userZipCode: String,
    val accountId: String,
    val locale: String,
    val platform: String
)
{
    /**
     * Maps fields to the attribute names the script expects. locale fills both locale and
     * language. numberOfTickets and isResale go in unquoted because Kotlin prints an Int or
     * Boolean as a valid JavaScript literal, for example notickets: 2, resale: false.
     */
    fun buildRoktJS(): String {
        // trimIndent removes the shared leading spaces, so the call starts at column zero. A value
        // such as it's is written as it\'s.
        return """
            loadRoktSDK(
                '${accountId.jsEscaped()}',
                {
                    country: '${country.jsEscaped()}',
                    eventid: '${eventId.jsEscaped()}',
                    locale: '${locale.jsEscaped()}',
                    email: '${email.jsEscaped()}',
                    firstname: '${firstName.jsEscaped()}',
                    lastname: '${lastName.jsEscaped()}',
                    zipcode: '${userZipCode.jsEscaped()}',
                    clientcustomerid: '${userId.jsEscaped()}',
                    language: '${locale.jsEscaped()}',
                    venueid: '${venueId.jsEscaped()}',
                    notickets: $numberOfTickets,
                    resale: $isResale,
                    eventcity: '${eventCity.jsEscaped()}',
                    eventdate: '${eventDate.jsEscaped()}',
                    eventname: '${eventName.jsEscaped()}',
                    eventzipcode: '${eventZipCode.jsEscaped()}',
                    eventvenue: '${venueName.jsEscaped()}',
                    deviceplatform: 'Android',
                    primaryartistid: '${primaryArtistId.jsEscaped()}',
                    primaryartistname: '${primaryArtistName.jsEscaped()}'
                },
                'order_details.psdk',
                'https://apps.rokt.com/wsdk/integrations/launcher.js',
                false
            );
        """.trimIndent()
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun String.jsEscaped(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
}
