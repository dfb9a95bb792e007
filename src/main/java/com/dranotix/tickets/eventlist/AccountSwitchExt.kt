/*
 * Turns account data from the login layer into AccountSwitchItem values and draws one into a
 * LinearLayout as stacked text rows. mapToAccountSwitchList is the entry point. A non-null
 * related-account list maps item by item, and an empty list stays empty. Only null falls back to a
 * single item built by the makeAccountSwitch* helpers, each of which tries backend-keyed member
 * infos in a fixed order. addItem then clears the layout and turns an item into rows made by
 * makeAccountSwitchTextView.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager

/**
 * Builds an [AccountSwitchItem] for a related account.
 * The nickname falls back to the current member's related account name,
 * contact details come from [archticsMemberInfo].
 */
fun TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount.mapToAccountSwitchItem(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: UserInfoManager.MemberInfo?
): AccountSwitchItem =
    AccountSwitchItem(
        nickname = this.mName?.takeIf { it.isNotBlank() }
            ?: userInfoManager.findRelatedAccount(userInfoManager.memberId)?.mName.orEmpty(),
        email = archticsMemberInfo?.email.orEmpty(),
        name = "${archticsMemberInfo?.firstName.orEmpty()} ${archticsMemberInfo?.lastName.orEmpty()}",
        accountId = UserInfoManager.getArchticsAccountId(mMemberId).orEmpty(),
        memberId = mMemberId,
        phone = archticsMemberInfo?.phone.orEmpty(),
        memberRelatedAccount = this
    )


/**
 * Builds a single item from the Archtics and Host member infos,
 * used when there are no related accounts.
 */
