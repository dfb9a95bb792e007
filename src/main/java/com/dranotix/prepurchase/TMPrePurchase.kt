/*
 * Parcelable settings for the pre-purchase screen, covering environment, analytics, dismissal,
 * branding and the discovery API key. It packs itself and a website configuration, plus optional
 * auth and country settings, into a Bundle or Intent. Each value is keyed by its class's fully
 * qualified name, so the receiver must read with the same keys. writeToParcel and CREATOR must
 * keep the same field order and null-flag scheme.
 */
package com.dranotix.prepurchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams

class TMPrePurchase(
    val environment: TMEnvironment = TMEnvironment.Production,
    val useDebugAnalytics: Boolean = false,
    val dismissUponCompletion: Boolean = true,
    val brandColor: Int? = null,
    val brandToolBarActionIcon: Int? = null,
    val discoveryAPIKey: String
) : Parcelable {
    /**
     * Fixes useDebugAnalytics to false and dismissUponCompletion to true, setting only branding
     * and key.
     */
    constructor(
        environment: TMEnvironment,
        brandColor: Int,
        brandActionIcon: Int,
        discoApiKey: String
    ) : this(
        environment,
        false,
        true,
        brandColor,
        brandActionIcon,
        discoApiKey
    )

    /**
     * As above, but with no toolbar action icon.
     */
    constructor(
        environment: TMEnvironment,
        brandColor: Int,
        discoApiKey: String
    ) : this(
        environment,
        false,
        true,
        brandColor,
        null,
        discoApiKey
    )

    fun getPrePurchaseBundle(tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration): Bundle =
        bundleOf(
            TMPrePurchase::class.java.name to this,
            TMPrePurchaseWebsiteConfiguration::class.java.name to tmPrePurchaseWebsiteConfiguration
        )

    fun getPrePurchaseBundle(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams,
        countrySelectorConfiguration: TMPrePurchaseCountryConfiguration
    ): Bundle =
        bundleOf(
            TMPrePurchase::class.java.name to this,
            TMPrePurchaseWebsiteConfiguration::class.java.name to tmPrePurchaseWebsiteConfiguration,
            TMAuthenticationParams::class.java.name to tmAuthenticationParams,
            TMPrePurchaseCountryConfiguration::class.java.name to countrySelectorConfiguration
        )

    /**
     * The Intent carries only extras; the caller supplies the target component.
     */
    fun getPrePurchaseIntent(tmPurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration) =
        Intent().apply {
            putExtra(TMPrePurchase::class.java.name, this@TMPrePurchase)
            putExtra(TMPrePurchaseWebsiteConfiguration::class.java.name, tmPurchaseWebsiteConfiguration)
        }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by constant name, so CREATOR's valueOf throws if the name no longer matches a
        // TMEnvironment constant.
        parcel.writeString(environment.name)
        parcel.writeInt(if (useDebugAnalytics) 1 else 0)
        parcel.writeInt(if (dismissUponCompletion) 1 else 0)
        // A nullable Int is written as a presence flag then its value: null writes just 0, while a
        // colour of 255 writes 1 then 255.
        if (brandColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(brandColor)
        }

        if (brandToolBarActionIcon == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(brandToolBarActionIcon)
        }
        parcel.writeString(discoveryAPIKey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TMPrePurchase> {
            // Kotlin evaluates arguments in the written order, so these reads line up with
            // writeToParcel. The `!!` throws if a string slot held null.
            override fun createFromParcel(source: Parcel): TMPrePurchase = TMPrePurchase(
                environment = TMEnvironment.valueOf(source.readString()!!),
                useDebugAnalytics = source.readInt() != 0,
                dismissUponCompletion = source.readInt() != 0,
                brandColor = if (source.readInt() == 0) null else source.readInt(),
                brandToolBarActionIcon = if (source.readInt() == 0) null else source.readInt(),
                discoveryAPIKey = source.readString()!!
            )

            override fun newArray(size: Int): Array<TMPrePurchase?> =
                arrayOfNulls(size)
        }
    }
}
