/*
 * Renders one account as a horizontal row: a brand icon of size 25, then a column of five text
 * lines (title, email, full name, ID, phone). Both overloads use the same layout and styling but
 * read different data. One reads an account-manager record and takes the ID as a separate
 * argument. The other reads a switch item, takes its icon from a brand logo helper and reports
 * taps through a callback.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.util.BrandLogoHelper

/**
 * Display-only variant: the icon fields come from the account record itself, and the row has no
 * click handling.
 */
@Composable
internal fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountManagerAccountData,
    accountId: String,
) {
    // The 32.dp bottom padding sits inside the row, so stacked rows are spaced apart without the
    // caller adding spacers.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BrandIcon(
            size = 25,
            teamName = account.accountTeamName,
            imageUrl = account.accountIconUrl,
            resourceId = account.accountIconRes,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is the only bold line. It is white in dark theme and takes the cosmos
            // color resource otherwise, while the lines below keep one fixed grey in both themes.
            Text(
                text = account.account.name,
                modifier = Modifier.padding(top = 8.dp),
                color = if (isSystemInDarkTheme()) Color.White else colorResource(id = R.color.tickets_cosmos),
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 23.sp
            )
            Text(
                text = account.account.email,
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            // Joins first and last name with a single space, so an empty last name leaves a
            // trailing space.
            Text(
                text = account.account.firstName + " " + account.account.lastName,
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            // With an accountId of "42" this shows "ID: 42".
            Text(
                text = "ID: $accountId",
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            // The phone number is passed as a format argument, so the string resource decides its
            // position and any label.
            Text(
                text = stringResource(
                    R.string.tickets_account_manager_phone,
                    account.account.phone
                ),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        }
    }
}

/**
 * Selectable variant: the icon comes from the brand logo helper rather than from the account, so
 * rows built with the same helper show the same logo.
 */
@Composable
internal fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountSwitchItem,
    brandLogoHelper: BrandLogoHelper,
    onClick: () -> Unit,
) {
    // clickable is applied before padding, so the tap target covers the 32.dp bottom gap as well
    // as the content.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BrandIcon(
            size = 25,
            teamName = brandLogoHelper.teamName,
            imageUrl = brandLogoHelper.brandLogoUrl,
            resourceId = brandLogoHelper.brandLogoResourceId,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // toString() turns each field into text; for a nullable field holding null, Kotlin
            // yields the literal text "null".
            Text(
                text = account.nickname.toString(),
                color = if (isSystemInDarkTheme()) Color.White else colorResource(id = R.color.tickets_cosmos),
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 23.sp
            )
            Text(
                text = account.email.toString(),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            Text(
                text = account.name.toString(),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            Text(
                text = "ID: ${account.accountId}",
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
            Text(
                text = stringResource(
                    R.string.tickets_account_manager_phone,
                    account.phone.toString()
                ),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        }
    }
}
