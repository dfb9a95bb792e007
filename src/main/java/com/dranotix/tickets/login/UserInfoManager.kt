package com.dranotix.tickets.login

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxArchticsMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody.TmxMfxMemberInfo
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.DetailsMapper
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.MemberInfoUpdaterWithAuthSDK
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdater

import org.koin.core.annotation.Single

@Single
class UserInfoManager(context: Context) : UserInfoUpdater {

    /**
     * The application context is kept rather than the given one, so this singleton does not hold
     * onto an activity.
     */
    private val mContext: Context by lazy { context.applicationContext }

    private val memberInfoUpdater: MemberInfoUpdaterWithAuthSDK = MemberInfoUpdaterWithAuthSDK()

    private var tmMemberInfo: TMMemberInfo? = null
    private var mRelatedAccounts: List<TmxArchticsMemberInfo.MemberRelatedAccount>? = null

    // Whether terms of use have been requested
    @Volatile
    var isTermOfUseRequested: Boolean = false
        private set

    fun getRelatedAccounts(): List<TmxArchticsMemberInfo.MemberRelatedAccount>? {
        // Related accounts are hidden, returned as null, whenever account switching is disabled in
        // the config, even if some were loaded.
        if (ConfigManager.getInstance().isAccountSwitchEnabled) {
            return mRelatedAccounts
        }
        return null
    }

    @Deprecated("")
    fun hasRelatedAccounts(): Boolean =
        mRelatedAccounts != null && mRelatedAccounts!!.size > 1

    fun findRelatedAccount(memberId: String): TmxArchticsMemberInfo.MemberRelatedAccount? {
        // Searches the loaded accounts regardless of the account-switch setting. It returns null
        // if none are loaded or no id matches.
        return mRelatedAccounts?.firstOrNull {
            it.mMemberId == memberId
        }
    }

    /**
     * The callback always reports success at once, before any connectivity check. When offline,
     * the member id is only marked dirty so a later refreshMemberInfoIfDirty can retry.
     */
    fun doSwitchAccount(callback: ((Boolean, String?) -> Unit)?) {
        callback?.invoke(true, null)
        if (!TmxNetworkUtil.isDeviceConnected()) {
            isMemberIdDirty = true
        }
    }

    /**
     * If this is true then the member info should not be trusted and has to be
     * fetched again before assuming we are ok.  The value is persisted in preferences.
     */
    @Volatile
    @get:Synchronized
    var isMemberIdDirty: Boolean = mContext
        .getSharedPreferences(MEMBER_DIRTY_PREFERENCE_FILE, Context.MODE_PRIVATE)
        .getBoolean(MEMBER_DIRTY_PREF, false)
        /**
         * The field is written under the instance lock so the synchronized getter never reads a
         * half-updated value. The preference is written after that, asynchronously through
         * apply(), so the stored flag can briefly lag the in-memory one.
         */
        private set(b) {
            synchronized(this) {
                field = b
            }
            val pref =
                mContext.getSharedPreferences(MEMBER_DIRTY_PREFERENCE_FILE, Context.MODE_PRIVATE)
            pref.edit()
                .putBoolean(MEMBER_DIRTY_PREF, field)
                .apply()
        }

    /**
     * If the member info is marked dirty and the device is connected, switches the account again.
     *
     * @return true if an update attempt has been made.
     */
    fun refreshMemberInfoIfDirty(): Boolean {
        // Both conditions are required: a dirty flag while offline is left set so the retry can
        // happen once the device reconnects.
        if (isMemberIdDirty && TmxNetworkUtil.isDeviceConnected()) {
            doSwitchAccount(null)
            return true
        }
        return false
    }

