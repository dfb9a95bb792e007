/*
 * Holds the SDK object callers use and creates it. `instance` starts as SdkNoop. The full `init`
 * resolves consent flags through ConsentManager, hands them and the other settings to Sdk.init,
 * and replaces `instance` only when that call returns non-null. The two shorter `init` overloads
 * forward to the full one with the consent arguments they lack set to null, so every
 * initialization takes the same path. The work runs inside Wrapper.retVal, and a null from it
 * falls back to the current `instance`.
 */
package com.melrarex.lavasdk

import android.app.Application
import com.melrarex.lavasdk.internal.ConsentManager
import com.melrarex.lavasdk.internal.Sdk
import com.melrarex.lavasdk.internal.SdkMessageListener
import com.melrarex.lavasdk.internal.SdkNoop
import com.melrarex.lavasdk.internal.Wrapper

object Lava {

    /**
     * The current SDK; replaced once initialization succeeds.
     */
    @JvmField
    internal var instance: LavaApi = SdkNoop

    /**
     * Initializes the Lava SDK and returns it.
     */
    @JvmOverloads
    @JvmStatic
    fun init(
        application: Application,
        appKey: String,
        clientId: String,
        smallIcon: String,
        logLevel: LavaLogLevel = LavaLogLevel.WARN,
        serverLogLevel: LavaLogLevel?,
        piConsentFlags: Set<LavaPIConsentFlag>? = null,
        customPIConsentFlagMapping: Map<String, Set<LavaPIConsentFlag>>? = null,
        customPIConsentFlags: Set<String>? = null,
        piConsentListener: ConsentListener? = null,
        startImmediately: Boolean = true,
        initListener: LavaInitListener? = null,
        customData: String? = null,
        sdkMessageListener: SdkMessageListener? = null,
    ) : LavaApi {
        // The block yields `sdk`, so `?: instance` means init never returns null. For example, a
        // second call whose Sdk.init returns null hands back the SDK stored by the first call, or
        // SdkNoop if none succeeded. Some parameters are renamed on the way in: `startImmediately`
        // becomes `hostAppUIReady` and `customData` becomes `customUserAgent`.
        return Wrapper.retVal<LavaApi?>(emptySet(), false, code = {
            val consentFlags = ConsentManager.initConsentFlags(
                piConsentFlags,
                customPIConsentFlagMapping,
                customPIConsentFlags
            )
            val sdk = Sdk.init(
                application = application,
                appKey = appKey,
                clientId = clientId,
                smallIcon = smallIcon,
                logLevel = logLevel,
                serverLogLevel = serverLogLevel,
                piConsentFlags = consentFlags,
                consentListener = piConsentListener,
                hostAppUIReady = startImmediately,
                initListener = initListener,
                customUserAgent = customData,
                sdkMessageListener = sdkMessageListener
            )
            if (sdk != null) {
                // Only a non-null result replaces `instance`, so an earlier working SDK is kept
                // rather than cleared when a later init yields null.
                instance = sdk
            }
            sdk
        }, intentMessage = "Lava mobile SDK initialized") ?: instance
    }

    /**
     * Initializes the Lava SDK using custom PI consent flags.
     */
    @JvmStatic
    fun init(
        application: Application,
        appKey: String,
        clientId: String,
        smallIcon: String,
        logLevel: LavaLogLevel = LavaLogLevel.WARN,
        serverLogLevel: LavaLogLevel?,
        customPIConsentFlagMapping: Map<String, Set<LavaPIConsentFlag>>? = null,
        customPIConsentFlags: Set<String>? = null,
        piConsentListener: ConsentListener? = null,
    ) : LavaApi {
        // Passes null for `piConsentFlags`, so consent comes only from the custom mapping and
        // flags. `startImmediately`, `initListener`, `customData` and `sdkMessageListener` take
        // the full overload's defaults.
        return init(
            application,
            appKey,
            clientId,
            smallIcon,
            logLevel,
            serverLogLevel,
            null,
            customPIConsentFlagMapping,
            customPIConsentFlags,
            piConsentListener
        )
    }

    /**
     * Initializes the Lava SDK using the SDK's PI consent flags.
     */
    @JvmStatic
    fun init(
        application: Application,
        appKey: String,
        clientId: String,
        smallIcon: String,
        logLevel: LavaLogLevel = LavaLogLevel.WARN,
        serverLogLevel: LavaLogLevel?,
        piConsentFlags: Set<LavaPIConsentFlag>? = null,
        piConsentListener: ConsentListener? = null,
    ) : LavaApi {
        // Passes null for both custom consent arguments, so only the SDK's own `piConsentFlags`
        // reach ConsentManager. The remaining parameters take the full overload's defaults.
        return init(
            application,
            appKey,
            clientId,
            smallIcon,
            logLevel,
            serverLogLevel,
            piConsentFlags,
            null,
            null,
            piConsentListener
        )
    }
}
