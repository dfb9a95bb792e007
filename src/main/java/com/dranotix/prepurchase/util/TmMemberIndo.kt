/*
 * Copies the host member's profile into a MemberInfo and fills both token fields with the given
 * token. A missing hostMember or any null field becomes an empty string.
 */
package com.dranotix.prepurchase.util

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.discoveryapi.models.MemberInfo

fun TMMemberInfo.toMemberInfo(accessToken: String): MemberInfo {
  return MemberInfo(
    email = this.hostMember?.email.orEmpty(),
    firstName = this.hostMember?.firstName.orEmpty(),
    lastName = this.hostMember?.lastName.orEmpty(),
    tmUserID = this.hostMember?.globalUserId.orEmpty(),
    refreshToken = accessToken,
    accessToken = accessToken,
    phone = this.hostMember?.phone.orEmpty(),
    preferredLang = this.hostMember?.preferredLang.orEmpty()
  )
}
