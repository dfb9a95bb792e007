/*
 * Holds three shared composable labels for the contact-selection buttons, each drawing a localized
 * Text in titleMedium inside a button's RowScope. Callers read them through the getters. The
 * fields are created once per object, so every call site gets the same lambda instance across
 * recompositions.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Each Function3 takes a RowScope receiver, the Composer and an Int of change flags, so it fits a
 * Material3 button content slot. lambda_1 sets no color, so Text falls back to the enclosing
 * button's content color, while the other two force the theme's primaryContainer.
 */
object `ComposableSingletons$ContactSelectionKt` {

    // "Add from my contacts" button label
    @JvmField
    var lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1379841550, false) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.tickets_assign_step3_add_from_my_contacts),
                style = MaterialTheme.typography.titleMedium
            )
        } as Function3<RowScope, Composer, Int, Unit>

    // "Enter manually" outlined button label
    @JvmField
    var lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(521042636, false) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.tickets_assign_step3_enter_manually),
                color = AssignTheme.colors.primaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        } as Function3<RowScope, Composer, Int, Unit>

    // Cancel text button label
    @JvmField
    var lambda_3: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(30931681, false) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.tickets_assign_cancel),
                color = AssignTheme.colors.primaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Returns whatever the field holds now; the fields are public vars, so reassigning one changes
     * the label for every caller.
     */
    internal fun getLambda_1(): Function3<RowScope, Composer, Int, Unit> = lambda_1

    internal fun getLambda_2(): Function3<RowScope, Composer, Int, Unit> = lambda_2

    internal fun getLambda_3(): Function3<RowScope, Composer, Int, Unit> = lambda_3
}