fun makeDefaultAccountSwitchItem(
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> {
    // Only ARCHTICS and HOST are keyed here, so the helpers' SPORTXR and MICROFLEX lookups always
    // miss and each value comes from Archtics first, then Host. The resulting item has no nickname
    // or memberId.
    val memberInfos = mapOf(
        TMLoginApi.BackendName.ARCHTICS to archticsMemberInfo,
        TMLoginApi.BackendName.HOST to hostMemberInfo
    )

    return listOf(
        AccountSwitchItem(
            name = makeAccountSwitchName(memberInfos),
            email = makeAccountSwitchEmail(memberInfos),
            phone = makeAccountSwitchPhone(memberInfos),
            accountId = makeAccountSwitchAccountId(memberInfos)
        )
    )

}

/**
 * Maps the related accounts to switch items,
 * falling back to the default item when the list is null
 */
internal fun List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount>?.mapToAccountSwitchList(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> =
    this?.map { relatedAccount ->
        relatedAccount.mapToAccountSwitchItem(
            userInfoManager = userInfoManager,
            archticsMemberInfo = archticsMemberInfo
        )
    } ?: makeDefaultAccountSwitchItem(archticsMemberInfo, hostMemberInfo)

/**
 * Builds one full-width row meant for a LinearLayout parent; textSize and textColor are resource
 * ids, not raw values.
 */
fun Context.makeAccountSwitchTextView(
    text: String,
    textSize: Int,
    textColor: Int
): AppCompatTextView =
    AppCompatTextView(this).apply {
        layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        setTextColor(ContextCompat.getColor(this@makeAccountSwitchTextView, textColor))
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(textSize)
        )

        this.text = text
    }

/**
 * Fills this layout with one text row per account detail
 */
fun LinearLayout.addItem(accountSwitchItem: AccountSwitchItem) {
    // A null or blank id becomes an empty string, which still takes up a row; a missing phone
    // instead shows its own label.
    val accountId = accountSwitchItem.accountId?.takeIf { it.isNotBlank() }
        ?.let { context.getString(R.string.tickets_label_member_id, it) }.orEmpty()

    val memberPhone = accountSwitchItem.phone?.takeIf { it.isNotBlank() }
        ?.let { context.getString(R.string.tickets_label_member_phone, it) }
        ?: context.getString(R.string.tickets_label_member_phone_missing)

    val values = when {
        // A nickname adds a fifth row ahead of the others: nickname "Box A" gives Box A, email,
        // name, id, phone. Otherwise the name leads.
        !accountSwitchItem.nickname.isNullOrBlank() -> listOf(
            accountSwitchItem.nickname.orEmpty(),
            accountSwitchItem.email.orEmpty(),
            accountSwitchItem.name.orEmpty(),
            accountId,
            memberPhone
        )
        else -> listOf(accountSwitchItem.name.orEmpty(), accountSwitchItem.email.orEmpty(), accountId, memberPhone)
    }
    // Clears earlier rows, so calling addItem again on the same layout replaces its content rather
    // than appending to it.
    removeAllViews()
    // Index 0 is the heading row, larger and black; the rest are smaller and gray.
    values.forEachIndexed { i, text ->
        addView(
            context.makeAccountSwitchTextView(
                text = text,
                textSize = if (i == 0) R.dimen.tickets_text_size_body else R.dimen.tickets_text_size_body_small,
                textColor = if (i == 0) R.color.black else R.color.tickets_gray_2
            )
        )
    }
}

/**
 * Returns the full name of the first available member info,
 * checked in ARCHTICS, SPORTXR, HOST, MICROFLEX order
 */
fun makeAccountSwitchName(
    memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>
): String? {
    // Each present entry returns at once, so a later backend is consulted only when every earlier
    // one is absent from the map or null.
    memberInfos[TMLoginApi.BackendName.ARCHTICS]?.let {
        return "${it.firstName} ${it.lastName}"
    }

    memberInfos[TMLoginApi.BackendName.SPORTXR]?.let {
        return "${it.firstName} ${it.lastName}"
    }

    memberInfos[TMLoginApi.BackendName.HOST]?.let {
        return "${it.firstName} ${it.lastName}"
    } ?: memberInfos[TMLoginApi.BackendName.MICROFLEX]?.let {
        return "${it?.firstName} ${it?.lastName}"
    } ?: return null
}

/**
 * Returns the email of the member infos,
 * checked in ARCHTICS, SPORTXR, HOST, MICROFLEX order
 */
fun makeAccountSwitchEmail(
    memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>
): String? {
    // ARCHTICS and HOST fall through when their email is null; SPORTXR and MICROFLEX return
    // whatever email they hold once the entry exists.
    memberInfos[TMLoginApi.BackendName.ARCHTICS]?.email?.let {
        return it
    }

    memberInfos[TMLoginApi.BackendName.SPORTXR]?.let {
        return it.email
    }

    memberInfos[TMLoginApi.BackendName.HOST]?.email?.let {
        return it
    }

    memberInfos[TMLoginApi.BackendName.MICROFLEX]?.let {
        return it.email
    } ?: return null
}

private fun makeAccountSwitchPhone(
    memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>
): String? {
    // Blank phones count as missing, so the first non-blank one in backend order wins, or null
    // when there is none.
    return memberInfos[TMLoginApi.BackendName.ARCHTICS]?.phone?.takeIf { it.isNotBlank() } ?:
            memberInfos[TMLoginApi.BackendName.SPORTXR]?.phone?.takeIf { it.isNotBlank() } ?:
            memberInfos[TMLoginApi.BackendName.HOST]?.phone?.takeIf { it.isNotBlank() } ?:
            memberInfos[TMLoginApi.BackendName.MICROFLEX]?.phone?.takeIf { it.isNotBlank() }
}

private fun makeAccountSwitchAccountId(
    memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>
): String? {
    // Same ordering and blank handling as the phone lookup, applied to localId.
    return memberInfos[TMLoginApi.BackendName.ARCHTICS]?.localId?.takeIf { it.isNotBlank() } ?:
    memberInfos[TMLoginApi.BackendName.SPORTXR]?.localId?.takeIf { it.isNotBlank() } ?:
    memberInfos[TMLoginApi.BackendName.HOST]?.localId?.takeIf { it.isNotBlank() } ?:
    memberInfos[TMLoginApi.BackendName.MICROFLEX]?.localId?.takeIf { it.isNotBlank() }
}
