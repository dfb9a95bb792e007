/*
 * Renders the account manager's linked-accounts section in Jetpack Compose. LinkedAccounts splits
 * the members into Archtics and non-Archtics groups and always draws the Archtics groups through
 * LinkedArchticsAccounts. When non-Archtics members exist, it lists them through
 * LinkedHostMfxAccounts and adds a divider and a logout button. Otherwise it offers a sign-in
 * button for the linked backend and an outlined logout button. Choices go back to the caller
 * through the actions callback, while sign-in calls TMLoginApi, taken from the Koin container,
 * with the host FragmentActivity.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.composables.common.OutlinedButton
import com.dranotix.tickets.eventlist.composables.common.PrimaryButton
import com.dranotix.tickets.eventlist.composables.common.CustomPrimaryButton
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

// Position of the linked account's auth source in the backends to log in to
private const val LINKED_AUTH_SOURCE_INDEX = 1

/**
 * Expects a non-empty members list: first() throws NoSuchElementException on an empty list. The
 * first member alone decides which team name the sign-in button shows.
 */
@Composable
fun LinkedAccounts(
    members: List<AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit,
) {
    val isDarkTheme = isSystemInDarkTheme()
    val tmLoginApi: TMLoginApi = TicketsSdkKoinContext.koin.get()
    val context = LocalContext.current
    val activity = context.findFragmentActivity()

    // The sign-in button passes this activity to logIn, so composition throws
    // IllegalStateException instead of going on without one; the check also smart-casts activity
    // to non-null for the lambda below.
    check(activity != null) {
        "SingleAccount must be hosted in a FragmentActivity or its ContextWrapper"
    }

    val accountData: AccountManagerAccountData = members.first()

    val configManager: ConfigManager = TicketsSdkKoinContext.koin.get()

    // Members on the ARCHTICS or SPORTXR backend show the tickets_ticketmaster string; every other
    // backend shows the configured team display name, falling back to empty text when none is set.
    val teamName =
        if (accountData.backend != TMLoginApi.BackendName.ARCHTICS &&
            accountData.backend != TMLoginApi.BackendName.SPORTXR
        ) {
            configManager.teamDisplayName ?: ""
        } else {
            stringResource(R.string.tickets_ticketmaster)
        }

    // Reads the second configured login source, so indexing throws if backendsToLogin holds fewer
    // than two entries. Any source other than ARCHTICS, HOST or MFX maps to null, and that null is
    // passed unchanged to logIn.
    val loginType: TMAuthentication.LoginType? =
        when (configManager.loginServiceCombination.backendsToLogin[LINKED_AUTH_SOURCE_INDEX]) {
            AuthSource.ARCHTICS -> TMAuthentication.LoginType.ARCHTICS
            AuthSource.HOST -> TMAuthentication.LoginType.HOST
            AuthSource.MFX -> TMAuthentication.LoginType.MICROFLEX
            else -> null
        }

    // partition keeps list order: [A1, H1, A2], where only the A entries pass isArchtics(), gives
    // [A1, A2] and [H1].
    val (archticsMembers, hostMfxMembers) = members.partition { it.isArchtics() }

    // Called in both branches below; an empty Archtics list draws nothing.
    LinkedArchticsAccounts(
        archticsMembers,
        brandLogoHelper,
        actions,
        isDarkTheme
    )

    // Non-Archtics members decide the footer: their list with a filled logout button, or a sign-in
    // button plus an outlined logout button.
    if(hostMfxMembers.isNotEmpty()) {
        LinkedHostMfxAccounts(
            hostMfxMembers,
            isDarkTheme
        )
        HorizontalDivider(
            thickness = 2.dp,
            color = if (isDarkTheme) colorResource(R.color.tickets_cosmos) else colorResource(
                R.color.tickets_very_light_gray
            )
        )
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(R.string.tickets_logout),
            leadingIcon = painterResource(R.drawable.ic_sign_out),
        ) { actions(LinkedAccountsActions.OnLogout) }
    }else{
        CustomPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp).padding(top = 16.dp),
            onClick = { tmLoginApi.logIn(activity, loginType, true) }
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    stringResource(R.string.tickets_account_manager_signin_team, teamName),
                    color = Color.White
                )
            }
        }
        OutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top=8.dp, bottom = 16.dp),
            text = stringResource(R.string.tickets_logout),
        ) { actions(LinkedAccountsActions.OnLogout) }
    }
}

/**
 * Draws a bold title, then one padded row per account in the given order.
 */
@Composable
fun LinkedHostMfxAccounts(
    hostMfxAccounts: List<AccountManagerAccountData>,
    isDarkTheme: Boolean,
) {
    Text(
        text = stringResource(R.string.tickets_account_manager_linked_accounts_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp),
        color = if (isDarkTheme) Color.White else colorResource(R.color.tickets_cosmos),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        lineHeight = 23.sp
    )
    // Each row is labeled with the account's localId turned into text by the string template.
    hostMfxAccounts.forEach { member ->
        AccountRow(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            account = member,
            accountId = "${member.account.localId}")
    }
}

@Composable
fun LinkedArchticsAccounts(
    archticsAccounts: List<AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit,
    isDarkTheme: Boolean,
) {
    // Within each group, the related account whose memberId equals the group's own account id is
    // drawn as the highlighted current account, and every other related account becomes a
    // switchable row; a divider closes each group.
    archticsAccounts.forEach { group ->
        group.relatedAccounts.forEach { relatedAccount ->
            if (relatedAccount.memberId != group.account.id) {
                AccountRow(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    account = relatedAccount,
                    brandLogoHelper = brandLogoHelper,
                    onClick = {
                        actions(LinkedAccountsActions.OnDismiss)
                        relatedAccount.memberId?.let {
                            // OnDismiss is always sent first; a related account whose memberId is
                            // null only dismisses and never asks for a switch.
                            actions(
                                LinkedAccountsActions.OnAccountSwitch(
                                    it
                                )
                            )
                        }
                    }
                )
            } else {
                // Modifier order matters here: the outer 8dp padding sits outside the gray rounded
                // background, and the inner 16dp horizontal padding insets the row content inside
                // it. The label is the Archtics account id that UserInfoManager derives from the
                // group's account id.
                AccountRow(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .background(
                            color = Color.Gray.copy(alpha = 0.3f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 16.dp),
                    account = group,
                    accountId = UserInfoManager.getArchticsAccountId(group.account.id).toString()
                )
            }
        }

        HorizontalDivider(
            thickness = 2.dp,
            color = if (isDarkTheme) colorResource(R.color.tickets_cosmos) else colorResource(
                R.color.tickets_very_light_gray
            )
        )
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until a FragmentActivity turns up.
 * FragmentActivity is tested first because it is itself a ContextWrapper; any other context ends
 * the walk with null. tailrec turns the recursion into a loop.
 */
private tailrec fun Context.findFragmentActivity(): FragmentActivity? =
    when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.findFragmentActivity()
        else -> null
    }
