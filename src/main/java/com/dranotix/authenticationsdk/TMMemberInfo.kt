/*
 * Maps member-profile JSON into Kotlin data classes through Moshi's generated adapters, and lets
 * the same objects travel between Android components as Parcelables with hand-written parcel code.
 * The top-level TMMemberInfo holds up to four independent member records; each record writes its
 * fields into the Parcel in a fixed order, and its CREATOR reads them back in exactly that order.
 * Nullable nested objects and nullable primitives are preceded by an int presence flag, and lists
 * by an int count. Any change to a field list has to be made identically in the constructor,
 * writeToParcel and createFromParcel.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any of the four records may be null independently, for example when the JSON lacks that key, and
 * each null is kept across parceling by its presence flag.
 */
@JsonClass(generateAdapter = true)
data class TMMemberInfo(
    @Json(name = "archticsMember") val archticsMember: ArchticsMember?,
    @Json(name = "hostMember") val hostMember: HostMember?,
    @Json(name = "sportXrMember") val sportXRMember: SportXRMember?,
    @Json(name = "mfxMember") val mfxMember: MfxMember?
) : Parcelable {

    /**
     * Boolean defaults of false and the empty related-accounts list apply when the JSON omits
     * those keys. hmacId is excluded from JSON by ignore = true, which is why it needs its null
     * default, yet it is still carried through the Parcel as the final string.
     */
    @JsonClass(generateAdapter = true)
    data class ArchticsMember(
        @Json(name = "member_id") val memberId: String,
        @Json(name = "member_type") val memberType: String?,
        @Json(name = "can_edit") val canEdit: Boolean = false,
        @Json(name = "can_edit_password") val canEditPassword: Boolean = false,
        @Json(name = "email") val email: String?,
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "middle_name") val middleName: String?,
        @Json(name = "last_name") val lastName: String?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "company_name") val companyName: String?,
        @Json(name = "postal_code") val postalCode: String?,
        @Json(name = "birth_date") val birthDate: String?,
        @Json(name = "gender") val gender: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "terms_of_use_version") val termsOfUseVersion: String?,
        @Json(name = "terms_of_use") val termsOfUse: String?,
        @Json(name = "is_terms_of_use_acceptance_required") val isTouAcceptanceRequired: Boolean = false,
        @Json(name = "can_transfer") val canTransfer: Boolean = false,
        @Json(name = "can_resale") val canResale: Boolean = false,
        @Json(name = "can_render") val canRender: Boolean = false,
        @Json(name = "has_inventory") val hasInventory: Boolean = false,
        @Json(name = "is_using_temporary_password") val isUsingTemporaryPassword: Boolean = false,
        @Json(name = "can_sit_with_friends_in_venue") val canSitWithFriendsInVenue: Boolean = false,
        @Json(name = "can_return_ticket_in_venue") val canReturnTicketInVenue: Boolean = false,
        @Json(name = "can_upgrade_in_venue") val canUpgradeInVenue: Boolean = false,
        @Json(name = "country") val country: Country?,
        @Json(name = "doNotSell") val doNotSell: Boolean = false,
        @Json(name = "global_user_id") val globalUserId: String?,
        @Json(name = "member_related_accounts") val memberRelatedAccounts: List<MemberRelatedAccount> = listOf(),

        @Json(ignore = true, name = "hmac_id") val hmacId: String? = null
    ) : Parcelable {
        // @JvmField exposes CREATOR as a static field, which is where the Android framework looks
        // it up reflectively; that reflective use is also why the unused warning is suppressed.
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ArchticsMember> = object : Parcelable.Creator<ArchticsMember> {
                // Kotlin evaluates arguments left to right, so each read consumes the next slot
                // written by writeToParcel; swapping two lines here silently shifts every later
                // field. The !! on memberId relies on the writer always emitting a non-null id,
                // which the non-null property type guarantees.
                override fun createFromParcel(parcel: Parcel) = ArchticsMember(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    mutableListOf<MemberRelatedAccount>().also { list ->
                        repeat(parcel.readInt()) {
                            // The preceding count decides how many records are read, so a list of
                            // three accounts arrives as the int 3 followed by three
                            // MemberRelatedAccount blocks.
                            list.add(MemberRelatedAccount.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()
                )

                // Returns a nulls-filled array of the requested size, as the Creator contract
                // expects.
                override fun newArray(size: Int) = arrayOfNulls<ArchticsMember>(size)
            }
        }

        // Zero because no file descriptors are written into the Parcel.
        override fun describeContents() = 0

        // Each Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(memberId)
            dest.writeString(memberType)
            dest.writeInt(if (canEdit) 1 else 0)
            dest.writeInt(if (canEditPassword) 1 else 0)
            dest.writeString(email)
            dest.writeString(firstName)
            dest.writeString(middleName)
            dest.writeString(lastName)
            dest.writeString(phone)
            dest.writeString(companyName)
            dest.writeString(postalCode)
            dest.writeString(birthDate)
            dest.writeString(gender)
            dest.writeString(title)
            dest.writeString(termsOfUseVersion)
            dest.writeString(termsOfUse)
            dest.writeInt(if (isTouAcceptanceRequired) 1 else 0)
            dest.writeInt(if (canTransfer) 1 else 0)
            dest.writeInt(if (canResale) 1 else 0)
            dest.writeInt(if (canRender) 1 else 0)
            dest.writeInt(if (hasInventory) 1 else 0)
            dest.writeInt(if (isUsingTemporaryPassword) 1 else 0)
            dest.writeInt(if (canSitWithFriendsInVenue) 1 else 0)
            dest.writeInt(if (canReturnTicketInVenue) 1 else 0)
            dest.writeInt(if (canUpgradeInVenue) 1 else 0)
            // The flag lets the reader skip Country entirely when it is 0 instead of trying to
            // decode its two strings.
            if (country == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                country.writeToParcel(dest, flags)
            }
            dest.writeInt(if (doNotSell) 1 else 0)
            dest.writeString(globalUserId)
            // The size goes first so the reader knows how many nested records follow before
            // globalUserId's successor, hmacId.
            dest.writeInt(memberRelatedAccounts.size)
            memberRelatedAccounts.forEach { it.writeToParcel(dest, flags) }
            // hmacId is written last, matching the last argument read in createFromParcel.
            dest.writeString(hmacId)
        }
    }

    /**
     * Both fields are nullable and written as plain strings, so a Country round-trips with nulls
     * intact and needs no flags of its own.
     */
    @JsonClass(generateAdapter = true)
    data class Country(
        @Json(name = "country_id") val countryId: String?,
        @Json(name = "name") val name: String?
    ) : Parcelable {
        /**
         * Same static-field exposure as the other CREATORs, so Country can also be parceled on its
         * own.
         */
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
                // Reads countryId, then name, mirroring writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Country(
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Country>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(countryId)
            dest.writeString(name)
        }
    }

    /**
     * Like ArchticsMember, hmacId is kept out of JSON but included in the Parcel, and doNotSell
     * falls back to false when absent.
     */
    @JsonClass(generateAdapter = true)
    data class HostMember(
        @Json(name = "member_id") val memberId: String,
        @Json(name = "first_name") val firstName: String?,
        @Json(name = "last_name") val lastName: String?,
        @Json(name = "preferred_lang") val preferredLang: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "do_not_sell") val doNotSell: Boolean = false,
        @Json(name = "global_user_id") val globalUserId: String?,

        @Json(ignore = true, name = "hmac_id") val hmacId: String? = null
    ) : Parcelable {
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<HostMember> = object : Parcelable.Creator<HostMember> {
                // The eighth read is doNotSell as an int, then globalUserId and hmacId as strings,
                // in the order writeToParcel emits them.
                override fun createFromParcel(parcel: Parcel) = HostMember(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<HostMember>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * memberId is never null here, which the !! in createFromParcel depends on.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(memberId)
            dest.writeString(firstName)
            dest.writeString(lastName)
            dest.writeString(preferredLang)
            dest.writeString(email)
            dest.writeString(phone)
            dest.writeInt(if (doNotSell) 1 else 0)
            dest.writeString(globalUserId)
            dest.writeString(hmacId)
        }
    }

    /**
     * Unlike the other records, memberId here is nullable, so the reader uses plain readString
     * without !!.
     */
    @JsonClass(generateAdapter = true)
    data class MemberRelatedAccount(
        @Json(name = "member_id") val memberId: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "is_current") val isCurrent: Boolean = false,
        @Json(name = "is_default") val isDefault: Boolean = false
    ) : Parcelable {
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<MemberRelatedAccount> = object : Parcelable.Creator<MemberRelatedAccount> {
                // Two strings followed by two int-encoded booleans, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel) = MemberRelatedAccount(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<MemberRelatedAccount>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(memberId)
            dest.writeString(name)
            dest.writeInt(if (isCurrent) 1 else 0)
            dest.writeInt(if (isDefault) 1 else 0)
        }
    }

    /**
     * Every field except systemUserId defaults to null, so any key may be missing from the JSON.
     * The nullable Int, Boolean and Long fields cannot use plain int or long slots, because null
     * has no int form, so each is written as a flag and then the value only when present.
     */
    @JsonClass(generateAdapter = true)
    data class MfxMember(
        @Json(name = "system_user_id") val systemUserId: String,
        @Json(name = "sub") val sub: Int? = null,
        @Json(name = "hmac_user_id") val hmacUserId: String? = null,
        @Json(name = "email") val email: String? = null,
        @Json(name = "email_verified") val emailVerified: Boolean? = null,
        @Json(name = "phone_number") val phoneNumber: String? = null,
        @Json(name = "phone_number_verified") val phoneNumberVerified: Boolean? = null,
        @Json(name = "country_code") val countryCode: String? = null,
        @Json(name = "postal_code") val postalCode: String? = null,
        @Json(name = "given_name") val firstName: String? = null,
        @Json(name = "family_name") val familyName: String? = null,
        @Json(name = "do_not_sell") val doNotSell: Boolean? = null,
        @Json(name = "updated_at") val updatedAt: Long? = null,
        @Json(name = "locale") val locale: String? = null,
        @Json(name = "global_user_id") val globalUserId: String? = null,
    ) : Parcelable {
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<MfxMember> = object : Parcelable.Creator<MfxMember> {
                // For each nullable primitive, the flag read happens before the value read because
                // of left-to-right evaluation. For example, emailVerified = false arrives as 1
                // then 0 and becomes false, while null arrives as a lone 0 and no value slot is
                // consumed.
                override fun createFromParcel(parcel: Parcel) = MfxMember(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<MfxMember>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Order must stay aligned with the fifteen constructor arguments read in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(systemUserId)

            // sub = 42 is written as 1 then 42; sub = null writes only 0.
            if (sub == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(sub)
            }

            dest.writeString(hmacUserId)
            dest.writeString(email)

            // A non-null emailVerified takes two int slots, first the flag and then 1 or 0, so
            // three states survive the round trip.
            if (emailVerified == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (emailVerified) 1 else 0)
            }

            dest.writeString(phoneNumber)

            // Same two-slot scheme as emailVerified.
            if (phoneNumberVerified == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (phoneNumberVerified) 1 else 0)
            }

            dest.writeString(countryCode)
            dest.writeString(postalCode)
            dest.writeString(firstName)
            dest.writeString(familyName)

            // doNotSell is nullable here, unlike in the other records, so it needs the flag where
            // the others write a single int.
            if (doNotSell == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (doNotSell) 1 else 0)
            }

            // updatedAt uses an int flag followed by a long, and the reader matches this with
            // readInt then readLong.
            if (updatedAt == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(updatedAt)
            }

            dest.writeString(locale)
            dest.writeString(globalUserId)
        }
    }

    /**
     * JSON keys here are camelCase, and "id" is bound to memberId; memberId is required while the
     * other six strings may be null.
     */
    @JsonClass(generateAdapter = true)
    data class SportXRMember(
        @Json(name = "id") val memberId: String,
        @Json(name = "firstName") val firstName: String?,
        @Json(name = "lastName") val lastName: String?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "postalCode") val postalCode: String?,
        @Json(name = "country") val country: String?
    ) : Parcelable {
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SportXRMember> = object : Parcelable.Creator<SportXRMember> {
                // Seven strings in declaration order; the first must be non-null because
                // writeToParcel always writes memberId.
                override fun createFromParcel(parcel: Parcel) = SportXRMember(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<SportXRMember>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Plain strings only, so no presence flags are involved.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(memberId)
            dest.writeString(firstName)
            dest.writeString(lastName)
            dest.writeString(phone)
            dest.writeString(email)
            dest.writeString(postalCode)
            dest.writeString(country)
        }
    }

    /**
     * Zero because none of the nested records write file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes the four records in the fixed order archtics, host, sportXR, mfx, each behind a 0/1
     * flag. An instance holding only hostMember produces 0, then 1 followed by the HostMember
     * fields, then 0, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (archticsMember == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            archticsMember.writeToParcel(dest, flags)
        }
        if (hostMember == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hostMember.writeToParcel(dest, flags)
        }
        if (sportXRMember == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sportXRMember.writeToParcel(dest, flags)
        }
        if (mfxMember == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mfxMember.writeToParcel(dest, flags)
        }
    }

    /**
     * The top-level CREATOR is what callers use when reading a TMMemberInfo back out of an Intent
     * or Bundle.
     */
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TMMemberInfo> = object : Parcelable.Creator<TMMemberInfo> {
            // Each flag is read immediately before its record, so a 0 consumes only the flag and
            // moves on to the next record's flag.
            override fun createFromParcel(parcel: Parcel) = TMMemberInfo(
                if (parcel.readInt() == 0) null else ArchticsMember.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else HostMember.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SportXRMember.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MfxMember.CREATOR.createFromParcel(parcel),
            )

            // Returns a nulls-filled array of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<TMMemberInfo>(size)
        }
    }
}
