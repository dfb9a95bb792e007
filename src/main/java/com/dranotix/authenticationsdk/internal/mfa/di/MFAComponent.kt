package com.dranotix.authenticationsdk.internal.mfa.di

import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity

/** MFA graph of the modern accounts flow: the device verification screen and the token check. */
internal interface MFAComponent {

    fun injectMFAActivity(activity: MFAActivity)

    fun mfaTokenVerifier(): MFATokenVerifier

    interface Builder {
        fun build(): MFAComponent
    }
}
