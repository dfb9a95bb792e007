/*
 * Offers the two answers for step one as two full-width tappable cards with an 8 dp spacer between
 * them: the first calls onYesCallback and the second calls onNoCallback. Each card has a white
 * fill, a 1 dp grey border and 3 dp corners, and holds one line of padded text from string
 * resources. The cards and spacer are emitted with no container of their own, so how they are
 * placed depends on the caller's layout. No state is kept here.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

@Composable
fun Options(
    onYesCallback: () -> Unit,
    onNoCallback: () -> Unit,
) {
    // The click handler sits on the whole card, so a tap anywhere on it calls onYesCallback, not
    // just a tap on the text.
    Card(modifier = Modifier
        .fillMaxWidth()
        .clickable { onYesCallback() },
        shape = RoundedCornerShape((3.dp)), colors = CardDefaults.cardColors(Color.White),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6")))
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.tickets_assign_step1_yes_option),
            color = Color(AndroidColor.parseColor("#121212")),
            style = MaterialTheme.typography.bodyLarge
        )
    }
    // This spacer gives a vertical gap only when the parent stacks its children in a column.
    Spacer(Modifier.height(8.dp))
    // This card matches the first in style and differs only in its text and its callback.
    Card(modifier = Modifier
        .fillMaxWidth()
        .clickable { onNoCallback() },
        shape = RoundedCornerShape((3.dp)), colors = CardDefaults.cardColors(Color.White),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6")))
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.tickets_assign_step1_no),
            color = Color(AndroidColor.parseColor("#121212")),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
