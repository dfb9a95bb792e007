/*
 * Builds a full-width, vertically scrollable column holding a bold title, a divider and the list
 * of linked accounts. The system theme is read once and picks the dark or light colour for the
 * background, the title and the divider. The members map is reduced to its values and passed to
 * LinkedAccounts with the logo helper and the actions callback, so user actions leave through that
 * callback.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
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
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.util.BrandLogoHelper

@Composable
fun AccountManagerSheet(
    modifier: Modifier = Modifier,
    members: Map<TMLoginApi.BackendName, AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit,
) {
    val isDarkTheme: Boolean = isSystemInDarkTheme()
    val backgroundColor = when {
        isDarkTheme -> colorResource(id = R.color.tickets_obsidian)
        else -> Color.White
    }
    // The caller's modifier comes first. fillMaxWidth is applied before background so the colour
    // fills the whole width. The remembered scroll state keeps the scroll position across
    // recompositions.
    val columnModifier = modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .verticalScroll(rememberScrollState())
    Column(
        modifier = columnModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.tickets_account_manager_title),
            color = when {
                isDarkTheme -> Color.White
                else -> colorResource(id = R.color.tickets_cosmos)
            },
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 23.sp
        )
        // The padding gives 16dp of space above the divider and 32dp between it and the account
        // list.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 32.dp),
            thickness = 2.dp,
            color = when {
                isDarkTheme -> colorResource(id = R.color.tickets_cosmos)
                else -> colorResource(id = R.color.tickets_very_light_gray)
            }
        )
        // Keys are dropped, so rows appear in the map's iteration order. An empty map passes an
        // empty list.
        LinkedAccounts(
            members = members.values.toList(),
            brandLogoHelper = brandLogoHelper,
            actions = actions
        )
    }
}
