/*
 * Holds the SDK configuration built from an Apigee response and carries it across Android parcels.
 * fromApigeeResponse fills the nested sections through each section type's own fromApigeeResponse
 * and turns flag fields into booleans. writeToParcel and CREATOR.createFromParcel share one fixed
 * field order, and every nullable value is guarded by a presence int. Adding, removing or
 * reordering a field means changing both methods the same way, or later fields read the wrong
 * bytes.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * Base, analytics, fanEducation and gameday are required, while the other sections and flags may
 * be absent. The non-nullable Boolean flags default to false, so a missing value and false look
 * the same.
 */
class TMApigeeConfig(
        val base: Base,
        val modernAccounts: ModernAccounts? = null,
        val mfaConfiguration: MFAConfiguration? = null,
        val federated: Federated? = null,
        val sportXR: SportXR? = null,
        val analytics: Analytics,
        val fanEducation: FanEducation,
        val gameday: GameDay,
        val launchAction: LaunchAction? = null,
        val googleStartBindingURL: String? = null,
        val googleStartBindingMarket: String? = null,
        val createExternalGuestUser: Boolean? = null,
        val shouldUseICCPTicketsFetch: Boolean? = null,
        val venueUnsuppressRuleIdentifier: String? = null,
        val venueSuppressionRule: List<VenueSuppressionRule>? = null,
        val isSafetixDeviceBindingEnabled: Boolean? = null,
        val isTransferEnabled: Boolean? = null,
        val isSellButtonHidden: Boolean? = null,
        val upsellAddOnsEnabled: Boolean? = null,
        val forceHostWebTransfer: Boolean = false,
        val forceArchticsWebTransfer: Boolean = false,
        val forceMicroflexWebTransfer: Boolean = false,
        val sellManageListingsOverrideURL: String? = null,
        val isEventRedesignEnabled: Boolean = false,
        val forceEventsDesignVersion: String? =null,
        val enableCMSModules: Boolean = false,
        val hostLoginEnabled: Boolean = false,
        val mfxLoginEnabled: Boolean = false
) : Parcelable {
    /**
     * Returning 0 says the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Base comes first with no presence flag, since it is never null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        base.writeToParcel(parcel, flags)
        parcel.run {
            // A nullable section writes 1 and then its data, or just 0; for example, a null
            // modernAccounts writes one 0, and the reader then skips ModernAccounts creation.
            if (modernAccounts != null) {
                writeInt(1)
                modernAccounts.writeToParcel(parcel, flags)
            } else {
                writeInt(0)
            }
            if (mfaConfiguration != null) {
                writeInt(1)
                mfaConfiguration.writeToParcel(parcel, flags)
            } else {
                writeInt(0)
            }
            if (federated != null) {
                writeInt(1)
                federated.writeToParcel(parcel, flags)
            } else {
                writeInt(0)
            }
            if (sportXR != null) {
                writeInt(1)
                sportXR.writeToParcel(parcel, flags)
            } else {
                writeInt(0)
            }
            // These three sections are non-null and are written with no presence flag, so the
            // reader calls their creators directly.
            analytics.writeToParcel(parcel, flags)
            fanEducation.writeToParcel(parcel, flags)
            gameday.writeToParcel(parcel, flags)
            if (launchAction == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                launchAction.writeToParcel(parcel, flags)
            }
            // writeString can store null itself, so nullable strings need no separate flag.
            writeString(googleStartBindingURL)
            writeString(googleStartBindingMarket)
            // A nullable Boolean takes two ints: a presence flag, then the value as 1 or 0. For
            // example, false writes 1, 0, true writes 1, 1, and null writes only 0, which keeps
            // null separate from false.
            if (createExternalGuestUser == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (createExternalGuestUser) 1 else 0)
            }
            if (shouldUseICCPTicketsFetch == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (shouldUseICCPTicketsFetch) 1 else 0)
            }

            writeString(venueUnsuppressRuleIdentifier)

            // The list is written as a presence flag, then its size, then each element in order;
            // an empty list writes 1, 0 and comes back as an empty list rather than null.
            if (venueSuppressionRule == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(venueSuppressionRule.size)
                venueSuppressionRule.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (isSafetixDeviceBindingEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isSafetixDeviceBindingEnabled) 1 else 0)
            }
            if (isTransferEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isTransferEnabled) 1 else 0)
            }
            if (isSellButtonHidden == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isSellButtonHidden) 1 else 0)
            }
            if (upsellAddOnsEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (upsellAddOnsEnabled) 1 else 0)
            }
            // Non-nullable booleans take a single int each, with no presence flag.
            writeInt(if (forceHostWebTransfer) 1 else 0)
            writeInt(if (forceArchticsWebTransfer) 1 else 0)
            writeInt(if (forceMicroflexWebTransfer) 1 else 0)
            writeString(sellManageListingsOverrideURL)
            writeInt(if (isEventRedesignEnabled) 1 else 0)
            writeString(forceEventsDesignVersion)
            writeInt(if (enableCMSModules) 1 else 0)
            writeInt(if (hostLoginEnabled) 1 else 0)
            writeInt(if (mfxLoginEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TMApigeeConfig> {

            // Fields are read in exactly the order writeToParcel wrote them; Kotlin evaluates
            // named arguments in the order they are written here, which keeps the reads in step.
            override fun createFromParcel(parcel: Parcel): TMApigeeConfig {
                return TMApigeeConfig(
                        base = Base.CREATOR.createFromParcel(parcel),
                        modernAccounts = if (parcel.readInt() != 0) parcelableCreator<ModernAccounts>().createFromParcel(parcel)
                        else null,
                        mfaConfiguration = if (parcel.readInt() != 0) parcelableCreator<MFAConfiguration>().createFromParcel(parcel)
                        else null,
                        federated = if (parcel.readInt() != 0) Federated.CREATOR.createFromParcel(parcel)
                        else null,
                        sportXR = if (parcel.readInt() != 0) SportXR.CREATOR.createFromParcel(parcel)
                        else null,
                        analytics = parcelableCreator<Analytics>().createFromParcel(parcel),
                        fanEducation = FanEducation.CREATOR.createFromParcel(parcel),
                        gameday = parcelableCreator<GameDay>().createFromParcel(parcel),
                        launchAction = if (parcel.readInt() != 0) parcelableCreator<LaunchAction>().createFromParcel(parcel)
                        else null,
                        googleStartBindingURL = parcel.readString(),
                        googleStartBindingMarket = parcel.readString(),
                        createExternalGuestUser = if (parcel.readInt() != 0) parcel.readInt() != 0
                        else null,
                        shouldUseICCPTicketsFetch = if (parcel.readInt() != 0) parcel.readInt() != 0
                        else null,
                        venueUnsuppressRuleIdentifier = parcel.readString(),
                        venueSuppressionRule = if (parcel.readInt() != 0) {
                            // The size written before the elements decides how many
                            // VenueSuppressionRule entries are read; it is also used as the list's
                            // initial capacity.
                            val count = parcel.readInt()
                            ArrayList<VenueSuppressionRule>(count).apply {
                                repeat(count) {
                                    this.add(parcelableCreator<VenueSuppressionRule>().createFromParcel(parcel))
                                }
                            }
                        } else null,
                        isSafetixDeviceBindingEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0
                        else null,
                        isTransferEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0
                        else null,
                        isSellButtonHidden = if (parcel.readInt() != 0) parcel.readInt() != 0
                        else null,
                        upsellAddOnsEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0
                        else null,
                        forceHostWebTransfer = parcel.readInt() != 0,
                        forceArchticsWebTransfer = parcel.readInt() != 0,
                        forceMicroflexWebTransfer = parcel.readInt() != 0,
                        sellManageListingsOverrideURL = parcel.readString(),
                        isEventRedesignEnabled = parcel.readInt() != 0,
                        forceEventsDesignVersion = parcel.readString(),
                        enableCMSModules = parcel.readInt() != 0,
                        hostLoginEnabled = parcel.readInt() != 0,
                        mfxLoginEnabled = parcel.readInt() != 0
                )
            }

            // Gives an array of nulls of the requested length, for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<TMApigeeConfig?> = arrayOfNulls(size)
        }

        /**
         * Each flag is converted with toBoolean, and a missing value becomes false, so the
         * nullable Boolean fields are never null when built here. A missing
         * forceEventsDesignVersion becomes "v1", and the other strings pass through unchanged,
         * null included.
         */
        internal fun fromApigeeResponse(
                apigeeResponse: ApigeeService.ApigeeResponse
        ) = TMApigeeConfig(
                base = Base.fromApigeeResponse(apigeeResponse),
                modernAccounts = ModernAccounts.fromApigeeResponse(apigeeResponse),
                mfaConfiguration = MFAConfiguration.fromApigeeResponse(apigeeResponse),
                federated = Federated.fromApigeeResponse(apigeeResponse),
                sportXR = SportXR.fromApigeeResponse(apigeeResponse),
                analytics = Analytics.fromApigeeResponse(apigeeResponse),
                fanEducation = FanEducation.fromApigeeResponse(apigeeResponse),
                gameday = GameDay.fromApigeeResponse(apigeeResponse),
                launchAction = LaunchAction.fromApigeeResponse(apigeeResponse),
                googleStartBindingURL = apigeeResponse.googleStartBindingURL,
                googleStartBindingMarket = apigeeResponse.googleStartBindingMarket,
                createExternalGuestUser = apigeeResponse.createExternalGuestUser?.toBoolean() ?: false,
                shouldUseICCPTicketsFetch = apigeeResponse.shouldUseICCPTicketsFetch?.toBoolean() ?: false,
                venueUnsuppressRuleIdentifier = apigeeResponse.venueunsupressRuleIdentifier,
                venueSuppressionRule = VenueSuppressionRule.fromApigeeResponse(apigeeResponse),
                isSafetixDeviceBindingEnabled = apigeeResponse.isSafetixDeviceBindingFeatureEnabled?.toBoolean() ?: false,
                isTransferEnabled = apigeeResponse.isTransferEnabled?.toBoolean() ?: false,
                isSellButtonHidden = apigeeResponse.isSellButtonHidden?.toBoolean() ?: false,
                upsellAddOnsEnabled = apigeeResponse.upsellAddOnsEnabled?.toBoolean() ?: false,
                forceHostWebTransfer = apigeeResponse.forceHostWebTransfer?.toBoolean() ?: false,
                forceArchticsWebTransfer = apigeeResponse.forceArchticsWebTransfer?.toBoolean() ?: false,
                forceMicroflexWebTransfer = apigeeResponse.forceMicroflexWebTransfer?.toBoolean() ?: false,
                sellManageListingsOverrideURL = apigeeResponse.sellManageListingsOverrideURL,
                isEventRedesignEnabled = apigeeResponse.isEventRedesignEnabled?.toBoolean() ?: false,
                forceEventsDesignVersion = apigeeResponse.forceEventsDesignVersion ?: "v1",
                enableCMSModules = apigeeResponse.enableCMSModules?.toBoolean() ?: false,
                hostLoginEnabled = apigeeResponse.hostLoginModernAccountsEnabled?.toBoolean() ?: false,
                mfxLoginEnabled = apigeeResponse.mfxLoginModernAccountsEnabled?.toBoolean() ?: false
        )
    }
}
