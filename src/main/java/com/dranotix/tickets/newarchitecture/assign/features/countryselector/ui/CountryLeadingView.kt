/*
 * Draws one tappable row showing the selected country's icon, its code in bold, and a fixed arrow
 * icon. A tap anywhere in the row calls onClick. The caller holds the selection and recomposes
 * this view with a new CountryOption to change what it shows.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

@Composable
fun CountryLeadingView(selectedCountry: CountryOption, onClick: () -> Unit) {
    // clickable comes before padding, so the 8dp side padding is part of the touch area too.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // icon is used as a drawable resource id. Both images share a 20dp box with FillHeight
        // scaling, which keeps them the same height.
        Image(
            painter = painterResource(id = selectedCountry.icon),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.FillHeight
        )
        Spacer(Modifier.width(8.dp))
        // code holds a string resource id rather than the text itself, so it is resolved through
        // stringResource during composition.
        Text(
            text = stringResource(selectedCountry.code),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.width(8.dp))
        // The arrow is an app drawable and is the same for every country.
        Image(
            painter = painterResource(id = R.drawable.ic_country_arrow),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.FillHeight
        )

    }
}
