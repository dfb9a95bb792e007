package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Makes the ConfigurationSetter through which the SDK's configuration reaches its older parts.
 */
abstract class ConfigurationAbstractFactory {
    abstract fun createConfigurationFactory(): ConfigurationSetter

    class OldConfigurationFactory : ConfigurationAbstractFactory() {
        override fun createConfigurationFactory(): ConfigurationSetter = ConfigurationSetter.OldConfigurationHolder()
    }
}
