/*
 * Draws a three-segment progress bar for a Stepper state. The state is mapped to the index of the
 * last filled segment. Each of the three equal-width 5dp bars takes the theme's primaryContainer
 * colour when its index is at or below that stage, and light grey otherwise.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
internal fun Stepper(state: Stepper, modifier: Modifier = Modifier) {
    // Index of the last highlighted segment; -1 highlights none
    val stage = when (state) {
        // OFF maps to -1 so that no index from 0 to 2 passes step <= stage, which leaves every bar
        // grey.
        Stepper.OFF -> -1
        Stepper.STEP_1 -> 0
        Stepper.STEP_2 -> 1
        Stepper.STEP_3 -> 2
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // For example, STEP_2 gives stage 1, so bars 0 and 1 are filled and bar 2 stays grey.
        repeat(3) { step ->
            Box(
                modifier = Modifier
                    .background(if (step <= stage) AssignTheme.colors.primaryContainer else Color(android.graphics.Color.parseColor("#d6d6d6")))
                    .height(5.dp)
                    .weight(1f)
            )
            // The 3dp gap is added only after the first two bars, so there are two gaps between
            // three bars and none at the right edge.
            if (step < 2) Spacer(modifier = Modifier.width(3.dp))
        }
    }
}
