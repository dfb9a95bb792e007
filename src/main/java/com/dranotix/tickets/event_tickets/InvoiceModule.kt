/*
 * Builds the ticket-screen module whose button opens the invoice web page. build must run first,
 * because it stores the fragment and launcher that setMargins and the click handler later use. It
 * also composes a Base64-encoded deeplink carrying the app-view flags, the web locale and an
 * optional member id, and appends it to the team's sso URL. When the resulting ModuleBase's left
 * button is tapped while the device is online, it launches, through the given launcher, the
 * cookie-carrying intent produced by the shared CookieResolver.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class InvoiceModule : TicketsSDKModule {

    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var fragment: Fragment

    /**
     * The team name is appended directly to the host constant, with no separator added here.
     */
    private fun generatedUrl(): String {
        return TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName()
    }

    fun build(
        fragment: Fragment,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        eventSource: EventSource?
    ): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher

        // A blank member id drops the parameter entirely; an id of 123 yields "&memberId=123".
        val memberId =
            UserInfoManager.instance.memberId.takeIf { it.isNotBlank() }?.let { "&memberId=$it" }
                ?: ""
        // The whole query string is Base64 encoded so that it travels as a single deeplink value
        // in the sso URL.
        val deeplink = "invoice?f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(fragment.requireContext())}$memberId".toBase64Encoded()
        val invoiceWebsiteUrl = "${generatedUrl()}/sso?deeplink=$deeplink"

        return ModuleBase(fragment.requireContext()).apply {
            leftButtonText = resources.getString(R.string.tickets_view_invoice)
            // Relies on fragment already being assigned above, since setMargins reaches the
            // activity through it.
            setMargins(this)
            // Taps made while the device is offline do nothing.
            leftClickListener = {
                if (TmxNetworkUtil.isDeviceConnected()) {
                    intentActivityResultLauncher.launch(
                        cookieResolver.openWebWithCookie(
                            context,
                            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                            invoiceWebsiteUrl,
                            COOKIE_NAME,
                            eventSource
                        )
                    )
                }
            }
        }
    }

    // Removes the top margins of the module container, the header and the first button.
    private fun setMargins(moduleBase: ModuleBase) {
        // Requires the fragment's context to be an AppCompatActivity whose layout contains the
        // external module container.
        val mainContainer = (fragment.context as AppCompatActivity).findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)

        val mainContainerParams = mainContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top margin is zeroed; the left, right and bottom margins are kept as they were.
        mainContainerParams.setMargins(mainContainerParams.leftMargin, 0, mainContainerParams.rightMargin, mainContainerParams.bottomMargin)

        val headerParams = moduleBase.findViewById<CardView>(R.id.tickets_module_header).layoutParams as ViewGroup.MarginLayoutParams
        headerParams.setMargins(headerParams.leftMargin, 0, headerParams.rightMargin, headerParams.bottomMargin)

        val buttonParams = moduleBase.firstButton.layoutParams as ViewGroup.MarginLayoutParams
        buttonParams.setMargins(buttonParams.leftMargin, 0, buttonParams.rightMargin, buttonParams.bottomMargin)
    }

    companion object {
        private const val COOKIE_NAME = "amsotc"

        /**
         * A single resolver held in the companion is shared by every InvoiceModule instance.
         */
        private val cookieResolver = CookieResolver()
    }
}
