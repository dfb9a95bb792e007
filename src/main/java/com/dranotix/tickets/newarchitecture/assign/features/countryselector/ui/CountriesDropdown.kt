/*
 * Compose drop-down that lists each country option as a row with its flag, name and dialling
 * prefix, and reports taps and dismissals through callbacks. It keeps no state: the caller
 * supplies whether it is open and which country is selected, so closing it after a pick is up to
 * the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/**
 * The list of countries to pick a phone prefix from; the selected one is in bold.
 */
@Composable
fun CountriesDropdown(
    expanded: Boolean,
    options: List<CountryOption>,
    onClick: (CountryOption) -> Unit,
    onDismissRequest: () -> Unit,
    selectedCountry: CountryOption?
) {
    // The menu shows only while expanded is true, and tapping outside calls onDismissRequest; it
    // closes only when the caller sets expanded to false.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest) {
        // Rows follow the order of options. Bold uses data class equality, so an option equal in
        // all four fields to selectedCountry is bold even if it is another instance.
        options.forEach { option ->
            DropdownMenuItem(
                leadingIcon = {
                    Image(painter = painterResource(option.icon), contentDescription = "", modifier = Modifier.size(20.dp))
                },
                text = {
                    Text(
                        text = stringResource(option.titleResId) + " " + stringResource(option.code),
                        fontWeight = if (option == selectedCountry) FontWeight.Bold else FontWeight.Normal
                    )
                },
                onClick = { onClick(option) }
            )
        }
    }
}
