/*
 * Holds one shared Cancel label for the new-contact screen, drawn in titleMedium with the theme's
 * primaryContainer color, the same as the Cancel label in the contact-selection object.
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

object `ComposableSingletons$NewContactKt` {

    // Cancel text button label
    @JvmField
    var lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1274087899, false) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.tickets_assign_cancel),
                color = AssignTheme.colors.primaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * Returns the current field value; since lambda_1 is a public var, reassigning it changes the
     * label for every caller of this getter.
     */
    internal fun getLambda_1(): Function3<RowScope, Composer, Int, Unit> = lambda_1
}
