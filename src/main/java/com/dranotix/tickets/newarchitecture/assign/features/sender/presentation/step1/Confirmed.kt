/*
 * Shows a chosen answer as a white bordered card holding one row: a tick icon, a label and an edit
 * icon. Both icons call the caller's onResetCallback, so the parent decides what a reset does; the
 * label itself takes no taps. The composable keeps no state and only forwards taps upward.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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

@Composable
fun Confirmed(onResetCallback: () -> Unit) {
    // The 1 dp grey border, white fill and 3 dp corners match the answer cards in Options, so both
    // step-one states look alike.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape((3.dp)), colors = CardDefaults.cardColors(Color.White),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6")))
    ) {
        // The row has 16 dp inner padding and centres its children vertically, so the 20 dp tick,
        // the 24 dp edit icon and the text line up on one axis.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .clickable {
                        // Tapping the tick calls the reset callback; run only wraps the call and
                        // changes nothing.
                        run {
                            onResetCallback()
                        }
                    },
                painter = painterResource(id = R.drawable.tick),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            // An 8 dp gap keeps the label from touching the tick.
            Spacer(Modifier.width(8.dp))
            // Weight 1f lets the label fill all width the icons leave, which pushes the edit icon
            // to the row's right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.tickets_assign_step1_yes),
                color = Color(AndroidColor.parseColor("#121212")),
                style = MaterialTheme.typography.bodyLarge
            )
            // The edit icon is larger than the tick but calls the same callback, so either icon
            // resets the choice.
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        run {
                            onResetCallback()
                        }
                    },

                painter = painterResource(id = R.drawable.edit),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
        }
    }
}
