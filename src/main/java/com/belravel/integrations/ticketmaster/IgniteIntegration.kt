/*
 * Connects the app's third-party integration framework to the Ticketmaster authentication and
 * Tickets SDKs through a singleton that holds shared mutable state: a context wrapper, an
 * authentication handle and an Archtics token. initIgniteIntegration must run first, because it
 * registers the object as a profile listener and supplies the context that login intents and
 * logout checks rely on. A token refresh renews the stored token, fetches member details and
 * pushes them to ticketing listeners. Both logout paths clear the stored state and log out of the
 * Tickets SDK only when a base context is present.
 */
package com.belravel.integrations.ticketmaster

import android.content.Intent
import android.content.MutableContextWrapper
import android.text.TextUtils
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error as TMError
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.belravel.common.android.thirdparty.AuthenticationType
import com.belravel.common.android.thirdparty.TicketingProviderType
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegration
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.YCUrl
import com.belravel.integrations.ticketmaster.activity.TicketmasterTicketsLauncherActivity
import java.io.Serializable
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Ignite integration for Ticketmaster ticketing provider
 */
object IgniteIntegration: YinzThirdPartyIntegration() {

    /**
     * Wraps null until initIgniteIntegration replaces it, so before then baseContext is null and
     * both logout paths skip the SDK logout.
     */
    private var context: MutableContextWrapper = MutableContextWrapper(null)

    internal var authentication: TMAuthentication? = null

    /**
     * Null or empty until set, and fetchMemberInfo renews it only when it already holds a value.
     */
    internal var archticsToken: String? = null

    @JvmStatic
    fun initIgniteIntegration(context: MutableContextWrapper){
        // Registers this object so the manager can deliver linkedProfileAvailable callbacks.
        YinzThirdPartyIntegrationManager.getInstance().addProfileListener(this)

        this.context = context
    }

    fun setTMAuthentication(authentication: TMAuthentication?){
        this.authentication = authentication
    }

    fun setTMArchticsToken(archticsToken: String){
        this.archticsToken = archticsToken
    }

    override fun refreshTicketingToken(){
        fetchMemberInfo()
    }

    fun clearTMInfoOnLogOut(){
        authentication = null
        archticsToken = null
    }

    fun fetchMemberInfo(){
        DLog.v(YinzThirdPartyIntegration.TAG, "fetch member info")

        // Runs in a coroutine, so fetchMemberInfo returns at once, and results reach the app only
        // through the ticketing listeners.
        GlobalScope.launch {
            // Only an existing token is refreshed; a missing result keeps the old one
            if(!archticsToken.isNullOrEmpty()){
                // Takes a snapshot of the handle so the new token is stored only if the same
                // instance is still set and the token was not cleared in the meantime; a logout
                // during the suspend is therefore not undone by a late token.
                val auth = authentication
                auth?.getTMAuthToken(AuthSource.ARCHTICS)?.let { token ->
                    if (authentication === auth && archticsToken != null) {
                        archticsToken = token.idToken
                    }
                }
            }

            // With no authentication handle, nothing is fetched and no listener is notified.
            authentication?.fetchUserDetails(this) { either: Either<TMError, TMMemberInfo> ->
                DLog.v(TAG, "TM fetch member info successful with info=$either")
                when (either) {
                    is Either.Error -> {
                        DLog.v(TAG, "Error getting tmMemberInfo " + either.error)
                    }
                    is Either.Data ->  {
                        DLog.v(TAG, "TM memberInfo is not null")
                        val memInfo = either.data

                        memInfo.archticsMember?.let { archticsMember ->
                            archticsMember.memberId?.let {
                                try {
                                    // Takes the second dot-separated segment, so "a.123" yields
                                    // "123"; an id without a dot throws here, the catch below logs
                                    // it, and no listener is notified.
                                    val archticMemberId = it.split(".")[1]

                                    DLog.v(
                                            YinzThirdPartyIntegration.TAG,
                                            "check member id: $archticMemberId")

                                    // Reports success together with whatever token is current at
                                    // this moment, which may be null if it was never set.
                                    YinzThirdPartyIntegrationManager.notifyTicketingListeners(
                                            TicketingProviderType.TICKETMASTER,
                                            true,
                                            archticsToken,
                                            archticMemberId,
                                            archticsMember.email,
                                            archticsMember.firstName,
                                            archticsMember.lastName,
                                            archticsMember.phone
                                    )
                                } catch (e: Exception) {
                                    DLog.v(TAG, "" + e)
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If the Ticketmaster segment is reported as not linked, clears the stored Ticketmaster info and logs the
     * user out.
     */
    override fun linkedProfileAvailable(success: Boolean, linked: Boolean, segment: String?, profileMap: HashMap<String, String>?) {
        DLog.v(TAG, "Calling segmentProfileAvailable from " + IgniteIntegration + ".")
        super.linkedProfileAvailable(success, linked, segment, profileMap)
        if (success) {
            if (!TextUtils.isEmpty(segment) && !linked) {
                // The match ignores case; an unlinked segment with any other name leaves the
                // stored state untouched.
                if (segment.equals("TICKETMASTER_ARCHTICS", true)) {
                    clearTMInfoOnLogOut()
                    // No linked Ticketmaster membership, so we logout.
                    if (context.baseContext != null) {
                        logOut()
                    }
                }
            }
        }
    }

    /**
     * Logs out the user from the Ticketmaster Tickets SDK
     */
    override fun ycSSOLogout() {
        super.ycSSOLogout()
        clearTMInfoOnLogOut()
        if (context.baseContext != null) {
            logOut()
        }
    }


    /**
     * The SDK logout runs in the background after the callers have already cleared the local
     * state.
     */
    private fun logOut(){
        GlobalScope.launch {
            TicketsSDKSingleton.logout()
        }
    }

    override fun getTicketingProviderLoginIntent(authenticationType: AuthenticationType,
                                        configID: String?,
                                        showTickets: Boolean,
                                        isEmbed: Boolean,
                                        brandingColor: String?,
                                        ycUrl: YCUrl?,
                                        loginAction: String?,
                                        failureAction: String?) : Intent? {
        // Stays null for any other authentication type, so callers must handle a null intent.
        var intent : Intent? = null
        if (authenticationType == AuthenticationType.TICKETMASTER_ARCHTICS){
            android.util.Log.d(
                    YinzThirdPartyIntegration.TAG,
                    "Getting login intent from ticketing provider ${TicketingProviderType.TICKETMASTER}.")
            // Built from the wrapper, so the context supplied by initIgniteIntegration must
            // already be set.
            intent = Intent(context, TicketmasterTicketsLauncherActivity::class.java)

            // The config id and branding colour are added only when non-empty, while the login and
            // failure URLs are added whenever they are non-null, so an empty string still reaches
            // the activity.
            if (!TextUtils.isEmpty(configID)){
                intent.putExtra("TM IGNITE config id", configID)
            }
            intent.putExtra("TM IGNITE show tickets", showTickets)
            intent.putExtra("TM IGNITE feature embedded", isEmbed)
            if (!TextUtils.isEmpty(brandingColor)){
                intent.putExtra("TM IGNITE branding color", brandingColor)
            }
            if (ycUrl != null) {
                intent?.putExtra("TM IGNITE feature url", ycUrl as Serializable)
            }
            if (loginAction != null){
                intent?.putExtra("TM IGNITE login success url", loginAction)
            }
            if (failureAction != null){
                intent?.putExtra("TM IGNITE login failure url", failureAction)
            }
        }
        return intent
    }
}
