/*
 * Holds one composable row lambda that shows the localized get-directions text in white.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Hold the composable objects
 */
object `ComposableSingletons$CMSModuleHeaderViewKt` {
    /**
     * As a val on an object, one lambda instance is shared by every use.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tickets_get_directions),
            color = Color.White
        )
    }
}
