package com.dranotix.tickets.util.locale

import android.content.Context
import java.util.Locale

/**
 * Builds the locale lookup for a context.
 */
internal class LocaleDependencies(context: Context) {
    private val resources: LocaleResourcesProvider = LocaleResourcesProviderImpl(context)
    val getLocale = GetLocale(LocaleDelegateImpl(resources), resources)
}

/**
 * The locale for the SDK's web pages: the member's first preferred locale that the configured
 * market's pages support, else the market's first one.
 */
internal class GetLocale(
    private val delegate: LocaleDelegate,
    private val resources: LocaleResourcesProvider
) {
    fun determineValidLocale(): Locale {
        val supported = delegate.loadSupportedWebLocales(resources.apigeeCurrentLocale)
        return delegate.loadUsersPreferredLocales().firstOrNull { it in supported } ?: supported.first()
    }
}
