package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/** The phone-prefix country choice that a contact entry shows, and where its choices go. */
data class CountriesSelectorParams(
    val selectedCountry: CountryOption,
    val countryOptions: List<CountryOption>,
    val isOpened: Boolean,
    val onOpen: (CountryOption) -> Unit,
    val onSelect: (CountryOption) -> Unit,
    val onDismiss: () -> Unit
)
