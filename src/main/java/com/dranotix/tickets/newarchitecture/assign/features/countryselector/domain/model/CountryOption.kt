package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A country of the phone number selector: its name, flag, dialling prefix and ISO code.
 */
data class CountryOption(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    @StringRes val phonePrefixResId: Int,
    val countryISO: String
) {
    /** The flag shown beside the number. */
    val icon: Int
        @DrawableRes get() = iconResId

    /** The dialling prefix shown beside the number. */
    val code: Int
        @StringRes get() = phonePrefixResId

    /** The country's ISO code, as the phone number parser takes it. */
    val iso: String
        get() = countryISO
}
