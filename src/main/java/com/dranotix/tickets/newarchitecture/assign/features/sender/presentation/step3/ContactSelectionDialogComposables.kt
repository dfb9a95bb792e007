/*
 * Supplies the shared composables for the contact-source dialog: a Cancel label that runs inside a
 * button's RowScope and a title Text with no receiver. Because of this the two lambdas have
 * different function shapes, and their getters return different types.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

object `ComposableSingletons$ContactSelectionDialogKt` {

    // Cancel button label
    @JvmField
    var lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1497457104, false) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.tickets_assign_cancel),
                style = MaterialTheme.typography.titleMedium
            )
        } as Function3<RowScope, Composer, Int, Unit>

    // Dialog title asking for the contact source
    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(975300932, false) @Composable {
            // parseColor runs on every recomposition of this title and throws
            // IllegalArgumentException on a malformed string; the fixed color does not follow the
            // theme.
            Text(
                text = stringResource(R.string.tickets_assign_step3_select_contact_source),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium
            )
        } as Function2<Composer, Int, Unit>

    internal fun getLambda_1(): Function3<RowScope, Composer, Int, Unit> = lambda_1

    /**
     * Function2 takes only the Composer and change flags, which matches a slot without a scope
     * receiver.
     */
    internal fun getLambda_2(): Function2<Composer, Int, Unit> = lambda_2
}
