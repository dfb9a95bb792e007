/*
 * Holds the parsed account-details JSON as two nested member records, read from the
 * "archticsMember" and "hostMember" keys. Gson maps each JSON key named in @SerializedName onto
 * the matching Kotlin property. Every constructor parameter of the outer class has a default, so a
 * bare TmxAccountDetailsResponseBody() holds an empty record for each section. The nested records
 * implement java.io.Serializable and pin their serialVersionUID, so their instances can go through
 * Java serialization. That lets them be passed on or stored without being turned back into JSON.
 */
package com.dranotix.tickets.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class to keep the archtics and host account details api response data.
 */
data class TmxAccountDetailsResponseBody(
        @SerializedName(value = "archticsMember") val archticsMemberInfo: TmxArchticsMemberInfo = TmxArchticsMemberInfo(),
        @SerializedName(value = "hostMember") val hostMemberInfo: TmxHostMemberInfo = TmxHostMemberInfo()
) {

    companion object {
        private const val serialVersionUID = -534861324884003450L
    }

    data class TmxArchticsMemberInfo(
            @SerializedName(value = "member_id") val mArchticsLocalId: String? = null,
            @SerializedName(value = "global_user_id") val mArchticsGlobalId: String? = null,
            @SerializedName(value = "member_type") val mMemberType: String? = null,
            @SerializedName(value = "can_edit") val mCanEdit: Boolean = false,
            @SerializedName(value = "can_edit_password") val mCanEditPassword: Boolean = false,
            @SerializedName(value = "email") val mEmail: String? = null,
            @SerializedName(value = "first_name") val mFirstName: String? = null,
            @SerializedName(value = "middle_name") val mMiddleName: String? = null,
            @SerializedName(value = "last_name") val mLastName: String? = null,
            @SerializedName(value = "phone") val mPhone: String? = null,
            @SerializedName(value = "company_name") val mCompanyName: String? = null,
            @SerializedName(value = "postal_code") val mPostalCode: String? = null,
            @SerializedName(value = "birth_date") val mBirthDate: String? = null,
            @SerializedName(value = "gender") val mGender: String? = null,
            @SerializedName(value = "title") val mTitle: String? = null,
            @SerializedName(value = "terms_of_use_version") val mTermsOfUseVersion: String? = null,
            @SerializedName(value = "is_terms_of_use_acceptance_required") val mIsTouAcceptanceRequired: Boolean = false,
            @SerializedName(value = "can_transfer") val mCanTransfer: Boolean = false,
            @SerializedName(value = "can_resale") val mCanResale: Boolean = false,
            @SerializedName(value = "can_render") val mCanRender: Boolean = false,
            @SerializedName(value = "has_inventory") val mHasInventory: Boolean = false,
            @SerializedName(value = "is_using_temporary_password") val mIsUsingTemporaryPassword: Boolean = false,
            @SerializedName(value = "can_sit_with_friends_in_venue") val mCanSitWithFriendsInVenue: Boolean = false,
            @SerializedName(value = "can_return_ticket_in_venue") val mCanReturnTicketInVenue: Boolean = false,
            @SerializedName(value = "can_upgrade_in_venue") val mCanUpgradeInVenue: Boolean = false,
            @SerializedName(value = "country") val mCountry: Country? = null,
            @SerializedName(value = "doNotSell") val mDoNotSell: Boolean = false,
            @SerializedName(value = "terms_of_use") val mTermsOfUse: String? = null,
            val mArchticsHmacId: String? = null,
            @SerializedName("member_related_accounts") val mMemberRelatedAccounts: List<MemberRelatedAccount> = emptyList()
    ) : Serializable {

        companion object {
            /**
             * A fixed serialVersionUID keeps stored instances readable across builds while the
             * fields stay compatible. Changing the value makes Java deserialization of older data
             * fail with InvalidClassException.
             */
            private const val serialVersionUID = -642851492884003466L
        }

        // This country shape carries a string "country_id" and a "name". The host record's Country
        // uses an integer "id" and a "standard" instead, so each section needs its own nested
        // class.
        data class Country(
                @SerializedName(value = "country_id") val mCountryId: String?,
                @SerializedName(value = "name") val mName: String?
        ) : Serializable {

            companion object {
                private const val serialVersionUID = -534861324884003468L
            }
        }

        // Holds one entry of member_related_accounts. is_current and is_default fall back to false
        // when the entry omits them, so a caller scanning the list for the current account finds
        // none rather than hitting null.
        data class MemberRelatedAccount(
                @SerializedName(value = "member_id") val mMemberId: String? = null,
                @SerializedName(value = "name") val mName: String? = null,
                @SerializedName(value = "is_current") val mIsCurrent: Boolean = false,
                @SerializedName(value = "is_default") val mIsDefault: Boolean = false
        ) : Serializable {

            companion object {
                private const val serialVersionUID = -534861324884003467L
            }
        }
    }


    /**
     * mCountry defaults to a Country() holding id 0 and a null standard, not to null. A host
     * record built without a country therefore still has one. The type stays nullable because an
     * explicit JSON null is stored as null. mHmacId, like mArchticsHmacId, is matched by its field
     * name.
     */
    data class TmxHostMemberInfo(
            @SerializedName(value = "member_id") val mHostLocalId: String? = null,
            @SerializedName(value = "global_user_id") val mHostGlobalId: String? = null,
            @SerializedName(value = "postal_code") val mPostalCode: String? = null,
            @SerializedName(value = "market") val mMarket: String? = null,
            @SerializedName(value = "first_name") val mFirstName: String? = null,
            @SerializedName(value = "last_name") val mLastName: String? = null,
            @SerializedName(value = "preferred_lang") val mPreferredLang: String? = null,
            @SerializedName(value = "email") val mEmail: String? = null,
            @SerializedName(value = "country") val mCountry: Country? = Country(),
            @SerializedName(value = "doNotSell") val mDoNotSell: Boolean = false,
            val mHmacId: String? = null
    ) : Serializable {

        companion object {
            private const val serialVersionUID = -642851492884003412L
        }

        /**
         * mId falls back to 0 when "id" is absent, which cannot be told apart from a real id of 0.
         */
        data class Country(
                @SerializedName(value = "id") val mId: Int = 0,
                @SerializedName(value = "standard") val mStandard: String? = null
        ) : Serializable {

            companion object {
                private const val serialVersionUID = -642921492884000607L
            }
        }
    }

    /**
     * This class declares no properties of its own, only a nested Country with the same two keys
     * as the Archtics one. The outer response's constructor takes no TmxMfxMemberInfo, so this
     * type is never filled from the two sections above.
     */
    class TmxMfxMemberInfo : Serializable {

        companion object {
            private const val serialVersionUID = -534861324884003450L
        }

        data class Country(
                @SerializedName(value = "country_id") val mCountryId: String?,
                @SerializedName(value = "name") val mName: String?
        ) : Serializable {

            companion object {
                private const val serialVersionUID = -534861324884003451L
            }
        }
    }
}
