/*
 * Supplies the ApigeeSetter: OldConfigurationHolder returns the ConfigManager.getInstance()
 * result, so ConfigManager must implement ApigeeSetter.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.ConfigManager

public interface ConfigurationSetter {
    public fun getConfigurator(context: Context): ApigeeSetter

    class OldConfigurationHolder : ConfigurationSetter{
        override fun getConfigurator(context: Context): ApigeeSetter {
            return ConfigManager.getInstance()
        }
    }
}
