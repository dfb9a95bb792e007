/*
 * Holds a shared ColumnScope content lambda that draws one padded, full-width row with a 24 dp
 * "unavailable" icon, an 8 dp gap and then the localized no-tickets message, all centered
 * vertically.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R

internal object ComposableSingletonsNoTicketsAvailableKt {
  internal var lambda_1 : @Composable ColumnScope.() -> Unit = {
      Row(
        modifier = Modifier
          .padding(16.dp)
          .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Crop scales the drawable to fill the 24 dp square and clips any overflow instead of
        // letterboxing.
        Image(
          painter = painterResource(R.drawable.unavailable),
          contentDescription = "",
          modifier = Modifier.size(24.dp),
          contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text whatever width the icon and spacer leave: in a 360 dp parent
        // the padded row is 328 dp wide, so the text gets 328 - 24 - 8 = 296 dp and a longer
        // message wraps.
        Text(
          text = stringResource(R.string.tickets_assign_no_tickets_available),
          modifier = Modifier.weight(1f),
          color = Color(android.graphics.Color.parseColor("#121212")),
          style = MaterialTheme.typography.titleSmall
        )
      }
    }
}
