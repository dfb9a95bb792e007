/*
 * Adds a "more ticket actions" module whose single button opens a web page for one event. build
 * creates the ModuleBase, stores the fragment and result launcher, trims top margins and wires the
 * click. A click, made only while the device is online, builds a base64-encoded deeplink for
 * eventId and the current locale, adds the member id when there is one, and launches an Intent
 * that the cookie resolver makes for that URL. setState switches the button on and off as the
 * page's state changes.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded
import kotlinx.coroutines.launch

class MoreTicketActionsModule(private val eventId: String) : TicketsSDKModule {

    companion object {
        /**
         * Passed together with the cookie domain to the resolver each time the page is opened.
         */
        private const val COOKIE_NAME = "amsotc"
    }

    private val cookieResolver = MoreTicketActionsCookieResolver()

    private lateinit var fragment: Fragment
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var title: String
    /**
     * Stays null until build runs, so setState does nothing before then.
     */
    private var module: ModuleBase? = null

    /**
     * Must run before a click or setMargins, since both read the lateinit fragment and launcher
     * set here.
     */
    override fun build(fragment: Fragment, intentActivityResultLauncher: ActivityResultLauncher<Intent>): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher
        val builder = ModuleBase(fragment.requireContext())
        module = builder
        title = builder.resources.getString(R.string.tickets_more_tickets_actions)
        builder.setLeftButtonText(title)

        setMargins(builder)

        // When the device is offline, the click does nothing at all.
        builder.setLeftClickListener {
            if (TmxNetworkUtil.isDeviceConnected()) {
                openWebView()
                fragment.lifecycleScope.launch { }
            }
        }
        return builder
    }

    private fun openWebView() {
        val baseUrl = generatedUrl()
        val am3RMemberId = UserInfoManager.getInstance().memberId
        // A member id of 42 adds "&memberId=42"; a null or blank id adds nothing, so the parameter
        // is left out of the URL.
        val am3RMembershipValue = if (!am3RMemberId.isNullOrBlank()) "&memberId=$am3RMemberId" else ""
        val b64Encoded = toBase64Encoded(
            "my-events/$eventId?flow=more-links&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(fragment.requireContext())}$am3RMembershipValue"
        )

        // generatedUrl ends in "?", so deeplink becomes the first query parameter, for example
        // host + team name + "/sso?deeplink=<base64>".
        val encodedUrl = baseUrl + "deeplink=$b64Encoded"
        intentActivityResultLauncher.launch(
            cookieResolver.openWebWithCookie(
                fragment.requireContext(),
                TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                encodedUrl,
                COOKIE_NAME
            )
        )
    }

    /** While the actions page is opening, its button stays off, so it is not opened twice. */
    fun setState(state: MoreTicketActionsState) {
        // Any state other than Start enables the button again; the safe calls make this a no-op
        // before build.
        module?.firstButton?.isEnabled = state.webViewState != MoreTicketActionsState.WebViewState.Start
    }

    private fun generatedUrl() = TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName() + "/sso?"

    /**
     * The host context must be an AppCompatActivity whose layout holds the external module
     * container, and each view's layoutParams must be MarginLayoutParams, or the casts throw.
     */
    private fun setMargins(builder: ModuleBase){
        // Clear the top margin, keep left, right and bottom
        (fragment.context as AppCompatActivity).findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container).apply {
            val moduleParams = this.layoutParams as ViewGroup.MarginLayoutParams
            moduleParams.setMargins(moduleParams.leftMargin,0,moduleParams.rightMargin, moduleParams.bottomMargin)
        }
        // Clear the top margin, keep left, right and bottom
        builder.findViewById<CardView>(R.id.tickets_module_header).apply {
            val moduleParams = this.layoutParams as ViewGroup.MarginLayoutParams
            moduleParams.setMargins(moduleParams.leftMargin,0,moduleParams.rightMargin, moduleParams.bottomMargin)
        }
        // Clear the top margin, keep left, right and bottom
        builder.firstButton.apply {
            val moduleParams = this.layoutParams as ViewGroup.MarginLayoutParams
            moduleParams.setMargins(moduleParams.leftMargin,0,moduleParams.rightMargin, moduleParams.bottomMargin)
        }
    }

}
