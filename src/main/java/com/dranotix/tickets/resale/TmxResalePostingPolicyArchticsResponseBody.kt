/*
 * Maps a resale posting policy response from JSON through Gson's SerializedName keys into nested
 * data classes, each made Parcelable by hand so it can pass through Android Parcels.
 * ArchticsPostingPolicy is the root and holds a PostingPolicy, seat descriptions, a DepositAccount
 * with its Address and Place values, and a market price. Every writeToParcel emits fields in a
 * fixed order, and the matching CREATOR.createFromParcel reads them back in exactly that order, so
 * the two sides must always be edited together. Nullable nested objects are preceded by an int
 * flag, 0 for null and 1 for present, and booleans travel as 0/1 ints. Nested objects are written
 * inline by calling their own writeToParcel on the same parcel, so readers call the nested CREATOR
 * directly.
 */
package com.dranotix.tickets.resale

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Serves only as a namespace for the model classes and holds no state of its own.
 */
object TmxResalePostingPolicyArchticsResponseBody {
    /**
     * Root of the response, with fields filled from the JSON keys in each annotation; its parcel
     * layout embeds the other classes below inline.
     */
    data class ArchticsPostingPolicy(
            @field:SerializedName("is_host") var mIsHost: Boolean = false,
            @field:SerializedName("is_archtics") var mIsArchtics: Boolean = false,
            @field:SerializedName("allowed_payout_methods") val mAllowedPaymentMethods: List<String>?,
            @field:SerializedName("ticket_ids") var mTicketIds: List<String>? = null,
            @field:SerializedName("posting_policy") val mPostingPolicy: PostingPolicy?,
            @field:SerializedName("expiration_cutoff") var mExpirationCutoff: Int = 0,
            @field:SerializedName("seat_descriptions") val mSeatDescriptions: List<SeatDescription?>?,
            @field:SerializedName("deposit_account") val mDepositAccount: DepositAccount?,
            @field:SerializedName("market_sell_price") val mMarketSellPrice: ResalePostingPrice?
    ) : Parcelable {

        /**
         * One seat description, with its text and whether it is required.
         */
        data class SeatDescription(
                @field:SerializedName("description") var mDescription: String? = null,
                @field:SerializedName("is_required") var mIsRequired: Boolean = false
        ) : Parcelable {
            /**
             * Returns 0 because no field holds a file descriptor; every describeContents here does
             * the same.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the text first and then the flag, and createFromParcel reads them back in
             * that order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(mDescription)
                dest.writeInt(if (mIsRequired) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<SeatDescription> {
                /**
                 * Any nonzero int reads back as true, so a parcel written by writeToParcel
                 * restores the same boolean.
                 */
                override fun createFromParcel(parcel: Parcel): SeatDescription {
                    return SeatDescription(
                            parcel.readString(),
                            parcel.readInt() != 0
                    )
                }

                /**
                 * Gives a null-filled array of the requested size, which Parcel uses when reading
                 * typed arrays; the other newArray methods behave the same way.
                 */
                override fun newArray(size: Int): Array<SeatDescription?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Deposit account details; the address is nested and may be null, while mLastDigits
         * defaults to an empty string rather than null.
         */
        data class DepositAccount(
                @field:SerializedName("first_name") var mFirstName: String? = null,
                @field:SerializedName("last_name") var mLastName: String? = null,
                @field:SerializedName("routing_number") var mRouting: String? = null,
                @field:SerializedName("account_type") var mAccountType: String? = null,
                @field:SerializedName("account_number") var mAccountNumber: String? = null,
                @field:SerializedName("address") val mAddress: Address?,
                @field:SerializedName("last_digits") var mLastDigits: String? = ""
        ) : Parcelable {

            /**
             * Postal and phone details, where region and country are nested Place objects rather
             * than plain strings.
             */
            data class Address(
                    @field:SerializedName("line1") var mLine1: String? = null,
                    @field:SerializedName("line2") var mLine2: String? = null,
                    @field:SerializedName("city") var mCity: String? = null,
                    @field:SerializedName("postal_code") var mPostalCode: String? = null,
                    @field:SerializedName("region") val mRegion: Place?,
                    @field:SerializedName("country") val mCountry: Place?,
                    @field:SerializedName("home_phone") var mHomePhone: String? = null,
                    @field:SerializedName("mobile_phone") var mMobilePhone: String? = null
            ) : Parcelable {

                /**
                 * Wraps one abbreviation string, so its parcel form is a single string.
                 */
                data class Place(
                        @field:SerializedName("abbrev") var mAbbrev: String? = null
                ) : Parcelable {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeString(mAbbrev)
                    }

                    companion object CREATOR : Parcelable.Creator<Place> {
                        override fun createFromParcel(parcel: Parcel): Place {
                            return Place(
                                    parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Place?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Layout is four strings (line1, line2, city, postal code), region flag and body,
                 * country flag and body, then home and mobile phone.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(mLine1)
                    dest.writeString(mLine2)
                    dest.writeString(mCity)
                    dest.writeString(mPostalCode)
                    // The 0/1 flag lets the reader tell an absent region from a present one before
                    // it tries to read Place's string.
                    if (mRegion == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        mRegion.writeToParcel(dest, flags)
                    }
                    if (mCountry == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        mCountry.writeToParcel(dest, flags)
                    }
                    dest.writeString(mHomePhone)
                    dest.writeString(mMobilePhone)
                }

                companion object CREATOR : Parcelable.Creator<Address> {
                    /**
                     * Kotlin evaluates constructor arguments left to right, so the reads below
                     * consume the parcel in the same order the writer produced it.
                     */
                    override fun createFromParcel(parcel: Parcel): Address {
                        return Address(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel),
                                if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Address?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Layout is five strings, an address flag with the inline Address body, and finally
             * the last-digits string.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(mFirstName)
                dest.writeString(mLastName)
                dest.writeString(mRouting)
                dest.writeString(mAccountType)
                dest.writeString(mAccountNumber)
                // An address that is null writes only the 0 flag, so the reader skips Address
                // entirely and goes straight to the last-digits string.
                if (mAddress == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    mAddress.writeToParcel(dest, flags)
                }
                dest.writeString(mLastDigits)
            }

            companion object CREATOR : Parcelable.Creator<DepositAccount> {
                /**
                 * Argument order mirrors writeToParcel: names, routing, account type and account
                 * number, then the flagged address, then last digits.
                 */
                override fun createFromParcel(parcel: Parcel): DepositAccount {
                    return DepositAccount(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                            parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DepositAccount?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Pricing rules for a listing: five optional price bounds or fixed values, the allowed
         * pricing method names and an optional formula.
         */
        data class PostingPolicy(
                @field:SerializedName("minimum_price") val mMinimumPrice: ResalePostingPrice?,
                @field:SerializedName("maximum_price") val mMaximumPrice: ResalePostingPrice?,
                @field:SerializedName("fixed_listing_price") var mFixedListingPrice: ResalePostingPrice?,
                @field:SerializedName("minimum_listing_price") var mMinimumListingPrice: ResalePostingPrice? = null,
                @field:SerializedName("maximum_listing_price") var mMaximumListingPrice: ResalePostingPrice? = null,
                @field:SerializedName("pricing_methods") val mPricingMethods: List<String>?,
                @field:SerializedName("price_formula") val mPricingFormula: PricingFormula?
        ) : Parcelable {
            /**
             * Holds the addend, multiplier and rounding strategy name as plain data; nothing in
             * this class applies them to a price.
             */
            data class PricingFormula(
                    @field:SerializedName("addend") var mAddend: Float = 0f,
                    @field:SerializedName("multiplier") var mMultiplier: Float = 0f,
                    @field:SerializedName("rounding_strategy") var mRoundingStrategy: String? = null
            ) : Parcelable {
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Floats are primitive and never null, so they need no presence flag, unlike the
                 * nullable strategy string, which writeString handles.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeFloat(mAddend)
                    dest.writeFloat(mMultiplier)
                    dest.writeString(mRoundingStrategy)
                }

                companion object CREATOR : Parcelable.Creator<PricingFormula> {
                    override fun createFromParcel(parcel: Parcel): PricingFormula {
                        return PricingFormula(
                                parcel.readFloat(),
                                parcel.readFloat(),
                                parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<PricingFormula?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Layout is five flagged ResalePostingPrice slots (minimum, maximum, fixed, minimum
             * listing, maximum listing), the pricing-methods list, then the flagged formula.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (mMinimumPrice == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    mMinimumPrice.writeToParcel(dest, flags)
                }
                if (mMaximumPrice == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    mMaximumPrice.writeToParcel(dest, flags)
                }
                // Copying the mutable property into a local val lets Kotlin smart-cast it to
                // non-null after the check, which it will not do for a var property.
                val fixedListingPrice = mFixedListingPrice
                if (fixedListingPrice == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    fixedListingPrice.writeToParcel(dest, flags)
                }

                val minimumListingPrice = mMinimumListingPrice
                if (minimumListingPrice == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    minimumListingPrice.writeToParcel(dest, flags)
                }

                val maximumListingPrice = mMaximumListingPrice
                if (maximumListingPrice == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    maximumListingPrice.writeToParcel(dest, flags)
                }
                // writeStringList records a null list itself, and createStringArrayList returns
                // null for it, so this field needs no extra flag.
                dest.writeStringList(mPricingMethods)
                if (mPricingFormula == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    mPricingFormula.writeToParcel(dest, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<PostingPolicy> {
                /**
                 * The five price reads fill min, max, fixed, min listing and max listing in that
                 * order, so reordering either side would shift every value.
                 */
                override fun createFromParcel(parcel: Parcel): PostingPolicy {
                    return PostingPolicy(
                            if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(parcel),
                            parcel.createStringArrayList(),
                            if (parcel.readInt() == 0) null else PricingFormula.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<PostingPolicy?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is host flag, archtics flag, payout methods, ticket ids, flagged posting policy,
         * expiration cutoff, seat descriptions, flagged deposit account, then flagged market
         * price.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (mIsHost) 1 else 0)
            dest.writeInt(if (mIsArchtics) 1 else 0)
            // Both string lists carry their own null marker through writeStringList, so no
            // presence flag precedes them.
            dest.writeStringList(mAllowedPaymentMethods)
            dest.writeStringList(mTicketIds)
            if (mPostingPolicy == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                mPostingPolicy.writeToParcel(dest, flags)
            }
            // Written as a raw int with no flag, since the field is a non-null Int that defaults
            // to 0.
            dest.writeInt(mExpirationCutoff)
            // Seat descriptions use a list flag, a count, then a per-element flag; for example the
            // list [A, null] writes 1, 2, 1, A's fields, 0.
            if (mSeatDescriptions == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(mSeatDescriptions.size)
                for (seatDescription in mSeatDescriptions) {
                    if (seatDescription == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        seatDescription.writeToParcel(dest, flags)
                    }
                }
            }
            if (mDepositAccount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                mDepositAccount.writeToParcel(dest, flags)
            }
            if (mMarketSellPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                mMarketSellPrice.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<ArchticsPostingPolicy> {
            /**
             * Reads are held in locals in writer order, because the seat list needs a loop that
             * cannot run inside the constructor call.
             */
            override fun createFromParcel(parcel: Parcel): ArchticsPostingPolicy {
                val mIsHost = parcel.readInt() != 0
                val mIsArchtics = parcel.readInt() != 0

                val paymentMethods = parcel.createStringArrayList()
                val ticketIds = parcel.createStringArrayList()

                // PostingPolicy.createFromParcel resolves to the companion because that companion
                // is the class's CREATOR object.
                val postingpolicy = if (parcel.readInt() == 0) null else PostingPolicy.createFromParcel(parcel)
                val expirationCutoff = parcel.readInt()

                // Stays null when the list flag is 0; a flag of 1 with a count of 0 yields an
                // empty list instead, so null and empty are kept apart.
                var seatDescriptions: List<SeatDescription?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The ArrayList is presized to the stored count, and each element is then
                    // added as null or as a SeatDescription according to its own flag.
                    seatDescriptions = ArrayList(size)
                    for (i in 0 until size) {
                        seatDescriptions.add(
                                if (parcel.readInt() == 0) null else SeatDescription.createFromParcel(parcel)
                        )
                    }
                }

                // The deposit account and market price are read inside the argument list, and
                // left-to-right evaluation keeps them after the seat list and in writer order.
                return ArchticsPostingPolicy(
                        mIsHost,
                        mIsArchtics,
                        paymentMethods,
                        ticketIds,
                        postingpolicy,
                        expirationCutoff,
                        seatDescriptions,
                        if (parcel.readInt() == 0) null else DepositAccount.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else ResalePostingPrice.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Satisfies Parcelable.Creator so arrays of this type can be rebuilt from a parcel.
             */
            override fun newArray(size: Int): Array<ArchticsPostingPolicy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
