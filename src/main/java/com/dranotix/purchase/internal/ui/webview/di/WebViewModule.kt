/*
 * Registers a Koin factory, so each injection of ProgressBarTimer gets a new ProgressBarTimerImpl.
 */
package com.dranotix.purchase.internal.ui.webview.di

import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimerImpl

import org.koin.dsl.module

val webViewModule = module {
    factory<ProgressBarTimer> { ProgressBarTimerImpl() }
}
