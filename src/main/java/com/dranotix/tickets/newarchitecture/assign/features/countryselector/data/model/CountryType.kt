package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model

/**
 * Enum representing supported country types.
 *
 * This enum is part of the data layer and represents the countries
 * that the application actively supports for country selection.
 */
enum class CountryType {

    /**
     * United States of America
     */
    US,

    /**
     * Canada
     */
    CA,

    /**
     * Mexico
     */
    MX,

    /**
     * United Kingdom
     */
    UK,

    /**
     * Ireland
     */
    IE,

    /**
     * Australia
     */
    AU,

    /**
     * New Zealand
     */
    NZ,

    /**
     * United Arab Emirates
     */
    AE,

    /**
     * Other/International region (default fallback)
     */
    OTHER
}
