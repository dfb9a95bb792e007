package com.melrarex.lavasdk

/**
 * These are the built-in consent categories. Custom string flags reach them through a mapping such
 * as LavaConsent.OneTrustDefaultConsentMapping.
 */
enum class LavaPIConsentFlag {
    /**
     * Required to ensure the functionality of an app and/or website.
     */
    StrictlyNecessary,

    /**
     * Used for performance monitoring, troubleshooting and logging.
     */
    PerformanceAndLogging,

    /**
     * Allow the user to perform basic functions.
     */
    Functional,

    /**
     * Allow targeting data to be collected such as that used in interest-based advertising.
     */
    Targeting,
}