    /**
     * Attempt to process any errors from the provided json body.
     * Tries to raise flag for potential account switching issues.
     *
     * @param data the json body from the response
     * @return TRUE if parsing logic detected any account switching errors else false
     */
    fun checkAccountSwitchingErrors(data: String?): Boolean {
        // A null body or malformed JSON counts as "no switching error" and returns false. Only a
        // description containing the integrity marker marks the member dirty and triggers a
        // refresh attempt.
        if (data != null) {
            try {
                val info: AccountSwitchingErrorInfo? = Gson().fromJson(data, AccountSwitchingErrorInfo::class.java)
                val errors: List<AccountSwitchingErrorInfo.Error>? = info?.errors
                if (!errors.isNullOrEmpty()) {
                    if (errors.any {
                            it.description.contains(STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR)
                        }) {
                        // The flag is set before the refresh because refreshMemberInfoIfDirty only
                        // acts when the flag is already true.
                        isMemberIdDirty = true
                        refreshMemberInfoIfDirty()
                        return true
                    }
                }
            } catch (_: JsonSyntaxException) {}
        }
        return false
    }

    /**
     * The cached member info is replaced with the result even when it is null, which clears the
     * ids that depend on it.
     */
    override suspend fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo? {
        return memberInfoUpdater.updateMemberDetails(authenticationSDKClient)
            .also {
                tmMemberInfo = it
            }
    }

    override suspend fun updateUserInfoByMemberId(
        authenticationSDKClient: TMAuthentication,
        memberId: String
    ): TMMemberInfo? {
        return memberInfoUpdater.updateMemberDetailsByMemberId(
            authenticationSDKClient,
            memberId
        ).also {
            tmMemberInfo = it
        }
    }

    val memberId: String
        @Synchronized get() {
        // Falls back from archtics member id to host member id to mfx system user id. It returns
        // an empty string, not null, when none is known.
        return tmMemberInfo?.archticsMember?.memberId
            ?: tmMemberInfo?.hostMember?.memberId ?: tmMemberInfo?.mfxMember?.systemUserId ?: ""
    }

    val globalUserId: String
        @Synchronized get() {
        // Host global id wins over mfx global id, with an empty string when neither is set.
        return tmMemberInfo?.hostMember?.globalUserId ?: tmMemberInfo?.mfxMember?.globalUserId
        ?: ""
    }

    @Synchronized
    fun getTermsOfUse(): String {
        return tmMemberInfo?.archticsMember?.termsOfUse ?: ""
    }

    @Synchronized
    fun getTermsOfUseVersion(): String {
        return tmMemberInfo?.archticsMember?.termsOfUseVersion ?: ""
    }

    fun isDefaultAccount(): Boolean {
        // With fewer than two related accounts, or no known member id, the current account is
        // treated as the default. Otherwise it is the default only if its matching entry is
        // flagged default.
        if (mRelatedAccounts != null && mRelatedAccounts!!.size >= 2 && memberId.isNotEmpty()) {
            for (account in mRelatedAccounts!!) {
                if (account.mMemberId == memberId && account.mIsDefault) {
                    return true
                }
            }
            return false
        }
        return true
    }

    fun getMemberInfoFromStorage(backendName: TMLoginApi.BackendName): MemberInfo? {
        // This also refreshes mRelatedAccounts from the archtics member, even when another backend
        // is asked for. Related accounts stay stale until this runs after an update. It returns
        // null if no member info has been loaded or the chosen backend has no member.
        return tmMemberInfo?.let { info ->
            DetailsMapper().let { mapper ->
                mRelatedAccounts = info.archticsMember?.let {
                    mapper.toMemberRelatedAccounts(it.memberRelatedAccounts)
                }
                when (backendName) {
                    TMLoginApi.BackendName.HOST -> info.hostMember?.let {
                        mapper.toHostMemberInfo(it)
                    }

                    TMLoginApi.BackendName.MICROFLEX -> info.mfxMember?.let {
                        mapper.toMfxMemberInfo(it)
                    }

                    TMLoginApi.BackendName.SPORTXR -> info.sportXRMember?.let {
                        mapper.toSportXRMemberInfo(it)
                    }

                    TMLoginApi.BackendName.ARCHTICS -> {
                        info.archticsMember?.let { mapper.toArchticsMemberInfo(it) }
                    }
                }
            }
        }
    }

