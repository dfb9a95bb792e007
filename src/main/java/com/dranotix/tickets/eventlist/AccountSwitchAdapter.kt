/*
 * Feeds an account-switch list: the first rows show related accounts from accountSwitchItems, and
 * an optional trailing row invites logging in to another team account. getCount decides how many
 * rows exist. getView sends each position to bindRelatedItem or bindLastItem and reuses rows
 * through a ViewHolder kept in the view tag. Login state per backend is read once from members
 * when the adapter is built.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

class AccountSwitchAdapter(
    private val context: Context,
    private val accountSwitchItems: List<AccountSwitchItem>,
    val members: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo>,
    private val currentAccount: String?,
    private val shouldHideTMCell: Boolean,
    private val brandLogoHelper: BrandLogoHelper,
    private val configManager: ConfigManager
) : BaseAdapter() {

    /**
     * Zero when switching is disabled, so any row then falls to the trailing-row branch of
     * getView.
     */
    private val accountItemsCount =
        if (configManager.isAccountSwitchEnabled) accountSwitchItems.size else 0
    private val layoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * These per-backend flags are fixed at construction, and a backend counts as logged in only
     * when members has an entry for it.
     */
    private val isHostLoggedIn = members[TMLoginApi.BackendName.HOST] != null
    private val isArchticsLoggedIn = members[TMLoginApi.BackendName.ARCHTICS] != null
    private val isMicroflexLoggedIn = members[TMLoginApi.BackendName.MICROFLEX] != null
    private val isSportXRLoggedIn = members[TMLoginApi.BackendName.SPORTXR] != null

    override fun getCount(): Int {
        val accountItemsCount = accountItemsCount
        val members = this.members.values.filterNotNull()
        // Example: with 3 related items and one member there are 4 rows, the last being the login
        // row; with two or more members there is no extra row.
        return accountItemsCount + if (members.size >= 2) 0 else 1
    }

    override fun getItem(position: Int): AccountSwitchItem {
        return accountSwitchItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // A recycled view is reused only if its tag holds a ViewHolder; anything else, such as the
        // bare View returned for a hidden cell, leads to a fresh inflate.
        val result: ViewHolder = if (convertView != null && convertView.tag is ViewHolder) {
            convertView.tag as ViewHolder
        } else {
            val view =
                layoutInflater.inflate(R.layout.tickets_view_item_account_switcher, viewGroup, false)
            ViewHolder(view, index = position)
        }
        // The tag is set on every pass so the next recycle of this view finds its holder.
        result.view.tag = result

        if (position < accountItemsCount) {
            bindRelatedItem(position, result)
        } else {
            // With no members, the extra row counted by getCount reaches here and is returned as
            // inflated, without binding.
            val memberCount = members.values // For account switch cell
            if (memberCount.size == 1) {
                if (shouldHideTMCell) {
                    // The blank View fills the row slot but shows nothing; it has no ViewHolder
                    // tag, so getView never reuses it for a bound row.
                    return View(context)
                }
                return bindLastItem(result)
            }
        }

        return result.view
    }

    private fun bindRelatedItem(position: Int, result: ViewHolder): View {
        val accountSwitchItem = getItem(position)

        // setPadding takes pixels, so related rows are indented 24 px, not 24 dp.
        result.accountNameWrapper?.setPadding(RELATED_ITEM_INDENT, 0, 0, 0)
        // The tinted background marks the related account whose member id matches currentAccount,
        // or without currentAccount the one flagged current; every other row stays transparent.
        result.itemBackground?.setBackgroundColor(
            if ((currentAccount != null || !accountSwitchItem.memberRelatedAccount.mIsCurrent) &&
                (currentAccount == null ||
                    accountSwitchItem.memberRelatedAccount.mName == null ||
                    currentAccount != accountSwitchItem.memberRelatedAccount.mMemberId)
            ) Color.TRANSPARENT
            else
                BLACK_COLOR_WITH_ALPHA
        )
        result.accountNameWrapper?.addItem(accountSwitchItem)

        // The left icon becomes visible only inside this callback, once the helper supplies a
        // drawable.
        brandLogoHelper.loadBrandLogoImage(TEAM_ICON_SIZE) { drawable ->
            result.leftIcon?.apply {
                setImageDrawable(drawable)
            }
            result.leftIcon?.visibility = View.VISIBLE
        }

        result.rightIcon?.apply {
            // The right icon marks the default account, but only while the HOST backend is logged
            // in.
            visibility = if (accountSwitchItem.memberRelatedAccount.mIsDefault && isHostLoggedIn) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        result.isDefault?.apply {
            visibility = if (accountSwitchItem.memberRelatedAccount.mIsDefault) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        return result.view
    }

    /**
     * A recycled view may come from a related row, so this resets padding, background, icons, name
     * views and the default marker.
     */
    private fun bindLastItem(result: ViewHolder): View {
        // Visibility follows only HOST and ARCHTICS, while the image choice below also covers
        // MICROFLEX and SPORTXR, so with only MICROFLEX the right icon gets the image but stays
        // GONE.
        result.rightIcon?.visibility = if (isHostLoggedIn) View.VISIBLE else View.GONE
        result.leftIcon?.visibility = if (isArchticsLoggedIn) View.VISIBLE else View.GONE
        // The first matching branch wins: with HOST or MICROFLEX logged in, the right icon gets
        // the add image even if ARCHTICS is logged in too.
        when {
            isHostLoggedIn || isMicroflexLoggedIn -> {
                result.rightIcon?.setImageResource(R.drawable.tickets_add_account)
            }
            isArchticsLoggedIn || isSportXRLoggedIn -> {
                result.leftIcon?.setImageResource(R.drawable.tickets_add_account)
            }
        }
        result.itemBackground?.setBackgroundColor(Color.TRANSPARENT)

        // ARCHTICS or SPORTXR takes precedence and uses the Ticketmaster string. Otherwise HOST or
        // MICROFLEX uses the configured team name, and with none of these the argument is null.
        val teamDisplayName = if (isArchticsLoggedIn || isSportXRLoggedIn){
            context.getString(R.string.tickets_ticketmaster)
        } else {
            if (isHostLoggedIn || isMicroflexLoggedIn) {
                configManager.teamDisplayName
            } else {
                null
            }
        }

        result.accountNameWrapper?.setPadding(0, 0, 0, 0)
        // Clears names left by a related row before adding the single prompt text.
        result.accountNameWrapper?.removeAllViews()
        result.accountNameWrapper?.addView(
            context.makeAccountSwitchTextView(
                context.getString(R.string.tickets_login_to_team_account, teamDisplayName),
                R.dimen.tickets_text_size_body, R.color.black
            )
        )
        result.isDefault?.visibility = View.GONE

        return result.view
    }

    /**
     * The views are looked up once per inflate through the default arguments. Each is nullable
     * because findViewById returns null when the layout lacks that id. index is set only at
     * creation and does not change when the holder is reused.
     */
    private data class ViewHolder(
        val view: View,
        val accountNameWrapper: LinearLayout? = view.findViewById(R.id.tickets_account_switch_name_wrapper),
        val index: Int = 0,
        val isDefault: View? = view.findViewById(R.id.tickets_account_switch_default),
        val rightIcon: ImageView? = view.findViewById(R.id.tickets_switch_account_selector_image_right),
        val leftIcon: ImageView? = view.findViewById(R.id.tickets_switch_account_selector_image_left),
        val itemBackground: LinearLayout? = view.findViewById(R.id.tickets_account_switch_background)
    )

    companion object {
        @Suppress("MagicNumber")
        private const val BLACK_COLOR_WITH_ALPHA = 0x22000000
        @Suppress("MagicNumber")
        private const val BLACK_COLOR = 0x000000
        const val TEAM_ICON_SIZE = 32
        private const val RELATED_ITEM_INDENT = 24
    }
}
