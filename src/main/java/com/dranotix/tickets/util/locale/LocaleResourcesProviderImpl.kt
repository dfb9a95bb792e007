/*
 * Supplies locales from two sources: the device configuration's preferred list, read fresh on each
 * access, and the locale held by the ConfigManager singleton.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.dranotix.tickets.login.ConfigManager

class LocaleResourcesProviderImpl(private val context: Context) : LocaleResourcesProvider {
    override val devicePreferredLocales: LocaleListCompat
        get() = ConfigurationCompat.getLocales(context.resources.configuration)

    override val apigeeCurrentLocale: String
        get() = ConfigManager.getInstance().getLocale()
}
