/*
 * Converts authentication SDK member records into UserInfoManager.MemberInfo. There is one method
 * per member flavor, plus a list mapper for Archtics related accounts. Each method only copies
 * fields and keeps no state, so the methods can be called in any order. Null names, emails and
 * phones become empty strings, and the full name comes from CommonUtils.getNameString applied to
 * the defaulted first and last names.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils

internal class DetailsMapper {

    /**
     * Host members have no postal code or permission flags in this mapping. So zipCode is empty,
     * and the resale, transfer, render and terms-of-use flags are false. Neither country field is
     * set.
     */
    fun toHostMemberInfo(hostMember: TMMemberInfo.HostMember) = UserInfoManager.MemberInfo(
        memberId = hostMember.memberId,
        fullName = CommonUtils.getNameString(hostMember.firstName ?: "", hostMember.lastName ?: ""),
        firstName = hostMember.firstName ?: "",
        lastName = hostMember.lastName ?: "",
        emailAddress = hostMember.email ?: "",
        phone = hostMember.phone ?: "",
        zipCode = "",
        language = hostMember.preferredLang ?: "",
        mid = hostMember.memberId ?: "",
        guid = hostMember.globalUserId,
        hiid = hostMember.hmacId,
        canResale = false,
        canTransfer = false,
        canRender = false,
        isTouAcceptanceRequired = false,
        doNotSell = hostMember.doNotSell,
        country = null,
        archticsCountry = null
    )

    /**
     * SportXR members have no language, global id or hmac id here, so those are empty and
     * doNotSell is false. The country name is wrapped in a host-style Country whose first argument
     * is 0, and archticsCountry stays null.
     */
    fun toSportXRMemberInfo(sportXRMember: TMMemberInfo.SportXRMember) = UserInfoManager.MemberInfo(
        memberId = sportXRMember.memberId,
        fullName = CommonUtils.getNameString(sportXRMember.firstName ?: "", sportXRMember.lastName ?: ""),
        firstName = sportXRMember.firstName ?: "",
        lastName = sportXRMember.lastName ?: "",
        emailAddress = sportXRMember.email ?: "",
        phone = sportXRMember.phone ?: "",
        zipCode = sportXRMember.postalCode ?: "",
        language = "",
        mid = sportXRMember.memberId ?: "",
        guid = "",
        hiid = "",
        canResale = false,
        canTransfer = false,
        canRender = false,
        isTouAcceptanceRequired = false,
        doNotSell = false,
        country = TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country(
            0,
            sportXRMember.country ?: ""
        ),
        archticsCountry = null
    )

    /**
     * Only this mapping copies the resale, transfer, render and terms-of-use flags from the
     * source. It fills archticsCountry from the source country's id and name, each empty when the
     * country or field is null. mid takes memberId with no default.
     */
    fun toArchticsMemberInfo(archticsMember: TMMemberInfo.ArchticsMember) = UserInfoManager.MemberInfo(
        memberId = archticsMember.memberId,
        fullName = CommonUtils.getNameString(archticsMember.firstName ?: "", archticsMember.lastName ?: ""),
        firstName = archticsMember.firstName ?: "",
        lastName = archticsMember.lastName ?: "",
        emailAddress = archticsMember.email ?: "",
        phone = archticsMember.phone ?: "",
        zipCode = archticsMember.postalCode ?: "",
        language = "",
        mid = archticsMember.memberId,
        guid = archticsMember.globalUserId,
        hiid = archticsMember.hmacId,
        canResale = archticsMember.canResale,
        canTransfer = archticsMember.canTransfer,
        canRender = archticsMember.canRender,
        isTouAcceptanceRequired = archticsMember.isTouAcceptanceRequired,
        doNotSell = archticsMember.doNotSell,
        country = null,
        archticsCountry = TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country(
            archticsMember.country?.countryId ?: "",
            archticsMember.country?.name ?: ""
        )
    )

    /**
     * Maps each related account one to one in list order, with missing ids and names becoming
     * empty strings; an empty list gives an empty list.
     */
    fun toMemberRelatedAccounts(relatedAccounts: List<TMMemberInfo.MemberRelatedAccount>) = relatedAccounts.map {
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount(
            it.memberId ?: "",
            it.name ?: "",
            it.isCurrent,
            it.isDefault
        )
    }


    /**
     * MFX members are keyed by systemUserId and named from firstName and familyName; a null
     * doNotSell is read as false.
     */
    fun toMfxMemberInfo(mfxMember: TMMemberInfo.MfxMember) = UserInfoManager.MemberInfo(
        memberId = mfxMember.systemUserId,
        fullName = CommonUtils.getNameString(mfxMember.firstName ?: "", mfxMember.familyName ?: ""),
        firstName = mfxMember.firstName ?: "",
        lastName = mfxMember.familyName ?: "",
        emailAddress = mfxMember.email ?: "",
        phone = mfxMember.phoneNumber ?: "",
        zipCode = "",
        language = mfxMember.locale ?: "",
        mid = mfxMember.systemUserId ?: "",
        guid = mfxMember.globalUserId,
        hiid = mfxMember.hmacUserId,
        canResale = false,
        canTransfer = false,
        canRender = false,
        isTouAcceptanceRequired = false,
        doNotSell = mfxMember.doNotSell ?: false,
        country = null,
        archticsCountry = null
    )
}
