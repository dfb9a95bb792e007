package com.melrarex.lavasdk

/**
 * Consent mappings that hosts can pass as customPIConsentFlagMapping to init. Keys are the host's
 * category ids and values are the SDK flags each one grants. "C0005" maps to an empty set, so
 * consenting to it grants no SDK flag.
 */
object LavaConsent {
    /**
     * Default consent mapping for OneTrust privacy purposes that allows us to default into the SDK's
     *  main privacy settings categories.
     */
    val OneTrustDefaultConsentMapping: Map<String, Set<LavaPIConsentFlag>> = mapOf(
        "C0001" to setOf(LavaPIConsentFlag.StrictlyNecessary),
        "C0002" to setOf(LavaPIConsentFlag.PerformanceAndLogging),
        "C0003" to setOf(LavaPIConsentFlag.Functional),
        "C0004" to setOf(LavaPIConsentFlag.Targeting),
        "C0005" to setOf()
    )
}