    fun requestTermsOfUse() {
        isTermOfUseRequested = true
    }

    fun cancelTermsOfUseRequest() {
        isTermOfUseRequested = false
    }

    /**
     * Data holder to represent relevant account switching error information.
     * @property errors the errors.  Should be from the standard response json body.
     */
    private data class AccountSwitchingErrorInfo(val errors: List<Error>) {
        /**
         * @property description the description of error
         */
        data class Error(val description: String)
    }

    /**
     * @property id                   tmx internal
     * @property name                 Host firstname + lastname
     * @property firstName            Host firstname
     * @property lastName             Host lastname
     * @property email                email
     * @property phone                phone
     * @property postalCode           zip code
     * @property preferredLanguage    profile_locale
     * @property localId              The id of the accounts member.
     * @property hostCountry          The country representation for the account.
     * @property canResell            Is the current account holder allowed to resell tickets
     * @property canTransfer          Is the current account holder allowed to transfer tickets
     * @property canRender            Is the current account holder allowed to render tickets
     * @property isTouAcceptanceRequired Is Terms of Use Acceptance for the current account holder required
     * @property doNotSellFlag Is Do Not Sell flag enabled for the current account holder
     */
    data class MemberInfo(
        val id: String,
        val name: String,
        val firstName: String,
        val lastName: String,
        val email: String,
        val phone: String,
        val postalCode: String,
        val preferredLanguage: String,
        val localId: String,
        val globalId: String?,
        val hmacId: String?,
        val canResell: Boolean,
        val canTransfer: Boolean,
        val canRender: Boolean,
        val isTouAcceptanceRequired: Boolean,
        val doNotSellFlag: Boolean,
        val hostCountry: Country?,
        val archticsCountry: TmxArchticsMemberInfo.Country?,
        val mfxCountry: TmxMfxMemberInfo.Country? = null,
    ) {
        /** The form the sign-in SDK mappers (DetailsMapper) build a member in. */
        constructor(
            memberId: String?, fullName: String, firstName: String, lastName: String, emailAddress: String,
            phone: String, zipCode: String, language: String, mid: String, guid: String?, hiid: String?,
            canResale: Boolean, canTransfer: Boolean, canRender: Boolean, isTouAcceptanceRequired: Boolean,
            doNotSell: Boolean, country: Country?, archticsCountry: TmxArchticsMemberInfo.Country?
        ) : this(
            memberId.orEmpty(), fullName, firstName, lastName, emailAddress, phone, zipCode, language, mid, guid, hiid,
            canResale, canTransfer, canRender, isTouAcceptanceRequired, doNotSell, country, archticsCountry, null
        )
    }

    companion object {
        private const val MEMBER_ID_THREE_PARTS = 3
        private const val MEMBER_DIRTY_PREFERENCE_FILE = "member_id_is_dirty_file.dat"
        private const val MEMBER_DIRTY_PREF = "member_id_is_dirty"
        private const val STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR = "session integrity"

        @Synchronized
        fun getInstance(): UserInfoManager = TicketsSdkKoinContext.koin.get()
        val instance: UserInfoManager @JvmName("instance") get() = getInstance()

        /**
         * Returns null for a null or empty id. A dot-separated id with exactly three parts yields
         * the middle part, e.g. "a.b.c" gives "b". Any other shape, such as "a.b" or "a.b.c.d", is
         * returned unchanged. Trailing empty parts are dropped first, so "a.b.c." still counts as
         * three parts.
         */
        fun getArchticsAccountId(fullMemberId: String?): String? {
            if (fullMemberId == null || fullMemberId.isEmpty()) {
                return null
            }
            //Archtics expected member_id is the middle part of a 3 part name
            val parts = fullMemberId.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (parts.size == MEMBER_ID_THREE_PARTS) {
                return parts[1]
            }
            return fullMemberId
        }
    }

}
