/*
 * Holds the purchase-flow configuration as a Parcelable and packs it into a Bundle or Intent
 * extras keyed by fully qualified class names. writeToParcel and CREATOR must write and read the
 * fields in the same order.
 */
package com.dranotix.purchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.exception.TmInvalidConfigurationException

/**
 * @param apiKey required to initialize the SDK for specific application
 * @param environment to control different environment for testing
 * @param useDebugAnalytics turn on/off the debug mode for analytics
 * @param disableUFCLoginManagement whether we manage the UFC logout or not in the lifecycle in SDK
 * @param dismissUponCompletion whether we dismiss the screen after the completion of the purchase session
 * @param brandColor brand color used in background and progress in web page
 */
class TMPurchase(
    val apiKey: String,
    val environment: TMEnvironment = TMEnvironment.Production,
    @Suppress("ktlint:standard:property-naming")
    val useDebugAnalytics: Boolean = false,
    @Suppress("ktlint:standard:property-naming")
    val disableUFCLoginManagement : Boolean = false,
    val dismissUponCompletion: Boolean = true,
    val brandColor: Int? = null,
    @Suppress("ktlint:standard:property-naming")
    val purchaseUrlScheme: String?,
) : Parcelable {

    /**
     * Only this constructor rejects a scheme listed in reservedTMUrlScheme; the primary
     * constructor does no such check. A null scheme passes, because the list holds no null.
     */
    constructor(apiKey: String, environment: TMEnvironment, brandColor: Int, purchaseUrlScheme: String? = null) : this(apiKey, environment, false, false, true, brandColor, purchaseUrlScheme) {
        if (reservedTMUrlScheme.contains(purchaseUrlScheme)) {
            throw (TmInvalidConfigurationException("$purchaseUrlScheme is reserved scheme name."))
        }
    }

    /**
     * The keys are class names, so the receiving side must read them back with the same class
     * names.
     */
    fun getPurchaseBundle(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams
    ): Bundle = bundleOf(
        TMPurchase::class.java.name to this,
        TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
        TMAuthenticationParams::class.java.name to tmAuthenticationParams
    )

    /**
     * Unlike getPurchaseBundle, the intent carries no authentication params.
     */
    fun getPurchaseIntent(
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ) = Intent().apply {
        putExtra(TMPurchase::class.java.name, this@TMPurchase)
        putExtra(TMPurchaseWebsiteConfiguration::class.java.name, tmPurchaseWebsiteConfiguration)
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must mirror createFromParcel exactly, or every later read is
     * misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(apiKey)
        writeString(environment.name)
        writeInt(if (useDebugAnalytics) 1 else 0)
        writeInt(if (disableUFCLoginManagement) 1 else 0)
        writeInt(if (dismissUponCompletion) 1 else 0)
        // A non-null brandColor writes a flag 1 and then the color: a color of 16711680 writes 1
        // and then 16711680. A null color writes only 0.
        writeInt(brandColor?.let {
            writeInt(1)
            it
        } ?: 0)

        writeString(purchaseUrlScheme)
    }

    internal companion object {

        private val reservedTMUrlScheme = listOf("ticketmaster")

        @JvmField
        val CREATOR = object : Parcelable.Creator<TMPurchase> {
            override fun createFromParcel(parcel: Parcel): TMPurchase = with(parcel) {
                TMPurchase(
                    apiKey = readString()!!,
                    environment = TMEnvironment.valueOf(readString()!!),
                    useDebugAnalytics = readInt() != 0,
                    disableUFCLoginManagement = readInt() != 0,
                    dismissUponCompletion = readInt() != 0,
                    brandColor = readInt().let {
                        // The first int is the presence flag; only a nonzero flag is followed by
                        // the color value.
                        if (it != 0) readInt() else null
                    },
                    purchaseUrlScheme = readString()
                )
            }

            // Required by Parcelable.Creator for parceling arrays.
            override fun newArray(size: Int): Array<TMPurchase?> = arrayOfNulls(size)
        }
    }
}
