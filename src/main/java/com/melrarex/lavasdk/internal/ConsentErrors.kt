/*
 * Builds Throwable values for consent failures; the strictly necessary message comes from
 * ConsentManager for that flag.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.LavaPIConsentFlag

object ConsentErrors {

    fun invalidConsentMappingError(): Throwable {
        return Throwable("invalid consent mapping")
    }

    fun strictlyNecessaryError(): Throwable {
        return Throwable(ConsentManager.consentErrorMessage(
            setOf(LavaPIConsentFlag.StrictlyNecessary)
        ))
    }
}
