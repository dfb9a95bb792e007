/*
 * Builds a Material 3 light color scheme whose primaryContainer takes the branding color from the
 * injected PSDKBridge, while every other slot keeps the lightColorScheme default.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge

import org.koin.core.component.inject

object AssignTheme: TicketsSdkKoinComponent {

    private val psdkBridge: PSDKBridge by inject()

    val colors: ColorScheme
        /**
         * A new scheme is built on each read and is not cached.
         */
        @Composable get() {

       val scheme = lightColorScheme(primaryContainer = Color(psdkBridge.brandingColor))

        return scheme

    }

}
