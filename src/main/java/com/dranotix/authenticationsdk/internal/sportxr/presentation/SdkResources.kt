package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The SDK's string with this id. */
@Composable
internal fun Int.fromSDKMaterialResource(): String = stringResource(id = this)
