/*
 * Tracks which personal-information consent flags are active and enforces them. initConsentFlags
 * picks the starting set: it resolves custom string names through a stored mapping, or else uses
 * the given flags or all flags. resolveCustomConsentFlags therefore depends on
 * customPIConsentFlagMapping having been stored first. setPIConsentFlags writes a new set into
 * SPManager's state and rejects sets that drop StrictlyNecessary. When Functional consent is
 * switched off it backs up the notification token, and when it is switched back on it restores
 * that token. hasConsentFlags compares the stored set with what an operation needs.
 */
package com.melrarex.lavasdk.internal

import com.melrarex.lavasdk.ConsentListener
import com.melrarex.lavasdk.LavaPIConsentFlag

internal object ConsentManager {
    private const val CONSENT_REQUIRED =
        "This operation requires %s consent to be enabled."

    /**
     * Maps each custom consent name to real flags. Only initConsentFlags assigns it, and only when
     * it is given a non-null mapping.
     */
    internal var customPIConsentFlagMapping: Map<String, Set<LavaPIConsentFlag>>? = null

    /**
     * A null input grants every flag, and names absent from the mapping add nothing. For example,
     * with mapping {"ads" -> {Functional}}, the input {"ads", "x"} yields {Functional}. An empty
     * input yields an empty set, and so does any input while the mapping is null.
     */
    internal fun resolveCustomConsentFlags(
        customPIConsentFlags: Set<String>?
    ): Set<LavaPIConsentFlag> =
        customPIConsentFlags
            ?.map { customPIConsentFlag ->
                customPIConsentFlagMapping
                    ?.takeIf { mapping -> mapping.contains(customPIConsentFlag) }
                    ?.get(customPIConsentFlag) ?: emptySet()
            }
            ?.flatten()
            ?.toSet()
            ?: LavaPIConsentFlag.values().toSet()

    fun consentErrorMessage(requiredConsentFlags: Set<LavaPIConsentFlag>): String {
        val requiredConsentStrings = requiredConsentFlags.map { it.toString() }
        // joinToString uses its default comma-and-space separator between the flags' toString
        // values.
        val joinedConsentFlags = requiredConsentStrings.joinToString { it }
        return String.format(CONSENT_REQUIRED, joinedConsentFlags)
    }

    fun hasConsentFlags(requiredConsentFlags: Set<LavaPIConsentFlag>): Boolean {
        // An empty requirement passes even when no SPManager instance exists.
        if (requiredConsentFlags.isEmpty()) {
            return true
        }
        // A missing SPManager instance or null stored flags counts as lacking consent.
        return SPManager.getInstance()?.activePIConsentFlags?.containsAll(requiredConsentFlags)
            ?: false
    }

    fun initConsentFlags(
        piConsentFlags: Set<LavaPIConsentFlag>? = null,
        customPIConsentFlagMapping: Map<String, Set<LavaPIConsentFlag>>? = null,
        customPIConsentFlags: Set<String>? = null
    ): Set<LavaPIConsentFlag> {
        // A mapping takes precedence over piConsentFlags. A null mapping leaves any previously
        // stored mapping in place.
        return when {
            customPIConsentFlagMapping != null -> {
                this.customPIConsentFlagMapping = customPIConsentFlagMapping
                resolveCustomConsentFlags(customPIConsentFlags = customPIConsentFlags)
            }
            piConsentFlags == null -> LavaPIConsentFlag.values().toSet()
            else -> piConsentFlags
        }
    }

    fun setCustomPIConsentFlags(
        customPIConsentFlags: Set<String>,
        piConsentListener: ConsentListener?
    ) {
        Wrapper.exec(
            emptySet(),
            false,
            {
                // Works only with a non-empty mapping from initConsentFlags; otherwise the
                // listener receives the invalid-mapping error and no flags change.
                if (customPIConsentFlagMapping?.isNotEmpty() == true) {
                    setPIConsentFlags(
                        piConsentFlags = resolveCustomConsentFlags(customPIConsentFlags),
                        piConsentListener = piConsentListener
                    )
                    return@exec
                }
                piConsentListener?.onResult(ConsentErrors.invalidConsentMappingError())
            }
        )
    }

    fun setPIConsentFlags(
        piConsentFlags: Set<LavaPIConsentFlag>,
        piConsentListener: ConsentListener?
    ) {
        Wrapper.exec(emptySet(), false, {
            // Checked before any state is touched, so a rejected set leaves stored consent and
            // tokens unchanged.
            if (!validateStrictlyNecessaryConsent(piConsentFlags)) {
                it.e("It is not allowed to remove strictly necessary consent")
                piConsentListener?.onResult(ConsentErrors.strictlyNecessaryError())
                return@exec
            }

            // Assumes SPManager has already been initialised.
            val spManager = SPManager.getInstance()!!
            val oldConsent = spManager.activePIConsentFlags
            val oldFunctionalIsActive = oldConsent
                .contains(LavaPIConsentFlag.Functional)
            val newFunctionalConsent = piConsentFlags.contains(LavaPIConsentFlag.Functional)

            // True only when Functional goes from present to absent. The backups let a later
            // re-enable restore the same token.
            if (oldFunctionalIsActive != newFunctionalConsent && !newFunctionalConsent) {
                // There was active consent before but it is removed -> unregister notification token
                // unregister GCM key
                // keep backup copy of user and GCM token
                spManager.backupUserId = spManager.user?.userId
                spManager.backupGcmId = DeviceManager.getNotificationToken()
                spManager.gcmId = null
                DeviceManager.setNotificationToken(null)
                it.i("Notification token unregistered from backend")
                it.i("Changing consent from ${spManager.activePIConsentFlags
                    .joinToString()} to ${piConsentFlags.joinToString()}")
            }

            // Stored for every accepted set, including changes that leave Functional untouched.
            spManager.activePIConsentFlags = piConsentFlags

            // True only when Functional goes from absent to present; oldConsent holds the set read
            // before the write above.
            if (oldFunctionalIsActive != newFunctionalConsent && newFunctionalConsent) {
                // consent became enabled -> re-register notification token
                // restore GCM key from backup if possible
                it.i("Changing consent from ${oldConsent
                    .joinToString()} to ${piConsentFlags.joinToString()}")
                spManager.activePIConsentFlags = piConsentFlags
                // Restores only if the backed-up user is still the current user and a token was
                // saved. If another user signed in meanwhile, nothing is re-registered.
                val restoreMsg = if (spManager.backupUserId != null &&
                    spManager.user?.userId == spManager.backupUserId &&
                    spManager.backupGcmId != null
                ) {
                    DeviceManager.setNotificationToken(spManager.backupGcmId)
                    "Backup notification token registered with backend"
                } else {
                    "Not registering backup notification token with backend, because no backup available"
                }
                it.i(restoreMsg)
            }
            // A null error tells the listener the change succeeded.
            piConsentListener?.onResult(null, false)
        })
    }

    /**
     * An empty set, meaning all consent withdrawn, is allowed; any non-empty set must keep
     * StrictlyNecessary.
     */
    fun validateStrictlyNecessaryConsent(consentFlags: Set<LavaPIConsentFlag>): Boolean =
        consentFlags.isEmpty() || consentFlags.contains(LavaPIConsentFlag.StrictlyNecessary)
}
