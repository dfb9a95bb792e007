package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName

/**
 * Data model for the payment method request object
 */
data class TmxCreatePaymentRequestBody(
    @field:SerializedName("encrypted_account_number")
    var mEncryptedAccountNumber: String? = null,
    @field:SerializedName("routing_number")
    var mRoutingNumber: String? = null,
    @field:SerializedName("account_number")
    var mAccountNumber: String? = null,
    @field:SerializedName("account_type")
    var mAccountType: String? = null,
    @field:SerializedName("address")
    var mAchAddress: Address? = null,
    @field:SerializedName("encrypted_card_number")
    var mEncryptedCardNumber: String? = null,
    @field:SerializedName("is_clawback")
    var mIsClawback: Boolean = false,
    @field:SerializedName("type")
    var mCardType: String? = null,
    @field:SerializedName("expire_month")
    var mExpirationMonth: String? = null,
    @field:SerializedName("expire_year")
    var mExpirationYear: String? = null,
    @field:SerializedName("billing_address")
    var mAddress: Address? = Address(),
    @field:SerializedName("encryption_certificate_id")
    var mEncryptionCertId: String? = null,
    @field:SerializedName("first_name")
    var mFirstName: String? = null,
    @field:SerializedName("middle_name")
    var mMiddleName: String? = null,
    @field:SerializedName("last_name")
    var mLastName: String? = null,
    @field:SerializedName("last_digits")
    var mLastDigits: String? = null,
    @field:SerializedName("phone")
    var mPhoneNumber: Phone? = null
) {
    /**
     * Holds the address details object
     */
    data class Address(
        @field:SerializedName("line1")
        var mStreetNumber: String? = null,
        @field:SerializedName("line2")
        var mAptSuiteNumber: String? = null,
        @field:SerializedName("city")
        var mCity: String? = null,
        @field:SerializedName("postal_code")
        var mPostalCode: String? = null,
        @field:SerializedName("region")
        var mRegion: Region? = null,
        @field:SerializedName("country")
        var mCountry: Country? = null
    ) {

        /**
         * Holds the details of the region object
         */
        data class Region(
            @field:SerializedName("abbrev")
            var mRegionAbbrev: String?
        )

        /**
         * Holds the details of the country object
         */
        data class Country(
            @field:SerializedName("id")
            var mId: Int = 0,
            @field:SerializedName("abbrev")
            var mCountryAbbrev: String?,
            @field:SerializedName("mCC")
            var mCC: Int = 0
        )

    }

    /**
     * Holds the details of the phone object
     */
    data class Phone(
        @field:SerializedName("number")
        var mNumber: String?
    )
}
