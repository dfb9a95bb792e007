package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.TmxAccountDetailsResponseBody

/**
 * AccountSwitchItem that shows account details information
 * Contains the nickname, email, name, accountId, memberId, phone and memberRelatedAccount data
 */
data class AccountSwitchItem(
    val nickname: String? = null,
    val email: String? = null,
    val name: String? = null,
    val accountId: String? = null,
    val memberId: String? = null,
    val phone: String? = null,
    val memberRelatedAccount: TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount = TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount(),
)
